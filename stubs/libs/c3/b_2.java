// Stand-in for the image loader's Bitmap view target, written from this app's calls.
package c3;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Shows the loaded image in an ImageView as a Bitmap. */
public class b_2 extends e_2 {
    public b_2(ImageView view) {
        super(view);
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
