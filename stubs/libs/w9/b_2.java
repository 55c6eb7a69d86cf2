// Stand-in for Material DateTimePicker's date picker dialog: a framework DatePicker with OK and Cancel, written from this app's calls.
package w9;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A date picker dialog. Set its fields, then A0(manager, tag) shows it; OK tells z0 the date in y0.
 */
public class b_2 extends DialogFragment {
    /** Told the chosen date when OK is pressed. */
    public interface b_3 {
        /** monthOfYear is 0-based, like Calendar.MONTH. */
        void a(b_2 view, int year, int monthOfYear, int dayOfMonth);
    }

    /** Look of the picker; this stand-in draws one layout for both. */
    public enum d_2 {
        VERSION_1, VERSION_2
    }

    /** The earliest date that can be chosen. */
    public static final class Limits {
        /** Earliest date, or null for none. */
        public Calendar t;
    }

    /** Header formats for year, month and day; shared by every picker. */
    public static final SimpleDateFormat m1 = new SimpleDateFormat("yyyy", Locale.getDefault());
    public static final SimpleDateFormat n1 = new SimpleDateFormat("MMM", Locale.getDefault());
    public static final SimpleDateFormat o1 = new SimpleDateFormat("dd", Locale.getDefault());

    /** Told the date on OK (null in a picker the framework re-creates). */
    public b_3 z0;
    /** The date shown and chosen; the DatePicker's changes are written here. */
    public Calendar y0 = Calendar.getInstance();
    /** Dialog title; the app gives none. */
    public String b1;
    /** Time zone of the dates. */
    public TimeZone c1;
    public d_2 a1;
    /** Date limits: e1.t is the earliest date. */
    public final Limits e1 = new Limits();
    /** The picker's view, null until it is created. */
    public w9.d_2 H0;
    /** Whether taps vibrate (I0); the app turns it on. */
    public boolean Q0;
    /** The dialog, null until shown. */
    public Dialog t0;

    /** Shows the picker. */
    public void A0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        t0 = super.onCreateDialog(savedInstanceState);
        t0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return t0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        H0 = new w9.d_2(getActivity(), this);
        return H0;
    }

    /** Shows y0 and e1.t again in the view; the app calls it only before the view exists, so there is nothing to redraw. */
    public void p0() {
    }

    /** A short vibration. */
    public void I0() {
        v9.c_2.vibrate(getActivity());
    }

    /** Tells z0 the date in y0. */
    public void G0() {
        if (z0 != null) {
            z0.a(this, y0.get(Calendar.YEAR), y0.get(Calendar.MONTH), y0.get(Calendar.DAY_OF_MONTH));
        }
    }

    /** Closes the picker; the app always passes false, false (state kept, not from onDismiss). */
    public void v0(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }
}
