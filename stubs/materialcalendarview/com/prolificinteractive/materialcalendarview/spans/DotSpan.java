// Stand-in for material-calendarview com.prolificinteractive.materialcalendarview.spans.DotSpan: a dot under a day.
package com.prolificinteractive.materialcalendarview.spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class DotSpan implements LineBackgroundSpan {
    public static final float DEFAULT_RADIUS = 3;

    public DotSpan() {
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lnum) {
        canvas.drawCircle((left + right) / 2f, bottom + DEFAULT_RADIUS, DEFAULT_RADIUS, paint);
    }
}
