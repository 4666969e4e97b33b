package com.zomato.restaurantkit.newRestaurant.v14respage.editorialreview.models

import java.io.Serializable

/**
 * Section header with a title, an optional subtitle and an optional image; the colours are hex
 * strings.
 */
class SectionHeaderWithImageData(
    val titleText: String? = null,
    val titleColor: String? = null,
    val subtitleText: String? = null,
    val subtitleColor: String? = null,
    val image: String? = null
) : Serializable
