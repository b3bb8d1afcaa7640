/*
 * Drives the AppyFlo settings activity under Robolectric. One test checks the starting bar values
 * and that bar changes reach the activity's fields; the other checks that the draw button starts
 * Disegna with those values as extras keyed by the package name.
 */
package net.pribevan.appyflo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppyFloTest {

    static void touch(SeekBar bar, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are equal, and y is the bar's vertical middle so the touch
        // lands on the track.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
        bar.dispatchTouchEvent(event);
        // Returns the event to the shared pool once it has been dispatched.
        event.recycle();
    }

    @Test
    public void settingsOpenAtTheFieldDefaultsAndFollowTheBars() {
        AppyFlo activity = Robolectric.buildActivity(AppyFlo.class).setup().get();
        assertEquals(0, activity.seekBarScale.getProgress());
        assertEquals(10, activity.seekBarDensity.getProgress());
        assertEquals(2, activity.seekBarRotation.getProgress());
        assertEquals(5, activity.seekBarPetals.getProgress());
        assertTrue(activity.checkBox.isChecked());

        activity.seekBarRotation.setProgress(5);
        // Progress 5 is expected to give rotation 14, and the default progress 2 arrives as 8 in
        // the intent in the next test.
        assertEquals(14, activity.rotation);

        // A drag down the density bar, let go half way.
        SeekBar bar = activity.seekBarDensity;
        // Starts at the right end of the track, inside its padding, and the release below comes at
        // half the width.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() - bar.getPaddingRight());
        touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f);
        assertEquals(5, bar.getProgress());
        assertEquals(5, activity.density);
        // On release, the activity is expected to copy progress 5 into density and into the bar's
        // secondary progress.
        assertEquals(5, bar.getSecondaryProgress());
    }

    @Test
    public void drawStartsDisegnaWithTheCurrentValues() {
        AppyFlo activity = Robolectric.buildActivity(AppyFlo.class).setup().get();
        activity.seekBarScale.setProgress(3);
        activity.seekBarPetals.setProgress(7);
        activity.findViewById(R.id.disegna_button).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Disegna.class.getName(), started.getComponent().getClassName());
        String name = activity.getPackageName();
        assertEquals(3, started.getIntExtra(name + ".scala", -1));
        assertEquals(10, started.getIntExtra(name + ".densitate", -1));
        // The box checked at start is expected to arrive as colore 1.
        assertEquals(1, started.getIntExtra(name + ".colore", -1));
        assertEquals(7, started.getIntExtra(name + ".petali", -1));
        assertEquals(8, started.getIntExtra(name + ".rotazione", -1));
    }
}
