/*
 * Watches a view's layout bounds and, when any of the four edges has moved, posts a
 * DispatchRunnable built from 3 and the carousel layout manager to that view. The runnable then
 * runs later from the view's message queue rather than inside this callback, and an unchanged
 * layout posts nothing.
 */
package carousel.internal;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import tasks.DispatchRunnable;

/** OnLayoutChangeListener that posts an update to the layout manager when the view's bounds change. */
public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager carouselLayoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager carouselLayoutManager) {
        this.carouselLayoutManager = carouselLayoutManager;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            view.post(new DispatchRunnable(3, carouselLayoutManager));
        }
    }
}
