/*
 * Routes every click on its view to the activity's back handling, so tapping it acts like pressing
 * system back.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final PhotoDetailsActivity activity;

    public BackClickListener(PhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
