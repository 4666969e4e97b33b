package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/**
 * Card data with tags over the card's image.
 */
interface TopTagsCardData {
    val topTags: List<TagData>?
}
