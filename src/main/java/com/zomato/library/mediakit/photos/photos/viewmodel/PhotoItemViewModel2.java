/*
 * Item view model for one selected photo. setItem binds a Photo and notifies the bound views, and
 * captionWatcher copies each edited caption back into that Photo. The enabled flag is fixed when
 * the object is built.
 */
package com.zomato.library.mediakit.photos.photos.viewmodel;

import android.text.Editable;
import android.text.TextWatcher;

import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.library.mediakit.photos.photos.adapter.SelectedMediaAdapter;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

public final class PhotoItemViewModel2 extends ItemViewModel {

    public Photo photo;
    public SelectedMediaAdapter.SelectedMediaItemListener itemListener;
    public boolean enabled;

    public PhotoItemViewModel2(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void setItem(Object item) {
        // The item must be a Photo, or this cast throws ClassCastException.
        this.photo = (Photo) item;
        notifyChange();
    }

    public TextWatcher captionWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Saves the whole text after every edit, so setItem must run before the caption field
            // can be edited.
            photo.setCaption(editable.toString());
        }
    };
}
