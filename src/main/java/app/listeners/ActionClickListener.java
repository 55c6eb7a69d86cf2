/*
 * Click handler whose action code picks the target. With 0 the owner is a CarouselScreen and the
 * click opens its login. With any other value the owner is the time picker from the
 * materialdatetimepicker library and the click switches AM/PM.
 */
package app.listeners;

import android.view.View;

import com.welmero.software.eBallotPro.CarouselScreen;

public final class ActionClickListener
implements View.OnClickListener {
    public final Object owner;
    public final int action;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                CarouselScreen carouselScreen = (CarouselScreen)this.owner;
                carouselScreen.openLogin();
                return;
            }
        }
        com.wdullaer.materialdatetimepicker.time.f_2 picker = (com.wdullaer.materialdatetimepicker.time.f_2)this.owner;
        // Each of two checks on the picker can end the click early; the switch happens only when
        // both are false.
        if (picker.i1.g()) return;
        if (picker.i1.f()) return;
        picker.S0();
        // 0 becomes 1 and 1 becomes 0 before being written back; any other value is written back
        // unchanged.
        int amOrPm = picker.L0.getIsCurrentlyAmOrPm();
        if (amOrPm == 0) {
            amOrPm = 1;
        } else if (amOrPm == 1) {
            amOrPm = 0;
        }
        picker.L0.setAmOrPm(amOrPm);
    }

    public ActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
