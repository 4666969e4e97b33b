/*
 * Turns refresh instructions carried in an action into screen refreshes. dispatchRefresh walks the
 * RefreshPagesData entries in an action's payload and, for each refreshPageType, either calls a
 * method on the caller's listener or posts a keyed EventMessage on the shared EventBus for any
 * screens subscribed to that key. The route depends on the type. Some types need a specific
 * listener subtype, some use the bus only when no listener is passed, and some only post.
 * postEvent and postSearchRefresh wrap the bus posting, and hasRefreshPages lets callers check a
 * payload before dispatching it.
 */
package com.library.zomato.ordering.utils

import com.library.zomato.ordering.action.RefreshSubscriptionPage
import com.library.zomato.ordering.data.ZPLRefreshPageData
import com.zomato.android.zcommons.referralScratchCard.RefreshRewardPageData
import com.zomato.android.zcommons.refreshAction.RefreshAction
import com.zomato.android.zcommons.refreshAction.RefreshActionListener
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshCrystalPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshResPageV2ActionData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.utils.GenericCartEventKey
import com.zomato.android.zcommons.utils.GenericListingEventKey
import com.zomato.android.zcommons.utils.ScratchCardEventSource
import com.zomato.android.zcommons.utils.SearchQueryEventKey
import com.zomato.android.zcommons.utils.SearchRefreshEventKey
import com.zomato.android.zcommons.utils.ZplEventKey
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.KeyedEvent
import com.zomato.commons.events.EventMessage
import com.zomato.crystal.data.CrystalOfferExplorerEventKey
import com.zomato.crystal.data.CrystalRefreshEventKey
import com.zomato.crystal.data.RefreshCrystalExplorerData
import com.zomato.dining.commons.actions.data.DiningPaymentDetailsEventKey
import com.zomato.dining.commons.actions.data.ResPageV2RefreshEventKey
import com.zomato.dining.commons.actions.data.TrBookingEventKey
import com.zomato.reviewsFeed.utils.O2HistoryEventKey
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.action.RefreshPagesData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.action.TriviaRefreshPagesModel
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import payments.zomato.wallet.AutopayEventCategory

object RefreshActionHandler {

