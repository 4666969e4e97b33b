package com.application.zomato.tabbed.fragment

import android.view.View
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.location.search.recyclerview.viewmodel.TopSnippetV2VM
import com.library.zomato.ordering.utils.ClickActionResolver

/**
 * Shared click listener; [type] selects the handler and fixes what [target], [host] and [view]
 * must be. Unlisted types do nothing.
 */
class FragmentClickDispatcher(val target: Any?, val type: Int, val host: Any?, val view: View?) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            4 -> {
                val itemVM = target as TopSnippetV2VM
                val adapter = host as LocationSearchAdapter
                // As for the first top snippet: current location is reported with source
                // "search"; every other action goes to the generic resolver without a context.
                val clickAction = itemVM.snippet?.clickAction
                if (clickAction?.actionType == "use_current_location") {
                    adapter.callback?.onUseCurrentLocationClicked("search")
                } else {
                    ClickActionResolver.resolve(clickAction, null, null, null)
                }
            }
            else -> {}
        }
    }
}
