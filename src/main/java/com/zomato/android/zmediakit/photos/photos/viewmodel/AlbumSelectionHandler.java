/*
 * Album item listener that holds the owning SelectAlbumViewModel. That view model installs it on
 * its adapter and drops it in onDestroy.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel;

import com.zomato.android.zmediakit.photos.photos.listeners.AlbumItemListener;

public final class AlbumSelectionHandler implements AlbumItemListener {

    public final SelectAlbumViewModel viewModel;

    public AlbumSelectionHandler(SelectAlbumViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
