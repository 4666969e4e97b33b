/*
 * Builds the ordered renderer list for a dining snippet list: a promo renderer first, then tip,
 * interaction and separator renderers together with those from RendererUtils, and a shimmer
 * renderer last. Each renderer given a provider gets the same interactionProvider.
 */
package com.zomato.dining.commons

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11VR
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.crystal.generic.RiderTipRenderer
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetType3VR
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractionViewRenderer

object SnippetListFactory {

    /**
     * The nullable Boolean flags default to false and are passed to RendererUtils as given, null
     * included.
     */
    fun createSnippets(
        interactionProvider: IDiningSnippetInteractionProvider,
        snippetItems: ArrayList<*>? = null,
        loadingSnippet: ArrayList<Any>? = null,
        lifecycleOwner: LifecycleOwner? = null,
        isFooterVisible: Boolean? = false,
        hasNewRecommendationBranding: Boolean? = false
    ): ArrayList<Any> {
        val localSnippets = ArrayList<Any>()
        // A null loadingSnippet becomes an empty list, so RendererUtils never gets null for it.
        val finalLoadingSnippet: ArrayList<Any> = loadingSnippet ?: ArrayList()
        localSnippets.add(PromoSnippetType3VR(interactionProvider))

        // The middle group is built separately and appended after the promo, giving the order
        // promo, tip, interaction, separator, utility renderers, shimmer.
        val rails = ArrayList<Any>().apply {
            add(RiderTipRenderer(interactionProvider))
            add(InteractionViewRenderer(interactionProvider))
            add(SeperatorItemVR())
            addAll(
                RendererUtils.getSnippetRenderers(
                    interactionProvider,
                    snippetItems,
                    finalLoadingSnippet,
                    null,
                    null,
                    isFooterVisible,
                    hasNewRecommendationBranding,
                    lifecycleOwner
                )
            )
        }

        localSnippets.addAll(rails)
        localSnippets.add(ShimmerSnippetV2ResCardType11VR())
        return localSnippets
    }
}
