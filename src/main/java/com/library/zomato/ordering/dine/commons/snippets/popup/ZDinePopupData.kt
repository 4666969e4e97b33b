package com.library.zomato.ordering.dine.commons.snippets.popup

import com.library.zomato.ordering.dine.commons.DineCheckoutCartPopupData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.library.zomato.ordering.dine.commons.DineCheckoutCartPopupItemData
import java.io.Serializable

/**
 * What the dine popup shows: an image, a title, a list of lines and a button, taken from a bill
 * row's popup data.
 */
class ZDinePopupData(
    val image: ImageData? = null,
    val title: TextData? = null,
    val items: List<DineCheckoutCartPopupItemData>? = null,
    val button: ButtonData? = null
) : Serializable {

    companion object {
        fun fromCheckoutData(data: DineCheckoutCartPopupData): ZDinePopupData = ZDinePopupData(
            image = data.popupImageData,
            title = data.popupTitleData,
            items = data.popupItems,
            button = data.popupButtonData
        )

        fun fromPopupData(data: DineCheckoutCartPopupData): ZDinePopupData = fromCheckoutData(data)
    }
}
