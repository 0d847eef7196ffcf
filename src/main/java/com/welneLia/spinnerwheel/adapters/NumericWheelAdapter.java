/*
 * Index i shows minValue + i, for example minValue 5 and index 2 give 7, formatted with format or
 * as plain digits when format is null.
 */
package com.welneLia.spinnerwheel.adapters;

import android.content.Context;

/** Wheel items minValue..maxValue, each formatted with format ("%02d" gives 01, 02, ...). */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount()) return null;
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    @Override
    public int getItemsCount() {
        // For example, 1 to 12 gives 12 items; maxValue below minValue gives 0 rather than a
        // negative count.
        return Math.max(0, maxValue - minValue + 1);
    }
}
