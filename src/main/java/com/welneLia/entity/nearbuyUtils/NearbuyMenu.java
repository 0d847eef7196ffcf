/*
 * Holds a menu title and its contents as strings, both null when their keys are missing.
 */
package com.welneLia.entity.nearbuyUtils;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class NearbuyMenu implements Serializable {
    @SerializedName("menu_title")
    private String menuTitle;
    @SerializedName("menu_contents")
    private String menuContents;

    public String getMenuTitle() {
        return menuTitle;
    }

    public String getMenuContents() {
        return menuContents;
    }
}
