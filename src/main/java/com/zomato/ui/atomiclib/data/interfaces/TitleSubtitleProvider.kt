package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title, a subtitle and a second subtitle.
 */
interface TitleSubtitleProvider {
    val titleData: TextData?

    val subtitleData: TextData?

    val subtitle2Data: TextData?
}
