/*
 * A Glide target that sizes a menu page to the screen. The image starts at screen width and is
 * narrowed until its height, kept at the drawable's aspect ratio, fits the screen minus the status
 * bar. Bitmaps larger than that size are scaled down before display, and the zoom is reset for
 * each new image.
 */
package com.zomato.restaurantkit.newRestaurant.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.view.ZMenuImageView;
import com.zomato.ui.android.utils.ViewUtils;

public final class MenuImageTarget extends CustomTarget {

    public final ProgressBar progressBar;
    public final ZMenuImageView menuImage;

    public MenuImageTarget(ProgressBar progressBar, ZMenuImageView menuImage) {
        this.progressBar = progressBar;
        this.menuImage = menuImage;
    }

    @Override
    public final void onResourceReady(@NonNull Object object, Transition transition) {
        boolean success = false;
        Drawable drawable = (Drawable) object;
        progressBar.setVisibility(View.GONE);
        // The ratio is width over height of the drawable's intrinsic size.
        float screenAspectRatio =   ((float)   drawable.getIntrinsicWidth()) / ((float)   drawable.getIntrinsicHeight());
        int pImageWidth = ViewUtils.getScreenWidth();
        float height;
        // Shrink the width until the scaled height fits below the status bar
        while ((height = pImageWidth / screenAspectRatio) > ((float)   ViewUtils.getScreenHeight() - ResourceUtils.getDimension(R.dimen.status_bar_height)))
            pImageWidth = pImageWidth - pImageWidth / 9;
        // For example, a 1080x1920 screen with a 72 px status bar allows a height of 1848. A
        // 1000x2000 image tries widths 1080, 960 and 854 with heights 2160, 1920 and 1708, so the
        // page ends up 854 by 1708.
        menuImage.getLayoutParams().width = pImageWidth;
        menuImage.getLayoutParams().height = (int) (height);

        // Only a BitmapDrawable whose bitmap is larger than the target in either dimension is
        // rescaled. The positive-size check keeps createScaledBitmap from getting a zero or
        // negative size. Everything else is shown as delivered.
        if (drawable instanceof BitmapDrawable && pImageWidth > 0 && height > 0) {
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            if (bmp != null) {
                if (bmp.getHeight() > height ||
                        bmp.getWidth() > pImageWidth) {
                    bmp = Bitmap.createScaledBitmap(bmp, pImageWidth, (int)height, false);
                    menuImage.setImageBitmap(bmp);
                    success = true;
                }
            }
        }
        if (!success)
            menuImage.setImageDrawable(drawable);
        menuImage.setZoom(1f);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(final Drawable errorDrawable) {
        // A failed load only hides the progress bar; the image keeps whatever it showed before.
        progressBar.setVisibility(View.GONE);
    }
}