    /**
     * dispatches the events on the basis of refresh page type
     * @param actionData data containing refresh type
     * @param listener listener need to be passed if caller wants to refresh the screen
     */
    @JvmStatic
    fun dispatchRefresh(actionData: ActionItemData?, listener: RefreshAction?) {
        // If actionData is null or its payload is not a List, the whole call does nothing.
        val list: List<*>? = actionData?.actionData as? List<*>
        // Items that are not RefreshPagesData are skipped, and the rest are handled in list order,
        // so one action can fire several refreshes. For example, entries for "cart" then
        // "side_menu" with a null listener post CartEventKey2 and then SideMenuEventKey.
        list?.filterIsInstance<RefreshPagesData>()?.forEach { data ->
            val refreshPageType = data.refreshPageType
            // Each branch casts this with as?, so a payload of the wrong class reaches the
            // listener or event as null instead of throwing.
            val refreshPageData = data.refreshPageData
            // A refreshPageType that matches no branch, including null, falls to the else branch
            // and is ignored.
            when(refreshPageType) {
                "zfe_dashboard" -> {
                    // Only a DashboardOnboardingListener gets the direct call. Any other listener,
                    // whether null or a plain RefreshActionListener, falls through to a
                    // DashboardEventKey event.
                    when(listener) {
                        is DashboardOnboardingListener -> {
                            listener.onDashboardRefresh(refreshPageData as? GenericRefreshData)
                        }
                        else -> postEvent(
                            DashboardEventKey,
                            refreshPageData as? GenericRefreshData
                        )
                    }
                }
                "cart" -> {
                    val cartData = refreshPageData as? CartRefreshPageData
                    // Unlike the when-based branches, a non-null listener that is not a
                    // RefreshActionListener gets neither the call nor the CartEventKey2 event. The
                    // bus is used only when no listener is passed at all.
                    if (listener != null) {
                        if (listener is RefreshActionListener) {
                            listener.refreshCart(cartData)
                        }
                    } else {
                        postEvent(CartEventKey2, cartData)
                    }
                }
                "restaurant" -> {
                    // Without a RefreshActionListener nothing happens here: no event is posted and
                    // the page data is never read.
                    when(listener) {
                        is RefreshActionListener -> {
                            listener.refreshCurrentPage()
                        }
                    }

                }
                "menu" -> {
                    val menuData = refreshPageData as? MenuRefreshPageData
                    // Here the else covers both a null listener and one that is not a
                    // RefreshActionListener, so either case posts menuData under RatingEventKey.
                    when(listener) {
                        is RefreshActionListener -> {
                            listener.refreshMenu(menuData)
                        }
                        else -> postEvent(RatingEventKey, menuData)
                    }
                }
                "address" -> postEvent(LoginEventKey, null)
                "generic_cart" -> {
                    // Same routing rule as "cart": the bus is used only for a null listener.
                    if (listener != null) {
                        if (listener is RefreshActionListener) {
                            listener.refreshGenericCart(refreshPageData as? RefreshGenericCartData)
                        }
                    } else {
                        // The bus event carries no payload, while the listener call receives the
                        // cast RefreshGenericCartData.
                        postEvent(GenericCartEventKey, null)
                    }
                }
                "rewards_page" -> postEvent(ScratchCardEventSource, refreshPageData as? RefreshRewardPageData)
                "dining_payment_details" -> {
                    // Two events with no payload are posted, ReviewEventKey first and then
                    // DiningPaymentDetailsEventKey.
                    postEvent(ReviewEventKey, null)
                    postEvent(DiningPaymentDetailsEventKey, null)
                }
                "contact_permissions_page" -> {
                    if (listener != null) {
                        if (listener is RefreshActionListener) {
                            listener.refreshDefault()
                        }
                    } else {
                        postEvent(PaymentEventKey, null)
                    }
                }
                "side_menu" -> postEvent(SideMenuEventKey, null)
                "hand_cricket" -> postEvent(HandCricketKey, refreshPageData as? TriviaRefreshPagesModel)
                "trivia_lobby" -> postEvent(TriviaLobbyRefreshKey, refreshPageData as? TriviaRefreshPagesModel)
                "crystal" -> postEvent(CrystalRefreshEventKey, refreshPageData as? RefreshCrystalPageData)
                "profile" -> {
                    // Only a RefreshActionListener receives profile data. There is no bus
                    // fallback.
                    when(listener) {
                        is RefreshActionListener -> {
                            listener.refreshProfile(refreshPageData as? RefreshProfileData)
                        }
                    }
                }
                "zpl_home" -> postEvent(CheckoutEventKey, refreshPageData as? TriviaRefreshPagesModel)
                "delight_flow" -> postEvent(OfferAppliedEvent, refreshPageData as? OpenDelightFlowActionData)
                "orp" -> {
                    when(listener) {
                        is RefreshActionListener -> listener.refreshOrp(refreshPageData as? ORPRefreshPageData)
                    }
                }
                "crystal_offer_explorer" -> {
                    postEvent(CrystalOfferExplorerEventKey, refreshPageData as? RefreshCrystalExplorerData)
                }
                "refresh_res_page_v2" -> {
                    postEvent(ResPageV2RefreshEventKey, refreshPageData as? RefreshResPageV2ActionData)
                }
                "tr_booking" -> {
                    val refreshTrBookingPageActionData = refreshPageData as? RefreshTrBookingPageActionData
                    // Same routing rule as "cart", but here the bus event carries the cast booking
                    // data.
                    if (listener != null) {
                        if (listener is RefreshActionListener) {
                            listener.refreshTrBooking(refreshTrBookingPageActionData)
                        }
                    } else {
                        postEvent(TrBookingEventKey, refreshTrBookingPageActionData)
                    }
                }
                "zpl" -> postEvent(ZplEventKey, refreshPageData as? ZPLRefreshPageData)
                "generic_listing" -> {
                    // The listener gets the cast GenericRefreshData, whereas the bus fallback for
                    // a null listener posts no payload.
                    if (listener != null) {
                        if (listener is RefreshActionListener) {
                            listener.refreshGeneric(refreshPageData as? GenericRefreshData)
                        }
                    } else {
                        postEvent(GenericListingEventKey, null)
                    }
                }
                "gdp_refresh_cart" -> {
                    val data = refreshPageData as? ZomatoPayRefreshCartActionData
                    when(listener) {
                        is RefreshActionListener -> listener.refreshZomatoPayCart(data)
                    }

                }
                "zomato_wallet_dashboard" -> EventBus.post(
                    EventMessage(AutopayEventCategory, refreshPageData as? GenericRefreshData)
                )
                "generic_bottom_sheet" -> {
                    when(listener) {
                        is RefreshActionListener -> {
                            listener.refreshBottomSheet(refreshPageData as? GenericBottomSheetData)
                        }
                    }
                }
                "wallet_kyc_form" -> postEvent(ContactResolver, refreshPageData)
                "zfe_onboarding" -> {
                    // This type is handled only for a DashboardOnboardingListener, which receives
                    // the data directly and also has it posted under LocationEventKey. Any other
                    // listener, or none, leads to no action.
                    when(listener) {
                        is DashboardOnboardingListener -> {
                            listener.onOnboardingRefresh(refreshPageData as? GenericRefreshData)
                            postEvent(
                                LocationEventKey,
                                refreshPageData as? GenericRefreshData
                            )
                        }
                    }
                }
                "subscription_intro_page" -> {
                    // A SubscriptionIntroListener gets the call. Otherwise the data is posted
                    // under ScratchCardEventSource, the same key "rewards_page" uses for
                    // RefreshRewardPageData, so subscribers to that key can receive either payload
                    // class.
                    when(listener) {
                        is SubscriptionIntroListener -> {
                            listener.onSubscriptionIntroRefresh(refreshPageData as? RefreshSubscriptionPage)
                        }
                        else -> postEvent(ScratchCardEventSource, refreshPageData as? RefreshSubscriptionPage)
                    }
                }
                "o2_history_page" -> postEvent(O2HistoryEventKey,null)
                "search" -> {
                    val searchData = refreshPageData as? SearchRefreshData
                    if (listener != null) {
                        if (listener is RefreshActionListener) {
                            listener.refreshSearch(searchData)
                        }
                    } else {
                        // With no listener, both search events are posted: a null query under
                        // SearchQueryEventKey, then searchData under SearchRefreshEventKey.
                        postSearchRefresh(refreshSearchData = searchData)
                    }
                }
                "generic_order_listing" -> {
                    postEvent(GenericOrderListingKey, null)
                }
                "gift_card" -> {
                    postEvent(GiftCardKey,null)
                }
                else -> ""
            }
        }
    }

