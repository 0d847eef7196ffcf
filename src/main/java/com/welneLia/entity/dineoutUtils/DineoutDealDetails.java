/*
 * Maps a deal-details reply made of a status flag, which defaults to false, and an "output_params"
 * object read into OutputParams. That object is non-null even when the key is missing.
 */
package com.welneLia.entity.dineoutUtils;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class DineoutDealDetails implements Serializable {
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("output_params")
    private OutputParams outputParams = new OutputParams();

    public Boolean getStatus() {
        return status;
    }

    public OutputParams getOutputParams() {
        return outputParams;
    }
}
