package com.zomato.ui.android.restaurantCarousel

import android.os.Bundle
import com.zomato.ui.lib.organisms.snippets.video.baseViewModels.helpers.VideoInteractionListener

/**
 * Callbacks of a restaurant's photo carousel: a photo tap (its bundle holds "Position" and
 * "PhotosList"), the see-all tap, page changes, and the interaction its video pages report to.
 */
interface CarouselInteractionListener {
    fun onSeeAllPhotos()

    fun onPhotoClicked(bundle: Bundle)

    fun onCurrentItemChanged(position: Int)

    fun getCarouselVideoInteraction(): VideoInteractionListener?
}
