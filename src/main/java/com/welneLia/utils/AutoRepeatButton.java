/*
 * Adds hold-to-repeat to a plain button. onTouchEvent schedules repeatClick on the view's message
 * queue when a finger goes down, and cancels it on release or cancel. While the button stays
 * pressed, repeatClick reposts itself.
 */
package com.welneLia.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/** A button that, while held down, repeats its click every REPEAT_INTERVAL ms after the first. */
public class AutoRepeatButton extends Button {

    private static final long INITIAL_DELAY = 400;
    private static final long REPEAT_INTERVAL = 100;

    private final Runnable repeatClick = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so the loop stops by itself when the press ends or the button
            // is disabled. For example, holding for 650 ms gives repeat clicks at 400, 500 and 600
            // ms.
            if (isPressed() && isEnabled()) {
                performClick();
                postDelayed(this, REPEAT_INTERVAL);
            }
        }
    };

    public AutoRepeatButton(Context context) {
        super(context);
    }

    public AutoRepeatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoRepeatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Dropping any pending run first keeps a quick second press from starting two loops.
            removeCallbacks(repeatClick);
            postDelayed(repeatClick, INITIAL_DELAY);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(repeatClick);
        }
        return super.onTouchEvent(event);
    }
}
