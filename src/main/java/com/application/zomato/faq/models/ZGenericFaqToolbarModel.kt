package com.application.zomato.faq.models

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData

/**
 * The toolbar model made ready for the views from a GenericFaqToolbarModel.
 */
class ZGenericFaqToolbarModel(
    val leftAction: ZIconData,
    val titleData: ZTextData,
    val subtitleData: ZTextData,
    val rightButtons: List<ButtonData>?,
    val bgColor: ZColorData
) {
    companion object
}
