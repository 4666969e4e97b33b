/*
 * A view model that sits between a menu/cart screen and a shared MenuCartRepository2. It exposes
 * one-shot LiveData events for the screen to observe. It turns repository callbacks, upload
 * results, location changes and activity results into those events. start() should run first: it
 * sets the repository's mode, may merge a saved cart into selectedItems, and registers with
 * UploadManager and LocationHelper, which onCleared() undoes. Address changes from every source go
 * through applyAddressResult into updateLocationAndNotify, and cart saves run on one background
 * HandlerThread shared by all instances.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import androidx.annotation.NonNull
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.db.SavedCartIdentifier
import com.library.zomato.ordering.feature.FeatureConfigProvider
import com.library.zomato.ordering.location.newuser.ui.fragments.NewUserLocationActivityResult
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.CartOosRepoAdapter
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.baseClasses.ActivityResult
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.InstructionData
import com.zomato.restaurantkit.newRestaurant.data.GsonGenericAddAddressResponse
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * The constructor mode is only read, never changed: it drives isCartEmpty, whether start() forces
 * the repository into mode 1, and which event updateLocationAndNotify fires.
 */
class MenuCartViewModelImpl(private val model: MenuCartRepository2, private val mode: Int) :
    ViewModel(), CartViewContract, LocationUpdateListener {

    /**
     * The cast makes the name resolve to the androidx extension instead of this same property. The
     * scope is cancelled in onCleared.
     */
    private val viewModelScope: CoroutineScope = (this as ViewModel).viewModelScope
    private val modeResetEvent = SingleLiveEvent<Void?>()

    private val fetchMenuEvent = SingleLiveEvent<Boolean?>()
    private val clearEvent = SingleLiveEvent<Void?>()
    private val packagesPageEvent = SingleLiveEvent<Boolean>()
    private val packagesMenuEvent = SingleLiveEvent<HashMap<String, String>>()
    private val unusedEvent = SingleLiveEvent<Void?>()
    private val activityResultLiveData = MutableLiveData<Event2<ActivityResult>>()
    private val resolveStatusLiveData = MutableLiveData<Event2<Resource.Status>>()

    private val cartDialogLiveData = MutableLiveData<Event2<Any>>()
    private val pageRefreshLiveData = MutableLiveData<Event2<Any>>()
    private val cartUpdateLiveData = MutableLiveData<Event2<Any>>()
    private val refreshSignalLiveData = MutableLiveData<Event2<Any>>()
    private val actionLiveData = MutableLiveData<Event2<ActionItemData>>()
    private val instructionsLiveData = MutableLiveData<Event2<List<InstructionData>?>>()

    private val cartRepo = CartOosRepoAdapter(model)
    private val itemStatusAlertLiveData = MediatorLiveData<Any?>()

    init {
        itemStatusAlertLiveData.addSource(model.itemStatusChangeAlertLD) {
            // Null or empty values are not forwarded, so the mediator keeps the last real alert.
            if (!it.isNullOrEmpty()) {
                itemStatusAlertLiveData.value = it
                model.resetItemStatusChangeAlertLDOnConsumed() // to reset consumed value of itemItemStatusChangeAlertLiveData to null
            }
        }
    }

    companion object {
        /**
         * The thread is created lazily and started only when savedCartHandler is first built, so
         * every instance shares one started looper.
         */
        private val threadHandler = lazy {
            HandlerThread("MenuCartViewModelImpl")
        }

        private val savedCartHandler = lazy {
            Handler(threadHandler.value.also { it.start() }.looper)
        }

        /**
         * Matches the source string against exactly two menu sources; any other value gives false.
         */
        fun isOrderOrQuickMealsMenu(source: String?) =
            LocationSearchSource.ORDER_MENU.source == source || LocationSearchSource.QUICK_MEALS_MENU.source == source
    }

    /**
     * Each getter hands out one private field. Several return the mutable object itself, so
     * callers can post to them too.
     */
    override fun getScrollEvent(): SingleLiveEvent<Void?> = modeResetEvent

    override fun getLoaderEvent() = fetchMenuEvent

    override fun getBottomSheetEvent() = clearEvent

    override fun getSnackBarEvent() = packagesPageEvent

    override fun getShowDialogEvent() = packagesMenuEvent

    override fun getMessageEvent(): LiveData<Event2<Any>> = cartDialogLiveData

    override fun getLoginEvent(): LiveData<Event2<Any>> = pageRefreshLiveData

    override fun getUpdateEvent(): LiveData<Event2<Any>> = cartUpdateLiveData

    override fun getNavigationEvent(): LiveData<Event2<Any>> = refreshSignalLiveData

    override fun getInstructionsLiveData(): LiveData<Event2<List<InstructionData>?>> = instructionsLiveData

    override fun getActionEvent(): LiveData<Event2<ActionItemData>> = actionLiveData

    override fun getResourceStatusEvent(): LiveData<Event2<Resource.Status>> = resolveStatusLiveData

    override fun getCartRepo(): CartOosRepoAdapter = cartRepo

    override fun getCartMediatorLiveData() = itemStatusAlertLiveData

    override fun getCoroutineScope() = viewModelScope

    override fun getSharedModel(): MenuCartRepository2 = model

    override fun getActivityResultEvent(): MutableLiveData<Event2<ActivityResult>> = activityResultLiveData

    /**
     * Prefers the user address id, then the location's addressId, then 0. For example, no user
     * address and a location addressId of 42 gives 42. Upload results are compared against this
     * value.
     */
    fun getSelectedAddressId(): Int = model.selectedLocation.userAddress?.id
        ?: model.selectedLocation.zomatoLocation?.addressId ?: 0

    /**
     * Removes the two registrations made in start(), so the UploadManager and LocationHelper
     * singletons stop calling back into a cleared view model.
     */
    public override fun onCleared() {
        super.onCleared()
        viewModelScope.coroutineContext.cancel()
        UploadManager.getInstance().removeListener(this)
        LocationHelper.getInstance().removeObserver(this)
    }

    /**
     * searchRestaurants is always true; locationId is written only when the selected user address
     * has a deliverySubzoneId.
     */
    override fun getSavedState() = Bundle().apply {
        putBoolean("searchRestaurants", true)
        model.selectedLocation.userAddress?.deliverySubzoneId?.let {
            putInt("locationId", it)
        }
    }

    override fun getProSaveAmount(): Double = model.proSaveAmount

    override fun isProMembershipAdded(): Boolean = model.isProMembershipAdded

    override fun onGoldPlanFetched(result: GoldPlanResult) {
        model.updateGoldPlan(result)
    }

    /**
     * Reads only the constructor mode, not the selected items: it is true exactly when mode is 1.
     */
    override fun isCartEmpty(): Boolean = mode == 1

    override fun start() {
        // Each flag needs an exact string match. Missing queryParams make all three false.
        val useSavedCart = model.initModel.queryParams?.get("use_saved_cart") == "true"
        val isInstantCart = "instant" == model.initModel.queryParams?.get("flow_type")
        val isMfo = "meals_for_one" == model.initModel.queryParams?.get("source")
        // instant wins when both flags hold; with neither, a null identifier is passed to
        // fetchSavedCart.
        val cartIdentifier = when {
            isInstantCart -> SavedCartIdentifier.INSTANT_CART
            isMfo -> SavedCartIdentifier.MFO_CART
            else -> null
        }

        // The repository is asked for a saved cart only when use_saved_cart is exactly "true".
        val savedCart = if (useSavedCart) model.fetchSavedCart(cartIdentifier) else null
        // Either a constructor mode of 1 or a found saved cart puts the repository in mode 1.
        if (mode == 1 || savedCart != null) {
            model.mode = 1
            if (savedCart?.order != null) {
                savedCart.order?.dishes?.let {
                    // Dishes are grouped by item_id: two dishes with item_id 7 end up in one list
                    // of two. A dish is appended only when the existing value is an ArrayList;
                    // otherwise it is skipped.
                    for (item in it) {
                        if (model.selectedItems.containsKey(item.item_id)) {
                            (model.selectedItems[item.item_id] as? ArrayList<OrderItem>)?.add(item)
                        } else model.selectedItems.put(
                            item.item_id,
                            ArrayList<OrderItem>().apply { add(item) })
                    }
                }
            }
            // Mode 1 fires fetchMenuEvent; mode 0 fires modeResetEvent instead.
            fetchMenuEvent.value = null
        } else {
            model.mode = 0
            modeResetEvent.value = null
        }
        // Registration happens on both branches and is paired with the removals in onCleared.
        UploadManager.getInstance().addListener(this)
        LocationHelper.getInstance().addObserver(this)
    }

    /**
     * Uses the ORDER_MENU source and search type INVALID, with the repository's current resId.
     */
    override fun getLocationSearchConfig(): LocationSearchActivityStarterConfig = LocationSearchActivityStarterConfig(
        searchType = SearchType.INVALID, resId = model.resId,
        source = LocationSearchSource.ORDER_MENU, title = TextData(ResourceUtils.getString(R.string.select_address))
    )

    override fun resolveAction(actionItemData: ActionItemData) {
        actionLiveData.value = Event2(actionItemData)
    }

    /**
     * For DINEOUT the argument is ignored. On the packages page, a copy of the query params is
     * posted with source and res_id overwritten; any other dineout page posts true. postValue lets
     * this run off the main thread.
     */
    override fun setProgressVisible(value: Boolean) {
        if (model.initModel.orderType == OrderType.DINEOUT) {
            if ("packages" == model.initModel.pageType) {
                val innerMap = HashMap<String, String>()
                innerMap.putAll(model.initModel.queryParams ?: HashMap())
                innerMap["source"] = "dineout_packages_menu"
                innerMap["res_id"] = model.resId.toString()
                packagesMenuEvent.postValue(innerMap)
            } else {
                packagesPageEvent.postValue(true)
            }
        } else {
            fetchMenuEvent.postValue(value)
        }
    }

    override fun onUploadProgress(event: Int, error: Int, runningOrderId: Any?) {

    }

    override fun onNoLocation() {

    }

    /**
     * When nothing observes pageRefreshLiveData, the refresh goes to cartUpdateLiveData with an
     * empty payload. Otherwise act, or a placeholder when act is null, is delivered.
     */
    override fun onMenuRefresh(act: MenuRefreshPageData?) {
        if (!pageRefreshLiveData.hasActiveObservers()) {
            cartUpdateLiveData.value = Event2(Any())
        } else {
            pageRefreshLiveData.value = Event2(act ?: Any())
        }
    }

    override fun onLocationUpdated(zomatoLocation: ZomatoLocation) {
        // With the remote flag on, a UserAddress is derived only when addressId is non-zero; an
        // addressId of 0 leaves userAddress null. With the flag off, only the location is passed
        // on.
        if (FirebaseRemoteConfig.getInstance().getBoolean("enable_address_mismatch_fix")) {
            var userAddress: UserAddress? = null
            if (zomatoLocation.addressId != 0) {
                userAddress = ZomatoLocationDataMapper.toUserAddress(zomatoLocation)
            }
            applyAddressResult(
                AddressResultModel(
                    userAddress = userAddress, zomatoLocation = zomatoLocation
                )
            )
        } else {
            applyAddressResult(AddressResultModel(zomatoLocation = zomatoLocation))
        }
    }

    override fun onUploadResult(
        id: Int,
        errorMsg: Int,
        successMsg: Int,
        innerResponseContainer: Any?,
        addressId: Int,
        isNext: Boolean,
        tag: String?,
        source: String?,
        responseContainer: Any?
    ) {
        when (id) {
            // Reacts only for the two menu sources with isNext set, and only when successMsg
            // equals the selected address id. For example, a selected id of 42 and a successMsg of
            // 42 reload LocationHelper's current location into just the selected location.
            1801 -> {
                if (isOrderOrQuickMealsMenu(source) && isNext && successMsg == getSelectedAddressId()) {
                    val location = LocationHelper.getCurrentLocation()
                    updateLocationAndNotify(AddressResultModel(zomatoLocation = location), true)
                }
            }

            2403 -> {
                // Requires a userAddress in the response container and an addressId equal to the
                // selected one. selectedLocation is replaced before the repository's
                // updateLocation runs.
                if (isOrderOrQuickMealsMenu(source) && isNext) {
                    val data =
                        (innerResponseContainer as? GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer)?.responseContainer?.userAddress
                    if (data != null && addressId == getSelectedAddressId()) {
                        model.selectedLocation =
                            AddressResultModel(userAddress = (innerResponseContainer as? GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer)?.responseContainer?.userAddress)
                        updateLocationAndNotify(
                            AddressResultModel(userAddress = (innerResponseContainer as? GsonGenericAddAddressResponse.GsonGenericAddAddressResponseContainer)?.responseContainer?.userAddress),
                            true
                        )
                    }
                }
            }
        }
    }

    // The cart hears locations through LocationHelper's observers; it starts no device fetch.
    override fun getContext(): Context? = null

    override fun onLocationFetched(location: Location) {
    }

    override fun onLocationFetchFailed(failureReason: String?) {
    }

    /**
     * Also called from onActivityResult to push LOADING.
     */
    override fun onResourceStatusChanged(status: Resource.Status) {
        this.resolveStatusLiveData.value = Event2(status)
    }

    /**
     * Fires the event that getNavigationEvent exposes, with an empty payload.
     */
    override fun refreshCart() {
        refreshSignalLiveData.value = Event2(Any())
    }

    override fun onActivityResult(activityResult: ActivityResult) {
        val resultCode = activityResult.resultCode
        val data = activityResult.intent
        // Result 111 with a user address extra: what happens depends on the remote flag.
        if (resultCode == 111 && data?.hasExtra(
                "extra_user_address"
            ) == true
        ) {
            // With the flag on, the address is not applied here. LOADING is posted unless the
            // address ids match and both place ids are non-empty and equal. For example, ids 5 and
            // 5 with placeIds "a" and "a" post nothing, while an empty placeId posts LOADING.
            if (FirebaseRemoteConfig.getInstance()
                    .getBoolean("enable_address_mismatch_fix")
            ) {
                // When both ids are null they compare equal, which counts as the same address id.
                val isSameAddressId =
                    (data?.getSerializableExtra("extra_user_address") as? AddressResultModel)?.zomatoLocation?.addressId == model.selectedLocation.userAddress?.id
                val selectedPlace = model.selectedLocation.zomatoLocation?.place
                val resultPlace =
                    (data?.getSerializableExtra("extra_user_address") as? AddressResultModel)?.zomatoLocation?.place
                val isSamePlace = selectedPlace != null && resultPlace != null &&
                        !TextUtils.isEmpty(selectedPlace.placeId) && !TextUtils.isEmpty(resultPlace.placeId) &&
                        selectedPlace.placeId == resultPlace.placeId
                if (!isSameAddressId || !isSamePlace) {
                    onResourceStatusChanged(Resource.Status.LOADING)
                }
            } else {
                // A result of the wrong type casts to null, which updateLocationAndNotify ignores.
                applyAddressResult(data?.getSerializableExtra("extra_user_address") as? AddressResultModel)
            }
        } else if (resultCode == 111 && data?.hasExtra(
                "extra_nu_location_result"
            ) == true
        ) {
            // The new-user result's location and address are both copied; a missing or mistyped
            // result becomes null and changes nothing.
            val nuActivityResult =
                data.getSerializableExtra("extra_nu_location_result") as? NewUserLocationActivityResult
            applyAddressResult(
                nuActivityResult?.let {
                    AddressResultModel(
                        zomatoLocation = nuActivityResult.zomatoLocation,
                        userAddress = nuActivityResult.userAddress
                    )
                }
            )
        } else if (resultCode == 300 && data?.extras?.getBoolean(
                "phone_verification_complete",
                false
            ) == true && BasePreferencesManager.getBoolean("is_phone_verified", false)
        ) {
            // Result 300 needs both the intent flag and the stored is_phone_verified preference.
            // Personal details are then reloaded and a refresh is sent with no page data.
            model.updatePersonalDetails()
            onMenuRefresh(null)
        } else {
            // Any other result is handed to the screen unchanged, through postValue.
            activityResultLiveData.postValue(Event2(activityResult))
        }
    }

    /**
     * Carts tagged INSTANT_CART are not saved. A null menuInfo is not INSTANT_CART, so it is
     * saved.
     */
    override fun saveCart() {
        if (model.menuInfo?.savedCartIdentifier != SavedCartIdentifier.INSTANT_CART) {
            // Saves run on the shared background looper, one after another and off the caller's
            // thread.
            savedCartHandler.value.post {
                model.saveCart()
            }
        }
    }

    override fun resetCart() {
        // Fires the event exposed by getBottomSheetEvent.
        clearEvent.setValue(null)
    }

    override fun onFreebieItemsUpdated(instructions: ArrayList<InstructionData>?) {
        // The list is passed on as is, null included.
        instructionsLiveData.value = Event2(instructions)
    }

    override fun onErrorMessage(dropPage: String) {
        // Logs a MenuDropOff record: res id, drop page, a fixed "back_button", then item count,
        // local subtotal and discounted subtotal of the current selection, all as strings.
        val eventRecordBuilder = EventRecord.builder()
        eventRecordBuilder.eventName = "MenuDropOff"
        eventRecordBuilder.var1 = model.resId.toString()
        eventRecordBuilder.var2 = dropPage
        eventRecordBuilder.var3 = "back_button"
        eventRecordBuilder.var4 = model.getCartItemCount(model.selectedItems).toString()
        eventRecordBuilder.var5 = model.getLocalSubtotal(model.selectedItems).toString()
        eventRecordBuilder.var6 = model.getDiscountedSubtotal(model.selectedItems).toString()
        Jumbo.logEvent(eventRecordBuilder.build())
    }

    /**
     * A null result is ignored. The screen is notified only when the repository's updateLocation
     * returns true: mode 1 fires cartUpdateLiveData, and any other mode fires cartDialogLiveData.
     */
    private fun updateLocationAndNotify(addressResult: AddressResultModel?, onlySelectedLocation: Boolean) {
        if (addressResult != null && model.updateLocation(addressResult, onlySelectedLocation)) {
            if (mode == 1) {
                cartUpdateLiveData.value = Event2(Any())
            } else {
                cartDialogLiveData.value = Event2(Any())
            }
        }
    }

    private fun applyAddressResult(addressResult: AddressResultModel?) {
        // The quick checkout reset needs the stored preference, an application context that is a
        // FeatureConfigProvider with the fix enabled, and the quick checkout flow. Any other
        // context yields null, so no reset happens.
        if (BasePreferencesManager.getBoolean("is_add_address_v3_enabled", false)) {
            val isQcAddressFixEnabled =
                (ResourceUtils.context.applicationContext as? FeatureConfigProvider)
                    ?.config?.isAddAddressV3CartFixEnabled
            if (isQcAddressFixEnabled == true && model.isQuickCheckoutFlow) {
                // Resetting the Quick Checkout data to attach the new location
                model.mode = 1
                model.menuInfo = null
                model.restaurant = null
            }
        }
        // Always updates the full location (onlySelectedLocation false), whether or not the reset
        // ran.
        updateLocationAndNotify(addressResult, false)
    }

    /**
     * Ignores modelClass and always builds MenuCartViewModelImpl with an unchecked cast, so
     * callers must request this class.
     */
    class Factory(private val model: MenuCartRepository2, private val mode: Int): ViewModelProvider.NewInstanceFactory() {

        @NonNull
        override fun <T: ViewModel> create(@NonNull modelClass: Class<T>): T {
            return MenuCartViewModelImpl(model, mode) as T
        }
    }
}
