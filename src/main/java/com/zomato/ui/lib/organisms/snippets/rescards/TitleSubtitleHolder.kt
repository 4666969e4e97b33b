package com.zomato.ui.lib.organisms.snippets.rescards

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title and a subtitle.
 */
interface TitleSubtitleHolder {
    val titleData: TextData?
    val subtitleData: TextData?
}
