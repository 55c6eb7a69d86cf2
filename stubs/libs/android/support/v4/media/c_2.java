// Stand-in for a shrunk library string helper: starts a StringBuilder, written from ElectionHelper.getDeviceId's call.
package android.support.v4.media;

public final class c_2 {
    /** A new StringBuilder holding s. */
    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
