package com.zomato.ui.android.mvvm.viewmodel;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class TopRoundedOutlineProvider extends ViewOutlineProvider {

    public final float radius;

    public TopRoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The rectangle ends radius pixels below the view, so only the top corners show
        // rounded. E.g. radius 16 gives 0..height+16.
        outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
    }
}
