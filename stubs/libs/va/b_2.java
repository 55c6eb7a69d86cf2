// Stand-in for the QR library's barcode encoder: encodes a text with ZXing core at a chosen size into a ZXing BitMatrix, written from this app's calls.
package va;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/** Encodes one text; set c (width) and d (height) in pixels, e the format, then call a(e). */
public class b_2 {
    /** Width of the matrix in pixels (0: the code's own size). */
    public int c;
    /** Height of the matrix in pixels (0: the code's own size). */
    public int d;
    /** The barcode format, QR code unless changed. */
    public BarcodeFormat e = BarcodeFormat.QR_CODE;
    private final String text;

    public b_2(String text) {
        this.text = text;
    }

    /** Encodes the text in the given format at c x d, the code centred with its quiet zone; ZXing's WriterException passes through. */
    public BitMatrix a(BarcodeFormat format) throws WriterException {
        return new MultiFormatWriter().encode(text, format, c, d);
    }
}
