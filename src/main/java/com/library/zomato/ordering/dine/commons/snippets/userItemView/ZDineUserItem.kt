/*
 * Holds one diner entry for list display. The selection, enabled and click-blocking flags are
 * vars, so they can change after creation. fromNetwork builds an entry from a DineUserItem.
 */
package com.library.zomato.ordering.dine.commons.snippets.userItemView

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.DineUserItem

data class ZDineUserItem(
    override val id: String? = null,
    val title: ZTextData? = null,
    val subtitle: ZTextData? = null,
    val image: ZImageData? = null,
    var isSelected: Boolean,
    var isEnabled: Boolean,
    val clickAction: ActionItemData? = null,
    val containerSize: Int? = null,
    var disableClick: Boolean = false
) : Identifiable, UniversalRvData {
    companion object {
        /**
         * Network flags count as true only when they equal exactly 1; any other value gives false.
         * disableClick keeps its false default, and containerSize is passed through for
         * UserItemView to resolve as a dimension resource.
         */
        fun fromNetwork(networkData: DineUserItem, containerSize: Int?) = ZDineUserItem(
            id = networkData.id,
            title = ZTextData.create(23, networkData.title),
            subtitle = ZTextData.create(22, networkData.subtitle),
            image = ZImageData.create(networkData.image),
            isSelected = networkData.isSelected == 1,
            isEnabled = networkData.isEnabled == 1,
            clickAction = networkData.clickAction,
            containerSize = containerSize
        )
    }
}
