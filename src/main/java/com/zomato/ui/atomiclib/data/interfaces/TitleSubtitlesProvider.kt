package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title and a subtitle.
 */
interface TitleSubtitlesProvider {
    val titleData: TextData?

    val subtitleData: TextData?
}
