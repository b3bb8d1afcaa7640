package fonts;

import android.graphics.Typeface;

/** What a font load reports: the font that arrived, or why none did. */
public abstract class FontLoadCallback {

    public FontLoadCallback(int flags) {
        // No flags are defined yet; callers pass 0.
    }

    public abstract void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously);

    public abstract void onFontRetrievalFailed(int reason);
}
