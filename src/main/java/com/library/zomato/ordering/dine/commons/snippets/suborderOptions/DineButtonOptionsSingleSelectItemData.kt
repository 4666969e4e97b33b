package com.library.zomato.ordering.dine.commons.snippets.suborderOptions

import com.zomato.ui.atomiclib.data.button.ButtonData
import java.io.Serializable

/**
 * One option of a single-select button row: its index, the button it shows and whether it is the
 * selected one. networkData is the option as the page response sent it.
 */
data class DineButtonOptionsSingleSelectItemData(
    val position: Int,
    val buttonData: ButtonData?,
    val isSelected: Boolean,
    val networkData: Any? = buttonData
) : Serializable {

    companion object {
        fun create(position: Int, buttonData: ButtonData, isSelected: Boolean): DineButtonOptionsSingleSelectItemData =
            DineButtonOptionsSingleSelectItemData(position, buttonData, isSelected, buttonData)

        fun toOption(position: Int, buttonData: ButtonData, isSelected: Boolean): DineButtonOptionsSingleSelectItemData =
            create(position, buttonData, isSelected)
    }
}
