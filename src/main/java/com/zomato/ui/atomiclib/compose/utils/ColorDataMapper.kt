package com.zomato.ui.atomiclib.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Must be called during composition because it reads LocalContext.
 */
@Composable
fun ColorData?.toComposeColor(): Color? {
    // Returns null whenever ViewUtils2.getColor yields no color, including on a null receiver if
    // that call returns null.
    val number = ViewUtils2.getColor(LocalContext.current, this) ?: return null
    return Color(number)
}

/**
 * Holder for callers that name the mapper: maps a ColorData to a Compose color, null when it does
 * not resolve.
 */
object ColorDataMapper {
    @Composable
    fun toComposeColor(colorData: ColorData?): Color? = colorData.toComposeColor()
}
