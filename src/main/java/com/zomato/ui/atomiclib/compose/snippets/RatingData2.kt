/*
 * Carries a rating's name, integer score, Compose colors and an optional description.
 */
package com.zomato.ui.atomiclib.compose.snippets

import androidx.compose.ui.graphics.Color

import com.zomato.ui.atomiclib.data.text.ZTextData

data class RatingData2(
    val name: ZTextData,
    val rating: Int,
    val color: Color,
    val bgColor: Color,
    val description: ZTextData? = null
) {
    /**
     * Replaces the generated data-class string, which would start with RatingData2, with one that
     * starts with RatingData.
     */
    override fun toString(): String =
        "RatingData(name=$name, rating=$rating, color=$color, bgColor=$bgColor, description=$description)"
}
