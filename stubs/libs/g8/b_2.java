// Stand-in for the QR library's bit matrix: the modules of an encoded code, read through ZXing core's BitMatrix, written from this app's calls.
package g8;

import com.google.zxing.common.BitMatrix;

/** A grid of modules: q columns, r rows; b(x, y) tells whether a module is set (dark). */
public class b_2 {
    public final int q;
    public final int r;
    private final BitMatrix matrix;

    public b_2(BitMatrix matrix) {
        this.matrix = matrix;
        this.q = matrix.getWidth();
        this.r = matrix.getHeight();
    }

    /** Whether the module at column x, row y is set. */
    public boolean b(int x, int y) {
        return matrix.get(x, y);
    }
}
