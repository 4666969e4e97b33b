/*
 * Callable action that smooth-scrolls the activity's recycler view to the adapter position holding
 * the given snippet data, using BounceBackRailHelper.
 */
package com.application.zomato.location.address.activity

import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

internal class AnimateToItemAction(
    private val provider: AddressFormActivitySnippetInteractionProvider,
    private val activity: AddressFormActivity,
    private val data: LocationSnippetInputType1Data?
) : () -> Unit {
    override fun invoke() {
        // Any exception thrown while looking up the item or scrolling is swallowed by runCatching
        // and ignored.
        runCatching {
            // Nothing happens if the adapter or its items are null; indexOf yields -1 when the
            // data is null or not in the list.
            activity.adapter?.items?.let { items ->
                val index = items.indexOf(data as UniversalRvData?)
                BounceBackRailHelper.smoothScrollToPosition(activity.binding.recyclerView, index, null, 0)
            }
        }
    }
}
