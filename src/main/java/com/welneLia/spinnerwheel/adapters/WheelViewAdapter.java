package com.welneLia.spinnerwheel.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Supplies a wheel's items: their number and a view for each. */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
