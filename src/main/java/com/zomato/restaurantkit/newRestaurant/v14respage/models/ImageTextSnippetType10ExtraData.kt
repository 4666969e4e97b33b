package com.zomato.restaurantkit.newRestaurant.v14respage.models

/**
 * Attached as extraData to an image-text type 10 item; the item's position in its section is sent
 * with the tap's tracking.
 */
class ImageTextSnippetType10ExtraData(val itemPosition: Int? = null)
