// Stand-in for CarouselView's ImageListener: fills the image view of a carousel page, written from this app's calls.
package com.synnapps.carouselview;

import android.widget.ImageView;

public interface ImageListener {
    /** Sets the image of the page at this position into imageView. */
    void a(int position, ImageView imageView);
}
