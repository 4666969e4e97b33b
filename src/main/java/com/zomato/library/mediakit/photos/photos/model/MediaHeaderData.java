/*
 * A page header item that also serves as a media item, set to type 4 when constructed.
 */
package com.zomato.library.mediakit.photos.photos.model;

import com.zomato.android.zmediakit.photos.photos.model.MediaItem2;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;

public class MediaHeaderData extends PageHeaderItem implements MediaItem2{
    public MediaHeaderData() {
        setType(4);
    }
}
