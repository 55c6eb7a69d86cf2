// Stand-in for the library's unchecked wrapper exception (QrCodeClickListener rethrows encoding failures in it), written from this app's calls.
package j7;

public class p extends RuntimeException {
    public p(String message, Throwable cause) {
        super(message, cause);
    }
}
