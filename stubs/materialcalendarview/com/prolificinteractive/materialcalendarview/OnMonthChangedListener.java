// Stand-in for material-calendarview com.prolificinteractive.materialcalendarview.OnMonthChangedListener.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
