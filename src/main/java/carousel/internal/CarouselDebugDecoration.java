/*
 * Draws each keyline of a carousel as a straight line across its RecyclerView. The
 * CarouselLayoutManager attached to that RecyclerView decides the line's direction and extent.
 * onDraw reads the stroke width from a dimension resource, then for each keyline sets the paint
 * colour and draws a line at the keyline offset: vertical when the manager is horizontal,
 * horizontal otherwise. One Paint serves every line, and its colour is set again for each keyline.
 */
package carousel.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Item decoration that draws the debugging keylines of a carousel over a RecyclerView.
 */
public final class CarouselDebugDecoration extends RecyclerView.ItemDecoration {
    /**
     * The stroke width and colour set in the constructor are both overwritten in onDraw before any
     * line is drawn.
     */
    public final Paint paint = new Paint();

    /** Unmodifiable list of keylines. */
    public final List<Keyline> keylines;

    public CarouselDebugDecoration() {
        // Wraps a fresh empty list, so no keyline can be added through this field; onDraw draws
        // one line per element.
        this.keylines = Collections.unmodifiableList(new ArrayList<>());
        this.paint.setStrokeWidth(5.0f);
        this.paint.setColor(Color.MAGENTA);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView parent) {
        // Re-read on every draw, so the width follows the current resources rather than the
        // 5-pixel value from the constructor.
        this.paint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (Keyline keyline : this.keylines) {
            // blends magenta and blue with a ratio of 0
            float inverseRatio = 1.0f - 0.0f;
            // With the blend ratio fixed at 0, each channel is the magenta channel times 1, e.g.
            // red = 0 * 0 + 255 * 1 = 255, so the resulting colour equals Color.MAGENTA.
            float alpha = Color.alpha(Color.BLUE) * 0.0f + Color.alpha(Color.MAGENTA) * inverseRatio;
            float red = Color.red(Color.BLUE) * 0.0f + Color.red(Color.MAGENTA) * inverseRatio;
            float green = Color.green(Color.BLUE) * 0.0f + Color.green(Color.MAGENTA) * inverseRatio;
            float blue = Color.blue(Color.BLUE) * 0.0f + Color.blue(Color.MAGENTA) * inverseRatio;
            this.paint.setColor(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
            // Both casts need parent's layout manager to be a CarouselLayoutManager; any other
            // manager throws ClassCastException.
            boolean orientationIsHorizontal =
                    ((CarouselLayoutManager) parent.getLayoutManager()).isHorizontal();
            CarouselOrientation orientationHelper = ((CarouselLayoutManager) parent.getLayoutManager()).orientationHelper;
            if (orientationIsHorizontal) {
                int top;
                // Orientation 0 spans the full height, from 0 to getHeight; any other value keeps
                // the line inside the top and bottom padding.
                switch (orientationHelper.orientation) {
                    case 0:
                        top = 0;
                        break;
                    default:
                        top = orientationHelper.layoutManager.getPaddingTop();
                        break;
                }
                int bottom;
                switch (orientationHelper.orientation) {
                    case 0:
                        bottom = orientationHelper.layoutManager.getHeight();
                        break;
                    default:
                        {
                            RecyclerView.LayoutManager layoutManager = orientationHelper.layoutManager;
                            bottom = layoutManager.getHeight() - layoutManager.getPaddingBottom();
                            break;
                        }
                }
                // Vertical line at x = keyline.offset.
                canvas.drawLine(keyline.offset, top, keyline.offset, bottom,
                        this.paint);
            } else {
                int left;
                // The cases flip here: orientation 0 keeps the line inside the left and right
                // padding, while any other value spans the full width.
                switch (orientationHelper.orientation) {
                    case 0:
                        left = orientationHelper.layoutManager.getPaddingLeft();
                        break;
                    default:
                        left = 0;
                        break;
                }
                int right;
                switch (orientationHelper.orientation) {
                    case 0:
                        {
                            RecyclerView.LayoutManager layoutManager = orientationHelper.layoutManager;
                            right = layoutManager.getWidth() - layoutManager.getPaddingRight();
                            break;
                        }
                    default:
                        right = orientationHelper.layoutManager.getWidth();
                        break;
                }
                // Horizontal line at y = keyline.offset.
                canvas.drawLine(left, keyline.offset, right, keyline.offset, this.paint);
            }
        }
    }
}
