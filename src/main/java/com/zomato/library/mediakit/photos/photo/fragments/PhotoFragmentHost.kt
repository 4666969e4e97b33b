package com.zomato.library.mediakit.photos.photo.fragments

import androidx.fragment.app.Fragment
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails

/**
 * A screen showing one restaurant photo album; a tapped photo opens the details or gallery from
 * [state].
 */
interface PhotoFragmentHost {
    val state: State

    class State(val data: Data)

    /**
     * What a photo tap needs: the restaurant, the album's photos and the tiles before the first
     * photo ([offset]).
     */
    class Data {
        var restaurantId: Int = 0
        var restaurantName: String? = null
        var photos: List<ZPhotoDetails.Container> = emptyList()
        var offset: Int = 0
        var totalPhotoCount: Int = 0
        var entityType: String? = null
        var filter: String? = null
        var subcategory: String? = null
        var fragment: Fragment? = null
    }
}
