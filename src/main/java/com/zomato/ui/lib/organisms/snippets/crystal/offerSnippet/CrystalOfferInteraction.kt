/*
 * Callbacks that a crystal offer snippet sends to its host for state toggles, button taps, shimmer
 * runs, collision checks and expand or collapse events.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.offerSnippet

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CrystalOfferInteraction {
    fun onCrystalOfferSnippetToggleStates(snippetData: CrystalOfferSnippetData?)

    fun onCrystalOfferSnippetButtonTapped(snippetData: CrystalOfferSnippetData?, actionData: ActionItemData)

    /**
     * Receives the total after the listener has added the run that just ended.
     */
    fun onButtonShimmerAnimationPlayed(buttonShimmerPlayedCount: Int)

    fun checkCrystalOfferCollisions(snippetData: CrystalOfferSnippetData?)

    fun onExpandCollapseTriggered(snippetData: CrystalOfferSnippetData?)

    fun resetOfferPositionsOnCollapse(snippetData: CrystalOfferSnippetData?)

}
