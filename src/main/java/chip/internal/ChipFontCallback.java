/*
 * Reacts to the end of a font load in one of two modes chosen by kind. With kind 0 the target is a
 * Chip: a retrieved font makes it set its text again and request layout and a redraw, while a
 * failure does nothing. With any other kind the target is a TextMeasureHelper, whose text width is
 * marked dirty. If that helper's delegate is still reachable, the delegate is resized and
 * invalidated as a ChipContentDrawable. This happens on failure and on a font that arrived
 * asynchronously.
 */
package chip.internal;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import fonts.FontLoadCallback;

import measure.TextDelegate;
import measure.TextMeasureHelper;

public final class ChipFontCallback extends FontLoadCallback {
    public final int kind;
    public final Object target;

    public ChipFontCallback(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override // fonts.FontLoadCallback
    public final void onFontRetrievalFailed(int reason) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // The target and its delegate must be a TextMeasureHelper and a
                // ChipContentDrawable; anything else throws ClassCastException.
                TextMeasureHelper helper = (TextMeasureHelper) this.target;
                helper.textWidthDirty = true;
                TextDelegate delegate = helper.delegateRef.get();
                if (delegate != null) {
                    ChipContentDrawable drawable = (ChipContentDrawable) delegate;
                    drawable.onSizeChange();
                    drawable.invalidateSelf();
                    return;
                }
                break;
        }
    }

    @Override // fonts.FontLoadCallback
    public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
        switch (this.kind) {
            case 0:
                Chip chip = (Chip) this.target;
                ChipContentDrawable content = chip.contentDrawable;
                // Uses the content drawable's own text when it draws text, otherwise the chip's
                // current text.
                chip.setText(content.drawText ? content.text : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                if (!fontResolvedSynchronously) {
                    TextMeasureHelper helper = (TextMeasureHelper) this.target;
                    helper.textWidthDirty = true;
                    TextDelegate delegate = helper.delegateRef.get();
                    if (delegate != null) {
                        ChipContentDrawable drawable = (ChipContentDrawable) delegate;
                        drawable.onSizeChange();
                        drawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
