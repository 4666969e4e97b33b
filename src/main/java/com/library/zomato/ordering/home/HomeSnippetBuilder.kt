/*
 * Builds the list of view renderers for the home list's recycler adapter. A fixed set of renderers
 * built on the shared interaction provider comes first. The renderers returned by
 * ViewRendererUtils.getViewRenderers follow, and that call receives the extras, the decorator list
 * and the optional listener, observer, flags and lifecycle owner.
 */
package com.library.zomato.ordering.home

import com.library.zomato.ordering.menucart.rv.renderers.MenuPromoV2VR
import com.library.zomato.ordering.menucart.rv.renderers.MenuPromoV3VR
import com.library.zomato.ordering.offerwall.view.PromoSnippetType2VR
import com.zomato.ui.android.recyclerViews.universalRV.viewRenderer.UniversalSnippetVR
import com.zomato.ui.android.shimmer.ShimmerSnippetVR
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11VR
import com.zomato.ui.lib.organisms.separator.resseparator.SeperatorItemVR
import com.zomato.ui.lib.organisms.snippets.crystal.generic.GenericCrystalSnippetVR
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetType3VR
import com.zomato.ui.lib.utils.ViewRendererUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.InteractionSnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseHorizontalListSnapVR

object HomeSnippetBuilder {

    @JvmStatic
    fun buildSnippetList(
        interaction: BaseSnippetInteractionProvider,
        extras: MutableList<Any>? = null,
        decorators: MutableList<Any>? = null,
        snapPositionListener: BaseHorizontalListSnapVR.SnapPositionListener? = null,
        homeObservers: HomeListFragment.HomeObserver? = null,
        enableAtomicVR: Boolean? = false,
        enable3SpacingVR: Boolean? = false,
        lifecycleOwner: androidx.lifecycle.LifecycleOwner? = null
    ): ArrayList<Any> {
        val snippets = arrayListOf<Any>()

        // When decorators is supplied, the two menu promo renderers are appended to the caller's
        // own list, so that list is changed in place; when it is null, a fresh list is used
        // instead.
        val extrasToPass = decorators ?: arrayListOf()

        extrasToPass.add(MenuPromoV2VR(interaction))
        extrasToPass.add(MenuPromoV3VR(interaction))

        snippets.add(ShimmerSnippetV2ResCardType11VR())
        snippets.add(GenericCrystalSnippetVR(interaction))
        snippets.add(InteractionSnippetVR(interaction))

        // This MenuPromoV2VR gets a second argument of 0, unlike the one placed in the decorator
        // list above.
        snippets.add(MenuPromoV2VR(interaction, 0))
        snippets.add(PromoSnippetType2VR(interaction))
        snippets.add(PromoSnippetType3VR(interaction))
        snippets.add(ShimmerSnippetVR(interaction))
        snippets.add(UniversalSnippetVR(interaction))
        snippets.add(SeperatorItemVR())

        // The utility's renderers are appended after the fixed ones, and the flags, observers and
        // lifecycle owner are only passed through here.
        snippets.addAll(ViewRendererUtils.getViewRenderers(interaction, extras, extrasToPass, snapPositionListener, homeObservers, enableAtomicVR, enable3SpacingVR, lifecycleOwner))

        return snippets
    }
}
