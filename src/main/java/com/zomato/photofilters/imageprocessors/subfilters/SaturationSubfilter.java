/*
 * Recolours a bitmap in place through a saturation colour matrix drawn with a Canvas, and keeps
 * the tag a filter uses to find this step again.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.zomato.photofilters.imageprocessors.SubFilter;

/**
 * Scales the colour saturation: 0 gives grey, 1 leaves the image as it is, above 1 strengthens it.
 */
public class SaturationSubfilter implements SubFilter {
    private Object tag = "";
    private float saturation;

    public SaturationSubfilter(float saturation) {
        this.saturation = saturation;
    }

    public float getSaturation() {
        return saturation;
    }

    public void setSaturation(float saturation) {
        this.saturation = saturation;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // The copy holds the unfiltered pixels as the draw source while the canvas writes into
        // inputImage, which must be mutable for new Canvas to accept it; the same object is
        // returned, so callers see their own bitmap changed.
        Bitmap source = inputImage.copy(inputImage.getConfig(), false);
        new Canvas(inputImage).drawBitmap(source, 0f, 0f, paint);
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
