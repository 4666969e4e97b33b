package com.zomato.restaurantkit.newRestaurant.v14respage.models

/**
 * Attached as extraData to an image-text type 4 item: itemType is a RestaurantSectionTypes
 * ITEM_TYPE_* value telling a photo item from a menu item, itemPosition its index in the section.
 */
class ImageTextSnippetType4ExtraData(val itemType: Int? = null, val itemPosition: Int? = null)
