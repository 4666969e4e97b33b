/*
 * Holds the data for one album row in a recycler list. setItem casts the bound object to
 * AlbumModel, stores it, and calls notifyChange so that bound views refresh.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel;

import com.zomato.android.zmediakit.photos.photos.listeners.AlbumItemListener;
import com.zomato.android.zmediakit.photos.photos.model.AlbumModel;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class AlbumItemViewModel extends ItemViewModel {
    public AlbumModel album;

    public AlbumItemListener listener;

    @Override
    public final void setItem(Object item) {
        album = (AlbumModel) item;
        notifyChange();
    }
}
