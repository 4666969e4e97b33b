package com.zomato.library.mediakit.photos.photodetails;

import com.zomato.ui.android.mvvm.repository.Repository;

/**
 * Load callbacks for PhotoDetailsData, with the Repository listener contract.
 */
public interface PhotoDetailsListener extends Repository.Listener {

    /** The opening load started: the progress shows in place of the pager. */
    void onLoadingStarted();

    /** The opening load failed with this message: the retry screen shows. */
    void onLoadingFailed(String errorMessage);
}
