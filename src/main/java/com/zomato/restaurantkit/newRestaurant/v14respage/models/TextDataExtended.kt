/*
 * Pairs optional text with two colour ints, both defaulting to Int.MIN_VALUE, and a layout config
 * whose default spacing is the micro spacing dimension; it carries no serialized names.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.models

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

data class TextDataExtended (
    val textData : TextData?,
    val attrColor: Int = Int.MIN_VALUE,
    val staticColor: Int = Int.MIN_VALUE,
    val layoutConfigData : LayoutConfigData = LayoutConfigData(R.dimen.sushi_spacing_micro)
) : Serializable
