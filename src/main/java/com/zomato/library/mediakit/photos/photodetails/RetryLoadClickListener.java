/*
 * Retry action bound to one pager position: hides the error view, shows the pager and header
 * again, then moves to that position and asks the presenter to load photos for it.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.view.View;

public final class RetryLoadClickListener implements View.OnClickListener {
    public final PhotoDetailsActivity activity;
    public final int position;

    public RetryLoadClickListener(PhotoDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Remove the no internet retry
        activity.binding.noDataContainer.setVisibility(View.GONE);
        activity.binding.viewPager.setVisibility(View.VISIBLE);
        activity.binding.header.setVisibility(View.VISIBLE);

        // Posting defers the jump and the load to a later pass of the pager's message queue, after
        // the pager has just been made visible again.
        activity.binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                // Call the API to retry
                activity.binding.viewPager.setCurrentItem(position, false);
                activity.presenter.loadPhotos(position);
            }
        });
    }
}
