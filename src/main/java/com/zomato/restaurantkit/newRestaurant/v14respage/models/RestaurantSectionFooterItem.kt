/*
 * Open subclass of ButtonData that adds nothing and serves as the footer button type.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.zomato.ui.atomiclib.data.button.ButtonData

open class RestaurantSectionFooterItem : ButtonData()
