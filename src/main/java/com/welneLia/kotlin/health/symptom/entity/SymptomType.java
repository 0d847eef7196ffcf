/*
 * One selectable item from a symptom reply: an id, a field type, question and symptom texts, and a
 * selected flag that the UI can change.
 */
package com.welneLia.kotlin.health.symptom.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class SymptomType implements Serializable {
    @SerializedName("id")
    private Integer id;
    /**
     * The text fields default to "", so an absent key reads as an empty string rather than null;
     * id is a boxed Integer and may be null.
     */
    @SerializedName("field_type")
    private String fieldType = "";
    @SerializedName("question")
    private String question = "";
    @SerializedName("symptom")
    private String symptom = "";
    /**
     * A primitive boolean, so it is false unless the JSON or setSelected says otherwise.
     */
    @SerializedName("selected")
    private boolean selected;

    public Integer getId() {
        return id;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getQuestion() {
        return question;
    }

    public String getSymptom() {
        return symptom;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
