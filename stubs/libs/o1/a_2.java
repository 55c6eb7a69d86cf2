// Stand-in for AndroidX's PagerAdapter: supplies ViewPager's pages, written from CarouselScreen's adapter.
package o1;

import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 {
    /** Destroys the page at position: removes object's view from container. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** The number of pages. */
    public abstract int b();

    /** Creates the page at position, adds its view to container and returns its key object. */
    public abstract Object c(ViewGroup container, int position);

    /** Whether view is the page view of the key object c returned. */
    public abstract boolean d(View view, Object object);
}
