// Stand-in for the QR library's barcode encoder: encodes a text with ZXing core at a chosen size, written from this app's calls.
package va;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;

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

    /** Encodes the text in the given format at c x d, the code centred with its quiet zone. */
    public g8.b_2 a(BarcodeFormat format) throws c8.o_2 {
        try {
            return new g8.b_2(new MultiFormatWriter().encode(text, format, c, d));
        } catch (WriterException ex) {
            throw new c8.o_2(ex);
        }
    }
}
