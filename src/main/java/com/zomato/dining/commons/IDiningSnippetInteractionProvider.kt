package com.zomato.dining.commons

import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.promo.cards.promoview3.PromoSnippetType3Container

/**
 * Snippet interactions of the dining screens: the common snippet callbacks plus the promo card
 * callbacks that the dining renderers send.
 */
interface IDiningSnippetInteractionProvider : IBaseCommonSnippetInteractionProvider, PromoSnippetType3Container.PromoCardInteraction {

    override fun resolveClickAction(promoData: PromoCardData2?, data: ActionItemData?)

    fun onPromoCodeTapped(promoData: PromoCardData2?)

    override fun onApplyPromoClicked(promoData: PromoCardData2?)

    override fun onKnowMoreClicked(promoData: PromoCardData2?, data: UniversalRvData?)
}
