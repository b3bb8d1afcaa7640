package nodeinfo;

import android.view.accessibility.AccessibilityNodeInfo.AccessibilityAction;

/** An action that a node offers to accessibility services. */
public final class NodeAction {
    public static final NodeAction CLICK = new NodeAction(AccessibilityAction.ACTION_CLICK);

    public final AccessibilityAction action;

    public NodeAction(AccessibilityAction action) {
        this.action = action;
    }
}
