/*
 * Forwards a tap on a deeplink suggestion to its holder's callback, passing the search text, the
 * item's secondary click actions and postback params. The postback params are taken only when the
 * action data is a DeeplinkActionData; any other action type, or a null actionItem, sends null.
 */
package com.zomato.android.zcommons.search.viewholders

import android.view.View

import com.zomato.android.zcommons.search.renderers.AutoSuggestDeeplinkRenderer
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.action.DeeplinkActionData

class DeeplinkClickListener(
    private val holder: DeeplinkViewHolder,
    private val text: String,
    private val item: AutoSuggestDeeplinkRenderer.Data,
    private val actionItem: ActionItemData?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // interaction is read at click time, so a holder created without a callback turns the tap
        // into a no-op.
        holder.interaction?.onDeeplinkBtnClicked(
            searchText = text,
            secondaryClickActions = item.data.secondaryClickActions,
            postbackParams = (actionItem?.actionData as? DeeplinkActionData)?.postbackParams
        )
    }
}
