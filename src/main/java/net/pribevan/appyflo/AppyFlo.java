/*
 * Collects flower-drawing settings from four seek bars and starts the Disegna activity with them.
 * Each seek bar reports to onProgressChanged, which stores its progress in a field. The draw
 * button copies those fields into intentCreaForma as int extras and starts it. Until a bar is
 * moved, its field keeps its initial value, so an untouched screen sends scale 0, density 10,
 * rotation 8, petals 5 and colour 1.
 */
package net.pribevan.appyflo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

public class AppyFlo extends Activity implements SeekBar.OnSeekBarChangeListener {
    public SeekBar seekBarPetals;
    public SeekBar seekBarRotation;
    public SeekBar seekBarDensity;
    public SeekBar seekBarScale;
    public CheckBox checkBox;
    public int scale = 0;
    public int density = 10;
    public int rotation = 8;
    public int petals = 5;
    public int color = 1;
    public static final int MODO_DEFAULT = 0;
    public Intent intentCreaForma;

    @Override
    public final void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forma);

        final Button buttonDisegna = (Button)findViewById(R.id.disegna_button);
        final Button buttonEmailSend = (Button)findViewById(R.id.email_send);

        seekBarScale = (SeekBar)findViewById(R.id.seekBarScala);
        seekBarScale.setOnSeekBarChangeListener(this);

        seekBarDensity = (SeekBar)findViewById(R.id.seekBarDensità);
        seekBarDensity.setOnSeekBarChangeListener(this);

        seekBarRotation = (SeekBar)findViewById(R.id.seekBarRotazione);
        seekBarRotation.setOnSeekBarChangeListener(this);

        seekBarPetals = (SeekBar)findViewById(R.id.numeroPetali);
        seekBarPetals.setOnSeekBarChangeListener(this);

        checkBox = findViewById(R.id.mycheckbox);
        checkBox.setChecked(true);

        // One Intent is reused for every click; putExtra replaces earlier values under the same
        // keys, so each launch carries the current settings.
        intentCreaForma = new Intent(getApplicationContext(), Disegna.class);


        View.OnClickListener onClickListener = v -> {
            switch(v.getId()) {
                case R.id.disegna_button:
                    // Keys are the package name plus a suffix, and Disegna.onTouch reads them back
                    // with the same keys, so a key changed here must be changed there too.
                    intentCreaForma.putExtra(getPackageName() + ".scala", this.scale);
                    intentCreaForma.putExtra(getPackageName() + ".densitate", this.density);
                    intentCreaForma.putExtra(getPackageName() + ".colore", this.color);
                    intentCreaForma.putExtra(getPackageName() + ".petali", this.petals);
                    intentCreaForma.putExtra(getPackageName() + ".rotazione", this.rotation);
                    startActivity(intentCreaForma);
                    break;
                case R.id.email_send:
                    break;

                case R.id.mycheckbox:
                    break;
            }
        };

        buttonDisegna.setOnClickListener(onClickListener);
        buttonEmailSend.setOnClickListener(onClickListener);
        checkBox.setOnClickListener(onClickListener);

    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bars are told apart by view id, so one listener serves all four.
        if (seekBar.getId() == R.id.seekBarScala) {
            this.scale = progress;
        } else if (seekBar.getId() == R.id.seekBarDensità) {
            this.density = progress;
        } else if (seekBar.getId() == R.id.seekBarRotazione) {
            // Maps progress to an even value of 4 or more, e.g. progress 3 gives 3 * 2 + 4 = 10.
            this.rotation = progress * 2 + 4;
        } else if (seekBar.getId() == R.id.numeroPetali) {
            this.petals = progress;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seek) {
        // The secondary progress marks where the thumb was last released.
        seek.setSecondaryProgress(seek.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seek) {
    }
}
