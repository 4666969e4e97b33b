/*
 * Forwards each gold plan init model it receives to the communicator, which opens the gold plan
 * page.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment

internal class SetupObserver40(private val fragment: MenuFragment): (GoldPlanBottomSheetFragment.InitModel) -> Unit {
    override fun invoke(it: GoldPlanBottomSheetFragment.InitModel) {
        fragment.communicator.openGoldPlanPage(it)
    }
}
