package com.welneLia.activity;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Text spinner adapter for the I want form's categories.
 */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {

    public CustomSpinnerAdapter(Context context, int resource, List<String> items) {
        super(context, resource, items);
    }
}
