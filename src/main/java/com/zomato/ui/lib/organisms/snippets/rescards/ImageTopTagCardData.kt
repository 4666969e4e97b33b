package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/**
 * Card data with a tag at the top right of the image.
 */
interface ImageTopTagCardData {
    val imageTopTagText: TagData?
}
