// Stand-in for AndroidX's ViewPager: shows one adapter page at a time, paged by setCurrentItem, written from this app's calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the current page only: changing page destroys the old page through the adapter, has the
 * adapter create the new one in this container and tells the page listener. No swiping.
 */
public class ViewPager extends FrameLayout {
    /** Page change listener. */
    public interface h_2 {
        /** The page scrolled: position, fraction of the way to the next page, pixels. */
        void a(int position, float positionOffset, int positionOffsetPixels);

        /** The scroll state changed. */
        void b(int state);

        /** The page at position became the current page. */
        void c(int position);
    }

    private h_2 listener;
    private o1.a_2 adapter;
    private int currentItem;
    /** Key object of the page on show, or null. */
    private Object currentPage;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter and shows its first page, if it has one. */
    public void setAdapter(o1.a_2 newAdapter) {
        adapter = newAdapter;
        if (adapter.b() > 0) {
            currentPage = adapter.c(this, 0);
        }
    }

    /** Adds the page change listener (the app adds one). */
    public void b(h_2 pageListener) {
        listener = pageListener;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at item, one of the adapter's pages, and tells the listener. */
    public void setCurrentItem(int item) {
        if (item == currentItem) {
            return;
        }
        adapter.a(this, currentItem, currentPage);
        currentItem = item;
        currentPage = adapter.c(this, item);
        listener.c(item);
    }
}