    /**
     * Only the element at index 0 is checked, while dispatchRefresh filters every element. A list
     * whose first item is not RefreshPagesData returns false here even though dispatchRefresh
     * would still handle its later entries.
     */
    @JvmStatic
    fun hasRefreshPages(actionData: ActionItemData?): Boolean {
        val list = actionData?.actionData as? List<*>
        return list != null && ListUtils2.getItemAtIndex(0, list) is RefreshPagesData
    }

    /**
     * Wraps the key and the payload, which may be null, in one EventMessage and posts it to the
     * shared EventBus. Who reacts depends on which subscribers listen for that key.
     */
    @JvmStatic
    fun postEvent(eventKey: KeyedEvent, data: Any?) {
        val eventMessage = EventMessage(eventKey, data)
        eventMessage.let { EventBus.post(it) }
    }

    @JvmStatic
    @JvmOverloads
    fun postSearchRefresh(
        searchQuery: String? = null,
        refreshSearchData : SearchRefreshData? = null
    ) {
        postEvent(SearchQueryEventKey, searchQuery)
        postEvent(SearchRefreshEventKey, refreshSearchData)
    }

    /**
     * Extends RefreshActionListener, so a screen implementing it still receives the generic
     * refresh calls. dispatchRefresh routes "zfe_dashboard" to onDashboardRefresh and
     * "zfe_onboarding" to onOnboardingRefresh.
     */
    interface DashboardOnboardingListener : RefreshActionListener {
        fun onDashboardRefresh(dashboardData: GenericRefreshData?)
        fun onOnboardingRefresh(onboardingData: GenericRefreshData?)
    }

    /**
     * Receives "subscription_intro_page" refreshes directly. When the listener does not implement
     * this interface, that type goes out as a ScratchCardEventSource event instead.
     */
    interface SubscriptionIntroListener : RefreshActionListener {
        fun onSubscriptionIntroRefresh(refreshSubscriptionPage: RefreshSubscriptionPage?)
    }

}
