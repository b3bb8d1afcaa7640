package carousel.internal;

import androidx.recyclerview.widget.RecyclerView;

/** The direction a carousel runs in (0 horizontal), and the layout manager that it measures. */
public final class CarouselOrientation {
    public final int orientation;
    public final RecyclerView.LayoutManager layoutManager;

    public CarouselOrientation(int orientation, RecyclerView.LayoutManager layoutManager) {
        this.orientation = orientation;
        this.layoutManager = layoutManager;
    }
}
