// Stand-in for the Android-PickerView library (not served by Maven Central), written for this project.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * A date picker with one column per shown field, tagged "year", "month" (1-12), "day", "hour",
 * "minute", "second". Fields not shown keep the value of the starting date. Years run over the
 * range's years and the confirmed date is kept inside the range.
 */
public class TimePickerView extends BasePickerView {

    private static final String[] TAGS = {"year", "month", "day", "hour", "minute", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker[] columns = new NumberPicker[TAGS.length];
    private Calendar date = Calendar.getInstance();

    /** {@code type}: which of year, month, day, hour, minute, second are shown. */
    public TimePickerView(Context context, ViewGroup decorView, OnTimeSelectListener listener,
                          boolean[] type, Calendar start, Calendar end) {
        super(context, decorView);
        this.listener = listener;
        this.start = start;
        this.end = end;
        for (int i = 0; i < TAGS.length; i++) {
            if (type[i]) {
                // A new year or month can change the number of days.
                columns[i] = addColumn(TAGS[i], i < 2 ? this::fitDays : () -> { });
            }
        }
        setRange(columns[0], start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        setRange(columns[1], 1, 12);
        setRange(columns[3], 0, 23);
        setRange(columns[4], 0, 59);
        setRange(columns[5], 0, 59);
        setDate(date);
    }

    private static void setRange(NumberPicker column, int min, int max) {
        if (column != null) {
            column.setMinValue(min);
            column.setMaxValue(max);
        }
    }

    /** Selects {@code date} in the shown columns. */
    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < TAGS.length; i++) {
            if (i == 2) {
                fitDays();
            }
            if (columns[i] != null) {
                int value = date.get(FIELDS[i]) + (i == 1 ? 1 : 0);
                columns[i].setValue(value);
            }
        }
    }

    private Calendar chosen() {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 2; i++) {
            if (columns[i] != null) {
                calendar.set(FIELDS[i], columns[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = columns[2] != null ? columns[2].getValue() : date.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        for (int i = 3; i < TAGS.length; i++) {
            if (columns[i] != null) {
                calendar.set(FIELDS[i], columns[i].getValue());
            }
        }
        return calendar;
    }

    /** Keeps the day column within the chosen month's length. */
    private void fitDays() {
        if (columns[2] == null) {
            return;
        }
        Calendar month = chosen();
        month.set(Calendar.DAY_OF_MONTH, 1);
        columns[2].setMinValue(1);
        columns[2].setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onSubmit(View v) {
        Calendar calendar = chosen();
        if (calendar.before(start)) {
            calendar = (Calendar) start.clone();
        } else if (calendar.after(end)) {
            calendar = (Calendar) end.clone();
        }
        listener.onTimeSelect(calendar.getTime(), v);
    }
}
