package com.zomato.restaurantkit.newRestaurant.models

import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.zdatakit.restaurantModals.Review

/**
 * A review row of the restaurant page; the review carries its author.
 */
class RestaurantReviewData(val review: Review?) : UniversalRvData
