package com.library.zomato.ordering.orderForSomeOne.viewmodel.curator

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

import java.util.ArrayList

/**
 * Turns server button data into renderer items appended to a tracked list.
 */
object OrderForSomeOneCuratorImpl {

    /**
     * Appends one item; the list is mutated in place and nothing is returned.
     */
    fun addButtonRenderer(data: ButtonData,
                          items: ArrayList<BaseTrackingData>) {
        items.add(
            ZButtonItemRendererData(
                item =
                ZButtonItemData(
                    type = data.type,
                    buttonSize = data.size ?: "large",
                    btnPrefixData = data.prefixIcon,
                    btnSuffixData = data.suffixIcon,
                    // wrap content
                    widthType = -2,
                    heightType = -2,
                    clickAction = data.clickAction,
                    data = TextData (
                        text = data.text ?: "",
                        typeface = null,
                        highlightedColor = null
                    ),
                    layoutConfig = LayoutConfigData(
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                        R.dimen.sushi_spacing_page_side,
                    ),
                    buttonColor = data.color,
                    buttonTextColor = data.color
                )
            ).apply{
                // Copies tracking fields from the source data so the rendered item reports the
                // same tracking.
                this.extractAndSaveBaseTrackingData(data)
            }
        )
    }

}
