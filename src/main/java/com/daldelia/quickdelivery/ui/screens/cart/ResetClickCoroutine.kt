/*
 * Handles a tip reset click by reporting a TIP_REMOVED interaction for the tip snippet and then
 * setting the cart tip to 0.0.
 */
package com.daldelia.quickdelivery.ui.screens.cart

import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.interaction.snippetInteractionEnums.CartTipInteractionEnum
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData

/**
 * Tracks the tip removal and resets the tip to zero.
 */
class ResetClickCoroutine(
    private val tipData: CartTipSnippetData,
    private val viewModel: CartViewModel
) {
    suspend operator fun invoke() {
        TrackingHelper2.trackSnippetInteraction(
            tipData,
            CartTipInteractionEnum.TIP_REMOVED.name,
            4
        )
        // The tracking call is made before the tip change is requested.
        viewModel.addTip(0.0)
    }
}
