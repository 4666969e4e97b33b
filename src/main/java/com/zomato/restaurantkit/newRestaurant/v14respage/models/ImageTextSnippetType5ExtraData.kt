package com.zomato.restaurantkit.newRestaurant.v14respage.models

/**
 * Attached as extraData to an image-text type 5 item; the item's position in its section is sent
 * with the tap's tracking.
 */
class ImageTextSnippetType5ExtraData(val itemPosition: Int? = null)
