/*
 * Static helpers for bitmaps and view backgrounds. decodeSampledBitmap decodes image bytes at a
 * reduced sample size, setViewHeight changes a view's height only when it differs, and the two
 * background helpers build rectangular GradientDrawables whose stroke width comes from the
 * sushi_spacing_pico dimension.
 */
package com.zomato.android.zcommons.legacyViews.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.q;
import androidx.annotation.ColorInt;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.lib.utils.UiViewUtils;

/**
 * General Utility class for views and drawing
 */
public class ViewUtils {

    /**
     * Reads the bytes twice: first for the bounds only, without allocating pixels, and then to
     * decode at the chosen inSampleSize.
     */
    public static Bitmap decodeSampledBitmap(int reqWidth, int reqHeight, byte[] imgData) {
        // Decode the image with inJustDecodeBounds=true
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);

        // Calculate inSampleSize
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Example: a 4000x3000 image with a 500x500 request gives halves of 2000 and 1500, so the
        // sample size doubles to 2 and then to 4, and stops when 1500 / 4 = 375 is no longer above
        // 500, giving a 1000x750 bitmap.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Figure out the largest inSampleSize value that's a power of 2 AND keeps both
            // height and width larger than the requested height and width.
            while (((halfHeight / inSampleSize) > reqHeight)
                    && ((halfWidth / inSampleSize) > reqWidth)) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // RGB_565 uses two bytes per pixel and keeps no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        return BitmapFactory.decodeByteArray(imgData, 0, imgData.length, options);
    }

    public static void setViewHeight(int height, View v) {

        // A null view, or a view whose layout params are null, is left untouched.
        if (v == null) return;

        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params == null) {
            return;
        }

        // setLayoutParams is called only on a real change, so setting the same height again does
        // not request a new layout.
        boolean changed = params.height != height;
        params.height = height;

        if (changed) {
            v.setLayoutParams(params);
        }

    }

    public static void setRoundedBorder(float cornerRadius, @ColorInt int backgroundColor, @ColorInt int borderColor, View view) {
        Drawable backgroundDrawable;
        int backgroundStrokeWidth;
        backgroundStrokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico);
        backgroundDrawable = q.e(GradientDrawable.RECTANGLE, backgroundColor);
        // The radius is set only when it is positive, and the stroke is always applied in
        // borderColor.
        if (cornerRadius > 0) {
            ((GradientDrawable) backgroundDrawable).setCornerRadius(cornerRadius);
        }
        ((GradientDrawable) backgroundDrawable).setStroke(backgroundStrokeWidth, borderColor);
        view.setBackground(backgroundDrawable);
    }

    public static void setRoundedBackground(View view, @ColorInt int backgroundColor,
                                            float cornerRadius,
                                            @ColorInt int borderColor,
                                            @ColorInt int rippleColor) {
        // Holds eight values, one x and one y radius for each of the four corners, all equal here,
        // so every corner gets the same rounding.
        float[] radiusArray = new float[]{cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        int  backgroundStrokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico);

        GradientDrawable unpressedDrawable = new GradientDrawable();
        unpressedDrawable.setShape(GradientDrawable.RECTANGLE);
        unpressedDrawable.setColor(backgroundColor);
        unpressedDrawable.setCornerRadii(radiusArray);
        unpressedDrawable.setStroke(backgroundStrokeWidth, borderColor);

        // The same radii array is passed for both radius arguments of the ripple drawable, and the
        // unpressed rectangle is its base.
        view.setBackground(UiViewUtils.createRippleDrawable(rippleColor, unpressedDrawable, radiusArray, radiusArray));
    }
}
