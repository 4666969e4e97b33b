/*
 * Backs a photo collage with its spacing sizes and photo list, mapping a position to a photo URL
 * and passing the photo at a clicked position to the listener.
 */
package com.zomato.ui.android.snippets

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

class PhotoCollageViewModel(val listener: ImageCollageView.PhotoClickListener) : ViewModel() {
    var macroSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)
    var microSpacing: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

    var photos: List<ZPhotoDetails>? = null

    fun getPhotoUrl(position: Int): String? {
        val size = photos?.size ?: 0
        // A null list counts as size 0, so any position then yields null; e.g. three photos and
        // position 3 also gives null.
        return if (size > position) {
            photos?.get(position)?.url
        } else {
            null
        }
    }

    fun onPhotoClick(position: Int) {
        listener.onPhotoClicked(photos?.get(position))
    }
}
