/*
 * Holds a single offer title string, which defaults to empty.
 */
package com.welneLia.entity.dineoutUtils;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OfferDatum implements Serializable {
    @SerializedName("title")
    private String title = "";

    public String getTitle() {
        return title;
    }
}
