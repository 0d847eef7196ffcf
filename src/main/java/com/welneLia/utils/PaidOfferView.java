/*
 * Inflates the priced-offer layout once and keeps references to its views. Callers fill the texts
 * through the setters and attach listeners to the views the getters return. Quantity starts at 0
 * and changes only through setQty or the qty view; the class itself attaches nothing to the - and
 * + views.
 */
package com.welneLia.utils;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welneLia.R;

/**
 * One priced offer of a deal (layout offer_with_paid_rb_right): the offer text on a radio button,
 * its price, the struck-through original price, and the quantity with its - and + buttons.
 */
public class PaidOfferView {

    private final View view;
    private final View parent;
    private final RadioButton radioButton;
    private final TextView tvPrice, tvActualPrice, tvMoreDetails, qty;
    private final View increaseQty, decreaseQty;

    public PaidOfferView(Context context) {
        // With a null root, the layout's own root LayoutParams are not applied, so the container
        // the caller adds the view to decides its size.
        view = LayoutInflater.from(context).inflate(R.layout.offer_with_paid_rb_right, null, false);
        // Falls back to the whole inflated view when the layout has no parent_offers, so getParent
        // never returns null.
        parent = view.findViewById(R.id.parent_offers) != null ? view.findViewById(R.id.parent_offers) : view;
        radioButton = view.findViewById(R.id.radio_offer);
        tvPrice = view.findViewById(R.id.offer_price);
        tvActualPrice = view.findViewById(R.id.actual_price);
        tvMoreDetails = view.findViewById(R.id.more_details);
        qty = view.findViewById(R.id.qty);
        increaseQty = view.findViewById(R.id.inc_qty);
        decreaseQty = view.findViewById(R.id.dec_qty);
        // OR keeps the existing paint flags and adds the strike-through.
        tvActualPrice.setPaintFlags(tvActualPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        qty.setText("0");
    }

    public View getView() {
        return view;
    }

    public View getParent() {
        return parent;
    }

    public RadioButton getRadioButton() {
        return radioButton;
    }

    public void setRadioButtonText(String text) {
        radioButton.setText(text);
    }

    public void setTv(String price) {
        tvPrice.setText(price);
    }

    public TextView getTvActualPrice() {
        return tvActualPrice;
    }

    public void setTvActualPrice(String price) {
        tvActualPrice.setText(price);
    }

    public TextView getTvMoreDetails() {
        return tvMoreDetails;
    }

    public TextView getQty() {
        return qty;
    }

    public void setQty(String quantity) {
        qty.setText(quantity);
    }

    public View getIncreaseQty() {
        return increaseQty;
    }

    public View getDecreaseQty() {
        return decreaseQty;
    }
}
