/*
 * The count is the array length. An element that is already a CharSequence is shown as is, and an
 * index outside the array gives null, which the base adapter shows as empty text.
 */
package com.welneLia.spinnerwheel.adapters;

import android.content.Context;

/** Wheel items from an array, shown through toString. */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= items.length) return null;
        T item = items[index];
        return item instanceof CharSequence ? (CharSequence) item : item.toString();
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
