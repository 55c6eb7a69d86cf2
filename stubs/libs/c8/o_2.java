// Stand-in for the QR library's checked "cannot encode" exception: wraps ZXing core's WriterException, written from this app's calls.
package c8;

/** Thrown by {@link va.b_2#a} when ZXing cannot encode the text. */
public class o_2 extends Exception {
    public o_2(Throwable cause) {
        super(cause);
    }
}
