package com.zomato.ui.atomiclib.utils

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a title that can be replaced after parsing, and its subtitles.
 */
interface TitleDataHolder {
    var titleData: TextData?
    val subtitleData: TextData?
    val subtitle2Data: TextData?
}
