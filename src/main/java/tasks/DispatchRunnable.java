package tasks;

import com.google.android.material.carousel.CarouselLayoutManager;

/** A task posted to a view's queue; kind says what target is and what is done with it. */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 3:
                // The carousel's bounds changed: lay the RecyclerView out again.
                ((CarouselLayoutManager) this.target).requestLayout();
                break;
        }
    }
}
