/*
 * Wraps one photo URL as a row of type 1, apart from header rows of type 0.
 */
package com.zomato.library.mediakit.photos.photo.recyclerview.viewmodel;

import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public class PhotoRvData extends CustomRecyclerViewData {

    public String photoUrl;

    public PhotoRvData(String photoUrl) {
        this.photoUrl = photoUrl;
        this.setType(1);
    }
}
