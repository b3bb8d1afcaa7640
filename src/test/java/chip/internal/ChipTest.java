/*
 * Exercises a Chip and its chip.internal helpers under Robolectric; makeChip gives each test a 200
 * by 40 chip with text "Kiwi" and a visible close icon. The tests read its virtual accessibility
 * nodes, its checked-change forwarding, and how a ChipFontCallback reapplies text or resizes the
 * ChipContentDrawable.
 */
package chip.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChipTest {
    Chip chip;

    @Before
    public void makeChip() {
        chip = new Chip(RuntimeEnvironment.getApplication());
        chip.setText("Kiwi");
        chip.setCloseIcon(new ColorDrawable(Color.GRAY));
        chip.setCloseIconVisible(true);
        chip.layout(0, 0, 200, 40);
    }

    int children() {
        // View.NO_ID asks the provider for the host node, whose child count is the number of
        // virtual views it reports.
        return chip.getAccessibilityNodeProvider().createAccessibilityNodeInfo(View.NO_ID).getChildCount();
    }

    @Test
    public void accessibilitySeesTheCloseIconOnlyWithItsListener() {
        // The icon is visible, but with no close-icon listener set only one virtual child is
        // expected.
        assertEquals(1, children());
        chip.setOnCloseIconClickListener(v -> { });
        assertEquals(2, children());
        chip.setCloseIconVisible(false);
        assertEquals(1, children());
    }

    @Test
    public void closeIconNodeIsDescribedClickableAndFollowsTheChip() {
        chip.setOnCloseIconClickListener(v -> { });
        chip.setEnabled(false);
        AccessibilityNodeProvider provider = chip.getAccessibilityNodeProvider();
        AccessibilityNodeInfo node = provider.createAccessibilityNodeInfo(1);
        assertEquals("Remove Kiwi", node.getContentDescription().toString());
        assertTrue(node.getActionList().contains(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK));
        assertFalse(node.isEnabled());
        Rect bounds = new Rect();
        node.getBoundsInParent(bounds);
        // getCloseIconBounds places a square as high as the chip at its end: left is 200 - 40 =
        // 160, giving (160, 0, 200, 40).
        assertEquals(new Rect(160, 0, 200, 40), bounds);

        chip.setCloseIconContentDescription("Drop");
        assertEquals("Drop", provider.createAccessibilityNodeInfo(1).getContentDescription().toString());

        // Virtual view 0 is the chip body, expected here with an empty description and bounds that
        // cover nothing.
        AccessibilityNodeInfo body = provider.createAccessibilityNodeInfo(0);
        assertEquals("", body.getContentDescription().toString());
        body.getBoundsInParent(bounds);
        assertTrue(bounds.isEmpty());
    }

    @Test
    public void checkingTheChipReachesItsListenerWhenOneIsSet() {
        chip.setChecked(true);
        CompoundButton[] seen = new CompoundButton[1];
        // Chip keeps this listener in a field, while the ChipCheckedChangeListener from its
        // constructor stays on the CheckBox and is expected to forward to it.
        chip.setOnCheckedChangeListener((button, checked) -> seen[0] = checked ? button : null);
        chip.setChecked(false);
        // Null results whether or not the listener ran for false; only the true check below proves
        // it is reached.
        assertNull(seen[0]);
        chip.setChecked(true);
        assertSame(chip, seen[0]);
    }

    @Test
    public void fontForAChipReappliesItsTextAndLaysItOut() {
        chip.contentDrawable.text = "Lime";
        new ChipFontCallback(0, chip).onFontRetrieved(Typeface.DEFAULT, true);
        assertEquals("Lime", chip.getText().toString());
        assertTrue(chip.isLayoutRequested());

        // layout() clears the pending-layout flag, so the next isLayoutRequested reflects only the
        // second callback.
        chip.layout(0, 0, 200, 40);
        chip.contentDrawable.drawText = false;
        chip.contentDrawable.text = "Fig";
        new ChipFontCallback(0, chip).onFontRetrieved(Typeface.DEFAULT, true);
        // With drawText false, the chip's text is expected to stay "Lime" while a layout is still
        // requested.
        assertEquals("Lime", chip.getText().toString());
        assertTrue(chip.isLayoutRequested());
    }

    @Test
    public void onlyAnAsynchronousFontOrAFailureResizesTheContent() {
        ChipContentDrawable content = chip.contentDrawable;
        content.text = "Kiwi";
        ChipFontCallback callback = new ChipFontCallback(1, content.textMeasureHelper);

        callback.onFontRetrieved(Typeface.DEFAULT, true);
        // Still 0: the width field starts at 0 and, for a synchronous font, onSizeChange is
        // expected not to run.
        assertEquals(0, content.getIntrinsicWidth());
        assertFalse(chip.isLayoutRequested());

        callback.onFontRetrieved(Typeface.DEFAULT, false);
        int kiwi = content.getIntrinsicWidth();
        assertTrue(kiwi > 0);
        assertTrue(chip.isLayoutRequested());

        content.text = "Kiwi and lime";
        callback.onFontRetrieved(Typeface.DEFAULT, true);
        assertEquals(kiwi, content.getIntrinsicWidth());
        callback.onFontRetrievalFailed(1);
        // getTextWidth returns its cached width until textWidthDirty is set, so a larger width
        // here shows that the failure path marked it dirty before the longer text was measured.
        assertTrue(content.getIntrinsicWidth() > kiwi);
    }
}
