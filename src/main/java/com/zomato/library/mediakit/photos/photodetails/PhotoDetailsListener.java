package com.zomato.library.mediakit.photos.photodetails;

import com.zomato.ui.android.mvvm.repository.Repository;

/**
 * Load callbacks for PhotoDetailsData, with the Repository listener contract.
 */
public interface PhotoDetailsListener extends Repository.Listener {

}
