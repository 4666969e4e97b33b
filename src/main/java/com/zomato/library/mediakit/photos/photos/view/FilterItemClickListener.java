package com.zomato.library.mediakit.photos.photos.view;

/**
 * The listener the editor gives its filter list; taps are handled through the editor it holds.
 */
public class FilterItemClickListener extends EditPhotoFilterListener {
    public FilterItemClickListener(EditPhotoActivity activity) {
        super(activity);
    }
}
