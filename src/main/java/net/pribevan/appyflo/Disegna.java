/*
 * Shows a full-screen black bitmap and stamps flower shapes onto it where the finger moves, using
 * settings passed in the starting Intent. onCreate sizes the bitmap to the display, wraps it in a
 * Canvas and shows it in an ImageView whose touches come back to onTouch. A move may draw rotated
 * gradient-filled ovals with white outlines, then a centre circle. The canvas matrix is reset
 * before each stamp, and the view is invalidated so the bitmap is shown again. The options menu
 * clears, shares or saves the bitmap as a JPEG, or finishes the activity, and Back opens that
 * menu.
 */
package net.pribevan.appyflo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import androidx.core.content.ContextCompat;

public class Disegna extends Activity implements View.OnTouchListener {
    public ImageView canvasView;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;

    /**
     * Point of the last drawn stamp, or of the ACTION_DOWN that began the stroke; distances are
     * measured from here.
     */
    public float previousX = 0;
    public float previousY = 0;
    public float touchX = 0, touchY = 0;

    /**
     * The shape fields below are recomputed from the Intent extras on every touch event.
     */
    public int rotationRange = 0;
    public int angleStep = 45;
    public int petalCount = 9;
    public int ovalHeight = 13;
    public int ovalWidth = 50;
    public int alpha = 255;
    /**
     * Lowest alpha of the centre circle; colours 2, 5 and 6 raise it, and it stays raised for the
     * rest of the activity.
     */
    public int alphaBase = 60;
    public int colorStart = 0xFFFFFFFF;
    public int colorEnd = 0x44FFFFFF;
    public int colorCenter =  Color.argb(0xFF, 248, 200, 6);
    /**
     * 0 means the next move computes scale afresh; it is set back to 0 after every stamp.
     */
    public int scaleInitialized = 0;
    public float scale = 0.0f;
    /**
     * 0 until the first stamp of a stroke; while it is 0, the next move stamps whatever distance
     * was covered.
     */
    public int isDrawing = 0;

