/*
 * Jumps the pager without animation to the position held in photoOffset and binds that photo's
 * details, so the screen opens on the photo the data starts from.
 */
package com.zomato.library.mediakit.photos.photodetails;

public final class ScrollToCurrentPageRunnable implements java.lang.Runnable {
    public final PhotoDetailsActivity activity;

    public ScrollToCurrentPageRunnable(PhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.binding.viewPager.setCurrentItem(activity.presenter.data.photoOffset, false);
        activity.bindPhotoDetails(activity.presenter.data.photoOffset);
    }
}
