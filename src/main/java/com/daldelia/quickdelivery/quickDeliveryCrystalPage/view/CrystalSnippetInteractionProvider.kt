/*
 * Extends the shared snippet interaction provider so the fragment's view model reacts after each
 * base handler has run. When a cancel timer ends, its snippet is removed, and both tip entry
 * points go through one view model method.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.calvizo.calvizoCommonsKit.base.interaction.constants.CalvizoInteractionSources
import com.calvizo.calvizoCommonsKit.ui.interaction.CalvizoSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData

class CrystalSnippetInteractionProvider(private val fragment: CrystalFragmentV2, sources: CalvizoInteractionSources) : CalvizoSnippetInteractionProvider(sources) {
    override fun onCancelOrderTimerEnd(item: CancelOrderTimerData) {
        super.onCancelOrderTimerEnd(item)
        fragment.viewModel?.removeSnippet(item)
    }

    override fun onTipRiderButtonClicked(isPre: Boolean?) {
        super.onTipRiderButtonClicked(isPre)
        // The tip button passes no amount and forwards the pre flag unchanged, including null.
        fragment.viewModel?.onTipRiderButtonClicked(null, isPre)
    }

    override fun onRiderTipAmountClicked(actionItemData: ActionItemData?) {
        super.onRiderTipAmountClicked(actionItemData)
        // Picking an amount passes the selected item and always sends false as the flag.
        fragment.viewModel?.onTipRiderButtonClicked(actionItemData, false)
    }
}
