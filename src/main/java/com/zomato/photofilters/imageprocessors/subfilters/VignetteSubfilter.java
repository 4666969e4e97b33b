/*
 * Draws a radial gradient from the centre over the whole bitmap in place: clear out to half the
 * radius, then fading to black at the set alpha at the radius, which reaches the corners.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Darkens the edges of the image: a black radial shade, clear in the middle, reaching alpha
 * (0..255) at the corners.
 */
public class VignetteSubfilter implements SubFilter {
    private Object tag = "";
    private final Context context;
    private int alpha;

    public VignetteSubfilter(Context context, int alpha) {
        this.context = context;
        this.alpha = alpha;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        float centerX = inputImage.getWidth() / 2f;
        float centerY = inputImage.getHeight() / 2f;
        // The radius is half the diagonal: a 200 × 100 bitmap gives centre (100, 50) and a radius
        // of about 111.8; it is 0 only for a bitmap with no width and no height.
        float radius = (float) Math.hypot(centerX, centerY);
        if (radius <= 0f) return inputImage;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // setAlpha stores any int; the value is bounded to 0..255 only here, so an alpha of 300
        // draws as 255.
        paint.setShader(new RadialGradient(centerX, centerY, radius,
                new int[]{Color.TRANSPARENT, Color.TRANSPARENT, Color.argb(Math.max(0, Math.min(255, alpha)), 0, 0, 0)},
                new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        new Canvas(inputImage).drawRect(0f, 0f, inputImage.getWidth(), inputImage.getHeight(), paint);
        return inputImage;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    @Override
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
