package com.zomato.library.mediakit.photos.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * Helpers for the edited (rotated and cropped) photo before its filter runs.
 */
public final class CropImageUtils {

    private CropImageUtils() {
    }

    /**
     * Scales the bitmap down, keeping its aspect ratio, so that its longer side is no longer than
     * the screen's longer side; a smaller bitmap comes back as it is.
     */
    public static Bitmap processBitmap(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return bitmap;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int maxSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSide <= 0 || longSide <= maxSide) {
            return bitmap;
        }
        float scale = (float) maxSide / longSide;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
