package com.library.zomato.ordering.menucart.linkeddish

import com.library.zomato.ordering.data.DisplayPriceEntities
import com.zomato.ui.android.restaurantCarousel.Media
import java.io.Serializable

/**
 * One choice of the linked dish section of an item's customisation page: a dish that can be
 * added with the item, with its price, struck-off price, diet tag and photos. isAdded marks the
 * dish already picked.
 */
class LinkedDishCustomisationModel(
    val title: String?,
    priceText: String?,
    desc: String?,
    id: String?,
    val isAdded: Boolean,
    strikePrice: CharSequence?,
    val tagImageUrl: String?,
    photos: List<Media>?,
    itemPrice: DisplayPriceEntities?
) : Serializable {
    val price: String? = priceText
    val description: String? = desc
    val itemId: String? = id
    val strikeOffPrice: CharSequence? = strikePrice
    val images: List<Media>? = photos
    val itemDisplayPriceEntities: DisplayPriceEntities? = itemPrice
}
