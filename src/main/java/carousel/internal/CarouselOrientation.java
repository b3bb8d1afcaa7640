package carousel.internal;

import recycler.LayoutManagerBase;

/** The direction a carousel runs in (0 horizontal), and the layout manager that it measures. */
public final class CarouselOrientation {
    public final int orientation;
    public final LayoutManagerBase layoutManager;

    public CarouselOrientation(int orientation, LayoutManagerBase layoutManager) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }
}
