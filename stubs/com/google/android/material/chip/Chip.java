package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import androidx.core.view.ViewCompat;

import chip.internal.ChipAccessibilityHelper;
import chip.internal.ChipCheckedChangeListener;
import chip.internal.ChipContentDrawable;

/**
 * Stand-in for the Material chip widget, written from what the chip.internal helpers use: a
 * CheckBox that shows a ChipContentDrawable, may have a close icon, and hands its accessibility to
 * a ChipAccessibilityHelper.
 */
public class Chip extends CheckBox {
    /** Empty bounds, for virtual views that cover nothing. */
    public static final Rect EMPTY_BOUNDS = new Rect();

    public final ChipContentDrawable contentDrawable = new ChipContentDrawable();
    public OnClickListener onCloseIconClickListener;
    /** The checked-change listener set by a caller. */
    public OnCheckedChangeListener onCheckedChangeListener;

    private Drawable closeIcon;
    private CharSequence closeIconContentDescription;

    public Chip(Context context) {
        super(context);
        setBackground(this.contentDrawable);
        super.setOnCheckedChangeListener(new ChipCheckedChangeListener(this));
        ViewCompat.setAccessibilityDelegate(this, new ChipAccessibilityHelper(this, this));
    }

    /** The close icon's bounds in the chip: a square at its end, as high as the chip. */
    public static Rect getCloseIconBounds(Chip chip) {
        return new Rect(chip.getWidth() - chip.getHeight(), 0, chip.getWidth(), chip.getHeight());
    }

    public boolean hasCloseIcon() {
        return this.closeIcon != null;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    public void setCloseIcon(Drawable closeIcon) {
        this.closeIcon = closeIcon;
    }

    public void setCloseIconVisible(boolean visible) {
        this.contentDrawable.closeIconVisible = visible;
    }

    public void setOnCloseIconClickListener(OnClickListener listener) {
        this.onCloseIconClickListener = listener;
    }

    public CharSequence getCloseIconContentDescription() {
        return this.closeIconContentDescription;
    }

    public void setCloseIconContentDescription(CharSequence description) {
        this.closeIconContentDescription = description;
    }
}
