package com.zomato.library.mediakit.photos.imageFilters.modals;

import android.graphics.Bitmap;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import com.zomato.photofilters.imageprocessors.Filter;

/**
 * A filter preview: its name, the filter and the bitmap it produced.
 */
public class Thumbnail extends CustomRecyclerViewData {
    public String name;
    public Bitmap bitmap;
    public Filter filter = new Filter();
}
