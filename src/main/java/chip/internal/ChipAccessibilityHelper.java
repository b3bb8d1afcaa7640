/*
 * Exposes a Chip to accessibility services as up to two virtual views. Id 0 is always reported. Id
 * 1, the close icon, is reported only while the chip has a close icon, its content drawable shows
 * it, and a close-icon click listener is set. getVirtualViewAt reuses getVisibleVirtualViews and
 * onPopulateNodeForVirtualView, so hit-testing follows exactly the bounds those nodes report.
 */
package chip.internal;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.List;

public final class ChipAccessibilityHelper extends ExploreByTouchHelper {
    public final Chip chip;

    /**
     * chip is the widget whose state is read; host is handed to ExploreByTouchHelper as the view
     * the virtual views belong to.
     */
    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        int closeIconShown = 0;
        virtualViewIds.add(0);
        Chip chip = this.chip;
        // All four conditions must hold; a null contentDrawable short-circuits before
        // closeIconVisible is read.
        if (chip.hasCloseIcon() && chip.contentDrawable != null && chip.contentDrawable.closeIconVisible && chip.onCloseIconClickListener != null) {
            closeIconShown = 1;
        }
        if (closeIconShown != 0) {
            virtualViewIds.add(1);
        }
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        AccessibilityNodeInfo nodeInfo = node.unwrap();
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                nodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                // Without an explicit description, the string resource is formatted with the chip
                // text, or with an empty string when the text is null or empty, then trimmed of
                // surrounding whitespace.
                nodeInfo.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, TextUtils.isEmpty(text) ? "" : text).trim());
            }
            // These bounds are what getVirtualViewAt tests touch points against.
            nodeInfo.setBoundsInParent(Chip.getCloseIconBounds(chip));
            node.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
            nodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Every other id, including 0, gets an empty description and the Chip.EMPTY_BOUNDS bounds.
        nodeInfo.setContentDescription("");
        nodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    protected final int getVirtualViewAt(float x, float y) {
        // The last visible view whose bounds hold the point, as the nodes give them.
        ArrayList<Integer> ids = new ArrayList<>();
        getVisibleVirtualViews(ids);
        Rect bounds = new Rect();
        int found = INVALID_ID;
        // Later ids overwrite earlier hits, so where both nodes hold the point, id 1 wins;
        // coordinates are truncated to int, and with no hit INVALID_ID is returned.
        for (int id : ids) {
            AccessibilityNodeInfoCompat node = AccessibilityNodeInfoCompat.obtain();
            onPopulateNodeForVirtualView(id, node);
            node.unwrap().getBoundsInParent(bounds);
            if (bounds.contains((int) x, (int) y)) {
                found = id;
            }
        }
        return found;
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    protected final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        // Virtual views take no actions of their own; the host handles its clicks.
        return false;
    }
}
