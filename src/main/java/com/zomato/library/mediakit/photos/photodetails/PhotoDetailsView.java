/*
 * Empty interface; the presenter casts its instance to PhotoDetailsActivity.
 */
package com.zomato.library.mediakit.photos.photodetails;

public interface PhotoDetailsView {

}
