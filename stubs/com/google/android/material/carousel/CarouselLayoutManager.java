package com.google.android.material.carousel;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import carousel.internal.CarouselLayoutChangeListener;
import carousel.internal.CarouselOrientation;

/**
 * Stand-in for the Material carousel layout manager, written from what the carousel.internal
 * helpers use: its orientation, and a CarouselLayoutChangeListener on the RecyclerView it is
 * attached to. It places no items.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public final CarouselOrientation orientationHelper;

    private final CarouselLayoutChangeListener layoutChangeListener = new CarouselLayoutChangeListener(this);

    public CarouselLayoutManager(int orientation) {
        this.orientationHelper = new CarouselOrientation(orientation, this);
    }

    public boolean isHorizontal() {
        return this.orientationHelper.orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Places no items.
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        view.addOnLayoutChangeListener(this.layoutChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnLayoutChangeListener(this.layoutChangeListener);
    }
}
