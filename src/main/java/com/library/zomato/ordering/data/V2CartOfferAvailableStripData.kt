package com.library.zomato.ordering.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * The "v2" cart strip of an available freebie offer: for several eligible items (multi flow) a
 * title, subtitle and button; for a single item also its dietary tag, prices and claim button.
 */
class V2CartOfferAvailableStripData(
    val isMultiFlow: Boolean? = null,
    override val title: TextData? = null,
    val dishName: String? = null,
    val resultantDietaryTagImageUrl: String? = null,
    val dishOriginalPrice: Double? = null,
    val dishFinalPrice: String? = null,
    val currency: String? = null,
    override var bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val rightButton: ButtonData? = null,
    val rightImageData: ImageData? = null,
    val bottomButton: ButtonData? = null,
    val subtitle1Data: TextData? = null,
    val leftImageData: ImageData? = null,
    var hideTopSeparator: Boolean = false,
    var hideBottomSeparator: Boolean = false,
    val gradientColorData: GradientColorData? = null,
    override var topRadius: Float? = null,
    override var bottomRadius: Float? = null,
    val clickAction: ActionItemData? = null
) : BaseCartOfferAvailableStripData
