/*
 * Expands or collapses accordion snippets in a list. A tap handler flips the snippet's expanded
 * flag and sends an action on a channel from a coroutine. The receiving side passes each action to
 * the adapter, which inserts or removes the snippet's child rows.
 */
package com.zomato.android.zcommons.search.data

import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.interfaces.ExpandableSnippet
import com.zomato.ui.lib.organisms.snippets.accordion.type3.ZAccordionSnippetDataType3
import com.zomato.ui.lib.organisms.snippets.accordion.type7.AccordionSnippetDataType7
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

/**
 * A tap on an accordion snippet: the snippet toggles its expanded state at once, and this action
 * goes through the screen's channel to the adapter, which then shows or removes the snippet's
 * expanded children right below it.
 */
class AccordionSnippetViewActionData(val snippetData: UniversalRvData, val expand: Boolean) {

    companion object {

        /**
         * Handles type 3 snippets through a channel typed to this action.
         */
        @JvmStatic
        fun handleAccordionType3Tap(
            data: ZAccordionSnippetDataType3?,
            scope: CoroutineScope,
            channel: SendChannel<AccordionSnippetViewActionData>
        ) {
            // A null snippet sends nothing.
            data ?: return
            // The flag is flipped before the action is built, so expand carries the new state:
            // true inserts the children, false removes them.
            data.expanded = !data.expanded
            val action = AccordionSnippetViewActionData(data, data.expanded)
            // Sending happens inside a launched coroutine because send can suspend while the
            // channel is full.
            scope.launch { channel.send(action) }
        }

        /**
         * Handles type 7 snippets. Its channel takes Any, so the receiver must filter through
         * applyToAdapter.
         */
        @JvmStatic
        fun handleTap(data: AccordionSnippetDataType7?, scope: CoroutineScope, channel: SendChannel<Any>) {
            data ?: return
            data.expanded = !data.expanded
            val action = AccordionSnippetViewActionData(data, data.expanded)
            scope.launch { channel.send(action) }
        }

        @JvmStatic
        fun handleAction(actionData: AccordionSnippetViewActionData, adapter: UniversalAdapter) {
            // The position is found with equals. A snippet no longer in the list is skipped.
            val position = adapter.items.indexOf(actionData.snippetData)
            if (position < 0) return
            // Example: a snippet at position 3 with two children. Expanding inserts them at 4 and
            // 5, and collapsing removes 2 rows from 4. Removal assumes those rows are still
            // directly below the snippet.
            val children = (actionData.snippetData as? ExpandableSnippet)?.curatedExpandedSnippets.orEmpty()
            if (children.isNotEmpty()) {
                if (actionData.expand) {
                    adapter.insertItems(position + 1, children)
                } else {
                    adapter.removeItemRange(position + 1, children.size)
                }
            }
            // The snippet row is rebound even when it has no children, so it shows its new state.
            adapter.notifyItemChanged(position)
        }

        /**
         * Items on the channel that are not accordion actions are ignored.
         */
        @JvmStatic
        fun applyToAdapter(action: Any?, adapter: UniversalAdapter) {
            (action as? AccordionSnippetViewActionData)?.let { handleAction(it, adapter) }
        }
    }
}
