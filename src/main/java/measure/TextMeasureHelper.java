package measure;

import android.text.TextPaint;

import java.lang.ref.WeakReference;

/**
 * Measures a text's width with its paint and keeps the result until textWidthDirty is set, so the
 * next measure is taken again (a new typeface, for example).
 */
public final class TextMeasureHelper {
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public final WeakReference<TextDelegate> delegateRef;
    public boolean textWidthDirty = true;
    public float textWidth;

    public TextMeasureHelper(TextDelegate delegate) {
        this.delegateRef = new WeakReference<>(delegate);
    }

    public final float getTextWidth(CharSequence text) {
        if (textWidthDirty) {
            textWidth = text == null ? 0.0f : textPaint.measureText(text, 0, text.length());
            textWidthDirty = false;
        }
        return textWidth;
    }
}
