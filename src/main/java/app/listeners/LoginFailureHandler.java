/*
 * Login file callback. It calls b on the sign-in button, then goes on to checkUpdateAndProceed if
 * the result file exists, and otherwise shows the exception's message as a short toast.
 */
package app.listeners;

import android.widget.Toast;

import com.welmero.software.eBallotPro.Login;
import com.welmero.software.eBallotPro.ServerRequest;

import java.io.File;

public final class LoginFailureHandler implements ServerRequest.FileCallback{
    public final Login login;

    public LoginFailureHandler(Login login) {
        this.login = login;
    }

    @Override
    public final void onResult(Exception e, File result) {
        login.signInButton.b();
        // result must be non-null, because exists is called on it before e is looked at.
        if (result.exists()) {
            login.checkUpdateAndProceed();
        } else {
            Toast.makeText(login, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
