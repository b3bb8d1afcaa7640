/*
 * Tests the Disegna drawing activity. Each test reaches it through the intent that AppyFlo's draw
 * button starts, so it gets AppyFlo's default extras. Helpers drag across the canvas view, count
 * the non-black pixels in Disegna's bitmap and read the first bytes of a content Uri. The tests
 * cover stamping and clearing, sharing and saving a JPEG, and the back-key menu.
 */
package net.pribevan.appyflo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManagerGlobal;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics mode makes drawing change the Bitmap's real pixels, which coloured() depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DisegnaTest {
    Disegna disegna;

    @Before
    public void startFromAppyFlo() {
        AppyFlo appyFlo = Robolectric.buildActivity(AppyFlo.class).setup().get();
        appyFlo.findViewById(R.id.disegna_button).performClick();
        Intent intent = shadowOf(appyFlo).getNextStartedActivity();
        disegna = Robolectric.buildActivity(Disegna.class, intent).setup().get();
    }

    void drag() {
        long now = SystemClock.uptimeMillis();
        float[][] points = {{100, 100}, {130, 120}, {170, 160}};
        // One down and then two moves, all with the same timestamps, giving a short diagonal
        // stroke from (100, 100) to (170, 160).
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < points.length; i++) {
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], points[i][0], points[i][1], 0);
            disegna.canvasView.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    int coloured() {
        int[] pixels = new int[disegna.bitmap.getWidth() * disegna.bitmap.getHeight()];
        // The stride equals the width, so the rows land back to back in the array.
        disegna.bitmap.getPixels(pixels, 0, disegna.bitmap.getWidth(), 0, 0,
                disegna.bitmap.getWidth(), disegna.bitmap.getHeight());
        int count = 0;
        for (int pixel : pixels) {
            // The canvas starts black, so every other pixel counts as drawn.
            if (pixel != Color.BLACK) {
                count++;
            }
        }
        return count;
    }

    static byte[] head(Disegna activity, Uri uri) throws Exception {
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // Opens a new stream on each call and reads only the first two bytes;
            // try-with-resources closes it.
            return new byte[] {(byte) in.read(), (byte) in.read()};
        }
    }

    @Test
    public void dragStampsFlowersAndClearMakesTheCanvasBlackAgain() {
        assertEquals(0, coloured());
        drag();
        assertTrue(coloured() > 0);

        shadowOf(disegna).clickMenuItem(R.id.menu_canc);
        assertEquals(0, coloured());
    }

    @Test
    public void shareStartsAChooserAroundTheJpeg() throws Exception {
        drag();
        shadowOf(disegna).clickMenuItem(R.id.menu_email);

        Intent chooser = shadowOf(disegna).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(stream);
        // 0xFF 0xD8 is the start-of-image marker that every JPEG begins with, so the shared stream
        // holds JPEG data.
        assertEquals((byte) 0xFF, head(disegna, stream)[0]);
        assertEquals((byte) 0xD8, head(disegna, stream)[1]);
    }

    @Test
    public void saveWritesAJpegEntryAndClearsPending() throws Exception {
        drag();
        shadowOf(disegna).clickMenuItem(R.id.menu_salva);

        try (Cursor cursor = disegna.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            // IS_PENDING 0 means the entry was released once writing finished.
            assertEquals(0, cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.IS_PENDING)));
            assertEquals("Pictures/AppyFlo", cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.RELATIVE_PATH)));
            long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
            // Appending the row id to the collection Uri gives the entry's own content Uri, which
            // is opened to check its first byte.
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
            assertEquals((byte) 0xFF, head(disegna, uri)[0]);
        }
        assertEquals("Saved...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backOpensTheMenuAndExitFinishes() {
        // The window roots are counted before the back key, so the options panel shows up as one
        // more.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        // Both down and up are sent, because back is expected to act only on the full key press.
        disegna.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        disegna.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // The options panel opens as a window of its own, and Disegna stays.
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getViewRootNames().length);
        assertFalse(disegna.isFinishing());

        // The menu_esci item is expected to finish the activity.
        shadowOf(disegna).clickMenuItem(R.id.menu_esci);
        assertTrue(disegna.isFinishing());
    }
}
