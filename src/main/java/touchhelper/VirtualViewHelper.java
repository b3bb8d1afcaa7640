package touchhelper;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.ArrayList;
import java.util.List;

import nodeinfo.NodeInfo;

/**
 * Accessibility helper for virtual views drawn inside one host view. Subclasses list the visible
 * ids and fill each node; ExploreByTouchHelper builds the node provider around them.
 */
public abstract class VirtualViewHelper extends ExploreByTouchHelper {

    public VirtualViewHelper(View host) {
        super(host);
    }

    public abstract void getVisibleVirtualViewIds(ArrayList virtualViewIds);

    public abstract void onPopulateNodeForVirtualView(int virtualViewId, NodeInfo node);

    @Override // androidx.customview.widget.ExploreByTouchHelper
    protected final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        // ExploreByTouchHelper always hands in an ArrayList.
        getVisibleVirtualViewIds((ArrayList) virtualViewIds);
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    protected final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        onPopulateNodeForVirtualView(virtualViewId, new NodeInfo(node));
    }

    @Override // androidx.customview.widget.ExploreByTouchHelper
    protected final int getVirtualViewAt(float x, float y) {
        // The last visible view whose bounds hold the point, as the nodes give them.
        ArrayList<Integer> ids = new ArrayList<>();
        getVisibleVirtualViewIds(ids);
        Rect bounds = new Rect();
        int found = INVALID_ID;
        for (int id : ids) {
            NodeInfo node = new NodeInfo(AccessibilityNodeInfoCompat.obtain());
            onPopulateNodeForVirtualView(id, node);
            node.info.getBoundsInParent(bounds);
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
