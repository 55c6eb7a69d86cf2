// Stand-in for Material DateTimePicker's RadialPickerLayout: picks one unit of the time (hour, minute or second) on a framework NumberPicker, written from this app's calls.
package com.wdullaer.materialdatetimepicker.time;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import app.listeners.TimePickerCallback;

import java.util.Locale;

/**
 * Holds the time being picked (w, a 24-hour time) and a NumberPicker for the unit shown (0 hour,
 * 1 minute, 2 second). A value is taken only when allowed: hours and minutes when the picker t
 * finds them in range, seconds when the seconds validator (TimePickerCallback) allows them.
 */
public class RadialPickerLayout extends LinearLayout {
    /** The time being picked. */
    public g_2 w;
    /** The picker this layout belongs to. */
    public f_2 t;
    /** The unit shown: 0 hour, 1 minute, 2 second. */
    int unit;
    private final NumberPicker numberPicker;
    private final d_2.c_2 secondValidator = new TimePickerCallback(this);

    public RadialPickerLayout(Context context, f_2 picker, g_2 time) {
        super(context);
        t = picker;
        w = time;
        setGravity(Gravity.CENTER);
        numberPicker = new NumberPicker(context);
        numberPicker.setFormatter(value -> String.format(Locale.getDefault(), "%02d", value));
        numberPicker.setOnValueChangedListener((view, oldValue, newValue) -> pick(newValue, oldValue));
        addView(numberPicker);
        showUnit(0);
    }

    /** 0 when the time is AM, 1 when PM. */
    public int getIsCurrentlyAmOrPm() {
        return w.q < 12 ? 0 : 1;
    }

    /** Moves the hour into the morning (0) or the afternoon (1) when that time is in range. */
    public void setAmOrPm(int amOrPm) {
        int hour = amOrPm == 0 ? w.q % 12 : w.q % 12 + 12;
        g_2 candidate = new g_2(hour, w.r, w.s);
        if (t.I0(candidate, 0)) {
            return;
        }
        w = candidate;
        if (unit == 0) {
            numberPicker.setValue(hour);
        }
        t.onTimeChanged();
    }

    /** Shows the unit (0 hour, 1 minute, 2 second) on the NumberPicker. */
    void showUnit(int unit) {
        this.unit = unit;
        numberPicker.setMaxValue(unit == 0 ? 23 : 59);
        numberPicker.setValue(unit == 0 ? w.q : unit == 1 ? w.r : w.s);
    }

    private void pick(int value, int previous) {
        g_2 candidate;
        boolean allowed;
        if (unit == 0) {
            candidate = new g_2(value, w.r, w.s);
            allowed = !t.I0(candidate, 0);
        } else if (unit == 1) {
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
