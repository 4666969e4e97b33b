package com.zomato.dining.commons

import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2

/**
 * Snippet interactions of the dining screens: the common snippet callbacks plus the promo card
 * callbacks that the dining renderers send.
 */
interface IDiningSnippetInteractionProvider : IBaseCommonSnippetInteractionProvider {

    fun resolveClickAction(promoData: PromoCardData2?, data: ActionItemData?)

    fun onPromoCodeTapped(promoData: PromoCardData2?)

    fun onApplyPromoClicked(promoData: PromoCardData2?)

    fun onKnowMoreClicked(promoData: PromoCardData2?, data: UniversalRvData?)
}
