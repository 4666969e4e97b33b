package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.zomato.restaurantkit.newRestaurant.view.ZMenuGallery

/**
 * The menu gallery screen the restaurant page, feed and deep links open; its extras are read by
 * ZMenuGallery.
 */
class MenuGallery : ZMenuGallery()
