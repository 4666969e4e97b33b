package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title and a second subtitle.
 */
interface TitleSubtitle2Holder {
    val titleData: TextData?

    val subtitle2Data: TextData?
}
