package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView.LayoutManager that keeps the size it was last laid out at in width and height.
 */
public abstract class LayoutManagerBase extends RecyclerView.LayoutManager {
    public int width;
    public int height;

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.LayoutManager
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        this.width = getWidth();
        this.height = getHeight();
    }

    public final int paddingTop() {
        return getPaddingTop();
    }

    public final int paddingBottom() {
        return getPaddingBottom();
    }

    public final int paddingLeft() {
        return getPaddingLeft();
    }

    public final int paddingRight() {
        return getPaddingRight();
    }
}
