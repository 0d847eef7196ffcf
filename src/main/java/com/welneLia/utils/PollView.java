/*
 * Wraps one RadioButton made with the given context; both accessors return that same button, so
 * checking or relabelling it through this object changes the view the feed has added.
 */
package com.welneLia.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/** One poll option: a radio button the feed adds to its option list. */
public class PollView {

    private final RadioButton radioButton;

    public PollView(Context context) {
        radioButton = new RadioButton(context);
        // Full width and content height, as LinearLayout params for a LinearLayout parent.
        radioButton.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getView() {
        return radioButton;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setChecked(boolean checked) {
        radioButton.setChecked(checked);
    }

    public void setRadioButtonText(String text) {
        radioButton.setText(text);
    }
}
