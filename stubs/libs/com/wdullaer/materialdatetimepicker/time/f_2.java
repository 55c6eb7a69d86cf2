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
 * A time picker dialog made by K0, shown by A0. Its header shows the hour, minute, second and
 * AM/PM; tapping hour, minute or second picks that unit, tapping AM/PM moves the hour by 12.
 * OK tells the listener the time. The app always asks for 24-hour mode with seconds (W0), so that
 * is the one mode drawn.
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

    /** Whether seconds are shown and picked; the app always sets it, so they always are. */
    public boolean W0;
    /** Disabled halves of the day. */
    public final Limits i1 = new Limits();
    /** The picking layout, null until the view is created. */
    public RadialPickerLayout L0;

    /** Told the time on OK (null in a picker the framework re-creates). */
    private d_2 listener;
    private TextView hourView, minuteView, secondView, amPmView;

    /** A picker starting at the current time (taken when its view is made), telling listener the picked time. */
    public static f_2 K0(d_2 listener, boolean is24HourMode) {
        f_2 picker = new f_2();
        picker.listener = listener;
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
        Calendar now = Calendar.getInstance();
        g_2 time = new g_2(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad / 2);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        hourView = headerText(header, "hour", 36);
        headerText(header, null, 36).setText(":");
        minuteView = headerText(header, "minute", 36);
        headerText(header, null, 36).setText(":");
        secondView = headerText(header, "second", 36);
        amPmView = headerText(header, "AM/PM", 18);
        amPmView.setPadding(pad / 2, 0, 0, 0);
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

        L0 = new RadialPickerLayout(context, this, time);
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
                listener.a(this, L0.w.q, L0.w.r, L0.w.s);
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
     * Shows the unit at index (0 hour, 1 minute, 2 second) in L0, marks it in the header and reads
     * it out to accessibility services. animate, delayLabelAnimate and announce ask for transitions
     * and the read-out; the app always passes true, false, true, and no transitions are drawn.
     */
    public void N0(int index, boolean animate, boolean delayLabelAnimate, boolean announce) {
        L0.showUnit(index);
        markUnit();
        L0.announceForAccessibility(index == 0 ? "hour" : index == 1 ? "minute" : "second");
    }

    /** A short vibration. */
    public void S0() {
        v9.c_2.vibrate(getActivity());
    }

    /**
     * Whether time is out of range for picking the unit at index (0 hour, 1 minute, 2 second): this
     * picker sets no limits, so only a time outside the day (hour 0-23, minute and second 0-59) is.
     */
    public boolean I0(g_2 time, int index) {
        return time.q < 0 || time.q > 23 || time.r < 0 || time.r > 59 || time.s < 0 || time.s > 59;
    }

    /** Shows L0's time in the header. */
    void onTimeChanged() {
        g_2 time = L0.w;
        hourView.setText(String.format(Locale.getDefault(), "%02d", time.q));
        minuteView.setText(String.format(Locale.getDefault(), "%02d", time.r));
        secondView.setText(String.format(Locale.getDefault(), "%02d", time.s));
        amPmView.setText(new DateFormatSymbols().getAmPmStrings()[L0.getIsCurrentlyAmOrPm()]);
        markUnit();
    }

    private void markUnit() {
        hourView.setAlpha(L0.unit == 0 ? 1f : 0.5f);
        minuteView.setAlpha(L0.unit == 1 ? 1f : 0.5f);
        secondView.setAlpha(L0.unit == 2 ? 1f : 0.5f);
    }
}
