package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.TagData

/**
 * Card data with a tag at the top left of the image.
 */
interface ImageTopLeftTagCardData {
    val imageTopLeftTag: TagData?
}
