package com.daldelia.quickdelivery.base.rv.updater

import com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels.QdInsertWidgetActionData
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.AdapterAttachable

/**
 * Runs an insert_widget action on a listing: the action's widgets are built into snippets and
 * inserted at its insert position (the end when it is missing or not a number), and the list is
 * scrolled there.
 */
class InsertWidgetAdapterUpdater(
    private val actionItemData: ActionItemData?,
    private val scrollListener: ScrollListener
) : AdapterAttachable {

    interface ScrollListener {
        fun scrollTo(position: Int)
    }

    override fun attachAdapter(adapter: UniversalAdapter) {
        val data = actionItemData?.actionData as? QdInsertWidgetActionData ?: return
        val snippets = SnippetListBuilder.buildSnippetList(data.objects ?: return).filterIsInstance<UniversalRvData>()
        val position = data.insertPosition?.toIntOrNull()?.coerceIn(0, adapter.itemCount) ?: adapter.itemCount
        adapter.insertItems(position, snippets)
        scrollListener.scrollTo(position)
    }
}
