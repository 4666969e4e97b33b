/*
 * Declares the menu page tracking contract on top of MenuTracker, whose members all have empty
 * bodies. Every member added here is abstract, so an implementation such as MenuTrackingImpl must
 * provide all of them but may leave the inherited callbacks empty. The interface holds no state
 * and fixes no call order. It only fixes which values each event receives, leaving several loosely
 * typed Any? parameters for the implementation to interpret.
 */
package com.library.zomato.ordering.menucart.tracking

import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.rv.data.MenuItemData

/**
 * Tracking of the menu page: load, tabs, search, filters, FAB, items added and removed, snackbars
 * and impressions. Implemented by [MenuTrackingImpl].
 */
interface MenuTracker2 : MenuTracker {

    /**
     * Takes the whole load snapshot in one call. restaurant and currencyCode may be null, while
     * the status, filters, search id, source, tab and flow values must be non-null strings.
     */
    fun trackMenuLoaded(
        restaurant: Restaurant?,
        currencyCode: String?,
        restaurantStatus: String,
        isO2Serviceable: Boolean,
        appliedFilters: String,
        hasPromos: Boolean,
        promoCount: Int,
        cartItemCount: Int,
        deliveryCharge: Double,
        orderType: OrderType,
        previousSearchId: String,
        source: String,
        tabId: String,
        tabName: String,
        flowType: String
    )

    fun trackProOfferShown(isShown: Boolean)

    /**
     * resId is an Int here and in most methods. It is a String in trackFabClick,
     * trackFabItemClick, trackFabSelection, the explore and blank-state impressions and
     * trackRecommendedItem.
     */
    fun trackMenuOpened(resId: Int, source: String, isProMember: Boolean)

    fun trackMenuTabSelected(initModel: MenuCartInitModel?, resId: Int, menuTabId: String?, isProMember: Boolean)

    fun trackFreebieNavStrip(resId: Int, minOrder: Int?, title: String?, subtitle: String?, freebieItemCount: Int, stripVersion: String)

    fun trackFreebieStrip(resId: Int, minOrder: Int?, title: String?, subtitle: String?, freebieItemCount: Int, stripVersion: String)

    /**
     * itemTimeStamps is untyped (Any?). The single-item trackItemImpression below takes one item's
     * category, id, session and state instead.
     */
    fun trackItemImpressions(itemTimeStamps: Any?, resId: Int, orderType: OrderType?, menuSessionId: String?)

    fun trackItemImpression(
        resId: Int,
        orderType: OrderType?,
        categoryName: String,
        itemId: String,
        menuSessionId: String,
        timeStamps: Any?,
        itemsViewedCount: String,
        itemState: String,
        itemDisplaySubtitle: String?,
        itemListingSource: String?,
        preloadedCustomisation: Any?,
        itemTrackingDetails: Any?
    )

    fun trackFabClick(resId: String, menuId: String?, menuName: String?, orderMode: OrderType?)

    /**
     * isExpanded defaults to false. An override inherits that default and cannot declare its own.
     */
    fun trackFabItemClick(resId: String, menuId: String?, menuName: String?, isExpanded: Boolean = false)

    fun trackFabSelection(resId: String, menuId: String?, menuName: String?, orderType: OrderType?, resName: String?, fabItemType: String, position: String)

    fun trackFabHighlight(resId: Int, orderType: OrderType?, cartItemCount: Int, resName: String?, highlightedItemData: Any?, fabItemCount: String)

    /**
     * Receives the filter list before and after the change, plus the single filter that changed
     * and whether it was applied or removed.
     */
    fun trackFilterSelected(
        resId: Int,
        orderType: OrderType,
        currentFilters: List<String>,
        newFilters: List<String>,
        newFilter: String?,
        filterApplied: Boolean,
        tabId: String?,
        tabName: String?
    )

    fun trackFilterApplied(resId: Int, index: Int, filterKey: String, modelId: String?)

    fun trackFilterPillClicked(resId: Int, modelId: String?)

    fun trackClearAllFilters(resId: Int)

    fun trackSearchBarClicked(resId: Int, orderType: OrderType?, tabId: String?, tabName: String?)

