/*
 * Describes one tab: its label data, click action, snippets, selection flag and item id. Each
 * implementation must say whether click and impression tracking are turned off. The interface is
 * Serializable, so implementations can be written out with Java serialization.
 */
package com.zomato.ui.lib.organisms.snippets.tabsnippet.base

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.io.Serializable

interface BaseTabSnippetItem : ClickTrackable, Serializable {
    /**
     * Redeclared without a body, so each implementation must give its own value and no inherited
     * default applies.
     */
    override fun disableClickTracking(): Boolean
    override fun disableImpressionTracking(): Boolean
    val tabData: TabSnippetItemTabData?
    var curatedChildRvItems: MutableList<UniversalRvData>?
    val clickAction: ActionItemData?
    fun getSnippets(): List<SnippetResponseData>?
    var isSelected: Boolean?
    val id: String?
}
