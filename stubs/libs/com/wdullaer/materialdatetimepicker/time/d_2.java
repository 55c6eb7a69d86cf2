// Stand-in for Material DateTimePicker's holder of the time picker's input validator type, written from this app's calls.
package com.wdullaer.materialdatetimepicker.time;

/** Holds the validator type RadialPickerLayout checks picked seconds with. */
public final class d_2 {
    /** Says whether a value may be picked. */
    public interface c_2 {
        boolean c(int input);
    }
}
