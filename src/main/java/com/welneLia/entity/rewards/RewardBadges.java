/*
 * Describes one reward badge parsed by Gson: its id, name, image and type, plus a count. Callers
 * can change the type and raise the count after parsing.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class RewardBadges implements Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name = "";
    @SerializedName("image")
    private String image = "";
    @SerializedName("type")
    private String type = "";
    @SerializedName("count")
    private int count = 1;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void increseCount() {
        count++;
    }
}
