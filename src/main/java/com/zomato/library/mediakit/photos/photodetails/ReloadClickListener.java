/*
 * Retry action for the error screen: restarts the presenter's setup from arguments, passing null
 * rather than a fresh bundle.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final PhotoDetailsActivity activity;

    public ReloadClickListener(PhotoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.presenter.initFromArguments(null);
    }
}
