/*
 * Represents one selectable filter: an id, a display name read from "name", a list of tags from
 * "dineout_tags", and a local checked flag.
 */
package com.welneLia.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterItem implements Serializable {
    @SerializedName("id")
    private String id = "";
    @SerializedName("name")
    private String filter_Name = "";
    @SerializedName("dineout_tags")
    private List<String> dineoutTags = new ArrayList<>();
    private boolean idChecked;

    public String getId() {
        return id;
    }

    public String getFilter_Name() {
        return filter_Name;
    }

    public List<String> getDineoutTags() {
        return dineoutTags;
    }

    public boolean isIdChecked() {
        return idChecked;
    }

    public void setIdChecked(boolean idChecked) {
        this.idChecked = idChecked;
    }
}
