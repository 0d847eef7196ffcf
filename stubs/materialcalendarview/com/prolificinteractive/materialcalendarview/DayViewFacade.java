// Stand-in for material-calendarview com.prolificinteractive.materialcalendarview.DayViewFacade: what
// decorators put on a day cell (text spans, a background).
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();
    Drawable background;

    DayViewFacade() {
    }

    public void addSpan(Object span) { spans.add(span); }

    public void setBackgroundDrawable(Drawable drawable) { background = drawable; }
}
