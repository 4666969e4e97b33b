package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/**
 * Card data with a tag at the bottom right of the image.
 */
interface ImageBottomRightTagCardData {
    val imageBottomRightTag: TagData?
}
