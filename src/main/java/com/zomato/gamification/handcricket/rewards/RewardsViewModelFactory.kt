/*
 * Supplies the rewards screen's view model, built from the fragment's initModel, a new repository
 * and a snippet interaction provider on the fragment's activity.
 */
package com.zomato.gamification.handcricket.rewards

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RewardsViewModelFactory(
    val fragment: HCRewardsFragment
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        val apiRepo = HCRewardsRepo()

        val initModel = fragment.initModel
        // requireActivity throws if the fragment is not attached, so create must run while
        // attached.
        val interactionProvider = SnippetInteractionProvider(fragment.requireActivity())

        // Always an HCRewardsVM, unchecked-cast to whatever T was requested.
        return HCRewardsVM(
            initModel,
            apiRepo,
            interactionProvider
        ) as T
    }
}
