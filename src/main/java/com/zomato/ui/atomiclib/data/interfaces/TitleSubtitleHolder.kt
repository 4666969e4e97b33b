package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a subtitle; its title comes with it where the snippet has one.
 */
interface TitleSubtitleHolder {
    val titleData: TextData?
    val subtitleData: TextData?
    val subtitle2Data: TextData? get() = null
}
