package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/**
 * Card data with tags under the card's texts.
 */
interface BottomTagsCardData {
    val bottomTags: List<TagData>?
}
