package com.zomato.ui.android.mvvm.viewmodel;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class BottomRoundedOutlineProvider extends ViewOutlineProvider {

    public final float radius;

    public BottomRoundedOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        // The rectangle extends radius pixels below the view, so only the top corners show
        // rounded. E.g. radius 16 on a 100px view gives 0..116.
        outline.setRoundRect(0, 0, view.getWidth(), (int) (view.getHeight() + radius), radius);
    }
}
