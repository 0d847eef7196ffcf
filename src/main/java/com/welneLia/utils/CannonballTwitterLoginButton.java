package com.welneLia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The invite screen's "share on Twitter" button: a plain button; no Twitter SDK is used. */
public class CannonballTwitterLoginButton extends Button {

    public CannonballTwitterLoginButton(Context context) {
        super(context);
    }

    public CannonballTwitterLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CannonballTwitterLoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
