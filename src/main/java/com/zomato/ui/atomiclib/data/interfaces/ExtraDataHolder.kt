package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title and a subtitle that a curator may replace.
 */
interface ExtraDataHolder {
    val titleData: TextData?

    val subtitleData: TextData?
}
