package compat;

import android.content.Context;
import android.os.Build;

/**
 * Reads colour resources on every API level: Context.getColor from M on, Resources.getColor before.
 */
public final class ContextColors {

    public static int getColor(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(id);
        }
        return context.getResources().getColor(id);
    }
}
