/*
 * Shifts each red, green and blue level by one signed amount, held in a mutable field so a kept
 * step can be retuned between runs.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelSubFilter;

/**
 * Adds brightness (may be negative) to each colour channel.
 */
public class BrightnessSubFilter extends PixelSubFilter {
    private int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    @Override
    protected int mapRed(int red) {
        // The sum is not bounded here: with brightness 10, a red of 250 returns 260.
        return red + brightness;
    }

    @Override
    protected int mapGreen(int green) {
        return green + brightness;
    }

    @Override
    protected int mapBlue(int blue) {
        return blue + brightness;
    }
}
