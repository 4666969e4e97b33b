/*
 * Tints every pixel by adding a fixed offset to each channel, the offset being depth times that
 * channel's level, rounded to the nearest integer; all four settings are final once constructed.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

/**
 * Adds depth times the given red, green and blue level (0..1) to each channel.
 */
public class ColorOverlaySubFilter extends PixelSubFilter {
    private final int colorOverlayDepth;
    private final float colorOverlayRed;
    private final float colorOverlayGreen;
    private final float colorOverlayBlue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.colorOverlayDepth = depth;
        this.colorOverlayRed = red;
        this.colorOverlayGreen = green;
        this.colorOverlayBlue = blue;
    }

    @Override
    protected int mapRed(int red) {
        // With depth 50 and a red level of 0.5 the offset is 25, so a red of 100 becomes 125; the
        // sum is not bounded here.
        return Math.round(red + colorOverlayDepth * colorOverlayRed);
    }

    @Override
    protected int mapGreen(int green) {
        return Math.round(green + colorOverlayDepth * colorOverlayGreen);
    }

    @Override
    protected int mapBlue(int blue) {
        return Math.round(blue + colorOverlayDepth * colorOverlayBlue);
    }
}
