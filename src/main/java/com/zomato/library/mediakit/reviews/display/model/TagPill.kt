/*
 * A ReviewTag subtype that adds no members, only both marker interfaces.
 */
package com.zomato.library.mediakit.reviews.display.model

import com.zomato.zdatakit.restaurantModals.ReviewTag

class TagPill : ReviewTag(), IReviewSectionItem, RestaurantSectionItem
