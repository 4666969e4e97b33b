package com.zomato.restaurantkit.newRestaurant.v14respage.models

import java.io.Serializable

/**
 * Action data of the "open gallery" click on the restaurant page. It carries no fields: the
 * restaurant id, name and locality are taken from the page that handles the action.
 */
class RestaurantOpenGalleryData : Serializable
