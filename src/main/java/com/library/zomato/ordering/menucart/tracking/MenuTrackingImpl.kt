/*
 * Turns menu, cart, search, filter and EDV page actions into analytics events that Jumbo logs.
 * Almost every method ends in send, which hands its values to builder. The position of each
 * argument in that call decides its slot, and structured values are first turned into JSON text by
 * toJson. Events given an order type get their name through prefix, while the rest carry a fixed
 * name. Several methods only forward to another function, sometimes a package-level one of the
 * same name. The object keeps no mutable state, since its fields are vals set once when it is
 * first initialised.
 */
package com.library.zomato.ordering.menucart.tracking

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CustomizationSelectionButtonType
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.AdditionalInfoData
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.logging.ExceptionLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The menu and cart tracker. Each call sends one event (sometimes none, when there is nothing to
 * report) with its values in order as var1, var2 and so on; delivery events take the "O2" prefix
 * and every other order type the "PU" one.
 */
object MenuTrackingImpl : MenuTracker2, MenuTrackingHelper {

    @JvmStatic
    val instance: MenuTrackingImpl
        get() = this

    /**
     * Read from Firebase Remote Config once, when the object is first initialised. Later config
     * fetches do not change this val, and getBoolean yields false when the key has no value.
     */
    @JvmField
    val isNewFilterLogicEnabled: Boolean =
        FirebaseRemoteConfig.getInstance().getBoolean("is_menu_new_filter_logic_enabled")

