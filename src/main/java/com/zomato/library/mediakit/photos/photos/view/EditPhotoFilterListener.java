package com.zomato.library.mediakit.photos.photos.view;

import com.zomato.library.mediakit.photos.photos.adapter.FiltersAdapter;

/**
 * Lets the filter list reach the photo editor whose photo a tapped filter is applied to.
 */
public class EditPhotoFilterListener implements FiltersAdapter.ThumbnailSelectionListener {
    public final EditPhotoActivity activity;

    public EditPhotoFilterListener(EditPhotoActivity activity) {
        this.activity = activity;
    }
}