    fun trackMenuSearch(
        restaurant: Restaurant?,
        subtotal: Double,
        currencyCode: String?,
        orderType: OrderType,
        selectedItems: Any?,
        isSearchTypeNew: Boolean,
        cartItemCount: Int,
        cartJson: String,
        source: String,
        isVoiceSearch: Boolean,
        trackingParams: String,
        isSmartMenu: Boolean,
        query: String?
    )

    fun trackSearch(resId: Int, hashtags: String?, items: String?, categoryId: String?, category: String, action: String?, source: String?)

    fun trackSearchQuery(resId: Int, menuSessionId: String, query: String?)

    /**
     * Same parameter list as trackSearchResultsEvent, including an eventName supplied by the
     * caller.
     */
    fun trackSearchTyped(
        resId: Int,
        query: String?,
        itemIds: String?,
        filters: String?,
        selectedItems: String?,
        tabId: String?,
        eventName: String,
        tabName: String,
        counts: String?,
        source: String?
    )

    fun trackSearchResultsEvent(
        resId: Int,
        query: String?,
        itemIds: String?,
        filters: String?,
        selectedItems: String?,
        tabId: String?,
        eventName: String,
        tabName: String,
        counts: String?,
        source: String?
    )

    fun trackSearchExploreImpression(resId: String, menuSessionId: String, exploreItems: Any?)

    fun trackBlankStatePillsImpression(resId: String, menuSessionId: String, pills: Any?, pillType: Int)

    /**
     * expand tells an open from a close. The menu and category counts and the index are nullable
     * Ints.
     */
    fun trackExpansion(
        resId: Int,
        expand: Boolean,
        menuId: String?,
        menuName: String?,
        menuItemCount: Int?,
        menuIndex: Int?,
        categoryId: String?,
        categoryName: String?,
        categoryItemCount: Int?
    )

    /**
     * Receives the counts of items already added and still remaining in the collapsible add-ons
     * section.
     */
    fun trackAddOnsCollapsibleImpression(resId: Int, menuSessionId: String, menuName: String, subCategoryName: String, addedItemsCount: Int, remainingItemsCount: Int)

    /**
     * item is a non-null MenuItemData here, while trackCartItemRemoval accepts a nullable one.
     */
    fun trackItemAddedAnalytics(
        resId: Int,
        resName: String?,
        item: MenuItemData,
        trackingLabel: String?,
        isFirstCart: Boolean,
        orderType: OrderType,
        currencyCode: String?,
        flatNestedGroups: Any?,
        hasGoldOffers: Boolean,
        sourceForDishModification: String?,
        source: String?,
        selectedFilters: Any?,
        flowType: String?
    )

    fun trackItemWithPrice(trackingSource: String?, resId: Int, itemId: String?, isProMember: Boolean, quantity: Int, price: Double)

    fun trackCartItemRemoval(resId: Int, resName: String?, item: MenuItemData?, trackingSource: String?, orderType: OrderType, source: String?)

    fun trackDineOutItemRemoval(trackingId: String?, itemId: String?, resId: Int, isProMember: Boolean)

    /**
     * rank and position default to null, so callers may leave them out. Overrides keep these
     * defaults.
     */
    fun trackDineOutRecommendation(
        orderId: String?,
        resId: Int,
        menuTabId: String?,
        itemId: String?,
        categoryId: String?,
        menuId: String?,
        isRecommendedItem: Boolean,
        recommendedFor: Any?,
        rank: Int? = null,
        position: Int? = null
    )

    /**
     * Quantity, cost and rating arrive as Strings, while forCardType is the typed ForCardType.
     */
    fun trackRecommendedItem(
        resId: String,
        recoItemId: String?,
        parentItemId: String,
        quantity: String,
        cost: String,
        rating: String,
        isRecommendedItem: Boolean,
        isOnDiningPage: Boolean,
        menuSessionId: String?,
        itemDepth: Any?,
        recoHasImage: Boolean,
        isVeg: Boolean,
        menuName: String?,
        parentMenuName: String?,
        forCardType: ForCardType,
        showCustomize: Boolean
    )

    /**
     * customData is a nullable map whose values may themselves be null.
     */
    fun trackSnackbarMessage(
        resId: Int,
        message: Any?,
        messageType: MessageType?,
        costForOne: Double,
        customData: HashMap<String, String?>?,
        checkoutButtonType: String?
    )
}
