package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import java.io.Serializable

/**
 * The item that EditorialReviewVideoVH binds: the video of an editorial review.
 */
class EditorialReviewVideo : Serializable
