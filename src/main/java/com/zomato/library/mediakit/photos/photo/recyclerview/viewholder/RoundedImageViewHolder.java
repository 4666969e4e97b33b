/*
 * Holds a RoundedImageView as a RecyclerView row, together with the position it was created for.
 */
package com.zomato.library.mediakit.photos.photo.recyclerview.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public final class RoundedImageViewHolder extends RecyclerView.ViewHolder {

    public int position;

    public RoundedImageView imageView;

    public RoundedImageViewHolder(View roundedImageView, int position) {
        super(roundedImageView);
        this.imageView = (RoundedImageView) roundedImageView;
        // Fixed at construction; it is not updated when the holder is rebound.
        this.position = position;
    }
}
