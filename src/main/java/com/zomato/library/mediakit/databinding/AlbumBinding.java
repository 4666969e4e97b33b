/*
 * Abstract binding for a photo album view that holds a PhotoAlbumViewModel and leaves setting it
 * to subclasses.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.zomato.library.mediakit.photos.album.PhotoAlbumViewModel;

public abstract class AlbumBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public PhotoAlbumViewModel viewModel;

    public AlbumBinding(Object bindingComponent, View root) {
        // The constructor reserves one observable slot, available to the subclass for its view
        // model.
        super(bindingComponent, root, 1);
    }

    public abstract void setViewModel(PhotoAlbumViewModel viewModel);

}
