// Stand-in for CarouselView's image listener under its shrunk name: the same type as ImageListener.
package u9;

import com.synnapps.carouselview.ImageListener;

public interface a_2 extends ImageListener {
}
