package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.CartRecommendationsResponse
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.Restaurant
import com.library.zomato.ordering.data.SavedCartConfig
import com.library.zomato.ordering.data.SnackbarStates
import com.library.zomato.ordering.data.User
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.gold.data.GoldState
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.repo.menuInventory.InventoryItemDTO
import com.library.zomato.ordering.menucart.rv.data.OtOfCacheModel
import com.library.zomato.ordering.menucart.rv.data.PriorityDeliveryCacheModel
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.orderscheduling.data.UnavailableItemsBottomSheetData
import com.zomato.crystal.data.InstructionData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SubRestaurantInfoData
import com.zomato.ui.atomiclib.data.tooltip.ZTooltipDataContainer
import com.zomato.zdatakit.restaurantModals.PickupAddress
import kotlin.Pair

// Forwards the cart setters, queries and updaters from this class to the delegate.
class CartRepoImpl @JvmOverloads constructor(
    private val delegate: MenuCartSharedModel,
    private val cartDataLiveData: MutableLiveData<CartData>
) : CartRepository2, MenuCartSharedModel by delegate {

    /**
     * Every override here passes its arguments to delegate unchanged and keeps no state of its
     * own, so any other holder of the same delegate sees each value set through this class. These
     * explicit bodies take precedence over the members that "by delegate" would generate, so a
     * change made in one of them affects only calls made through this class.
     */
    override fun setMenuInfo(zMenuInfo: ZMenuInfo?) {
        delegate.setMenuInfo(zMenuInfo)
    }

    override fun setMenuItemCarouselAutoScrollEnabled(menuItemCarouselAutoScrollEnabled: Boolean) {
        delegate.setMenuItemCarouselAutoScrollEnabled(menuItemCarouselAutoScrollEnabled)
    }

    override fun setMenuItemCarouselEnabled(menuItemCarouselEnabled: Boolean) {
        delegate.setMenuItemCarouselEnabled(menuItemCarouselEnabled)
    }

    override fun setMenuPostBackParams(menuPostBackParams: String?) {
        delegate.setMenuPostBackParams(menuPostBackParams)
    }

    override fun setMinDiscountOrder(minDiscountOrder: Double) {
        delegate.setMinDiscountOrder(minDiscountOrder)
    }

    override fun setMinOrderValue(minOrderValue: Double) {
        delegate.setMinOrderValue(minOrderValue)
    }

    override fun setMode(mode: Int) {
        delegate.setMode(mode)
    }

    /**
     * The caller's list object is passed on here, not a copy of it.
     */
    override fun setOfferSnackBarData(offerSnackBarData: java.util.ArrayList<SnackbarStates>) {
        delegate.setOfferSnackBarData(offerSnackBarData)
    }

    override fun setOrderId(orderId: String?) {
        delegate.setOrderId(orderId)
    }

    override fun setOtOfCacheData(otOfCacheData: OtOfCacheModel?) {
        delegate.setOtOfCacheData(otOfCacheData)
    }

    override fun setPickupAddress(pickupAddress: PickupAddress?) {
        delegate.setPickupAddress(pickupAddress)
    }

    override fun setPinRequired(pinRequired: Boolean) {
        delegate.setPinRequired(pinRequired)
    }

    override fun setPorItemsAdded(porItemsAdded: Boolean) {
        delegate.setPorItemsAdded(porItemsAdded)
    }

    override fun setPorOrderList(porOrderList: List<OrderItem>?) {
        delegate.setPorOrderList(porOrderList)
    }

    override fun setPreAddress(preAddress: Boolean) {
        delegate.setPreAddress(preAddress)
    }

    override fun setPriorityDeliveryCacheData(priorityDeliveryCacheData: PriorityDeliveryCacheModel?) {
        delegate.setPriorityDeliveryCacheData(priorityDeliveryCacheData)
    }

    override fun setProMember(proMember: Boolean) {
        delegate.setProMember(proMember)
    }

    override fun setProMenuCartModel(proMenuCartModel: ProMenuCartModel?) {
        delegate.setProMenuCartModel(proMenuCartModel)
    }

    override fun setProOfferData(offerData: BaseOfferData?) {
        delegate.setProOfferData(offerData)
    }

    override fun setQuickCheckoutFlow(quickCheckoutFlow: Boolean) {
        delegate.setQuickCheckoutFlow(quickCheckoutFlow)
    }

    /**
     * Null is forwarded too, so delegate can receive three states rather than a plain flag.
     */
    override fun setQuickNavStripTracked(quickNavStripTracked: Boolean?) {
        delegate.setQuickNavStripTracked(quickNavStripTracked)
    }

    override fun setRecommendedData(recommendedData: CartRecommendationsResponse?) {
        delegate.setRecommendedData(recommendedData)
    }

    override fun setResId(resId: Int) {
        delegate.setResId(resId)
    }

    override fun setRestaurant(res: Restaurant?) {
        delegate.setRestaurant(res)
    }

    override fun setRestoredAppCachedData(restoredAppCachedData: String?) {
        delegate.setRestoredAppCachedData(restoredAppCachedData)
    }

    override fun setRunnrTipAmount(runnrTipAmount: Double?) {
        delegate.setRunnrTipAmount(runnrTipAmount)
    }

    override fun setSavedCartConfig(savedCartConfig: SavedCartConfig?) {
        delegate.setSavedCartConfig(savedCartConfig)
    }

    /**
     * Unlike most setters here, this parameter is non-null. Kotlin callers cannot pass null, and a
     * null from Java fails the parameter check before delegate is reached.
     */
    override fun setSelectedLocation(resultModel: AddressResultModel) {
        delegate.setSelectedLocation(resultModel)
    }

    /**
     * The same non-null parameter rule as setSelectedLocation applies to serviceType.
     */
    override fun setServiceType(serviceType: String) {
        delegate.setServiceType(serviceType)
    }

    override fun setShouldAddFreebieItem(shouldAddFreebieItem: ZMenuItem?) {
        delegate.setShouldAddFreebieItem(shouldAddFreebieItem)
    }

    override fun setShouldAlwaysApplyTip(shouldApplyTip: Boolean?) {
        delegate.setShouldAlwaysApplyTip(shouldApplyTip)
    }

    override fun setShouldShowSavedCart(shouldShowSavedCart: Boolean) {
        delegate.setShouldShowSavedCart(shouldShowSavedCart)
    }

    override fun setShowLikeTutorial(showLikeTutorial: Boolean) {
        delegate.setShowLikeTutorial(showLikeTutorial)
    }

    override fun setSkipCartItemsFromRecommendation(skipCartItemsFromRecommendation: Boolean) {
        delegate.setSkipCartItemsFromRecommendation(skipCartItemsFromRecommendation)
    }

    override fun setSmartMenuFragmentOpen(smartMenuFragmentOpen: Boolean?) {
        delegate.setSmartMenuFragmentOpen(smartMenuFragmentOpen)
    }

    /**
     * As with the snackbar list, the caller's map is handed on as it is.
     */
    override fun setSocialButtonMap(socialButtonMap: HashMap<String, SocialButtonData>) {
        delegate.setSocialButtonMap(socialButtonMap)
    }

    override fun setSpecialInstruction(specialInstruction: String?) {
        delegate.setSpecialInstruction(specialInstruction)
    }

    /**
     * The map is forwarded without copying, the same as the social button map above.
     */
    override fun setSubResHashMap(subResHashMap: HashMap<String, SubRestaurantInfoData>) {
        delegate.setSubResHashMap(subResHashMap)
    }

    override fun setSubscriptionOfferData(subscriptionOfferData: BaseOfferData?) {
        delegate.setSubscriptionOfferData(subscriptionOfferData)
    }

    override fun setTags(tags: List<FoodTag>?) {
        delegate.setTags(tags)
    }

    override fun setTipsPromoAmount(tipsPromoAmount: Double?) {
        delegate.setTipsPromoAmount(tipsPromoAmount)
    }

    override fun setTooltipARData(tooltipARData: ZTooltipDataContainer?) {
        delegate.setTooltipARData(tooltipARData)
    }

    override fun setUnavailableItemsBottomSheetData(unavailableItemsBottomSheetData: UnavailableItemsBottomSheetData?) {
        delegate.setUnavailableItemsBottomSheetData(unavailableItemsBottomSheetData)
    }

    override fun setUser(user: User?) {
        delegate.setUser(user)
    }

    /**
     * The same non-null parameter rule applies to userName.
     */
    override fun setUserName(userName: String) {
        delegate.setUserName(userName)
    }

    override fun setVendorAuthKey(vendorAuthKey: String?) {
        delegate.setVendorAuthKey(vendorAuthKey)
    }

    override fun setVendorId(vendorId: Int) {
        delegate.setVendorId(vendorId)
    }

    override fun setViewCartClickTimestamp(viewCartClickTimestamp: Long) {
        delegate.setViewCartClickTimestamp(viewCartClickTimestamp)
    }

    /**
     * Expression bodies infer their return type from the delegate call, so these stay in step with
     * whatever delegate returns.
     */
    override fun shouldFetchCartRecommendations() = delegate.shouldFetchCartRecommendations()

    override fun shouldFilterCustomisationItem() = delegate.shouldFilterCustomisationItem()

    override fun shouldShowDescriptionInCustomizationHeader() = delegate.shouldShowDescriptionInCustomizationHeader()

    override fun showFreebieFreeItemChangeIfAny(
        freeItem: OrderItem?,
        freeItemQuantity: Int,
        snackbarTitle: String?,
        snackbarMessage: String?
    ) {
        // Argument order is kept exactly. Since snackbarTitle and snackbarMessage share a type,
        // swapping them here would still compile.
        delegate.showFreebieFreeItemChangeIfAny(freeItem, freeItemQuantity, snackbarTitle, snackbarMessage)
    }

    override fun toggleItemFavoriteState(state: ToggleState, itemId: String, liked: Boolean?) {
        delegate.toggleItemFavoriteState(state, itemId, liked)
    }

    override fun updateAvailableQuantityAndAction(menuInventory: InventoryItemDTO) {
        delegate.updateAvailableQuantityAndAction(menuInventory)
    }

    override fun updateGoldPlan(plan: GoldPlanResult?) {
        delegate.updateGoldPlan(plan)
    }

    /**
     * Two overloads share this name. This one takes the new and old states as plain ints, and the
     * one below takes a GoldState that may be null. Neither converts between the two forms.
     */
    override fun updateGoldState(newGoldState: Int, oldGoldState: Int) {
        delegate.updateGoldState(newGoldState, oldGoldState)
    }

    override fun updateGoldState(goldState: GoldState?) {
        delegate.updateGoldState(goldState)
    }

    override fun updateItemInstructions(crystalData: MutableList<InstructionData>?, value: String?) {
        delegate.updateItemInstructions(crystalData, value)
    }

    /**
     * The Boolean comes straight from delegate, and this class adds no condition of its own.
     */
    override fun updateLocation(addressResultModel: AddressResultModel, isAddress: Boolean): Boolean {
        return delegate.updateLocation(addressResultModel, isAddress)
    }

    override fun updateMenuInventoryForList(menuInventoryItemList: List<InventoryItemDTO>) {
        delegate.updateMenuInventoryForList(menuInventoryItemList)
    }

    override fun updatePersonalDetails() {
        delegate.updatePersonalDetails()
    }

    /**
     * Pair is Kotlin's own pair type. Both halves are Strings, so first and second are told apart
     * only by position.
     */
    override fun updateSnackbarData(stateData: Pair<String, String>) {
        delegate.updateSnackbarData(stateData)
    }

    override fun validateOfferDiscount() {
        delegate.validateOfferDiscount()
    }
}
