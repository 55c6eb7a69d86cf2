package app.listeners;

import java.io.File;

import com.welmero.software.eBallotPro.ServerRequest;

/**
 * owner plays two roles: a() casts it to b9.s and b() casts it to a FileCallback, so an instance
 * suits only the method matching what it was built with.
 */
public final class TaskResultCallback
implements b9.g_2,
b9.t_2 {
    public final Object owner;

    @Override
    public b9.f_2 a(Object object) {
        b9.s source = (b9.s)this.owner;
        return new b9.r_2<>(source.a(object));
    }

    @Override
    public void b(Exception exception, Object object) {
        ServerRequest.FileCallback fileCallback = (ServerRequest.FileCallback)this.owner;
        File result = (File)object;
        // The progress dialog is closed first. A null FileCallback only skips delivery.
        ServerRequest.progressDialog.dismiss();
        if (fileCallback != null) {
            fileCallback.onResult(exception, result);
        }
    }

    public TaskResultCallback(Object owner) {
        this.owner = owner;
    }
}
