/*
 * Ignores the emitted Boolean. When the activity's initModel has an id, it asks the view model to
 * fetch the loyalty reward for that id converted to Int, along with initModel's src.
 */
package com.zomato.android.zcommons.referralScratchCard.view

class SetUpInitModelObserver(private val outer: DetailedScratchCardActivity):
        (Boolean?) -> Unit {

        override fun invoke(it: Boolean?) {
                with(outer) {
                        outer.initModel?.id?.let { resId ->
                                viewModel?.fetchLoyaltyReward(resId.toInt(), initModel?.src)
                        }
                }
        }

}
