package com.welneLia.utils.editText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/** An EditText that reports taps on its left or right compound drawable (e.g. a show-password eye). */
public class EditTextWithDrawable extends EditText {

    private DrawableClickListener clickListener;

    public EditTextWithDrawable(Context context) {
        super(context);
    }

    public EditTextWithDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextWithDrawable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableClickListener(DrawableClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            Drawable[] drawables = getCompoundDrawables();
            int x = (int) event.getX();
            Drawable left = drawables[0];
            Drawable right = drawables[2];
            if (right != null && x >= getWidth() - getPaddingRight() - right.getBounds().width()) {
                clickListener.onClick(DrawableClickListener.Position.RIGHT);
                return true;
            }
            if (left != null && x <= getPaddingLeft() + left.getBounds().width()) {
                clickListener.onClick(DrawableClickListener.Position.LEFT);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
