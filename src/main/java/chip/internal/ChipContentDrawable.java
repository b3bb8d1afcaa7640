package chip.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import measure.TextDelegate;
import measure.TextMeasureHelper;

/**
 * The chip's content: draws its text, sized to the text width that its TextMeasureHelper keeps.
 */
public final class ChipContentDrawable extends Drawable implements TextDelegate {
    public final TextMeasureHelper textMeasureHelper = new TextMeasureHelper(this);
    public CharSequence text = "";
    /** Whether this drawable draws the text, instead of the chip's own TextView. */
    public boolean drawText = true;
    public boolean closeIconVisible;
    public int width;

    @Override // measure.TextDelegate
    public final void onSizeChange() {
        // Takes the text width again and has the view that shows this drawable lay out anew.
        this.width = Math.round(this.textMeasureHelper.getTextWidth(this.text));
        Callback callback = getCallback();
        if (callback instanceof View) {
            ((View) callback).requestLayout();
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.width;
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.drawText && this.text != null) {
            Rect bounds = getBounds();
            canvas.drawText(this.text, 0, this.text.length(), bounds.left,
                    bounds.exactCenterY() - (this.textMeasureHelper.textPaint.ascent()
                            + this.textMeasureHelper.textPaint.descent()) / 2,
                    this.textMeasureHelper.textPaint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
        this.textMeasureHelper.textPaint.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.textMeasureHelper.textPaint.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
