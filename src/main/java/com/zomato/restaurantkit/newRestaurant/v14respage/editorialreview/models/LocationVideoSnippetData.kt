package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import java.io.Serializable

/**
 * One item of the location video snippet: its position in the list, the video, and the
 * editorial review and restaurant shown with it.
 */
class LocationVideoSnippetData(
    val itemIndex: Int? = null,
    val videoData: NetworkVideoData? = null,
    val editorialReview: EditorialReview? = null,
    val restaurant: RestaurantCompact? = null
) : Serializable
