package com.zomato.ui.android.restaurantCarousel

import java.io.Serializable

/**
 * Header of the restaurant page's photo carousel as the master API sends it. The page view model
 * only passes it on through LiveData, so no field is read yet.
 */
class RestaurantCarouselHeaderData : Serializable
