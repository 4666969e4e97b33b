package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment

/**
 * Forwards each gold plan InitModel, unchanged, to the interaction handler, which opens the gold
 * plan page with it.
 */
internal class BaseCartFragmentDefaultImpls54(
    private val fragment: BaseCartFragment
) : Function1<GoldPlanBottomSheetFragment.InitModel, Unit> {
    override fun invoke(it: GoldPlanBottomSheetFragment.InitModel) {
        fragment.cartInteractionHandler().openGoldPlanPage(it)
    }

}
