/*
 * Builds the row in code: a vertical LinearLayout holding the radio button and the link, with
 * resource ids set so they can be looked up by id. getView and getParent return the same layout,
 * so a click listener set through either acts as the row's click.
 */
package com.welneLia.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welneLia.R;

/**
 * One free offer of a deal: a radio button with the offer text and a "More details" link. The
 * radio button is not clickable itself; the row's click (getParent) selects it.
 */
public class FreeOfferView {

    private final LinearLayout parent;
    private final RadioButton radioButton;
    private final TextView tvMoreDetails;

    public FreeOfferView(Context context) {
        parent = new LinearLayout(context);
        parent.setOrientation(LinearLayout.VERTICAL);
        parent.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 8 dp of padding converted to pixels, e.g. 24 px at density 3.
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        parent.setPadding(pad, pad, pad, pad);
        radioButton = new RadioButton(context);
        radioButton.setId(R.id.radio_offer);
        // With the button not clickable, a tap on it is not consumed and passes to the row, so
        // selection stays with the row's listener.
        radioButton.setClickable(false);
        tvMoreDetails = new TextView(context);
        tvMoreDetails.setId(R.id.more_details);
        tvMoreDetails.setText("More details");
        tvMoreDetails.setGravity(Gravity.END);
        parent.addView(radioButton);
        parent.addView(tvMoreDetails);
    }

    public View getView() {
        return parent;
    }

    public View getParent() {
        return parent;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public TextView getTvMoreDetails() {
        return tvMoreDetails;
    }

    public void setRadioButtonText(String text) {
        radioButton.setText(text);
    }
}
