package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.RatingData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.listing.TextStripData

/**
 * What every restaurant card offers to the shared card helper: texts, image, ratings, the
 * right toggle button, colors and state. The separator color and the text strip are optional
 * and null unless a card supplies them.
 */
interface ZResCardBaseData {
    val title: TextData?
    val subtitle: TextData?
    val infoTitle: TextData?
    val imageData: ImageData?
    val rating: RatingData?
    val ratingSnippetItemData: List<RatingSnippetItemData>?
    val isAd: Boolean?
    val isInActive: Boolean?
    val rightBottomFeatureImage: ImageData?
    val rightToggleButton: ToggleButtonData?
    val clickAction: ActionItemData?
    var bgColor: ColorData?
    var borderColor: ColorData?

    val separatorColor: ColorData?
        get() = null

    val textStripData: TextStripData?
        get() = null
}
