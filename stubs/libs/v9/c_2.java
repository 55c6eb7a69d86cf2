// Stand-in for Material DateTimePicker's utilities: trims a Calendar to midnight and gives the pickers' tap vibration, written from this app's calls.
package v9;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import java.util.Calendar;

public final class c_2 {
    /** Sets the time of day of calendar to 00:00:00.000 (its date stays) and returns it. */
    public static Calendar d(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** A short vibration, as the pickers give on a tap (nothing on a device without a vibrator). */
    public static void vibrate(Context context) {
        context.getSystemService(Vibrator.class)
                .vibrate(VibrationEffect.createOneShot(40, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
