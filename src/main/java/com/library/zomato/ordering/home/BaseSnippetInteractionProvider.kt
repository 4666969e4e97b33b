/*
 * Gathers the ordering snippets' listener interfaces into one provider type that snippet builders
 * can take. It gives empty bodies to their callbacks and to the ActionCallback api-call states.
 * Click handling funnels into handleClickActionEvent from the common provider: handleActionItem
 * drops its data and calls dispatchClickAction, which passes a null click listener. An
 * implementation overrides the callbacks its snippets need and inherits no-ops for the rest.
 */
package com.library.zomato.ordering.home

import android.view.View
import com.library.zomato.ordering.data.MenuPromoV4Data
import com.library.zomato.ordering.menucart.rv.viewholders.AddOnsCollapsibleViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV3View
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV6Callbacks
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoViewHolder
import com.library.zomato.ordering.offerwall.view.PromoSnippetType2View
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.data.interfaces.ClickActionListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.instructions.v2.data.DeliveryInstructionsV2Data
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.PromoCardData2
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.rescards.vtype2.V2RestaurantCardView
import com.zomato.ui.lib.utils.NudgeInfoData
import okhttp3.Request

/**
 * Everything the ordering screens' snippets call back into: the common snippet callbacks plus the
 * menu promo, add-on and promo card ones. The ordering callbacks default to doing nothing, so an
 * implementation overrides only those its screen shows.
 */
interface BaseSnippetInteractionProvider : IBaseCommonSnippetInteractionProvider,
    MenuPromoViewHolder.PromoListener,
    MenuPromoV3View.PromoCommunicator,
    MenuPromoV6Callbacks.MenuPromoV6Listener,
    AddOnsCollapsibleViewHolder.AddOnsListener,
    PromoSnippetType2View.Listener,
    ZV2ResCardType12.Interaction,
    ZV2RestaurantCardType4.Interaction,
    V2RestaurantCardView.RatingClickInteraction,
    ActionCallback {

    /**
     * Where a location search opened from a snippet comes from; null when the screen does not say.
     */
    fun getLocationSearchSource(): LocationSearchSource? = null

    /**
     * The three ActionCallback states of an api-call action all do nothing here, so a provider
     * passed as the callback ignores them unless it overrides them.
     */
    override fun onStarted() {}

    override fun onSuccess(response: ApiCallActionResponse?) {}

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {}

    /**
     * Taps on a type 12 restaurant card's button, subtitle, additional info and containers are
     * ignored by default.
     */
    override fun onZV2ResType12RightButtonClicked(actionItemData: ActionItemData?) {}

    override fun onZV2ResType12SubtitleClicked(actionItemData: ActionItemData?) {}

    override fun onZV2ResType12BottomContainerClicked(actionItemData: ActionItemData?) {}

    override fun onZV2ResType12AdditionalInfoClicked(actionItemData: ActionItemData?) {}

    override fun onZV2ResType12TopContainerClicked(actionItemData: ActionItemData?) {}

    /**
     * Called when a nudge becomes visible; nothing is tracked by default.
     */
    override fun onNudgeVisible(view: View, nudgeInfoData: NudgeInfoData) {}

    /**
     * Restaurant card type 4 and rating interactions default to doing nothing.
     */
    override fun onBottomContainerClicked(data: ActionItemData) {}

    override fun onBottomButtonClicked(data: ActionItemData) {}

    override fun onRightBlockClicked(data: ActionItemData) {}

    override fun onResCardType4SnippetClicked(cardData: V2RestaurantCardDataType4?) {}

    override fun onTrailingBlockClicked(data: ActionItemData) {}

    override fun onRatingViewClicked(data: ActionItemData) {}

    /**
     * Declared here, not inherited, with empty bodies, so callers can reach the v4 promo callbacks
     * through this type.
     */
    fun onPromoClicked(orderPromo: MenuPromoV4Data) {}

    fun onPromoViewed(orderPromo: MenuPromoV4Data) {}

    /**
     * Promo card callbacks: the "know more", apply and resolve taps are ignored unless overridden.
     */
    override fun onKnowMoreClicked(promoCardData: PromoCardData2?, universalRvData: UniversalRvData?) {}

    override fun onApplyPromoClicked(promoCardData: PromoCardData2?) {}

    fun onPromoCodeTapped(promoCardData: PromoCardData2?) {}

    override fun resolveClickAction(data: PromoCardData2?, clickAction: ActionItemData?) {}

    /**
     * The action button, icon and instruction callbacks default to doing nothing.
     */
    fun onActionButtonClicked(actionId: String?, trackingData: String, actionLabel: String?, data: ActionItemData?) {}

    fun onLeftIconClicked(data: DeliveryInstructionsV2Data?) {}

    fun leftIconClicked() {}

    fun rightIconClicked() {}

    /**
     * Logs no impressions unless overridden.
     */
    fun logImpression(pageName: String, payloadKey: String, shouldBatch: Boolean) {}

    /**
     * Runs a snippet's click action through handleClickActionEvent; the click data, callback and
     * tapped view go along when the snippet has them.
     */
    fun dispatchClickAction(
        actionItemData: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData? = null,
        actionCallback: ActionCallback? = null,
        anchorView: View? = null
    ) = handleClickActionEvent(actionItemData, clickHandlerData, actionCallback, null as ClickActionListener?, anchorView)

    /**
     * The data argument is ignored. Only the action goes on, with no click data, callback or
     * anchor view.
     */
    fun handleActionItem(actionItemData: ActionItemData?, data: Any?) = dispatchClickAction(actionItemData)
}
