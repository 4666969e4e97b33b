package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData

/**
 * Passes each gold action, with its tracking data, unchanged to the fragment's handleGoldAction.
 */
internal class BaseCartFragmentDefaultImpls52(
    private val fragment: BaseCartFragment
) : Function1<GoldActionWithTrackingData, Unit> {
    override fun invoke(action: GoldActionWithTrackingData) {
        fragment.handleGoldAction(action)
    }

}
