// Stand-in for AndroidX's ViewPager: shows one adapter page at a time, paged by setCurrentItem, written from this app's calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current page only: changing page destroys the old page through the adapter, has the
 * adapter create the new one in this container and tells the page listeners. No swiping.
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

    private final List<h_2> listeners = new ArrayList<>();
    private o1.a_2 adapter;
    private int currentItem;
    /** Key object of the page on show, or null. */
    private Object currentPage;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter and shows its first page. */
    public void setAdapter(o1.a_2 newAdapter) {
        destroyCurrentPage();
        adapter = newAdapter;
        currentItem = 0;
        showCurrentPage();
    }

    /** Adds a page change listener. */
    public void b(h_2 listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Shows the page at item (kept within the adapter's pages) and tells the listeners. */
    public void setCurrentItem(int item) {
        if (adapter == null || adapter.b() <= 0) {
            return;
        }
        int target = Math.max(0, Math.min(item, adapter.b() - 1));
        if (target == currentItem && currentPage != null) {
            return;
        }
        destroyCurrentPage();
        currentItem = target;
        showCurrentPage();
        for (h_2 listener : new ArrayList<>(listeners)) {
            listener.c(target);
        }
    }

    private void destroyCurrentPage() {
        if (adapter != null && currentPage != null) {
            adapter.a(this, currentItem, currentPage);
        }
        currentPage = null;
    }

    private void showCurrentPage() {
        if (adapter == null || adapter.b() <= 0) {
            return;
        }
        currentPage = adapter.c(this, currentItem);
        // Only the current page's view is shown, should the container hold any other child.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(adapter.d(child, currentPage) ? View.VISIBLE : View.GONE);
        }
    }
}
