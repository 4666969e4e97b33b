package com.library.zomato.ordering.menucart.repo

import android.util.SparseBooleanArray
import androidx.lifecycle.LiveData
import com.airbnb.lottie.LottieComposition
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.CalculateCartExtra
import com.library.zomato.ordering.data.CartCacheConfig
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.MenuColorConfig
import com.library.zomato.ordering.data.MenuConfig
import com.library.zomato.ordering.data.MenuItemModifiers
import com.library.zomato.ordering.data.MinimumOrderValue
import com.library.zomato.ordering.data.ModifierItemConfigData
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.OutOfStockItemData
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.menucart.QuickNavStripBuilder
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.interstitial.MenuInterstitialFlowHelper
import com.library.zomato.ordering.menucart.linkeddish.LinkedDishManager
import com.library.zomato.ordering.menucart.models.CuratorModel
import com.library.zomato.ordering.menucart.models.LimitItemData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.OrderRequest
import com.library.zomato.ordering.menucart.providers.CartVoucherListDataProvider
import com.library.zomato.ordering.menucart.providers.GoldCartDataProviderImpl
import com.library.zomato.ordering.menucart.providers.InteractiveSnippetStatesDataProviderImpl
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.MenuItemFavPayload
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.StepperPayload
import com.library.zomato.ordering.menucart.viewmodels.CartStateHandler
import com.library.zomato.ordering.menucart.viewmodels.MenuOfferUnlockPopupHandler
import com.zomato.commons.common.Event2
import com.zomato.library.paymentskit.PaymentKit
import com.zomato.restaurantkit.newRestaurant.v14respage.models.CookInfoData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.e0

