/*
 * Pill-button item for a recycler list, with an untyped action and optional line count and width.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.ui.atomiclib.data.button.PillButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class QuickPillsItemData(
    val buttonData: PillButtonData,
    val action: Any,
    var lines: Int? = null,
    var width: Int? = null
) : UniversalRvData {

    /**
     * Null lines or width contributes 0, so setting them changes the hash.
     */
    override fun hashCode(): Int {
        return (31 * (31 * (31 * (buttonData.hashCode()) + action.hashCode()) + (lines?.hashCode()
            ?: 0)) + (width?.hashCode() ?: 0))
    }

}
