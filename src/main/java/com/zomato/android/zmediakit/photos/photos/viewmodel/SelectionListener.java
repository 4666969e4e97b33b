/*
 * Photo item listener that only stores the MediaPickerViewModel passed to its constructor.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel;

public final class SelectionListener implements PhotoItemViewModel.PhotoItemListener {

    public final MediaPickerViewModel photoViewModel;

    public SelectionListener(MediaPickerViewModel photoViewModel) {
        this.photoViewModel = photoViewModel;
    }
}
