/*
 * Describes one similar-item tab by id, optional images and text, and a selected flag, with
 * BaseTrackingData as its base.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * isSelected is a val, so changing the selection takes a copy.
 */
data class CartSimilarItemTabData(
    val id: String,
    val image: ImageData? = null,
    val title: TextData? = null,
    val subtitle: TextData? = null,
    val tagImage: ImageData? = null,
    val isSelected: Boolean = false,
) : BaseTrackingData()
