package com.zomato.restaurantkit.newRestaurant.v14respage.models

import android.graphics.drawable.Drawable

/**
 * A row of an event's primary actions: an icon glyph with its colour, a subtitle in the given text
 * type, and an optional image.
 */
class SectionItemData(
    @JvmField val iconText: String?,
    @JvmField val iconColor: Int?,
    @JvmField val subtitle: String?,
    @JvmField val image: Drawable?,
    @JvmField val subtitleType: Int
)