    /**
     * Tracking failures are logged, never thrown; cancellation of the scope is not a failure.
     */
    @JvmField
    val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        if (throwable !is CancellationException) {
            ExceptionLogger.logException(throwable)
        }
    }

    /**
     * This and coroutineExceptionHandler refer to the very same handler object as
     * exceptionHandler, so any of the three names behaves identically.
     */
    @JvmField
    val trackingExceptionHandler = exceptionHandler

    @JvmField
    val coroutineExceptionHandler = exceptionHandler

    /**
     * Only OrderType.DELIVERY maps to O2, and null and every other order type give PU. For
     * example, prefix(null) + "MenuLoaded" is "PUMenuLoaded", and prefix(OrderType.DELIVERY) +
     * "MenuLoaded" is "O2MenuLoaded".
     */
    private fun prefix(orderType: OrderType?): String = if (orderType == OrderType.DELIVERY) "O2" else "PU"

    /**
     * Writes each value as its toString and writes null as an empty string, so a missing value and
     * an empty one look the same once logged. For example, builder("X", 5, null, true) sets
     * var1="5", var2="" and var3="true".
     */
    private fun builder(eventName: String, vararg vars: Any?): EventRecord.EventRecordBuilder {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        vars.forEachIndexed { index, value ->
            val text = value?.toString() ?: ""
            // The first six slots have their own properties. From the seventh value on, setVar
            // takes the 1-based slot number, so the value at index 7 goes to setVar(8, text).
            when (index) {
                0 -> builder.var1 = text
                1 -> builder.var2 = text
                2 -> builder.var3 = text
                3 -> builder.var4 = text
                4 -> builder.var5 = text
                5 -> builder.var6 = text
                else -> builder.setVar(index + 1, text)
            }
        }
        return builder
    }

    /**
     * Builds and logs in one step. trackSnackbarMessage uses builder directly instead, because it
     * adds slots after the positional ones and logs them itself.
     */
    private fun send(eventName: String, vararg vars: Any?) {
        Jumbo.logEvent(builder(eventName, *vars).build())
    }

    /**
     * Structured values passed through this land in a slot as their JSON text rather than their
     * toString.
     */
    private fun toJson(value: Any?): String = CommonsKitHelper.toJson(value)

    // region helpers used by the customisation and cart trackers

    /**
     * All items of the groups, nested groups included, in order.
     */
    @JvmStatic
    fun flattenGroups(groups: List<ZMenuGroup>?): List<ZMenuItem> {
        val result = ArrayList<ZMenuItem>()
        // A null group list returns an empty list, and a group whose items are null adds nothing.
        groups?.forEach { group ->
            group.items?.forEach { item ->
                result.add(item)
                // Depth-first: each item is added before the items of its own nested groups. For
                // example, one group holding A (with a nested group holding B) and then C yields
                // A, B, C. Recursion goes as deep as the nesting.
                result.addAll(flattenGroups(item.groups))
            }
        }
        return result
    }

    /**
     * Gives exactly the result of flattenGroups, as does getFlattenMenuItem below.
     */
    @JvmStatic
    fun flattenGroupItems(groups: List<ZMenuGroup>?): List<ZMenuItem> = flattenGroups(groups)

    @JvmStatic
    fun getFlattenMenuItem(groups: List<ZMenuGroup>?): List<ZMenuItem> = flattenGroups(groups)

    /**
     * JSON of the displayed items' ids, in the order they appear among all items.
     */
    @JvmStatic
    fun buildDisplayedItemsData(allItems: List<ZMenuItem>, displayedItems: List<ZMenuItem>): String =
        toJson(allItems.filter { displayedItems.contains(it) }.map { it.id })

    /**
     * Same result as buildDisplayedItemsData, which keeps allItems' order. With allItems [A, B, C]
     * and displayedItems [C, A], the JSON lists A's id and then C's. Displayed items absent from
     * allItems are dropped. contains matches by equals and scans displayedItems once for every
     * item of allItems.
     */
    @JvmStatic
    fun getDisplayedItemsString(allItems: List<ZMenuItem>, displayedItems: List<ZMenuItem>): String =
        buildDisplayedItemsData(allItems, displayedItems)

    /**
     * JSON of the ids of the selected customisations of the item.
     */
    @JvmStatic
    fun getSelectedCustomisationsString(item: ZMenuItem?): String =
        toJson(flattenGroups(item?.groups).filter { it.isSelected }.map { it.id })

    /**
     * The user's current place as JSON, or an empty string when there is none.
     */
    @JvmStatic
    fun getLocationJson(): String = LocationHelper.getPlace()?.let { toJson(it) } ?: ""

    /**
     * The add or remove event of one dish, with the values in the order they are given; the action
     * is already told by the event name.
     */
    fun buildItemEvent(action: Int, eventName: String, vararg values: String?): EventRecord =
        builder(eventName, *values).build()

    // endregion

    // region static events

    @JvmStatic
    fun trackMenuLoad(menuInfo: ZMenuInfo, orderType: OrderType?, sessionId: String?) {
        // Sends the restaurant id, then the number of menus, then the number of menu tabs. A null
        // menus or menuTabs list leaves its slot empty rather than sending 0.
        send(prefix(orderType) + "MenuLoaded", menuInfo.restaurant?.id, menuInfo.menus?.size, menuInfo.menuTabs?.size, sessionId)
    }

    @JvmStatic
    fun postO2MenuCategoryPresent(resId: Int, menu: ZMenu, orderType: OrderType?, totalItems: Int, rank: String, sessionId: String) {
        // rank arrives as a String and is sent as given, after totalItems.
        send(prefix(orderType) + "MenuCategoryPresent", resId, menu.id, menu.name, totalItems, rank, sessionId)
    }

    @JvmStatic
    fun trackMenuParsing(isEnabled: Boolean, duration: String, resId: String) {
        // Values go out in a different order from the parameters: resId in var1, duration in var2
        // and isEnabled in var3 as "true" or "false".
        send("O2MenuParsingTime", resId, duration, isEnabled)
    }

    @JvmStatic
    fun trackRestoredCachedData(count: Int, savedResId: Int, cachedData: String?) {
        send("O2MenuCachedDataRestored", count, savedResId, cachedData)
    }

    @JvmStatic
    fun trackCategoryImpression(resId: Int, menuId: String?, categoryId: String?, menuName: String) {
        send("O2MenuCategoryImpression", resId, menuId, categoryId, menuName)
    }

    fun trackCategoryDidGetSticky(resId: Int, menuId: String?) {
        send("O2MenuCategorySticky", resId, menuId)
    }

    @JvmStatic
    fun trackSubcategoryRailTap(resId: Int, menuId: String, categoryId: String, rank: Int) {
        send("O2MenuSubcategoryRailTap", resId, menuId, categoryId, rank)
    }

    @JvmStatic
    fun trackSubcategoryRailImpression(resId: Int, menuId: String, categoryId: String, rank: Int) {
        send("O2MenuSubcategoryRailImpression", resId, menuId, categoryId, rank)
    }

    fun trackSuperOfferImpression(type: String?, items: List<*>?, restaurantId: Int?) {
        // Nothing is sent for a null or empty list. Otherwise only the count of items goes out,
        // not the items themselves. isNullOrEmpty also lets items.size be read below without a
        // null check.
        if (items.isNullOrEmpty()) return
        send("O2MenuSuperOfferImpression", restaurantId, type, items.size)
    }

    @JvmStatic
    fun trackFilterImpression(resId: Int, filters: List<String>, defaultFilters: List<String>) {
        // Sends nothing itself; all the work happens in trackFilterImpression1.
        trackFilterImpression1(resId, filters, defaultFilters)
    }

    @JvmStatic
    fun trackFiltersCleared(trackingId: String?, source: String, filters: Any?) {
        // filters is sent as JSON in var3, after trackingId and source.
        send("O2MenuFiltersCleared", trackingId, source, toJson(filters))
    }

    @JvmStatic
    fun trackMenuQuickLinksFilterTap(
        appliedBefore: List<String>,
        appliedAfter: List<String>,
        disabledAfter: List<String>?,
        label: String?,
        filterId: String?,
        isApplied: Boolean,
        source: String
    ) {
        // A null label is turned into an empty string before the event object is built. invoke()
        // then runs it at once, so the event is not kept for later.
        TrackMenuQuickLinksFilterTapEvent(appliedBefore, appliedAfter, disabledAfter, label ?: "", filterId, isApplied, source).invoke()
    }

    @JvmStatic
    fun trackMenuQuickLinksClearAll(appliedFilters: Any?, disabledFilters: Any?, label: String?, source: String) {
        // label leads in var1 here, ahead of the two filter collections, which are sent as JSON,
        // and source comes last.
        send("O2MenuQuickLinksClearAll", label, toJson(appliedFilters), toJson(disabledFilters), source)
    }

    @JvmStatic
    fun trackMenuQuickLinksClosed(appliedFilters: Any?, labelToFilters: Any?, label: String?, isClosedByUser: Boolean, source: String) {
        // isClosedByUser goes in var4 as "true" or "false", between labelToFilters' JSON and
        // source.
        send("O2MenuQuickLinksClosed", label, toJson(appliedFilters), toJson(labelToFilters), isClosedByUser, source)
    }

    @JvmStatic
    fun trackMenuQuickLinksFilterClosed(label: String?, source: String) {
        send("O2MenuQuickLinksFilterClosed", label, source)
    }

    @JvmStatic
    fun trackMenuQuickLinksError(error: String, source: String?) {
        send("O2MenuQuickLinksError", error, source)
    }

    @JvmStatic
    fun trackMenuHeaderVideoImpression(resId: Int?, menuSessionId: String?, autoPlay: Boolean, playedTime: Any?) {
        send("O2MenuHeaderVideoImpression", resId, menuSessionId, autoPlay, playedTime)
    }

    @JvmStatic
    fun trackMenuNudgeDismissed(resId: Int?, menuSessionId: String?, isAccepted: Boolean) {
        send("O2MenuNudgeDismissed", resId, menuSessionId, isAccepted)
    }

    @JvmStatic
    fun trackPromoImpression(resId: Int, orderType: OrderType?, index: Int, promo: Any?) {
        // Only resId, index and the promo's JSON are sent. For example, a pickup promo at index 2
        // logs PUMenuPromoImpression with var2="2".
        send(prefix(orderType) + "MenuPromoImpression", resId, index, toJson(promo))
    }

    @JvmStatic
    fun trackPromoClick(resId: Int, orderType: OrderType?, offerId: String?, index: Int, title: String?, appsEventMetaData: Any?) {
        send(prefix(orderType) + "MenuPromoTapped", resId, offerId, index, title, toJson(appsEventMetaData))
    }

    @JvmStatic
    fun trackImageTextType14Impression(resId: Int, orderType: String?, voucherCode: String?, index: Int, title: String?, appsEventMetaData: Any?) {
        // orderType here is a plain String sent as a value, not passed to prefix, so these voucher
        // events are always named O2Cart.
        send("O2CartVoucherImpression", resId, orderType, voucherCode, index, title, toJson(appsEventMetaData))
    }

    @JvmStatic
    fun trackImageTextType14RightActionClick(resId: Int, orderType: String?, voucherCode: String?) {
        send("O2CartVoucherRightActionTapped", resId, orderType, voucherCode)
    }

    @JvmStatic
    fun trackImageTextType14SubtitleTailButtonClick(resId: Int, orderType: String?, voucherCode: String?, index: Int, title: String?, appsEventMetaData: Any?) {
        send("O2CartVoucherSubtitleButtonTapped", resId, orderType, voucherCode, index, title, toJson(appsEventMetaData))
    }

    // endregion

    // region item events

    @JvmStatic
    fun trackAddButtonTapped(resId: Int?, itemId: String?, isCustomizable: Boolean, source: String) {
        // Customisable and plain items share this event, and isCustomizable tells them apart in
        // var3.
        send("O2AddButtonTapped", resId, itemId, isCustomizable, source)
    }

    /**
     * trackAddButtonTap, trackAddButton and trackDishSearchItemClick all forward here, so they log
     * the same O2AddButtonTapped event with the same values.
     */
    @JvmStatic
    fun trackAddButtonTap(resId: Int?, itemId: String?, isCustomizable: Boolean, source: String) =
        trackAddButtonTapped(resId, itemId, isCustomizable, source)

    @JvmStatic
    fun trackAddButton(resId: Int?, itemId: String?, isCustomizable: Boolean, source: String) =
        trackAddButtonTapped(resId, itemId, isCustomizable, source)

    @JvmStatic
    fun trackDishSearchItemClick(resId: Int?, itemId: String?, isCustomizable: Boolean, source: String) =
        trackAddButtonTapped(resId, itemId, isCustomizable, source)

    @JvmStatic
    fun trackShareClicked(resId: Int, itemId: String, source: String) {
        send("O2MenuItemShareTapped", resId, itemId, source)
    }

    @JvmStatic
    fun trackAdditionalInfo(isClick: Boolean, resId: String, itemId: String, menuName: String, additionalInfoData: AdditionalInfoData?, ctaClicked: Any?, position: String) {
        // isClick picks only the event name; taps and impressions carry the same six values.
        // ctaClicked is sent as its toString, not JSON.
        send(
            if (isClick) "O2MenuAdditionalInfoTapped" else "O2MenuAdditionalInfoImpression",
            resId, itemId, menuName, toJson(additionalInfoData), ctaClicked, position
        )
    }

    @JvmStatic
    fun trackMenuCustomisationMediaImpression(resId: Int, itemId: String?, mediaType: String?, mediaUrl: String?, customizationType: CustomizationType?, orderType: OrderType?) {
        // customizationType is sent as its enum constant name, or as an empty slot when null.
        send(prefix(orderType) + "MenuCustomisationMediaImpression", resId, itemId, mediaType, mediaUrl, customizationType?.name)
    }

    @JvmStatic
    fun trackAddOnsCollapsibleClick(resId: Int?, itemId: String?, groupName: String?, isExpanded: Boolean, orderType: OrderType?, customizationType: CustomizationType?) {
        send(prefix(orderType) + "MenuCustomisationCollapsibleTapped", resId, itemId, groupName, isExpanded, customizationType?.name)
    }

    @JvmStatic
    fun trackCustomizationLoaded(
        resId: Int,
        item: ZMenuItem?,
        trackingId: String?,
        orderType: OrderType?,
        customizationType: CustomizationType?,
        source: String?,
        trackingSource: String?,
        querySource: String?,
        isByTappingOnStepper: Boolean
    ) {
        // A null item leaves var2 and var3 empty. customizationType is moved to the last slot,
        // var9, though it is an earlier parameter.
        send(
            prefix(orderType) + "MenuCustomizationLoaded",
            resId, item?.id, item?.menuName, trackingId, source, trackingSource, querySource, isByTappingOnStepper, customizationType?.name
        )
    }

    @JvmStatic
    fun trackCustomizationTapped(
        resId: Int,
        menuItem: ZMenuItem,
        group: ZMenuGroup,
        groupIndex: Int,
        entityItem: ZMenuItem,
        entityIndex: Int,
        isAdded: Boolean,
        selectedEntityIds: List<String>,
        isImageAvailableForGroup: Boolean?,
        didImageTap: Boolean?
    ) {
        // The full package name is needed: inside the object, an unqualified
        // trackCustomizationTapped would resolve to this member and call itself without end.
        com.library.zomato.ordering.menucart.tracking.trackCustomizationTapped(
            resId, menuItem, group, groupIndex, entityItem, entityIndex, isAdded, selectedEntityIds, isImageAvailableForGroup, didImageTap
        )
    }

    /**
     * Groups without modifier details are reported with empty details.
     */
    @JvmStatic
    fun trackCustomizationGroupImpression(
        menuItem: ZMenuItem,
        group: ZMenuGroup,
        resId: Int,
        groupIndex: Int,
        selectedEntityIds: List<String>,
        details: MenuItemModifierGroupDetails?,
        viewType: String?,
        buttonType: CustomizationSelectionButtonType?
    ) {
        // Qualified for the same reason as trackCustomizationTapped above. A null viewType is
        // passed on as an empty string.
        com.library.zomato.ordering.menucart.tracking.trackCustomizationGroupImpression(
            menuItem, group, resId, groupIndex, selectedEntityIds, details ?: MenuItemModifierGroupDetails(), viewType ?: "", buttonType
        )
    }

    /**
     * Shared path of the cart item events below. It spreads one OrderItem over
     * trackItemModification's long positional argument list, where rank goes in both as text and
     * as Int, and flowType, item_id and unit_cost each appear twice. These positions must stay in
     * step with that function's parameters. A null selectedFilters becomes an empty list, and rank
     * defaults to 0 when a caller leaves it out.
     */
    private fun trackOrderItem(
        action: Int,
        orderType: OrderType?,
        resId: Int,
        resName: String?,
        orderItem: OrderItem,
        trackingId: String?,
        source: String?,
        proDiscountAvailable: Boolean?,
        selectedFilters: List<String>?,
        flowType: String?,
        rank: Int = 0,
        trackingMetadata: String? = null,
        currency: String? = null
    ) {
        trackItemModification(
            action,
            orderType,
            selectedFilters ?: emptyList(),
            resId,
            orderItem.item_id,
            orderItem.parentMenuName,
            rank.toString(),
            trackingId,
            source,
            orderItem.unit_cost.toString(),
            null,
            null,
            false,
            flowType,
            rank,
            null,
            flowType,
            trackingMetadata,
            orderItem.tagSlugs?.toString(),
            orderItem.unit_cost.toString(),
            orderItem.superAddOnSource,
            null,
            orderItem.item_id,
            resName,
            currency,
            proDiscountAvailable
        )
    }

    /**
     * Fixes action at 1, where trackCartItemRemoved fixes 2. proDiscountAvailable, selectedFilters
     * and flowType go as null, and rank falls to its default of 0.
     */
    fun trackCartItemAdded(resId: Int, resName: String?, orderItem: OrderItem, trackingId: String?, source: String?, orderType: OrderType?) {
        trackOrderItem(1, orderType, resId, resName, orderItem, trackingId, source, null, null, null)
    }

    /**
     * Overload that takes action from the caller instead of fixing it; rank still defaults to 0.
     */
    @JvmStatic
    fun trackCartItemAdded(
        action: Int,
        resId: Int,
        resName: String?,
        orderItem: OrderItem,
        trackingId: String?,
        source: String?,
        orderType: OrderType?,
        proDiscountAvailable: Boolean?,
        selectedFilters: List<String>?,
        flowType: String?
    ) {
        trackOrderItem(action, orderType, resId, resName, orderItem, trackingId, source, proDiscountAvailable, selectedFilters, flowType)
    }

    /**
     * hasGoldOffers fills the proDiscountAvailable argument, and trackingInfo fills the trackingId
     * argument, of trackOrderItem.
     */
    @JvmStatic
    fun trackCartItemWithDetails(
        action: Int,
        resId: Int,
        resName: String?,
        orderItem: OrderItem,
        trackingInfo: String?,
        source: String?,
        orderType: OrderType?,
        hasGoldOffers: Boolean,
        selectedFilters: List<String>?,
        flowType: String?
    ) {
        trackOrderItem(action, orderType, resId, resName, orderItem, trackingInfo, source, hasGoldOffers, selectedFilters, flowType)
    }

    /**
     * itemPositionInSection becomes the rank. trackingMetadata and currencyCode fill
     * trackOrderItem's optional trailing arguments.
     */
    @JvmStatic
    fun trackMenuItemAdded(
        action: Int,
        resId: Int,
        resName: String?,
        orderItem: OrderItem,
        trackingId: String?,
        orderType: OrderType?,
        currencyCode: String?,
        flatNestedGroups: List<ZMenuItem>?,
        proDiscountAvailable: Boolean?,
        source: String?,
        itemPositionInSection: Int,
        trackingMetadata: String?,
        selectedFilters: List<String>?,
        flowType: String?
    ) {
        trackOrderItem(
            action, orderType, resId, resName, orderItem, trackingId, source, proDiscountAvailable, selectedFilters, flowType,
            itemPositionInSection, trackingMetadata, currencyCode
        )
    }

    /**
     * trackingId goes as null. itemAddedSource fills source, lastCheckoutMode fills flowType, and
     * bookmarkId fills trackingMetadata.
     */
    @JvmStatic
    fun trackCartStepperItem(
        actionValue: Int,
        resId: Int,
        resName: String?,
        item: OrderItem,
        resCountryId: Int?,
        orderType: OrderType?,
        currency: String?,
        flatNestedGroups: List<ZMenuItem>?,
        hasGoldOffers: Boolean,
        itemAddedSource: String?,
        rank: Int,
        bookmarkId: String?,
        selectedFilters: List<String>?,
        lastCheckoutMode: String?
    ) {
        trackOrderItem(actionValue, orderType, resId, resName, item, null, itemAddedSource, hasGoldOffers, selectedFilters, lastCheckoutMode, rank, bookmarkId, currency)
    }

    @JvmStatic
    fun trackCartItemRemoved(resId: Int, resName: String?, orderItem: OrderItem, trackingId: String?, source: String?, orderType: OrderType?) {
        // Same path as trackCartItemAdded with action 2 in place of 1.
        trackOrderItem(2, orderType, resId, resName, orderItem, trackingId, source, null, null, null)
    }

    @JvmStatic
    fun trackAddToCart(trackingSource: String?, resId: Int, itemId: String?, isProMember: Boolean, quantity: Int, price: Double) {
        // Values leave in a different order from the parameters: resId, itemId, quantity, price,
        // trackingSource, isProMember. price is sent as Double text, for example "149.0".
        send("O2MenuItemAddedToCart", resId, itemId, quantity, price, trackingSource, isProMember)
    }

    @JvmStatic
    fun trackRemoveFromCart(trackingSource: String?, itemId: String?, resId: Int, isProMember: Boolean) {
        // resId leads in var1 even though it is the third parameter.
        send("O2MenuItemRemovedFromCart", resId, itemId, trackingSource, isProMember)
    }

    // endregion

    // region MenuTracker2

    override fun trackMenuLoaded(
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
    ) {
        // Fourteen values, so var7 onward goes through setVar. A null restaurant leaves var1
        // empty, and currencyCode is moved to var9, after deliveryCharge.
        send(
            prefix(orderType) + "MenuPageLoaded",
            restaurant?.id, restaurantStatus, isO2Serviceable, appliedFilters, hasPromos, promoCount, cartItemCount,
            deliveryCharge, currencyCode, previousSearchId, source, tabId, tabName, flowType
        )
    }

    override fun trackProOfferShown(isShown: Boolean) {
        // A false isShown sends nothing. A true one logs an event with no values at all.
        if (isShown) send("O2MenuProOfferShown")
    }

    override fun trackMenuOpened(resId: Int, source: String, isProMember: Boolean) {
        send("O2MenuOpened", resId, source, isProMember)
    }

    override fun trackMenuTabSelected(initModel: MenuCartInitModel?, resId: Int, menuTabId: String?, isProMember: Boolean) {
        // A null initModel gives prefix PU and an empty var3, because both the order type and
        // trackingSource are read from it.
        send(prefix(initModel?.orderType) + "MenuTabSelected", resId, menuTabId, initModel?.trackingSource, isProMember)
    }

    override fun trackFreebieNavStrip(resId: Int, minOrder: Int?, title: String?, subtitle: String?, freebieItemCount: Int, stripVersion: String) {
        send("O2MenuFreebieNavStripImpression", resId, minOrder, title, subtitle, freebieItemCount, stripVersion)
    }

    override fun trackFreebieStrip(resId: Int, minOrder: Int?, title: String?, subtitle: String?, freebieItemCount: Int, stripVersion: String) {
        send("O2MenuFreebieStripImpression", resId, minOrder, title, subtitle, freebieItemCount, stripVersion)
    }

    override fun trackItemImpressions(itemTimeStamps: Any?, resId: Int, orderType: OrderType?, menuSessionId: String?) {
        // All timestamps travel together as one JSON value in var3.
        send(prefix(orderType) + "MenuItemsImpression", resId, menuSessionId, toJson(itemTimeStamps))
    }

    override fun trackItemImpression(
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
    ) {
        // itemId comes before categoryName, unlike the parameters. The three Any? values are sent
        // as JSON, and var7 to var11 go through setVar.
        send(
            prefix(orderType) + "MenuItemImpression",
            resId, itemId, categoryName, menuSessionId, itemsViewedCount, itemState, toJson(timeStamps),
            itemDisplaySubtitle, itemListingSource, toJson(preloadedCustomisation), toJson(itemTrackingDetails)
        )
    }

    /**
     * The order type arrives as orderMode, but it chooses the prefix just as orderType does
     * elsewhere.
     */
    override fun trackFabClick(resId: String, menuId: String?, menuName: String?, orderMode: OrderType?) {
        send(prefix(orderMode) + "MenuFabTapped", resId, menuId, menuName)
    }

    override fun trackFabItemClick(resId: String, menuId: String?, menuName: String?, isExpanded: Boolean) {
        // No order type is taken, so the name always starts with O2.
        send("O2MenuFabItemTapped", resId, menuId, menuName, isExpanded)
    }

    override fun trackFabSelection(resId: String, menuId: String?, menuName: String?, orderType: OrderType?, resName: String?, fabItemType: String, position: String) {
        send(prefix(orderType) + "MenuFabItemSelected", resId, menuId, menuName, resName, fabItemType, position)
    }

    override fun trackFabHighlight(resId: Int, orderType: OrderType?, cartItemCount: Int, resName: String?, highlightedItemData: Any?, fabItemCount: String) {
        // highlightedItemData is sent as JSON in var4, between resName and fabItemCount.
        send(prefix(orderType) + "MenuFabHighlighted", resId, cartItemCount, resName, toJson(highlightedItemData), fabItemCount)
    }

    override fun trackFilterSelected(
        resId: Int,
        orderType: OrderType,
        currentFilters: List<String>,
        newFilters: List<String>,
        newFilter: String?,
        filterApplied: Boolean,
        tabId: String?,
        tabName: String?
    ) {
        // Sends nothing itself. The arguments are reordered so that orderType comes first for
        // trackFilterChanged.
        trackFilterChanged(orderType, resId, currentFilters, newFilters, newFilter, filterApplied, tabId, tabName)
    }

    override fun trackFilterApplied(resId: Int, index: Int, filterKey: String, modelId: String?) {
        // This method and the next two send nothing themselves; they only forward their arguments
        // to the functions they call.
        trackMenuModalFilterSelection(resId, index, filterKey, modelId)
    }

    override fun trackFilterPillClicked(resId: Int, modelId: String?) {
        trackMenuFilterModalOpen(resId, modelId)
    }

    override fun trackClearAllFilters(resId: Int) {
        trackMenuModalClearCalled(resId)
    }

    override fun trackSearchBarClicked(resId: Int, orderType: OrderType?, tabId: String?, tabName: String?) {
        // tabId and tabName follow resId. A null tab leaves its slot empty.
        send(prefix(orderType) + "MenuSearchBarTapped", resId, tabId, tabName)
    }

    override fun trackMenuSearch(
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
    ) {
        // query is moved to var2, right after the restaurant id, and the remaining values keep
        // parameter order from subtotal on.
        send(
            prefix(orderType) + "MenuSearchOpened",
            restaurant?.id, query, subtotal, currencyCode, cartItemCount, cartJson, isSearchTypeNew, source, isVoiceSearch,
            trackingParams, isSmartMenu
        )
    }

    override fun trackSearch(resId: Int, hashtags: String?, items: String?, categoryId: String?, category: String, action: String?, source: String?) {
        send("O2MenuSearch", resId, hashtags, items, categoryId, category, action, source)
    }

    override fun trackSearchQuery(resId: Int, menuSessionId: String, query: String?) {
        send("O2MenuSearchQuery", resId, menuSessionId, query)
    }

    override fun trackSearchTyped(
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
    ) {
        // The event name is taken from the caller as is, with no prefix added. Ten values are
        // sent, so var7 to var10 use setVar.
        send(eventName, resId, query, itemIds, filters, selectedItems, tabId, tabName, counts, source)
    }

    /**
     * Same event and values as trackSearchTyped.
     */
    override fun trackSearchResultsEvent(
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
    ) = trackSearchTyped(resId, query, itemIds, filters, selectedItems, tabId, eventName, tabName, counts, source)

    override fun trackSearchExploreImpression(resId: String, menuSessionId: String, exploreItems: Any?) {
        // exploreItems is sent as one JSON value after the session id.
        send("O2MenuSearchExploreImpression", resId, menuSessionId, toJson(exploreItems))
    }

    override fun trackBlankStatePillsImpression(resId: String, menuSessionId: String, pills: Any?, pillType: Int) {
        // pillType goes last, as plain number text.
        send("O2MenuSearchBlankStatePillsImpression", resId, menuSessionId, toJson(pills), pillType)
    }

    override fun trackExpansion(
        resId: Int,
        expand: Boolean,
        menuId: String?,
        menuName: String?,
        menuItemCount: Int?,
        menuIndex: Int?,
        categoryId: String?,
        categoryName: String?,
        categoryItemCount: Int?
    ) {
        // expand picks only the event name; expanded and collapsed events carry the same eight
        // values.
        send(
            if (expand) "O2MenuCategoryExpanded" else "O2MenuCategoryCollapsed",
            resId, menuId, menuName, menuItemCount, menuIndex, categoryId, categoryName, categoryItemCount
        )
    }

    override fun trackAddOnsCollapsibleImpression(resId: Int, menuSessionId: String, menuName: String, subCategoryName: String, addedItemsCount: Int, remainingItemsCount: Int) {
        // Counts are sent as number text, for example "3" and "0".
        send("O2MenuCollapsibleImpression", resId, menuSessionId, menuName, subCategoryName, addedItemsCount, remainingItemsCount)
    }

    override fun trackItemAddedAnalytics(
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
    ) {
        // The if binds as the right operand of +. So a delivery first cart gives
        // "O2FirstDishAdded", and a non-delivery later add gives "PUDishAdded". A null source is
        // sent as "menu". selectedFilters is sent as JSON.
        send(
            prefix(orderType) + if (isFirstCart) "FirstDishAdded" else "DishAdded",
            resId, item.id, item.menuName, item.rank, trackingLabel, source ?: "menu", item.price, resName, currencyCode,
            hasGoldOffers, sourceForDishModification, toJson(selectedFilters), flowType
        )
    }

    /**
     * Same event and values as trackAddToCart.
     */
    override fun trackItemWithPrice(trackingSource: String?, resId: Int, itemId: String?, isProMember: Boolean, quantity: Int, price: Double) =
        trackAddToCart(trackingSource, resId, itemId, isProMember, quantity, price)

    override fun trackCartItemRemoval(resId: Int, resName: String?, item: MenuItemData?, trackingSource: String?, orderType: OrderType, source: String?) {
        // A null item leaves its id, menu name, rank and price slots empty. A null source is sent
        // as "menu", as in trackItemAddedAnalytics.
        send(prefix(orderType) + "DishRemoved", resId, item?.id, item?.menuName, item?.rank, trackingSource, source ?: "menu", item?.price, resName)
    }

    /**
     * Logs O2MenuItemRemovedFromCart through trackRemoveFromCart, with trackingId in the
     * trackingSource slot.
     */
    override fun trackDineOutItemRemoval(trackingId: String?, itemId: String?, resId: Int, isProMember: Boolean) =
        trackRemoveFromCart(trackingId, itemId, resId, isProMember)

    override fun trackDineOutRecommendation(
        orderId: String?,
        resId: Int,
        menuTabId: String?,
        itemId: String?,
        categoryId: String?,
        menuId: String?,
        isRecommendedItem: Boolean,
        recommendedFor: Any?,
        rank: Int?,
        position: Int?
    ) {
        // The name is fixed with no O2 or PU prefix. recommendedFor is sent as its toString, not
        // JSON.
        send("DiningMenuItemAdded", resId, orderId, menuTabId, itemId, categoryId, menuId, isRecommendedItem, recommendedFor, rank, position)
    }

    override fun trackRecommendedItem(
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
    ) {
        // isOnDiningPage picks only the event name. It is not itself sent, so fifteen values
        // follow resId's slot.
        send(
            if (isOnDiningPage) "DiningMenuRecommendedItemAdded" else "O2MenuRecommendedItemAdded",
            resId, recoItemId, parentItemId, quantity, cost, rating, isRecommendedItem, menuSessionId, itemDepth,
            recoHasImage, isVeg, menuName, parentMenuName, forCardType, showCustomize
        )
    }

    override fun trackSnackbarMessage(
        resId: Int,
        message: Any?,
        messageType: MessageType?,
        costForOne: Double,
        customData: HashMap<String, String?>?,
        checkoutButtonType: String?
    ) {
        // The builder is kept rather than sent, so customData can add slots afterwards. Each key
        // loses a leading "var", and when the rest parses as an Int, that slot is set. So "var7"
        // and plain "7" both reach slot 7, "var2" overwrites the message already there, and a key
        // like "note" is skipped. Null values become empty strings.
        val builder = builder("O2MenuSnackbarShown", resId, message, messageType?.name, costForOne, checkoutButtonType)
        // Custom values come keyed by their var name, e.g. "var7".
        customData?.forEach { (key, value) ->
            key.removePrefix("var").toIntOrNull()?.let { builder.setVar(it, value ?: "") }
        }
        // Logged once, only after every custom slot has been written.
        Jumbo.logEvent(builder.build())
    }

    // endregion

    // region MenuTrackingHelper (EDV page)

    override fun trackCartOpened(resId: Int, item: Any?, source: String, isPickupFlow: Boolean) {
        // as? gives null for anything other than a ZMenuItem, so such an item leaves var2 empty
        // instead of throwing.
        send("O2EDVPageOpened", resId, (item as? ZMenuItem)?.id, source, isPickupFlow)
    }

    override fun trackItemSelected(resId: Int, itemId: String?, item: Any?, tabTitle: String?, edvIndex: Int, isPickupFlow: Boolean) {
        // Both the passed itemId and the item's own id are sent, in var2 and var3, so they can
        // differ.
        send("O2EDVItemSelected", resId, itemId, (item as? ZMenuItem)?.id, tabTitle, edvIndex, isPickupFlow)
    }

    override fun trackItemRemoved(resId: Int, itemId: String?, item: Any?, position: Int, isPickupFlow: Boolean) {
        // position goes in var4, after the item's id.
        send("O2EDVItemRemoved", resId, itemId, (item as? ZMenuItem)?.id, position, isPickupFlow)
    }

    override fun trackItemAdded(resId: Int, orderType: OrderType?, itemId: String?, menuName: String?, rank: Int?) {
        // Unlike the EDV calls above, this name takes its prefix from orderType. For example, a
        // pickup order logs PUEDVItemAdded.
        send(prefix(orderType) + "EDVItemAdded", resId, itemId, menuName, rank)
    }

    override fun trackItemCounterChanged(resId: Int, orderType: OrderType?, itemId: String?, menuName: String?, rank: Int?) {
        send(prefix(orderType) + "EDVItemCountChanged", resId, itemId, menuName, rank)
    }

    override fun trackTabClicked(position: Int, tabTitle: String, isPickupFlow: Boolean?) {
        // A null isPickupFlow leaves var3 empty rather than sending "false".
        send("O2EDVTabClicked", position, tabTitle, isPickupFlow)
    }

    override fun trackEdvButtonClicked(position: Int, buttonText: String, isPickupFlow: Boolean) {
        // position and buttonText are sent as given, with no prefix from any order type.
        send("O2EDVButtonClicked", position, buttonText, isPickupFlow)
    }

    override fun trackCheckout(
        resId: Int,
        resName: String?,
        item: Any?,
        source: String,
        isFirstItem: Boolean,
        orderType: OrderType?,
        customisationData: Any?,
        currencyCode: String?,
        costForTwo: Any?,
        hasGoldOffers: Boolean,
        selectedFilters: Any?,
        flowType: String?
    ) {
        // costForTwo is sent as its toString and selectedFilters as JSON. For example, a delivery
        // call with a ZMenuItem logs O2EDVCheckout with that item's id in var3.
        send(
            prefix(orderType) + "EDVCheckout",
            resId, resName, (item as? ZMenuItem)?.id, source, isFirstItem, currencyCode, costForTwo, hasGoldOffers,
            toJson(selectedFilters), flowType
        )
    }

    // endregion
}
