// Stand-in for Material DateTimePicker's RadialPickerLayout: picks one unit of the time (hour, minute or second) on a framework NumberPicker, written from this app's calls.
package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.listeners.TimePickerCallback;

import java.util.Locale;

/**
 * Holds the time being picked (w) and a NumberPicker for the unit shown (0 hour, 1 minute,
 * 2 second). A value is taken only when allowed: hours and minutes when the picker t finds them in
 * range, seconds when the seconds validator (TimePickerCallback) allows them.
 */
public class RadialPickerLayout extends LinearLayout {
    /** The time being picked. */
    public g_2 w;
    /** The picker this layout belongs to. */
    public f_2 t;
    private final boolean is24HourMode;
    private final NumberPicker numberPicker;
    private final d_2.c_2 secondValidator = new TimePickerCallback(this);
    private int index = -1;

    public RadialPickerLayout(Context context, f_2 picker, g_2 time, boolean is24HourMode) {
        super(context);
        t = picker;
        w = time;
        this.is24HourMode = is24HourMode;
        setGravity(Gravity.CENTER);
        numberPicker = new NumberPicker(context);
        numberPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        numberPicker.setOnValueChangedListener((view, oldValue, newValue) -> pick(newValue, oldValue));
        addView(numberPicker, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        showUnit(0);
    }

    /** 0 when the time is AM, 1 when PM. */
    public int getIsCurrentlyAmOrPm() {
        return w.q < 12 ? 0 : 1;
    }

    /** Moves the hour into the morning (0) or the afternoon (1) when that time is in range. */
    public void setAmOrPm(int amOrPm) {
        int hour = w.q;
        if (amOrPm == 0 && hour >= 12) {
            hour -= 12;
        } else if (amOrPm == 1 && hour < 12) {
            hour += 12;
        }
        g_2 candidate = new g_2(hour, w.r, w.s);
        if (hour == w.q || t.I0(candidate, 0)) {
            return;
        }
        w = candidate;
        if (index == 0) {
            numberPicker.setValue(toPickerHour(hour));
        }
        t.onTimeChanged();
    }

    /** Shows the unit at index (0 hour, 1 minute, 2 second) on the NumberPicker. */
    void showUnit(int unit) {
        index = unit;
        if (unit == 0 && !is24HourMode) {
            numberPicker.setMinValue(1);
            numberPicker.setMaxValue(12);
            numberPicker.setFormatter(null);
            numberPicker.setValue(toPickerHour(w.q));
            return;
        }
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(unit == 0 ? 23 : 59);
        numberPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        numberPicker.setValue(unit == 0 ? w.q : unit == 1 ? w.r : w.s);
    }

    /** The unit shown: 0 hour, 1 minute, 2 second. */
    int unitShowing() {
        return index;
    }

    private int toPickerHour(int hour) {
        if (is24HourMode) {
            return hour;
        }
        return hour % 12 == 0 ? 12 : hour % 12;
    }

    private void pick(int value, int previous) {
        g_2 candidate;
        boolean allowed;
        if (index == 0) {
            int hour = is24HourMode ? value : value % 12 + (w.q >= 12 ? 12 : 0);
            candidate = new g_2(hour, w.r, w.s);
            allowed = !t.I0(candidate, 0);
        } else if (index == 1) {
            candidate = new g_2(w.q, value, w.s);
            allowed = !t.I0(candidate, 1);
        } else {
            candidate = new g_2(w.q, w.r, value);
            allowed = secondValidator.c(value);
        }
        if (!allowed) {
            numberPicker.setValue(previous);
            return;
        }
        w = candidate;
        t.onTimeChanged();
    }
}
