/*
 * Gson fills this object from the reply to a poll action. It holds a success flag, an info message
 * and the poll's options in NewsfeedData.PollOptions form.
 */
package com.welneLia.entity.rewards;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PollResponse implements Serializable {
    @SerializedName("success")
    private boolean success;
    @SerializedName("info")
    private String info = "";
    @SerializedName("poll_options")
    private ArrayList<NewsfeedData.PollOptions> pollOptions = new ArrayList<>();

    public boolean isSuccess() {
        return success;
    }

    public String getInfo() {
        return info;
    }

    public ArrayList<NewsfeedData.PollOptions> getPollOptions() {
        return pollOptions;
    }
}
