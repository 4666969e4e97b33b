/*
 * Forwards LiveData changes to a BaseMenuCustomizationFragment, with observerId choosing the
 * action. Id 0 sets the dish stepper count. Any other id takes a carousel list and a selected
 * position, builds a photo-only gallery from them and opens it in the fragment's activity.
 */
package com.library.zomato.ordering.menucart.views

import android.net.Uri
import androidx.lifecycle.Observer
import com.zomato.ui.android.restaurantCarousel.CarouselViewEntity

class BaseMenuCustomizationObserver2 (
    val fragment: BaseMenuCustomizationFragment,
    val observerId: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (observerId) {
            0 -> fragment.dishStepper.setCount(value as Int)
            else ->{
                @Suppress("UNCHECKED_CAST")
                val pair = value as Pair<List<CarouselViewEntity>, Int>
                (if (fragment.isAdded) fragment else null)?.activity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }?.let { activity ->

                    // Media entries are left out, so the selected position moves back for each one before it
                    var selectedIndex = pair.second
                    // Example: entries [photo, media, photo, media] with position 2: the media
                    // entry at 1 lowers the index to 1, the one at 3 does not, and index 1 of
                    // [photo0, photo2] is the photo that was selected. Entries with a null photo
                    // are also left out.
                    val photosList = pair.first.mapIndexedNotNull { index, entity ->
                        if(entity.type=="media" || entity.type=="media_type_2"){
                            if (index < pair.second) {
                                selectedIndex--
                            }
                            null
                        } else {
                            // apply changes the entity's own photo object, so the carousel data
                            // keeps these edits.
                            entity.photo?.apply {
                                setExists(true)
                                id = "open_gallery"
                                // clearQuery removes any query string from the photo URL before it
                                // reaches the gallery.
                                url = Uri.parse(url)
                                    .buildUpon()
                                    .clearQuery()
                                    .build()
                                    .toString()
                            }
                        }
                    }
                    // Clamps the index to zero, for example when the selected entry was a leading
                    // media item and the index fell to -1.
                    val currentIndex = if(selectedIndex < 0) 0 else selectedIndex
                    activity.startActivity(
                        com.library.zomato.ordering.init.OrderingActions.instance
                            ?.createOrderIntent(
                                currentIndex,
                                photosList,
                                activity,
                                false,
                                photosList.size > 1
                            )
                    )
                }
            }
        }
    }
}
