/*
 * Puts a loaded bitmap into its image view after rounding its corners with the radius given at
 * construction. Start and error events do nothing.
 */
package com.application.zomato.views;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.zimageloader.ZImageLoader;

import java.util.List;

public final class ImageTransformListener implements ZImageLoader.ImageLoadCallback {
    public final int radius;

    public ImageTransformListener(int cornerRadius) {
        radius = cornerRadius;
    }

    @Override
    public final void onStart() {

    }

    @Override
    public final void onResourceReady(ImageView imageView, Bitmap bitmap) {
        // The view gets the rounded result from ViewUtils for this radius, not the bitmap as it
        // was loaded.
        imageView.setImageBitmap(ViewUtils.getRoundedCornerBitmap(radius, bitmap));
    }

    @Override
    public final void onError(View view, Exception e, List<? extends Throwable> list) {

    }
}
