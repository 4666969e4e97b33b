/*
 * Routes scratch-card intro animation events to the helper: the end of the intro is tracked and
 * refreshes the snippet, a card tap sends the card's snippet response, and the end of the outro
 * dismisses the intro.
 */
package com.zomato.crystal.util

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.scratchcard.ScratchCardIntroAnimView

class ScratchCardCallback(
    val helper: ScratchCardBlockerItemHelperImpl,
) : ScratchCardIntroAnimView.InteractionListener {

    override fun onIntroEnd() {
        AtomicLibGlobals.provider?.trackingProvider?.trackEventWithAttributes(
            helper.findSnippetData(),
            mapOf("var8" to "animation")
        )
        // Looks the snippet data up again rather than reusing the value that was just tracked.
        helper.interaction.onSnippetUpdated(
            snippetData = helper.findSnippetData()
        )
    }

    override fun onCardClicked() {
        helper.interaction.onSnippetResponse(
            helper.scratchCardData?.snippetResponseData,
            helper.scratchCardData?.snippetId,
            true
        )
    }

    override fun onTransitionOutEnd() {
        helper.dismissIntro()
    }

}
