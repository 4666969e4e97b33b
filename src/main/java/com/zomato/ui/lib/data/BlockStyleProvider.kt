/*
 * Declares the styling values a block can expose: colours, gradient, corner radius, elevation and
 * margin. Each is nullable, so implementers may leave any unset.
 */
package com.zomato.ui.lib.data

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.CornerRadiusData
import com.zomato.ui.atomiclib.data.GradientColorData

interface BlockStyleProvider {
    val bgColor: ColorData?
    val gradientColorData: GradientColorData?
    val borderColor: ColorData?
    val cornerRadius: Int?
    val cornerRadiusModel: CornerRadiusData?
    val hasElevation: Boolean?
    val shouldShowMargin: Boolean?
}
