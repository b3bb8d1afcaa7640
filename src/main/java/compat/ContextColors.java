package compat;

import android.content.Context;

/** Reads colour resources through Context.getColor. */
public final class ContextColors {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
