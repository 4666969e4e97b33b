package com.zomato.library.mediakit.photos.photos.view;

import com.zomato.library.mediakit.photos.photos.listeners.FilterTaskListener;

/**
 * Lets the thumbnail task reach the photo editor that started it.
 */
public class EditPhotoTaskListener implements FilterTaskListener {
    public final EditPhotoActivity activity;

    public EditPhotoTaskListener(EditPhotoActivity activity) {
        this.activity = activity;
    }
}
