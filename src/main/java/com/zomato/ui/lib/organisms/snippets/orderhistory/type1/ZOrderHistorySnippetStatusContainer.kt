/*
 * Holds the UI-side status section of an order-history card: a bottom title, an image, a right
 * button, a rating snippet, and background and border colors, all nullable and defaulting to null.
 */
package com.zomato.ui.lib.organisms.snippets.orderhistory.type1

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData

import java.io.Serializable

data class ZOrderHistorySnippetStatusContainer(
    val bottomTitle: ZTextData? = null,
    val imageData: ZImageData? = null,
    val rightButton: ButtonData? = null,
    val ratingSnippetData: RatingSnippetItemData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null
) : Serializable {
    companion object
}
