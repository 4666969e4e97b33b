package com.library.zomato.ordering.location.search.recyclerview.data

import android.graphics.drawable.Drawable

/**
 * An image row at the bottom of the list, e.g. the search provider's attribution logo; scale
 * sizes the image relative to its view.
 */
data class ImageItemData(
    val image: Drawable?,
    val scale: Float?
) : LocationSearchRvData {
    override fun getType(): Int = LocationSearchRvData.BOTTOM_LOGO
}
