/*
 * Stretches or flattens each channel around 128 by one mutable factor, rounding the result to an
 * integer.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

/**
 * Scales each colour channel's distance from mid grey (128) by contrast; 1 leaves the image as it is.
 */
public class ContrastSubFilter extends PixelSubFilter {
    private float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    public float getContrast() {
        return contrast;
    }

    public void setContrast(float contrast) {
        this.contrast = contrast;
    }

    private int map(int value) {
        // With contrast 1.5, 200 becomes round(72 × 1.5 + 128) = 236 and 50 becomes 11; with
        // contrast 2, 0 gives -128, as nothing bounds the result here.
        return Math.round((value - 128) * contrast + 128);
    }

    @Override
    protected int mapRed(int red) {
        return map(red);
    }

    @Override
    protected int mapGreen(int green) {
        return map(green);
    }

    @Override
    protected int mapBlue(int blue) {
        return map(blue);
    }
}
