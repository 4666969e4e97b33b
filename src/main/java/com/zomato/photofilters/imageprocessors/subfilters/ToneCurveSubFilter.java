/*
 * Builds four 256-entry lookup tables once, in the constructor, from the knot arrays, then maps
 * each channel through the shared rgb table and then its own table, so the work per pixel is two
 * array reads.
 */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.PixelSubFilter;

/**
 * Maps levels through tone curves given by knots (sorted by x, from 0 to 255): the rgb curve is
 * applied to every channel first, then the channel's own curve. Between knots the curve is linear.
 */
public class ToneCurveSubFilter extends PixelSubFilter {
    private final int[] rgbCurve;
    private final int[] redCurve;
    private final int[] greenCurve;
    private final int[] blueCurve;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        rgbCurve = curveOf(rgbKnots);
        redCurve = curveOf(redKnots);
        greenCurve = curveOf(greenKnots);
        blueCurve = curveOf(blueKnots);
    }

    /**
     * Null or empty knots give the identity table; levels at or below the first knot take its y,
     * levels at or above the last take the last y, and levels between are interpolated along the
     * first segment whose end x reaches the level.
     */
    private static int[] curveOf(Point[] knots) {
        int[] curve = new int[256];
        for (int level = 0; level < 256; level++) {
            curve[level] = level;
            if (knots == null || knots.length == 0) continue;
            if (level <= knots[0].x) {
                // E.g. with knots (32, 10) and (255, 255), every level from 0 to 32 maps to
                // clamp(10).
                curve[level] = clamp(Math.round(knots[0].y));
                continue;
            }
            if (level >= knots[knots.length - 1].x) {
                curve[level] = clamp(Math.round(knots[knots.length - 1].y));
                continue;
            }
            for (int i = 1; i < knots.length; i++) {
                Point start = knots[i - 1];
                Point end = knots[i];
                if (level <= end.x) {
                    float fraction = end.x == start.x ? 1f : (level - start.x) / (end.x - start.x);
                    curve[level] = clamp(Math.round(start.y + fraction * (end.y - start.y)));
                    break;
                }
            }
        }
        return curve;
    }

    @Override
    protected int mapRed(int red) {
        // red must lie in 0..255 to index the tables; the rgb table's result then indexes
        // redCurve.
        return redCurve[rgbCurve[red]];
    }

    @Override
    protected int mapGreen(int green) {
        return greenCurve[rgbCurve[green]];
    }

    @Override
    protected int mapBlue(int blue) {
        return blueCurve[rgbCurve[blue]];
    }
}
