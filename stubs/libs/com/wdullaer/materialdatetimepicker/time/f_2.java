// Stand-in for Material DateTimePicker's time picker dialog: an hour:minute:second AM/PM header over a one-unit picker, with OK and Cancel, written from this app's calls.
package com.wdullaer.materialdatetimepicker.time;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.ActionClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.ProceedClickListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A time picker dialog made by K0, shown by A0. Its header shows the hour, minute, second (when W0)
 * and AM/PM; tapping hour, minute or second picks that unit, tapping AM/PM moves the hour by 12.
 * OK tells the listener the time.
 */
public class f_2 extends TimePickerDialog {
    /** Told the picked time on OK. */
    public interface d_2 {
        void a(f_2 view, int hourOfDay, int minute, int second);
    }

    /** Which halves of the day are disabled; this picker sets no limits, so neither is. */
    public static final class Limits {
        /** Whether AM is disabled. */
        public boolean g() {
            return false;
        }

        /** Whether PM is disabled. */
        public boolean f() {
            return false;
        }
    }

    /** Index of the hour unit for N0 (minute 1, second 2). */
    public static final int y1 = 0;

    /** Whether seconds are shown and picked. */
    public boolean W0;
    /** Disabled halves of the day. */
    public final Limits i1 = new Limits();
    /** The picking layout, null until the view is created. */
    public RadialPickerLayout L0;

    private d_2 listener;
    private boolean is24HourMode;
    private g_2 time;
    private TextView hourView, minuteView, secondView, secondSeparator, amPmView;

    /** A picker starting at the current time, telling listener the picked time. */
    public static f_2 K0(d_2 listener, boolean is24HourMode) {
        f_2 picker = new f_2();
        Calendar now = Calendar.getInstance();
        picker.listener = listener;
        picker.is24HourMode = is24HourMode;
        picker.time = new g_2(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        return picker;
    }

    /** Shows the picker. */
    public void A0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity context = getActivity();
        if (time == null) {
            Calendar now = Calendar.getInstance();
            time = new g_2(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad / 2);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        hourView = headerText(header, "hour", 36);
        headerText(header, null, 36).setText(":");
        minuteView = headerText(header, "minute", 36);
        secondSeparator = headerText(header, null, 36);
        secondSeparator.setText(":");
        secondView = headerText(header, "second", 36);
        amPmView = headerText(header, "AM/PM", 18);
        amPmView.setPadding(pad / 2, 0, 0, 0);
        secondView.setVisibility(W0 ? View.VISIBLE : View.GONE);
        secondSeparator.setVisibility(W0 ? View.VISIBLE : View.GONE);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        hourView.setOnClickListener(new ProceedClickListener(this, 1));
        // The app has no listener of its own for the minute, so it is wired here.
        minuteView.setOnClickListener(v -> {
            N0(1, true, false, true);
            S0();
        });
        secondView.setOnClickListener(new MultiActionClickListener(this, 2));
        amPmView.setOnClickListener(new ActionClickListener(this, 1));

        L0 = new RadialPickerLayout(context, this, time, is24HourMode);
        root.addView(L0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            S0();
            if (listener != null) {
                listener.a(this, L0.w.q, L0.w.r, W0 ? L0.w.s : 0);
            }
            dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        onTimeChanged();
        return root;
    }

    private TextView headerText(LinearLayout header, String description, int sizeSp) {
        TextView view = new TextView(header.getContext());
        view.setTextSize(sizeSp);
        view.setContentDescription(description);
        header.addView(view);
        return view;
    }

    /**
     * Shows the unit at index (0 hour, 1 minute, 2 second) in L0 and marks it in the header.
     * animate and delayLabelAnimate ask for transitions, which this picker does not draw; announce
     * reads the unit out to accessibility services.
     */
    public void N0(int index, boolean animate, boolean delayLabelAnimate, boolean announce) {
        if (L0 == null || (index == 2 && !W0)) {
            return;
        }
        L0.showUnit(index);
        markUnit();
        if (announce) {
            L0.announceForAccessibility(index == 0 ? "hour" : index == 1 ? "minute" : "second");
        }
    }

    /** A short vibration; nothing without a vibrator. */
    public void S0() {
        v9.c_2.vibrate(getActivity());
    }

    /**
     * Whether time is out of range for picking the unit at index (0 hour, 1 minute, 2 second): this
     * picker sets no limits, so only a time outside the day (hour 0-23, minute and second 0-59) is.
     */
    public boolean I0(g_2 time, int index) {
        boolean hourOut = time.q < 0 || time.q > 23;
        boolean minuteOut = time.r < 0 || time.r > 59;
        boolean secondOut = time.s < 0 || time.s > 59;
        if (index == 0) {
            return hourOut;
        }
        if (index == 1) {
            return hourOut || minuteOut;
        }
        return hourOut || minuteOut || secondOut;
    }

    /** Shows L0's time in the header. */
    void onTimeChanged() {
        time = L0.w;
        int hour = is24HourMode ? time.q : (time.q % 12 == 0 ? 12 : time.q % 12);
        hourView.setText(String.format(Locale.getDefault(), "%02d", hour));
        minuteView.setText(String.format(Locale.getDefault(), "%02d", time.r));
        secondView.setText(String.format(Locale.getDefault(), "%02d", time.s));
        amPmView.setText(new DateFormatSymbols().getAmPmStrings()[L0.getIsCurrentlyAmOrPm()]);
        markUnit();
    }

    private void markUnit() {
        int unit = L0.unitShowing();
        hourView.setAlpha(unit == 0 ? 1f : 0.5f);
        minuteView.setAlpha(unit == 1 ? 1f : 0.5f);
        secondView.setAlpha(unit == 2 ? 1f : 0.5f);
    }
}
