/*
 * Loads the first page of device photos for a media picker by listening once to a MediaLoader. On
 * construction it registers itself with the repository. When the repository notifies with the
 * integer 1 and nothing is published yet, it takes the album for the default media title and posts
 * up to pageSize photos to photosData, then unregisters. photosView is the same LiveData object as
 * photosData, so observers of either see one list.
 */
package com.zomato.library.mediakit.photos.photos

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.zomato.android.zmediakit.photos.photos.MediaUtils
import com.zomato.android.zmediakit.photos.photos.model.MediaLoader
import com.zomato.android.zmediakit.photos.photos.model.Photo
import java.lang.ref.WeakReference
import java.util.Observable
import java.util.Observer

class MediaPhotosObserver(
    context: WeakReference<Context>, var mediaRepository: MediaLoader
) : Observer {

    val photosData = MutableLiveData<ArrayList<Photo>>()
    val photosView: MutableLiveData<ArrayList<Photo>> = photosData
    var photos: ArrayList<Photo> = ArrayList()
    val pageSize = 20
    val countData = MutableLiveData<Int>()

    init {
        val photoCount = MutableLiveData<Int>()

        mediaRepository.addObserver(this)
        photoCount.value = photos.size

    }

    override fun update(observable: Observable?, arg: Any?) {
        // Any other argument, including non-Int values, is ignored.
        if (arg != null && arg is Int) {
            when (arg) {
                1 -> {
                    if (photosView.value == null) {
                        val mediaRepository = mediaRepository
                        var photos = ArrayList<Photo>()
                        mediaRepository.photosByAlbum?.run {
                            // A null or empty album map, or no album under the default title,
                            // gives an empty list rather than null.
                            photos =
                                takeIf { size() > 0 }?.get(MediaUtils.getDefaultMediaTitle(mediaRepository.mediaType))
                                    ?: ArrayList()
                        }

                        // Publishes at most pageSize (20) photos, copied into an ArrayList.
                        photosData.value = ArrayList(photos.take(pageSize))

                        // After this, later repository changes no longer reach this observer.
                        mediaRepository.deleteObserver(this)
                    }
                }
            }
        }
    }

}
