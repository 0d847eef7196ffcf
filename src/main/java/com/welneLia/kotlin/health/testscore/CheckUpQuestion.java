/*
 * A checklist question with its text, id, selected flag and weight. It can be filled by Gson or
 * built directly with the four-argument constructor.
 */
package com.welneLia.kotlin.health.testscore;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckUpQuestion implements Serializable {
    @SerializedName("question")
    private String questionName;
    @SerializedName("id")
    private int id;
    /**
     * The JSON key "status" is the selected flag: isSelected() reads it and setStatus() writes it.
     */
    @SerializedName("status")
    private boolean status;
    /**
     * The weight is a primitive int, so it is 0 when the JSON leaves it out.
     */
    @SerializedName("weight")
    private int weight;

    public String getQuestionName() {
        return questionName;
    }

    public int getid() {
        return id;
    }

    public boolean isSelected() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getWeight() {
        return weight;
    }

    /**
     * Sets every field at once, for questions built in code rather than parsed.
     */
    public CheckUpQuestion(String questionName, int id, boolean status, int weight) {
        this.questionName = questionName;
        this.id = id;
        this.status = status;
        this.weight = weight;
    }
}
