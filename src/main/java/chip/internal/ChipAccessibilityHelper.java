package chip.internal;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.R;
import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import nodeinfo.NodeAction;
import nodeinfo.NodeInfo;

import touchhelper.VirtualViewHelper;

public final class ChipAccessibilityHelper extends VirtualViewHelper {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override // touchhelper.VirtualViewHelper
    public final void getVisibleVirtualViewIds(ArrayList virtualViewIds) {
        // Virtual view 0 is always listed; view 1 only when every close-icon condition below
        // holds.
        int closeIconShown = 0;
        virtualViewIds.add(0);
        Rect rect = Chip.EMPTY_BOUNDS;
        Chip chip = this.chip;
        if (chip.hasCloseIcon() && chip.contentDrawable != null && chip.contentDrawable.closeIconVisible && chip.onCloseIconClickListener != null) {
            closeIconShown = 1;
        }
        if (closeIconShown != 0) {
            virtualViewIds.add(1);
        }
    }

    @Override // touchhelper.VirtualViewHelper
    public final void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node) {
        AccessibilityNodeInfo nodeInfo = node.info;
        // Only id 1 gets a description, bounds, a click action and an enabled state.
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence closeIconContentDescription = chip.getCloseIconContentDescription();
            if (closeIconContentDescription != null) {
                nodeInfo.setContentDescription(closeIconContentDescription);
            } else {
                CharSequence text = chip.getText();
                // With empty chip text the format argument is "", and trim() drops the whitespace
                // this leaves.
                nodeInfo.setContentDescription(chip.getContext().getString(R.string.mtrl_chip_close_icon_content_description, TextUtils.isEmpty(text) ? "" : text).trim());
            }
            nodeInfo.setBoundsInParent(Chip.getCloseIconBounds(chip));
            node.addAction(NodeAction.CLICK);
            nodeInfo.setEnabled(chip.isEnabled());
            return;
        }
        // Every other id, including 0, gets an empty description and the Chip.EMPTY_BOUNDS bounds.
        nodeInfo.setContentDescription("");
        nodeInfo.setBoundsInParent(Chip.EMPTY_BOUNDS);
    }
}
