// Stand-in for material-calendarview com.prolificinteractive.materialcalendarview.MaterialCalendarView: a month
// grid with previous/next buttons; tapping a day selects it; decorators style the days they accept.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MaterialCalendarView extends LinearLayout {
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final TextView title;
    private final LinearLayout grid;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private CalendarDay month;
    private CalendarDay selected;

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CalendarDay today = CalendarDay.today();
        month = CalendarDay.from(today.getYear(), today.getMonth(), 1);
        LinearLayout header = new LinearLayout(context);
        Button previous = new Button(context);
        previous.setText("<");
        // Months change only through these buttons; the library also lets the user swipe between
        // months.
        previous.setOnClickListener(v -> moveMonth(-1));
        Button next = new Button(context);
        next.setText(">");
        next.setOnClickListener(v -> moveMonth(1));
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(previous);
        header.addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        header.addView(next);
        addView(header);
        LinearLayout weekDays = new LinearLayout(context);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) weekDays.addView(cell(names[d]), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(weekDays);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        showMonth();
    }

    private TextView cell(CharSequence text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 12, 0, 12);
        view.setText(text);
        return view;
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) { dateListener = listener; }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) { monthListener = listener; }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        showMonth();
    }

    public void removeDecorators() {
        decorators.clear();
        showMonth();
    }

    private void moveMonth(int delta) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(month.getYear(), month.getMonth() - 1 + delta, 1);
        month = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1);
        showMonth();
        if (monthListener != null) monthListener.onMonthChanged(this, month);
    }

    private void showMonth() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(month.getYear(), month.getMonth() - 1, 1);
        title.setText(new DateFormatSymbols().getMonths()[c.get(Calendar.MONTH)] + " " + month.getYear());
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        grid.removeAllViews();
        for (int week = 0; week * 7 < offset + days; week++) {
            LinearLayout row = new LinearLayout(getContext());
            for (int i = 0; i < 7; i++) {
                int dayNumber = week * 7 + i - offset + 1;
                TextView view = cell("");
                if (dayNumber >= 1 && dayNumber <= days) bindDay(view, CalendarDay.from(month.getYear(), month.getMonth(), dayNumber));
                row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            grid.addView(row);
        }
    }

    private void bindDay(TextView view, CalendarDay day) {
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) decorator.decorate(facade);
        }
        SpannableString text = new SpannableString(String.valueOf(day.getDay()));
        for (Object span : facade.spans) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        // The selected day gets a plain light grey fill that replaces any decorator background;
        // the library draws its selection mark together with the decorator's background.
        if (day.equals(selected)) view.setBackgroundColor(Color.LTGRAY);
        else view.setBackground(facade.background);
        view.setOnClickListener(v -> {
            selected = day;
            showMonth();
            if (dateListener != null) dateListener.onDateSelected(this, day, true);
        });
    }
}
