/*
 * Declares no methods; the filter task casts its instances to EditPhotoActivity.
 */
package com.zomato.library.mediakit.photos.photos.listeners;

public interface FilterResultListener {
}
