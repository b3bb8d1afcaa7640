package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** An accessibility node being filled in for a virtual view. */
public final class NodeInfo {
    public final AccessibilityNodeInfo info;

    public NodeInfo(AccessibilityNodeInfoCompat node) {
        this.info = node.unwrap();
    }

    public final void addAction(NodeAction action) {
        this.info.addAction(action.action);
    }
}
