/*
 * Posted by ZPhotoRow.bindPhotos so it runs after layout; it sets the overflow count view's width
 * to the first thumbnail's measured width, so the count is exactly one photo slot wide.
 */
package com.zomato.ui.android.collectionViews;

import android.view.ViewGroup;

public final class WidthSyncRunnable implements Runnable {
    public final ZPhotoRow row;

    public WidthSyncRunnable(ZPhotoRow zPhotoRow) {
        this.row = zPhotoRow;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams layoutParams = this.row.photoViews.overflowCountView.getLayoutParams();
        layoutParams.width = this.row.photoViews.image1.getWidth();
        this.row.photoViews.overflowCountView.setLayoutParams(layoutParams);
    }
}
