/*
 * Supplies OrderHistoryViewModel instances built from the fragment's repository and a FEED-tagged
 * snippet interaction provider.
 */
package com.daldelia.quickdelivery.ui.screens.orderhistory

import androidx.core.util.Supplier

import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider

class OrderHistoryViewModelProvider(
    val fragment: CalvizoOrderHistoryFragment
) : Supplier<OrderHistoryViewModel> {
    /**
     * Each call builds a new instance and reads orderHistoryRepository only at that moment, so the
     * fragment must have it set beforehand.
     */
    override fun get(): OrderHistoryViewModel {
        return OrderHistoryViewModel(
            orderHistoryRepository = fragment.orderHistoryRepository,
            calvizoSnippetInteractionProvider = CalvizoSnippetInteractionProvider(
                CalvizoInteractionSources.FEED
            )
        )
    }
}
