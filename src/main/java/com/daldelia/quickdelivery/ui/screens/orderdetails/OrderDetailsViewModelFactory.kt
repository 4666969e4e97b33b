/*
 * Builds an OrderDetailsViewModel on demand through the Supplier interface. Each get() call
 * creates a new repository and a new interaction provider tagged with the FEED source, and passes
 * in the owning fragment.
 */
package com.daldelia.quickdelivery.ui.screens.orderdetails

import androidx.core.util.Supplier
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider

class OrderDetailsViewModelFactory(
    private val fragment: OrderDetailsFragment
) : Supplier<OrderDetailsViewModel> {
    override fun get(): OrderDetailsViewModel {
        return OrderDetailsViewModel(
            OrderDetailsRepository(),
            CalvizoSnippetInteractionProvider(CalvizoInteractionSources.FEED),
            fragment
        )
    }
}
