package app.listeners;

import com.welmero.software.eBallotPro.Admin;

/**
 * Holds the Admin for the election date picker and adds no methods of its own.
 */
public final class AdminDatePickerCallback implements w9.b_2.b_3 {
    public final Admin admin;

    public AdminDatePickerCallback(Admin admin) {
        this.admin = admin;
    }
}
