/*
 * Checks carousel behaviour on a real RecyclerView inside a Robolectric activity: showCarousel
 * attaches a horizontal CarouselLayoutManager and a three-item adapter before each test, then
 * idles the main looper. One test draws the list with a CarouselDebugDecoration and reads its
 * paint; the other counts global layouts after laying the view out again with the same bounds and
 * with new ones.
 */
package carousel.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.R;
import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    RecyclerView recyclerView;

    @Before
    public void showCarousel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new CarouselLayoutManager(RecyclerView.HORIZONTAL));
        recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        activity.setContentView(recyclerView);
        // Runs the work that the first layout posted, so each test starts from a settled view.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void debugDecorationTakesTheKeylineWidthWhenDrawn() {
        CarouselDebugDecoration decoration = new CarouselDebugDecoration();
        recyclerView.addItemDecoration(decoration);
        // The stroke width is expected to be set while drawing, so the decoration must draw once
        // before its paint is read.
        recyclerView.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertEquals(recyclerView.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width),
                decoration.paint.getStrokeWidth(), 0.0f);
    }

    @Test
    public void newBoundsBringANewLayoutAndTheSameBoundsNone() {
        // An array, because the lambda can only capture effectively final locals but must still
        // raise the count.
        int[] layouts = {0};
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(() -> layouts[0]++);
        int right = recyclerView.getRight();
        int bottom = recyclerView.getBottom();

        // The same bounds as now: no new layout is expected, even after the looper runs.
        recyclerView.layout(0, 0, right, bottom);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layouts[0]);

        recyclerView.layout(0, 0, right / 2, bottom);
        // Still zero right after the change: the relayout for new bounds is expected to wait in
        // the main looper's queue rather than happen inside layout(), so only the idle below lets
        // it run.
        assertEquals(0, layouts[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layouts[0] > 0);
    }
}
