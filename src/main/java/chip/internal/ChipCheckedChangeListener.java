/*
 * Forwards checked-state changes to whatever listener the chip's onCheckedChangeListener field
 * holds when the event fires, so replacing that field takes effect without registering again;
 * while the field is null, the event is dropped.
 */
package chip.internal;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

/** Listener for checked state change events on this chip. */
public final class ChipCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedChangeListener(Chip chip) {
        this.chip = chip;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = this.chip.onCheckedChangeListener;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
