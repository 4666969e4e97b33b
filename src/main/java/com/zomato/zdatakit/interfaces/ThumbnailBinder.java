/*
 * Callback that loads the image for a list position into the given RoundedImageView.
 */
package com.zomato.zdatakit.interfaces;

import com.makeramen.roundedimageview.RoundedImageView;

public interface ThumbnailBinder {
    void bindImage(int position, RoundedImageView roundedImageView);
}
