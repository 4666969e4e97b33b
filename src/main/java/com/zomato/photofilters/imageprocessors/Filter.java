package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * An ordered chain of sub filters; processFilter runs them one after another on the bitmap.
 */
public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    public List<SubFilter> getSubFilters() {
        return subFilters;
    }

    /**
     * The first sub filter whose tag equals the given one, or null.
     */
    public SubFilter getSubFilterByTag(Object tag) {
        for (SubFilter subFilter : subFilters) {
            if (subFilter.getTag() != null && subFilter.getTag().equals(tag)) {
                return subFilter;
            }
        }
        return null;
    }

    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap outputImage = inputImage;
        if (outputImage != null) {
            for (SubFilter subFilter : subFilters) {
                outputImage = subFilter.process(outputImage);
            }
        }
        return outputImage;
    }
}