    @Override
    public final void onBackPressed() {
        // Back opens the options menu instead of leaving; the exit item is what finishes the
        // activity.
        openOptionsMenu();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags and the no-title feature are set before setContentView, since a window
        // feature cannot be requested once content has been added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_disegna);
        canvasView = (ImageView) findViewById(R.id.frame);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthMet = metrics.widthPixels;
        int heightMet = metrics.heightPixels;
        // The bitmap matches the display's pixel size; drawing on canvas writes into it, and the
        // ImageView shows the change once invalidated.
        bitmap = Bitmap.createBitmap(widthMet, heightMet,
                Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawColor(0xff000000);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        canvasView.setImageBitmap(bitmap);
        canvasView.setOnTouchListener(this);
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_disegna, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

//        timeStamp is the current date in the format specified, default locale
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        if (item.getItemId() == R.id.menu_canc) {
            // Clears the translation, rotation and scale left by the last stamp before painting
            // the whole bitmap black.
            canvas.setMatrix(null);
            canvas.drawColor(0xff000000);
            canvasView.invalidate();
            return true;

        }
        else if (item.getItemId() == R.id.menu_email) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("image/jpeg");
            ContentValues image = new ContentValues();
            image.put(MediaStore.MediaColumns.DISPLAY_NAME, getString(R.string.app_name) + "_" + timeStamp + ".jpg");
            image.put(MediaStore.Images.Media.DATE_TAKEN, new Date().getTime());
            image.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // A null Uri skips the share, and the method ends by returning false.
            Uri newScreenshot = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            if (newScreenshot != null) {
                try {
                    OutputStream bos = getContentResolver().openOutputStream(newScreenshot);
                    boolean written = false;
                    if (bos != null) {
                        try {
                            // JPEG at quality 90; written stays false when compression fails or
                            // the stream throws.
                            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                            bos.close();
                        } catch (Exception e) {
                            written = false;
                            System.err.printf(e.toString());
                        }
                    }
                    // Only a JPEG that was written whole is shared.
                    if (written) {
                        emailIntent.putExtra(Intent.EXTRA_STREAM, newScreenshot);
                        startActivity(Intent.createChooser(emailIntent, "Share Image"));
                    }
                } catch (Exception e) {
                    System.err.printf(e.toString());
                }

                return true;
            }
        }

        else if (item.getItemId() == R.id.menu_salva) {
            // The toast only informs; saving goes ahead whether or not storage is mounted.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                Toast toast = Toast.makeText(getApplicationContext(), "saving in ..Pictures/AppyFlo", Toast.LENGTH_LONG);
                toast.show();
            }
          // get the time in milliseconds
            long dateMilli = System.currentTimeMillis();

            ContentValues image = new ContentValues();
            image.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // DATE_ADDED counts seconds.
            image.put(MediaStore.MediaColumns.DATE_ADDED, dateMilli / 1000);
            Uri uri;
            // Before Android Q the JPEG goes straight to a file in the public Pictures folder
            // under the app name; from Q on it goes through a MediaStore insert under the same
            // relative path.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name));
                boolean success = true;
                if (!folder.exists()) {
                    success = folder.mkdirs();
                }

                if (!success) {
                    Log.d("AppyFlo", "failed to create directory");
                }
                // The name is the app name, an underscore, the yyyyMMdd_HHmmss time stamp and
                // .jpg, opened through a file Uri.
                uri = Uri.fromFile(new File(folder.getPath() + File.separator + getString(R.string.app_name) + "_" + timeStamp + ".jpg"));
                try {
                    OutputStream outputStream = getContentResolver().openOutputStream(uri);

                    if (outputStream != null) {
                        boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.close();
                        if (written) {
                            Toast.makeText(this, "Saved!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    Log.v("EXCEPTION", "" + e);
                }

                return true;
            }
            else {
                image.put(MediaStore.Images.Media.DISPLAY_NAME, getString(R.string.app_name) + "_" + timeStamp);
                image.put(MediaStore.Images.Media.DATE_TAKEN, dateMilli);
                image.put(MediaStore.MediaColumns.RELATIVE_PATH , "Pictures/" + getString(R.string.app_name) );
                // IS_PENDING true keeps the new row hidden from other apps until the write below
                // finishes.
                image.put(MediaStore.Images.Media.IS_PENDING, true);
                uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

                if (uri != null) {
                    try {

                        OutputStream outputStream = getContentResolver().openOutputStream(uri);
                        boolean written = false;
                        if (outputStream != null) {
                            try {

                                written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                                outputStream.close();
                            } catch (Exception e) {
                                written = false;
                                Log.v("EXCEPTION", "" + e);
                            }
                        }
                        // Only a JPEG that was written whole leaves pending.
                        // The update reuses the same ContentValues, so every earlier column is
                        // written again along with IS_PENDING false.
                        if (written) {
                            image.put(MediaStore.Images.Media.IS_PENDING, false);
                            getContentResolver().update(uri, image, null, null);
                            Toast.makeText(this, "Saved...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.v("EXCEPTION", "saveToGallery: " + e);
                    }
                }
            }
        }
        else if (item.getItemId() == R.id.menu_esci) {
            finish();
            return true;
        }
        return false;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // All settings are re-read from the Intent on every event; a missing extra reads as -1.
        Intent myIntent = getIntent();
        String name = getPackageName();
        float scala = myIntent.getIntExtra(name + ".scala", -1);
        // Higher density gives smaller spacing: density 10 gives (11 - 10) * 2 = 2, and density 0
        // gives 22.
        float densita = (11 - myIntent.getIntExtra(name + ".densitate", -1)) * 2;
        int color = myIntent.getIntExtra(name + ".colore", -1);
        int petali = myIntent.getIntExtra(name + ".petali", -1);
        int rotazione = myIntent.getIntExtra(name + ".rotazione", -1);

        // For 5 petals: height = round(104 / 5 = 20.8) * 2 = 42 and width = 50 + 5 - 5 = 50, so
        // the oval spans x 12 to 62 and y -21 to 21, starting 12 units out from the centre.
        this.ovalHeight = Math.round(104.0f / petali) * 2;

        this.ovalWidth = 50 + petali - petali % 9;
        RectF oval = new RectF(petali % 9 + 7, -this.ovalHeight / 2f, petali + 57, this.ovalHeight / 2f);

        // Integer division, e.g. 5 petals give 72 degrees and 7 give 51; petalCount is one more
        // than petali, so at 72 degrees the sixth oval lands on the first.
        this.angleStep = 360 / petali;
        // Exclusive upper bound of the random rotation per stamp: 72 * 8 + 1 = 577 lets a stamp
        // turn 0 to 576 degrees.
        this.rotationRange = this.angleStep * rotazione + 1;
        this.petalCount = petali + 1;



        // Colour indexes outside 0 to 6 keep whatever colours the fields already hold.
        switch (color) {

            case 0:
                colorStart = ContextCompat.getColor(this, R.color.etereal);
                break;
            case 1:
                colorStart = ContextCompat.getColor(this, R.color.mio);
                break;
            case 2:
                alphaBase = 120;
                colorStart = Color.argb(0x96, 0x78, 0x64, 0x78);
                colorCenter = Color.argb(0xFF, 0xf4, 0xc8, 0xf4);
                break;
            case 3:
                colorStart = ContextCompat.getColor(this, R.color.pink);
                break;
            case 4:
                colorStart = ContextCompat.getColor(this, R.color.pasta);
                break;
            case 5:
                alphaBase = 80;
                colorStart = ContextCompat.getColor(this, R.color.multicolory);
                break;
            case 6:
                alphaBase = 100;
                colorStart = 0xffff0000;
                break;
        }

        switch (event.getAction()) {

            // Starts a stroke at the touch point; nothing is drawn yet.
            case MotionEvent.ACTION_DOWN:
                previousX = event.getX();
                previousY = event.getY();
                break;

            case MotionEvent.ACTION_UP:
                // Lets the first move of the next stroke stamp regardless of distance.
                isDrawing = 0;
                break;

            case MotionEvent.ACTION_MOVE:

                touchX = event.getX();
                touchY = event.getY();

                Random ran = new Random();
                // A plain 0 to 255 int read as an ARGB colour has alpha 0 and only a blue
                // component, so by default the gradient fades to transparent; colours 2, 5 and 6
                // replace it with opaque ends.
                colorEnd = ran.nextInt(256);
                if (color == 2) colorEnd =  0xffffffff;
                if (color == 5) {
                    colorStart = Color.argb(ran.nextInt(256), 0, 0, 0);
                    colorEnd = Color.argb(255, ran.nextInt(256), ran.nextInt(256), ran.nextInt(256));
                }
                if (color == 6) {
                    colorEnd = Color.argb(255, ran.nextInt(256), ran.nextInt(256), ran.nextInt(256));
                }
                // With alphaBase 60 this gives 60 to 159; the largest base, 120, gives at most
                // 219, which still fits in the alpha byte.
                alpha = ran.nextInt(100) + alphaBase;

                // The gradient runs in the stamp's local coordinates, from the origin to the
                // oval's width and height, and is clamped beyond.
                LinearGradient linearGradient = new LinearGradient(0, 0, ovalWidth, ovalHeight, colorStart, colorEnd, Shader.TileMode.CLAMP);

                // Reset first so each stamp is placed relative to the bitmap, not to the previous
                // stamp's transform.
                canvas.setMatrix(null);
                canvas.translate(touchX, touchY);
                canvas.rotate(ran.nextInt(rotationRange));
                // Manhattan distance from the last stamp; it keeps growing between stamps because
                // previousX and previousY move only when a stamp is drawn.
                float distToCover = Math.abs(touchX - previousX) + Math.abs(touchY - previousY);

                // the first shape of a stroke is scaled by the distance covered and the chosen scale
                if (scaleInitialized == 0) {
                    // Computed once per stamp, at the first move after the previous one, e.g.
                    // scala 0 and 10 px covered give 10 / 50 + 0 = 0.2, while scala 4 and 40 px
                    // give 40 / 100 + 0.8 = 1.2.
                    scale = distToCover / ((scala / 4f + 1) * 50f) + scala / 5f;
                    scaleInitialized = 1;
                }

                // Stamps when the distance exceeds (1 + scala) * densita, e.g. (1 + 0) * 2 = 2 px,
                // or on the first move of a stroke.
                if (distToCover > (1 + scala) * densita || isDrawing == 0) {
                    // this scales the shape being drawn
                    canvas.scale(scale, scale);
                    paint.setShader(linearGradient);
                    paint.setStyle(Paint.Style.FILL);
                    for (int i = 0; i < petalCount; i++) {
                        //  this draws the petals;
                        canvas.drawOval(oval, paint);
                        // this rotates around center
                        canvas.rotate(angleStep);
                    }

                    // Second pass draws white outlines 1 unit wide, scaled with the stamp,
                    // continuing from the rotation the fill pass left.
                    paint.setShader(null);
                    paint.setColor(0xffffffff);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(1.0f);
                    for (int i = 0; i < petalCount; i++) {
                        //  this draws the petals;
                        canvas.drawOval(oval, paint);
                        // this rotates around center
                        canvas.rotate(angleStep);
                    }

                    // Keeps colorCenter's RGB and puts the random alpha in the top byte, e.g.
                    // alpha 100 gives 0x64.
                    paint.setColor((alpha << 24 ) | (0x00FFFFFF & colorCenter));
                    paint.setStyle(Paint.Style.FILL);
                    // Centre disc of radius 20 in stamp units, then a white outline drawn with the
                    // stroke width set above.
                    canvas.drawCircle(0, 0, 20, paint);
                    paint.setColor(0xffffffff);
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(0, 0, 20, paint);
                    paint.setStyle(Paint.Style.FILL);
                    // Marks the stroke as started, makes the next move recompute scale, and moves
                    // the reference point to this stamp.
                    isDrawing = 1;
                    scaleInitialized = 0;
                    previousX = touchX;
                    previousY = touchY;

                }

                // Invalidates on every move so any change to the bitmap is shown.
                canvasView.invalidate();

                break;

        }
        // Consuming every event keeps MOVE and UP events coming to this listener.
        return true;

    }

}
