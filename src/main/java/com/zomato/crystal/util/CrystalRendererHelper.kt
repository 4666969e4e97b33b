/*
 * Builds the renderer list for an order tracking list from whichever interaction interfaces the
 * given object implements. Each crystal and rating renderer is added only when a safe cast of
 * interaction succeeds, so an interaction that lacks an interface simply yields no renderer for
 * that snippet type. The one exception is the V2 type 3 renderer, which is always added. The
 * collected list then goes to RendererUtils with the same interaction and lifecycle owner, and its
 * result is what callers get. audioPlayerViewModel reaches only the type 6 renderer.
 */
package com.zomato.crystal.util

import androidx.lifecycle.LifecycleOwner
import com.zomato.ui.lib.organisms.snippets.instructions.v2.interfaces.AudioPlayerActions
import com.zomato.crystal.view.snippets.viewholder.CrystalDishRatingVH
import com.zomato.crystal.view.snippets.viewholder.FeedbackInteraction
import com.zomato.crystal.view.snippets.viewholder.FeedbackViewHolder
import com.zomato.crystal.view.snippets.viewholder.Recyclable
import com.zomato.crystal.view.snippets.viewrenderer.DishRatingRenderer
import com.zomato.crystal.view.snippets.viewrenderer.RatingTagRenderer
import com.zomato.crystal.view.snippets.viewrenderer.RestaurantRatingRenderer
import com.zomato.crystal.view.snippets.viewrenderer.RiderRatingRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerListener
import com.zomato.ui.lib.organisms.snippets.crystal.headerbannertype1.CrystalHeaderBannerRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetViewRendererType4
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.type9.CrystalSnippetType9ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type1.CrystalSnippetV2Type1ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetV2Type3View
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type3.CrystalSnippetViewRendererV2Type3
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1
import com.zomato.ui.lib.organisms.snippets.crystal.videosnippet.CrystalVideoSnippetType1VR
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.organisms.snippets.crystal.type4.CrystalSnippetInteraction as CrystalSnippetType4Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetInteraction as CrystalSnippetType5Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetViewRenderer as CrystalSnippetType5ViewRenderer
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetInteraction as CrystalSnippetType6Interaction
import com.zomato.ui.lib.organisms.snippets.crystal.type6.CrystalSnippetViewRenderer as CrystalSnippetType6ViewRenderer

/**
 * The renderers of a crystal list: the crystal snippets and the rating snippets that the
 * interaction handles, then the shared snippet renderers.
 */
object CrystalRendererHelper {

    /**
     * For example, an interaction that implements only FeedbackInteraction and Recyclable yields
     * the V2 type 3 renderer, then RiderRatingRenderer, then RatingTagRenderer, before the shared
     * step. A null interaction yields the V2 type 3 renderer alone.
     */
    fun getRendererList(
        interaction: Any?,
        lifecycleOwner: LifecycleOwner?,
        audioPlayerViewModel: AudioPlayerActions?,
        rvType: RVType?
    ): ArrayList<Any> {
        // Renderers are appended in the order of the checks below. One object that implements
        // several interfaces adds one renderer for each.
        val crystalRenderers = ArrayList<Any>()
        (interaction as? CrystalSnippetV2Type1Interaction)?.let { crystalRenderers.add(CrystalSnippetV2Type1ViewRenderer(it)) }
        (interaction as? CrystalSnippetV2Type2Interaction)?.let { crystalRenderers.add(CrystalSnippetV2Type2ViewRenderer(it)) }
        // Added unconditionally. When interaction is not a CrystalSnippetV2Type3Interaction, the
        // renderer receives null instead.
        crystalRenderers.add(CrystalSnippetViewRendererV2Type3(interaction as? CrystalSnippetV2Type3View.CrystalSnippetV2Type3Interaction))
        (interaction as? CrystalSnippetType4Interaction)?.let { crystalRenderers.add(CrystalSnippetViewRendererType4(it)) }
        (interaction as? CrystalSnippetType5Interaction)?.let { crystalRenderers.add(CrystalSnippetType5ViewRenderer(it)) }
        (interaction as? CrystalSnippetType6Interaction)?.let { crystalRenderers.add(CrystalSnippetType6ViewRenderer(it, audioPlayerViewModel, lifecycleOwner)) }
        (interaction as? CrystalSnippetType9Interaction)?.let { crystalRenderers.add(CrystalSnippetType9ViewRenderer(it)) }
        (interaction as? CrystalHeaderBannerListener)?.let { crystalRenderers.add(CrystalHeaderBannerRenderer(it)) }
        (interaction as? CrystalVideoSnippetType1.Interaction)?.let { crystalRenderers.add(CrystalVideoSnippetType1VR(it)) }
        (interaction as? FeedbackViewHolder.Interaction)?.let { crystalRenderers.add(RestaurantRatingRenderer(it)) }
        (interaction as? FeedbackInteraction)?.let { crystalRenderers.add(RiderRatingRenderer(it)) }
        (interaction as? CrystalDishRatingVH.Interaction)?.let { crystalRenderers.add(DishRatingRenderer(it)) }
        (interaction as? Recyclable)?.let { crystalRenderers.add(RatingTagRenderer(it)) }
        // The shared helper gets the crystal list together with the raw interaction and the
        // lifecycle owner. The method returns that helper's list, not crystalRenderers itself.
        return RendererUtils.getSnippetRenderers(interaction, crystalRenderers, lifecycleOwner = lifecycleOwner)
    }
}
