package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.TagData

/**
 * Data with a tag.
 */
interface TagDataProvider {
    val tagData: TagData?
}
