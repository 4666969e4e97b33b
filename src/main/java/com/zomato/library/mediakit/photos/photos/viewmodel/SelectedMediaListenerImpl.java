/*
 * Adapter listener that holds the preview view model it was created for; MediaPreviewViewModel
 * detaches it in onDestroy.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter;

public final class SelectedMediaListenerImpl implements SelectedMediaAdapter.SelectedMediaListener {

    public final MediaPreviewViewModel viewModel;

    public SelectedMediaListenerImpl(MediaPreviewViewModel viewModel) {
        this.viewModel = viewModel;
    }

}
