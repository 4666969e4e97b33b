package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title.
 */
interface TitleDataHolder {
    val titleData: TextData?
}
