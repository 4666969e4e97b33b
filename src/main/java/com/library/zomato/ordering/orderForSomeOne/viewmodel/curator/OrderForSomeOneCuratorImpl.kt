/*
 * Converts a ButtonData into a ZButtonItemRendererData row and appends it to a list of recycler
 * items supplied by the caller. The helper lives in a companion object, so it is called on the
 * class without an instance.
 */
package com.library.zomato.ordering.orderForSomeOne.viewmodel.curator

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

import java.util.ArrayList

class OrderForSomeOneCuratorImpl {
    companion object {

    fun addButtonRenderer(data: ButtonData,
                          items: ArrayList<UniversalRvData>) {
        // The list is changed in place and nothing is returned. A null size becomes "large" and
        // null text becomes an empty string. data.color sets both the button and text color, and
        // all four LayoutConfigData spacings use the page-side dimension.
        items.add(
            ZButtonItemRendererData(
                zButtonItemData =
                ZButtonItemData(
                    buttonType = data.type,
                    buttonSize = data.size ?: "large",
                    prefixIcon = data.prefixIcon,
                    suffixIcon = data.suffixIcon,
                    // wrap content
                    widthType = -2,
                    heightType = -2,
                    action = data.clickAction,
                    text = TextData (
                        text = data.text ?: "",
                        font = null,
                        color = null
                    ),
                    layoutConfigData = LayoutConfigData(
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                    ),
                    buttonColor = data.color,
                    textColor = data.color
                )
            ).apply{
                // Runs on the new item before it is added, passing the source ButtonData.
                this.extractAndSaveBaseTrackingData(data)
            }
        )
    }

}
}
