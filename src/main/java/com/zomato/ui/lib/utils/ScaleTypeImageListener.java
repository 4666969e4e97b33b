/*
 * Image-load callback that shows a loaded bitmap in a fixed target ImageView with a chosen scale
 * type. It applies the scale type first and then the bitmap. Load starts and errors leave the view
 * unchanged.
 */
package com.zomato.ui.lib.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public final class ScaleTypeImageListener implements ZImageLoader.ImageLoadCallback {

    public final ImageView targetImageView;
    public final ImageView.ScaleType scaleType;

    public ScaleTypeImageListener(ImageView.ScaleType scaleType, ImageView targetImageView) {
        this.scaleType = scaleType;
        this.targetImageView = targetImageView;
    }

    @Override
    public final void onError(View imageView, Exception loadingException, List<? extends Throwable> list) {

    }

    @Override
    public final void onResourceReady(ImageView imageView, Bitmap resource) {
        // A null scale type falls back to FIT_XY, so the image is stretched to fill the view.
        if (scaleType != null)
            targetImageView.setScaleType(scaleType);
        else
            targetImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        targetImageView.setImageBitmap(resource);
    }

    @Override
    public final void onStart() {

    }
}
