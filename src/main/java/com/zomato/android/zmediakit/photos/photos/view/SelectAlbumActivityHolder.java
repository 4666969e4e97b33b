package com.zomato.android.zmediakit.photos.photos.view;

/**
 * The album list's callback into the SelectAlbumActivity that shows it.
 */
public final class SelectAlbumActivityHolder implements SelectAlbumActivity.AlbumSelectionCallback {
    public final SelectAlbumActivity this$0;

    public SelectAlbumActivityHolder(SelectAlbumActivity activity) {
        this.this$0 = activity;
    }
}
