/*
 * Data for a tab row. tabsData holds each tab's title and optional items, and the mutable
 * selectedPosition records the chosen index. TabSnippetView reads selectedPosition when it builds
 * the tabs and updates it on selection.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.horizontaltabs

import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

data class TabSnippetData(
        var selectedPosition : Int,
        val tabsData : List<TabRendererData>,
        override var identificationData: IdentificationData? = null
        ) : BaseSnippetData(), UniversalRvData {

    data class TabRendererData(
        val title: String? = null,
        val itemList: List<UniversalRvData>? = null
    ) : Serializable
}
