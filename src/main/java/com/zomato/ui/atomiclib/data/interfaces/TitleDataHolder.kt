package com.zomato.ui.atomiclib.data.interfaces

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * Data with a subtitle and a gradient.
 */
interface TitleDataHolder {
    val subtitleData: TextData?

    var gradientColorData: GradientColorData?
}
