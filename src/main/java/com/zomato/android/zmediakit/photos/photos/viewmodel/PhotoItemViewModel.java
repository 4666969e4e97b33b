/*
 * Holds the data for one photo row. setItem casts the bound object to Photo, stores it, and calls
 * notifyChange so that bound views refresh.
 */
package com.zomato.android.zmediakit.photos.photos.viewmodel;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public class PhotoItemViewModel extends ItemViewModel {

    /**
     * Marker interface with no methods. SelectionListener implements it to link a photo item to a
     * MediaPickerViewModel.
     */
    public interface PhotoItemListener {
    }

    public Photo photo;

    public PhotoItemListener listener;

    /** The holder showing this item, when one has been attached. */
    public java.lang.ref.WeakReference<RecyclerView.ViewHolder> holder;

    @Override
    public final void setItem(Object item) {
        photo = (Photo) item;
        notifyChange();
    }
}
