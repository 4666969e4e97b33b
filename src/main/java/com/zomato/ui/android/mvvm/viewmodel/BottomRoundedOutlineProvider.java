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
        // The rectangle starts radius pixels above the view, so only the bottom corners show
        // rounded. E.g. radius 16 on a 100px view gives -16..100.
        outline.setRoundRect(0, (int) (0 - radius), view.getWidth(), view.getHeight(), radius);
    }
}
