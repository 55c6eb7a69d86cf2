// Stand-in for Material DateTimePicker's date picker view: a date header, a framework DatePicker and OK / Cancel, written from this app's calls.
package w9;

import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.AdminMainMenuDialogClickListener;
import app.listeners.AdminMainMenuPickerClickListener;

import java.util.Calendar;

/** The view of a w9.b_2: the chosen date as a header, the DatePicker, then Cancel and OK. */
public class d_2 extends LinearLayout {
    /** The picker this view belongs to. */
    public final b_2 s;
    private final TextView header;

    public d_2(Context context, b_2 picker) {
        super(context);
        s = picker;
        setOrientation(VERTICAL);
        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad / 2);

        header = new TextView(context);
        header.setTextSize(24);
        header.setGravity(Gravity.CENTER);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // This stub picks the date with the framework DatePicker, whereas Material DateTimePicker
        // draws its own day and year picker views.
        DatePicker datePicker = new DatePicker(context);
        addView(datePicker);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new AdminMainMenuPickerClickListener(picker, 2));
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new AdminMainMenuDialogClickListener(picker, 2));
        buttons.addView(cancel);
        buttons.addView(ok);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        if (s.e1.t != null) {
            datePicker.setMinDate(s.e1.t.getTimeInMillis());
        }
        datePicker.init(s.y0.get(Calendar.YEAR), s.y0.get(Calendar.MONTH), s.y0.get(Calendar.DAY_OF_MONTH),
                (view, year, month, day) -> {
                    s.y0.set(year, month, day);
                    showHeader();
                });
        showHeader();
    }

    private void showHeader() {
        header.setText(b_2.o1.format(s.y0.getTime()) + " " + b_2.n1.format(s.y0.getTime()) + " "
                + b_2.m1.format(s.y0.getTime()));
    }
}
