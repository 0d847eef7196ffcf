package com.welneLia.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;

/** The wheel layouts place (AbstractWheel cannot be inflated). */
public class WheelVerticalView extends AbstractWheel {

    public WheelVerticalView(Context context) {
        this(context, null);
    }

    public WheelVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
