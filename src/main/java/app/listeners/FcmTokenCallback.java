/*
 * Receives a task result and, only when o() returns true, stores its k() value as the FCMToken
 * pref, which LoginClickListener sends as FBToken.
 */
package app.listeners;

import com.welmero.software.eBallotPro.Login;

public final class FcmTokenCallback implements y5.d_2 {
    public final Login login;

    public FcmTokenCallback(Login login) {
        this.login = login;
    }

    @Override
    public final void f(y5.i_2 task) {
        if (task.o()) {
            final String token = (String) task.k();
            login.session.putPref("FCMToken", token);
        }
    }
}