// Cart repository that forwards the menu-cart calls to [delegate].
open class CartRepoImpl(
    private val mode: CartMode,
    val paymentKit: PaymentKit,
    @JvmField val delegate: MenuCartRepository2,
    scope: e0? = null
) : CartRepository2, MenuCartRepository2 {

    @JvmField
    var isCartBusy: Boolean = false

    // No-op here.
    final override fun reloadCart() {
    }

    /**
     * Every override here is final, so a subclass of this open class can add members but cannot
     * change where a forwarded call goes. All behaviour lives in delegate. This class also
     * implements MenuCartRepository2, so delegate must not be this instance or anything that
     * forwards back to it, or each call would recurse until the stack overflows.
     */
    final override fun fetchSavedCart(identifier: SavedCartIdentifier?): OrderRequest? {
        return delegate.fetchSavedCart(identifier)
    }

    final override fun addMenuItemInCart(
        menuItem: ZMenuItem,
        position: Int,
        tag: String?,
        extraData: Any?,
        source: String?,
        openedFrom: String?
    ) {
        delegate.addMenuItemInCart(menuItem, position, tag, extraData, source, openedFrom)
    }

    /**
     * Unlike the calculation methods below, this map's lists are typed ArrayList<OrderItem>? with
     * non-null elements. A map built for those methods, whose lists allow null items, will not
     * type-check here without conversion.
     */
    final override fun addOrderItemInCart(
        orderItemToAdd: OrderItem,
        position: Int,
        tag: String?,
        customSelectedItems: HashMap<String?, ArrayList<OrderItem>?>,
        extraData: Any?,
        source: String?,
        openedFrom: String?
    ) {
        // Arguments are passed on in the same order and unchanged, including null tag, extraData,
        // source and openedFrom. No default is filled in at this layer.
        delegate.addOrderItemInCart(
            orderItemToAdd,
            position,
            tag,
            customSelectedItems,
            extraData,
            source,
            openedFrom
        )
    }

    final override fun addProItemInCart(menuItem: ZMenuItem) {
        delegate.addProItemInCart(menuItem)
    }

    /**
     * This layer passes the caller's map instance straight through, not a copy. Nullable keys and
     * null lists reach the delegate as they are.
     */
    final override fun calculateExpectingSavingsFlatRate(cart: java.util.HashMap<String?, ArrayList<OrderItem?>?>): Double {
        return delegate.calculateExpectingSavingsFlatRate(cart)
    }

    final override fun calculateExpectingSavingsPercentage(
        cart: java.util.HashMap<String?, ArrayList<OrderItem?>?>
    ): Double {
        return delegate.calculateExpectingSavingsPercentage(cart)
    }

    /**
     * The declared return type is Unit, so this `return` only hands back the delegate's Unit. No
     * result is produced.
     */
    final override fun calculateFreebieItemsAvailability(
        cart: java.util.HashMap<String?, ArrayList<OrderItem?>?>,
        itemId: String?
    ) {
        return delegate.calculateFreebieItemsAvailability(cart, itemId)
    }

    final override fun canOfferApplyWithPromoCode(promoCode: String?): Boolean {
        return delegate.canOfferApplyWithPromoCode(promoCode)
    }

    /**
     * Null is passed through and not turned into false. Callers need to handle null as a separate
     * case.
     */
    final override fun checkHasMovReachedFreebie(): Boolean? {
        return delegate.checkHasMovReachedFreebie()
    }

    final override fun checkLimitsAndGetErrorMessage(): String? {
        return delegate.checkLimitsAndGetErrorMessage()
    }

    final override fun containsFavDish(customSelectedItems: java.util.HashMap<String?, ArrayList<OrderItem?>?>): String {
        return delegate.containsFavDish(customSelectedItems)
    }

    final override fun disableMenuItem(itemId: String) {
        delegate.disableMenuItem(itemId)
    }

    final override fun applyOfferDiscount(offerId: String?) {
        delegate.applyOfferDiscount(offerId)
    }

    final override fun autoAddFreebie() {
        delegate.autoAddFreebie()
    }

    final override fun getLimitConfigData(type: String): Any? {
        return delegate.getLimitConfigData(type)
    }

    final override fun getAvailedBxGyFreeItemName(listMap: ArrayList<OrderItem?>?): String {
        return delegate.getAvailedBxGyFreeItemName(listMap)
    }

    final override fun getLocalSubtotal(customSelectedItems: java.util.HashMap<String?, ArrayList<OrderItem?>?>): Double {
        return delegate.getLocalSubtotal(customSelectedItems)
    }


    final override fun getModifierItemConfigData(
        zMenuItem: ZMenuItem,
        modifiers: MenuItemModifiers?
    ): ModifierItemConfigData {
        return delegate.getModifierItemConfigData(zMenuItem, modifiers)
    }

    final override fun getCartItemCount(customSelectedItems: HashMap<String?, ArrayList<OrderItem?>?>): Int {
        return delegate.getCartItemCount(customSelectedItems)
    }

    final override fun getMaxQuantityReachedAction(
        type: String,
        buttonText: String?
    ): ActionItemData? {
        return delegate.getMaxQuantityReachedAction(type, buttonText)
    }

    final override fun getDiscountedSubtotal(customSelectedItems: java.util.HashMap<String?, ArrayList<OrderItem?>?>): Double {
        return delegate.getDiscountedSubtotal(customSelectedItems)
    }

    final override fun getLastUsedCustomisationInCart(
        itemId: String,
        customSelectedItems: java.util.HashMap<String?, ArrayList<OrderItem?>?>
    ): OrderItem? {
        return delegate.getLastUsedCustomisationInCart(itemId, customSelectedItems)
    }

    final override fun getMenuItem(
        itemId: String,
        fetchFromCart: Boolean?,
        fetchFromPrevious: Boolean?,
        subgroupSetId: Int?
    ): ZMenuItem {
        // The nullable flags and subgroupSetId are forwarded as null when absent, not defaulted to
        // false or zero. The result is non-null by signature, so the delegate has to supply an
        // item even for an unknown id.
        return delegate.getMenuItem(itemId, fetchFromCart, fetchFromPrevious, subgroupSetId)
    }

    final override fun getMenuItemCarouselEnabled(): Boolean {
        return delegate.getMenuItemCarouselEnabled()
    }

    final override fun getOfferItemSelectionHelper(): QuickNavStripBuilder {
        return delegate.getOfferItemSelectionHelper()
    }

    final override fun getFilterResId(): String? {
        return delegate.getFilterResId()
    }

    final override fun getBxGyItems(): Pair<BxgyOffer?, ArrayList<OrderItem?>?>? {
        return delegate.getBxGyItems()
    }

    final override fun getDiscountItems(): Pair<BaseOfferData?, ArrayList<OrderItem?>?>? {
        return delegate.getDiscountItems()
    }

    final override fun getAppCacheData(): String? {
        return delegate.getAppCacheData()
    }

    final override fun getCartIdentifier(): SavedCartIdentifier? {
        return delegate.getCartIdentifier()
    }

    final override fun getCurrencyCode(): String? {
        return delegate.getCurrencyCode()
    }

    final override fun getCartPostBackParams(): String? {
        return delegate.getCartPostBackParams()
    }

    final override fun getOrderId(): String? {
        return delegate.getOrderId()
    }

    final override fun getCartVoucherListDataProvider(): CartVoucherListDataProvider {
        return delegate.getCartVoucherListDataProvider()
    }

    /**
     * The map is returned from the delegate with no copy or wrapper added here. A caller that
     * mutates it acts on whatever object the delegate handed out.
     */
    final override fun getLottieCompositionMap(): HashMap<String?, LottieComposition?> {
        return delegate.getLottieCompositionMap()
    }

    final override fun getMenuInterstitialFlowHelper(): MenuInterstitialFlowHelper {
        return delegate.getMenuInterstitialFlowHelper()
    }

    final override fun getDishOffers(): List<Offer>? {
        return delegate.getDishOffers()
    }

    final override fun getCookInfoHashMap(): HashMap<String?, CookInfoData?> {
        return delegate.getCookInfoHashMap()
    }

    final override fun getMenuTabItemMap(): java.util.HashMap<String?, Pair<String?, LinkedHashSet<String?>?>?> {
        return delegate.getMenuTabItemMap()
    }

    final override fun getAdditionalOffers(): List<Offer>? {
        return delegate.getAdditionalOffers()
    }

    final override fun getMinOrderValue(): Double {
        return delegate.getMinOrderValue()
    }

    final override fun getLimits(): List<LimitItemData?>? {
        return delegate.getLimits()
    }

    final override fun getDeliveryInstructionData(): String? {
        return delegate.getDeliveryInstructionData()
    }

    final override fun getDeliveryInstructionV2Data(): String? {
        return delegate.getDeliveryInstructionV2Data()
    }

    final override fun getMenuFilter(): MenuFilter? {
        return delegate.getMenuFilter()
    }

    final override fun getMenuTrackingSessionId(): String? {
        return delegate.getMenuTrackingSessionId()
    }

    final override fun getMenuColorConfig(): MenuColorConfig? {
        return delegate.getMenuColorConfig()
    }

    /**
     * Observers attach directly to the delegate's LiveData. This class adds no mapping, so every
     * value the delegate posts reaches them unchanged.
     */
    final override fun getIntermediateItemUpdateLD(): LiveData<ArrayList<OrderItem?>?> {
        return delegate.getIntermediateItemUpdateLD()
    }

    final override fun getMenuMap(): java.util.HashMap<String?, ZMenuItem?> {
        return delegate.getMenuMap()
    }

    final override fun getGoldCartDataProvider(): GoldCartDataProviderImpl {
        return delegate.getGoldCartDataProvider()
    }

    final override fun getCartWeight(): Double {
        return delegate.getCartWeight()
    }

    final override fun getCartVolume(): Double {
        return delegate.getCartVolume()
    }

    final override fun getCurrency(): String {
        return delegate.getCurrency()
    }

    final override fun getCurrencySuffix(): Boolean {
        return delegate.getCurrencySuffix()
    }

    final override fun getInteractiveSnippetStateDataProvider(): InteractiveSnippetStatesDataProviderImpl {
        return delegate.getInteractiveSnippetStateDataProvider()
    }

    final override fun getConfirmShare(): Boolean {
        return delegate.getConfirmShare()
    }

    /**
     * The delegate's SparseBooleanArray is returned as is. Any lookup default for a missing key
     * comes from how the caller reads it, not from this layer.
     */
    final override fun getExtras(): SparseBooleanArray {
        return delegate.getExtras()
    }

    /**
     * Null is kept distinct from false here, as with the other Boolean? getters.
     */
    final override fun getAutoAddFreebiePopupShown(): Boolean? {
        return delegate.getAutoAddFreebiePopupShown()
    }

    final override fun getAutoAddOpenOfferSheetCompleted(): Boolean? {
        return delegate.getAutoAddOpenOfferSheetCompleted()
    }

    final override fun getCalculateCartExtras(): List<CalculateCartExtra?>? {
        return delegate.getCalculateCartExtras()
    }

    final override fun getIvrVerificationFlag(): Boolean {
        return delegate.getIvrVerificationFlag()
    }

    final override fun getActionItemDataLD(): LiveData<ActionItemData?> {
        return delegate.getActionItemDataLD()
    }

    final override fun getBookmarkItemLD(): LiveData<MenuItemFavPayload?> {
        return delegate.getBookmarkItemLD()
    }

    final override fun getGoldState(): LiveData<Pair<GoldState?, Int?>?> {
        return delegate.getGoldState()
    }

    final override fun getGoldUnlockStatusChangeEvent(): LiveData<Event2<Boolean?>?> {
        return delegate.getGoldUnlockStatusChangeEvent()
    }

    final override fun getDisableMenuItemLD(): LiveData<StepperPayload?> {
        return delegate.getDisableMenuItemLD()
    }

    final override fun getCartUnavailableItemsMap(): Map<OutOfStockItemData.OosItem?, ArrayList<OutOfStockItemData.OosItem?>?> {
        return delegate.getCartUnavailableItemsMap()
    }

    final override fun getAddOrRemoveItemFromFavCategory(): LiveData<Pair<String?, Boolean>?> {
        return delegate.getAddOrRemoveItemFromFavCategory()
    }

    final override fun getChooseSidesBottomSheetShown(): Boolean {
        return delegate.getChooseSidesBottomSheetShown()
    }

    final override fun getMenuInfo(): ZMenuInfo? {
        return delegate.getMenuInfo()
    }

    /**
     * Null passes through without a default, the same as the other Boolean? getters.
     */
    final override fun getFirstFabLoad(): Boolean? {
        return delegate.getFirstFabLoad()
    }

    final override fun getHeaderOtOfCacheData(): OtOfCacheModel? {
        return delegate.getHeaderOtOfCacheData()
    }

    final override fun getCalculateCartLD(): LiveData<Void?> {
        return delegate.getCalculateCartLD()
    }

    /**
     * The count comes from the delegate unchanged. This layer applies no clamp or lower bound.
     */
    final override fun getMaxFreebieThatCanBeClaimed(): Int {
        return delegate.getMaxFreebieThatCanBeClaimed()
    }

    final override fun getDynamicMinimumOrderValue(): MinimumOrderValue? {
        return delegate.getDynamicMinimumOrderValue()
    }

    final override fun getInitModel(): MenuCartInitModel {
        return delegate.getInitModel()
    }

    final override fun getOfferSnackBarData(): ArrayList<SnackbarStates?> {
        return delegate.getOfferSnackBarData()
    }

    final override fun getMenuUpdateCustomisationLogicHelper(): CartStateHandler {
        return delegate.getMenuUpdateCustomisationLogicHelper()
    }

    final override fun getHasAnyItemHasImage(): Boolean? {
        return delegate.getHasAnyItemHasImage()
    }

    final override fun getCountryId(): Int? {
        return delegate.getCountryId()
    }

    final override fun getGoldDiscount(): Double {
        return delegate.getGoldDiscount()
    }

    final override fun getGoldMinOrderValue(): Double {
        return delegate.getGoldMinOrderValue()
    }

    final override fun getMaxGoldDiscount(): Double {
        return delegate.getMaxGoldDiscount()
    }

    final override fun getMinDiscountOrder(): Double {
        return delegate.getMinDiscountOrder()
    }

    final override fun getItemStatusChangeAlertLD(): LiveData<String?> {
        return delegate.getItemStatusChangeAlertLD()
    }

    final override fun getGoldPlanResult(): GoldPlanResult? {
        return delegate.getGoldPlanResult()
    }

    final override fun getMenuOfferUnlockPopupHandler(): MenuOfferUnlockPopupHandler? {
        return delegate.getMenuOfferUnlockPopupHandler()
    }

    /**
     * The count comes straight from the delegate, with no filtering added here.
     */
    final override fun getNoOfDistinctCartItemWithoutNonPromoTag(): Int {
        return delegate.getNoOfDistinctCartItemWithoutNonPromoTag()
    }

    final override fun getCartCacheConfig(): CartCacheConfig? {
        return delegate.getCartCacheConfig()
    }

    final override fun getCuratorModel(): CuratorModel? {
        return delegate.getCuratorModel()
    }

    final override fun getFreeFreebieOfferItemCount(): Int {
        return delegate.getFreeFreebieOfferItemCount()
    }

    final override fun getFreebieAvailedByUser(): ZMenuItem? {
        return delegate.getFreebieAvailedByUser()
    }

    final override fun getFreebieItemIdFromSavedCart(): String? {
        return delegate.getFreebieItemIdFromSavedCart()
    }

    final override fun getFreebieItems(): ArrayList<ZMenuItem> {
        return delegate.getFreebieItems()
    }

    final override fun getFreebieItemsPostFilters(): ArrayList<ZMenuItem> {
        return delegate.getFreebieItemsPostFilters()
    }

    final override fun getFreebieOfferDataFromSavedCart(): FreebieOffer? {
        return delegate.getFreebieOfferDataFromSavedCart()
    }

    final override fun getFreebieOfferIdFromSavedCart(): String? {
        return delegate.getFreebieOfferIdFromSavedCart()
    }

    final override fun getFreebieOfferVersion(): String? {
        return delegate.getFreebieOfferVersion()
    }

    final override fun getGoldItemInCartCount(): Int {
        return delegate.getGoldItemInCartCount()
    }

    final override fun getLastAddedOrRemovedItem(): OrderItem? {
        return delegate.getLastAddedOrRemovedItem()
    }

    final override fun getLinkedDishHelper(): LinkedDishManager {
        return delegate.getLinkedDishHelper()
    }

    /**
     * This LiveData carries Void?, so only the fact that an emission happened carries meaning for
     * observers.
     */
    final override fun getLoadCachedCart(): LiveData<Void?> {
        return delegate.getLoadCachedCart()
    }

    final override fun getMenuCartInventoryChangedLiveData(): LiveData<List<InventoryItemDTO>> {
        return delegate.getMenuCartInventoryChangedLiveData()
    }

    final override fun getMenuCategoryToTabsIdMap(): HashMap<String?, LinkedHashSet<String?>?> {
        return delegate.getMenuCategoryToTabsIdMap()
    }

    final override fun getMenuConfig(): MenuConfig? {
        return delegate.getMenuConfig()
    }

    final override fun getMenuItemCarouselAutoScrollEnabled(): Boolean {
        return delegate.getMenuItemCarouselAutoScrollEnabled()
    }

    final override fun getMenuPostBackParams(): String? {
        return delegate.getMenuPostBackParams()
    }

    final override fun getMenuToTabsIdMap(): HashMap<String?, LinkedHashSet<String?>?> {
        return delegate.getMenuToTabsIdMap()
    }

    /**
     * This returns the delegate's mode as an Int. The CartMode given to this constructor is not
     * consulted, so the two can differ.
     */
    final override fun getMode(): Int {
        return delegate.getMode()
    }

    final override fun getOtOfCacheData(): OtOfCacheModel? {
        return delegate.getOtOfCacheData()
    }

}
