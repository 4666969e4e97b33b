package com.zomato.ui.android.mvvm.viewmodel;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to its bounds with rounded corners (4dp unless a radius in pixels is given).
 */
public final class ClipOutlineProvider extends ViewOutlineProvider {

    private static final float DEFAULT_RADIUS_DP = 4f;

    private final float radius;

    public ClipOutlineProvider() {
        this(-1f);
    }

    public ClipOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        float r = radius >= 0 ? radius : DEFAULT_RADIUS_DP * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
    }
}
