package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Base of the sub filters that map every pixel's red, green and blue on their own; the bitmap is
 * changed in place and returned. Alpha is kept.
 */
public abstract class PixelSubFilter implements SubFilter {
    private Object tag = "";

    protected abstract int mapRed(int red);

    protected abstract int mapGreen(int green);

    protected abstract int mapBlue(int blue);

    @Override
    public Bitmap process(Bitmap inputImage) {
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int pixel = pixels[i];
            pixels[i] = Color.argb(Color.alpha(pixel), clamp(mapRed(Color.red(pixel))),
                    clamp(mapGreen(Color.green(pixel))), clamp(mapBlue(Color.blue(pixel))));
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    protected static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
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
