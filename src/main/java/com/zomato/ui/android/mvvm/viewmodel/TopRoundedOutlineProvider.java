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
        // The rectangle starts radius pixels above the view, so only the bottom corners show
        // rounded. E.g. radius 16 gives -16..height.
        outline.setRoundRect(0, (int) (0 - radius), view.getWidth(), view.getHeight(), radius);
    }
}
