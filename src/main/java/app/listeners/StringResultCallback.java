/*
 * Adapts a string reply to ServerRequest.StringCallback. It casts the result to String, dismisses
 * the shared static progress dialog, then passes both values on; with a null callback the dialog
 * is still dismissed.
 */
package app.listeners;

import com.welmero.software.eBallotPro.ServerRequest;

public final class StringResultCallback
implements b9.g_2 {
    public final ServerRequest.StringCallback callback;

    @Override
    public final void b(Exception exception, Object object) {
        ServerRequest.StringCallback stringCallback = this.callback;
        String message = (String)object;
        ServerRequest.progressDialog.dismiss();
        if (stringCallback != null) {
            stringCallback.onResult(exception, message);
        }
    }

    public StringResultCallback(ServerRequest.StringCallback stringCallback) {
        this.callback = stringCallback;
    }
}
