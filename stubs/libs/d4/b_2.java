// Stand-in for Google Mobile Ads' OnInitializationCompleteListener, written from this app's calls.
package d4;

public interface b_2 {
    /** Called on the main thread once initialisation is complete. */
    void a(a_2 status);
}
