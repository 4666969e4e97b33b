package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data whose snippet shows a title and a subtitle.
 */
interface RadiusConfigHolder {
    val titleData: TextData?

    val subtitleData: TextData?
}
