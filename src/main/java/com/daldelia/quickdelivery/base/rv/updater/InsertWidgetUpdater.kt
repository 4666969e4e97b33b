package com.daldelia.quickdelivery.base.rv.updater

import com.daldelia.quickdelivery.base.action.blinkitaction.actionDataModels.QdInsertWidgetActionData
import com.daldelia.quickdelivery.ui.SnippetListBuilder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Runs an insert_widget action on the search listing: the action's widgets are built into
 * snippets and inserted at its insert position (the end when it is missing or not a number), and
 * the callback scrolls the list there.
 */
class InsertWidgetUpdater(
    private val actionItemData: ActionItemData?,
    private val positionCallback: PositionCallback
) {

    interface PositionCallback {
        fun onScrollRequested(position: Int)
    }

    fun updateItem(adapter: UniversalAdapter) {
        val data = actionItemData?.actionData as? QdInsertWidgetActionData ?: return
        val snippets = SnippetListBuilder.buildSnippetList(data.objects ?: return).filterIsInstance<UniversalRvData>()
        val position = data.insertPosition?.toIntOrNull()?.coerceIn(0, adapter.itemCount) ?: adapter.itemCount
        adapter.insertItems(position, snippets)
        positionCallback.onScrollRequested(position)
    }
}
