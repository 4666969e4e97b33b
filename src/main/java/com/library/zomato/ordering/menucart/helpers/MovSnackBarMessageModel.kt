/*
 * Immutable holder for the colours, optional gradient, image, text, text colour and two Boolean
 * flags of a snack bar message. Only gradientColorData, textColorData and acceptOrderBelowMinValue
 * have defaults.
 */
package com.library.zomato.ordering.menucart.helpers

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData

data class MovSnackBarMessageModel(
        val color: ColorData?,
        val gradientColorData: GradientColorData? = null,
        val isCartEnabled: Boolean?, val img: ZImageData?,
        val textData: ZTextData?,
        val textColorData: ColorData? = null,
        val acceptOrderBelowMinValue: Boolean? = false)
