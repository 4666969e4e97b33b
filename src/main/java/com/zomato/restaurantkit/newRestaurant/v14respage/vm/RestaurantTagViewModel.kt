package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantTagsModel.RestaurantTag

/**
 * Item view model for one event-type tag; bound into layout_tag_event_listing, whose binding reads a
 * BaseInfoViewModel.
 */
class RestaurantTagViewModel(tag: RestaurantTag) : BaseInfoViewModel(tag)
