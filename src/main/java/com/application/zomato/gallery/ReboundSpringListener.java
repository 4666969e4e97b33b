/*
 * Spring listener that scales a view evenly about a fixed pivot. On every update it uses the
 * spring's current value as the scale, and it does nothing when the spring comes to rest.
 */
package com.application.zomato.gallery;

import android.view.View;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public final class ReboundSpringListener extends SimpleSpringListener {
    public final View view;
    public final float pivotX;
    public final float pivotY;

    public ReboundSpringListener(View view, float x, float y) {
        this.view = view;
        this.pivotX = x;
        this.pivotY = y;
    }

    @Override
    public final void onSpringUpdate(Spring spring) {
        float scale = (float) spring.getCurrentValue();
        // The pivot is applied on each update so scaling centres on the given point; a value of
        // 1.2 makes the view 20% larger around it.
        this.view.setPivotX(this.pivotX);
        this.view.setPivotY(this.pivotY);
        this.view.setScaleX(scale);
        this.view.setScaleY(scale);
    }

    @Override
    public final void onSpringAtRest(com.facebook.rebound.Spring spring) {
    }
}
