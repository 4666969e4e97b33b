/*
 * Spring listener that, on each spring update, scales a view equally on both axes around a fixed
 * pivot given at construction. Reaching rest does nothing.
 */
package com.application.zomato.gallery;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;

public final class PivotScaleSpringListener extends SimpleSpringListener {
    public final View view;
    public final float pivotX;
    public final float pivotY;

    public PivotScaleSpringListener(View view, float pivotX, float pivotY) {
        this.view = view;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
    }

    // scales the view around the pivot by the spring's current value
    @Override
    public final void onSpringUpdate(com.facebook.rebound.Spring spring) {
        // The spring value is used directly as the scale factor: 1 is normal size, 0 is collapsed,
        // and 0.5 draws the view at half width and half height.
        float currentValue = (float) spring.getCurrentValue();
        // The pivot is set again on every update, so each scale step uses these coordinates even
        // if the view's pivot was changed elsewhere.
        this.view.setPivotX(this.pivotX);
        this.view.setPivotY(this.pivotY);
        this.view.setScaleX(currentValue);
        this.view.setScaleY(currentValue);
    }

    @Override
    public final void onSpringAtRest(com.facebook.rebound.Spring spring) {
    }
}
