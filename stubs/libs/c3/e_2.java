// Stand-in for the image loader's view target base type, written from this app's calls.
package c3;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** An ImageView a load is shown in: placeholder and error drawables, then the loaded image. */
public abstract class e_2 {
    public final ImageView view;

    protected e_2(ImageView view) {
        this.view = view;
    }

    /** Shows the loaded, decoded image in the form this target takes. */
    public abstract void showBitmap(Bitmap bitmap);
}
