// Stand-in for the image loader's request builder, written from this app's calls: fetches, decodes and shows an image.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

/** One image load: its model (the URL), options, and the class the target takes. */
public class g_2<T> extends b3.a_2 {
    private final b_2 loader;
    private final Context context;

    /** The model: what to load (its String form is the URL). */
    public Object V;
    /** Whether the model was set. */
    public boolean X;
    /** The class the loaded image is shown as (Bitmap or a Drawable). */
    public final Class<T> S;

    public g_2(b_2 loader, h_2 manager, Class<T> transcodeClass, Context context) {
        this.loader = loader;
        this.context = context;
        this.S = transcodeClass;
    }

    /** Applies the placeholder and error drawables set in options to this load. */
    public g_2 a(b3.a_2 options) {
        placeholderId = options.placeholderId;
        errorId = options.errorId;
        return this;
    }

    /**
     * Starts the load: shows the placeholder on the target now, fetches and decodes the image in the
     * background, fits it with the options' transformation, then, on executor, shows it on the target
     * or shows the error drawable if fetching or decoding failed. listener is not used (the app passes null).
     */
    public void t(final c3.e_2 target, Object listener, final b3.a_2 options, final Executor executor) {
        ImageView view = target.view;
        view.setImageDrawable(drawable(options.placeholderId));
        final int width = view.getWidth() > 0 ? view.getWidth() : view.getLayoutParams().width;
        final int height = view.getHeight() > 0 ? view.getHeight() : view.getLayoutParams().height;
        final Object model = V;
        loader.workers.execute(() -> {
            Bitmap bitmap;
            try {
                bitmap = decode(fetch(String.valueOf(model)), options, width, height);
            } catch (Exception e) {
                bitmap = null;
            }
            final Bitmap result = bitmap;
            executor.execute(() -> {
                if (result != null) {
                    target.showBitmap(result);
                } else {
                    view.setImageDrawable(drawable(options.errorId));
                }
            });
        });
    }

    private Drawable drawable(int resId) {
        return resId == 0 ? null : context.getDrawable(resId);
    }

    /** Decodes the image, subsampled by the options' strategy and fitted by their transformation; null if unreadable. */
    private static Bitmap decode(byte[] data, b3.a_2 options, int width, int height) {
        boolean sized = width > 0 && height > 0;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        if (sized && options.strategy != null) {
            decodeOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
            decodeOptions.inSampleSize = options.strategy.sampleSize(decodeOptions.outWidth,
                    decodeOptions.outHeight, width, height);
            decodeOptions.inJustDecodeBounds = false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
        if (bitmap != null && sized && options.transformation != null) {
            bitmap = options.transformation.transform(bitmap, width, height);
        }
        return bitmap;
    }

    /** The body of a GET of url; throws for an HTTP error status or an I/O failure. */
    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(30000);
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
