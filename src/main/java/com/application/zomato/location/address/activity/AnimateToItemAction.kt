package com.application.zomato.location.address.activity

import com.application.zomato.location.address.snippets.locationsnippetinputtype1.LocationSnippetInputType1Data
import com.library.zomato.ordering.home.BounceBackRailHelper

internal class AnimateToItemAction(
    private val provider: SnippetInteractionProvider,
    private val activity: AddressFormActivity,
    private val data: LocationSnippetInputType1Data
) : () -> Unit {
    override fun invoke() {
        // Any failure while finding or scrolling is swallowed, so the animation is best-effort.
        runCatching {
            activity.adapter?.items?.let { items ->
                val index = items.indexOf(data)
                BounceBackRailHelper.scrollToPosition(activity.binding.recyclerView, index, null, 0)
            }
        }
    }
}
