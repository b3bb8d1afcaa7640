package recycler;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

/** A decoration drawn over a RecyclerView: onDraw runs each time the RecyclerView draws. */
public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public abstract void onDraw(Canvas canvas, RecyclerView parent);
}
