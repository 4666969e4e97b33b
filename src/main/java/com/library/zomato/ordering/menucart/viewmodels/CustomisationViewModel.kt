/*
 * Backs the bottom sheet that lists a customised menu item's cart entries so the user can change
 * them, repeat one or start a new customisation. refreshItemList reads the order items from the
 * repository and builds one row type or another, chosen by customizationType and the item's
 * add-new config type, then publishes the rows through itemListLiveData. Stepper callbacks change
 * the cart through the repository, send tracking events and then rebuild the list, so the rows
 * always follow the repository's cart. An add-new tap picks exactly one of several
 * SingleLiveEvents, and the view opens the matching sheet. Many contract members here return fixed
 * answers or do nothing.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.widget.Checkable
import android.text.SpannableString
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.gson.Gson
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.AddNewCustomisationType
import com.library.zomato.ordering.data.CustomisationPageOpenActionType
import com.library.zomato.ordering.data.CustomisationSnackbar
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.dine.CustomisationBottomSnackBarData
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.repo.AddButtonMessageData
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartRepository
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartOrderItemV2Data
import com.library.zomato.ordering.menucart.rv.data.customisation.MenuCustomisationSmallHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.commons.common.ConsumableEvent
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.TextHelper
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.BaseLimitConfigData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.CommonUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * repo holds the cart and the helper data for the item the sheet was opened for. customizationType
 * decides which rows refreshItemList builds, and mode is compared to 0 in init.
 */
class CustomisationViewModel(
    val repo: MenuCartRepository,
    mode: Int,
    private val customizationType: CustomizationType
) : ViewModel(), CustomisationListener, CartOrderItemViewHolder.CartItemListener, CustomisationActions {

    /**
     * Exposed as dirtyFlag and set back to false by clearDirty.
     */
    private var isDirty = false
    /**
     * Exposed as witnessed and set back to false by clearReloadPending.
     */
    private var isWitnessed = false
    /**
     * The payload is Void, so observers act only on the emission itself. onItemQuantityReduced
     * sends it with null once the repository reports no order items.
     */
    val dismissEvent = SingleLiveEvent<Void>()
    /**
     * onAddNewClicked sets exactly one of the open events that follow, and each carries the
     * repository's helper data to the sheet the view opens next. The cake event is set only from
     * onItemQuantityAdded.
     */
    val openCustomisationEvent = SingleLiveEvent<CustomizationHelperData>()
    val openComboEvent = SingleLiveEvent<CustomizationHelperData>()
    val openDineoutCustomisationEvent = SingleLiveEvent<CustomizationHelperData>()
    val openCakeCustomisationEvent = SingleLiveEvent<CustomizationHelperData>()
    val openBoxCustomisationEvent = SingleLiveEvent<CustomizationHelperData>()
    private val customisationHelperEvent = SingleLiveEvent<CustomizationHelperData>()
    val openPackageCustomisationEvent = SingleLiveEvent<CustomizationHelperData>()
    /**
     * Carries the stepper count passed to onStepperCountChanged, one emission per change.
     */
    val stepperCountEvent = SingleLiveEvent<Int>()
    // The default-customisation checkboxes of the repeat sheet; the sheet closes once the first is
    // unchecked (ChangeCustomizationFragment).
    val defaultCustomisationEvent = SingleLiveEvent<List<Checkable>>()
    /**
     * isItemAddable writes this with postValue, so it may be set from any thread and the observer
     * gets it on the main thread.
     */
    private val toastLiveData = MutableLiveData<String>()
    private val snackBarLiveData = MutableLiveData<CustomisationBottomSnackBarData>()
    private val snackbarPairLiveData = MutableLiveData<Pair<CustomisationSnackbar?, Boolean>>()
    private val messageEventLiveData = SingleLiveEvent<Any>()
    private val loadingStateLiveData = MutableLiveData(false)
    private val buttonVisibleLiveData = MutableLiveData<Boolean>()
    private val addButtonMessageLiveData = MutableLiveData<AddButtonMessageData>()
    private val subtitleLiveData = MutableLiveData<SpannableString>()
    private val stepperEnabledLiveData = MutableLiveData<Boolean>()
    private val titleLiveData = MutableLiveData<String>()
    private val itemListLiveData = MutableLiveData<List<UniversalRvData>>()
    /**
     * Also exposed as selectedCount. updateQuantity writes the requested add count here.
     */
    override val quantityLiveData = MutableLiveData<Int>()
    private val errorMessageLiveData = MutableLiveData<TextData>()
    /**
     * Read from repo once, at construction, so resId keeps this value even if repo.resId changes
     * later. The tracking calls below read repo.resId directly instead.
     */
    private val restaurantResId: Int = repo.resId
    private val totalQuantityLiveData = MutableLiveData<Int>()
    private val headerTextLiveData = MutableLiveData<TextData>()
    private val tagDataLiveData = MutableLiveData<TagData?>()
    /**
     * Set only when the page was opened with the SELECT_ITEM action. The third constructor
     * argument is false after an add and true after a removal.
     */
    private val selectItemResultLiveData = MutableLiveData<CustomiseItemSelectResultModel>()
    /**
     * Evaluated once at construction. It is true only when both flags are exactly true, so a null
     * in either one counts as false.
     */
    private val removeHeaderOnStepper =
        repo.customizationHelperData.isByTappingOnStepper == true && repo.menuConfig?.shouldRemoveHeaderOnStepper == true
    /**
     * Its selectedItems map, keyed by order item, receives cart quantities from refreshItemList
     * for type-3 sheets and stepper quantities from updateSelectedOrderItems.
     */
    val updateCustomisationHelper = repo.menuUpdateCustomisationLogicHelper

    override val messageEvent: SingleLiveEvent<Any>
        get() = messageEventLiveData
    override val loadingState: MutableLiveData<Boolean>
        get() = loadingStateLiveData
    override val subtitleText: MutableLiveData<SpannableString>
        get() = subtitleLiveData
    override val buttonVisible: MutableLiveData<Boolean>
        get() = buttonVisibleLiveData
    override val addButtonMessage: MutableLiveData<AddButtonMessageData>
        get() = addButtonMessageLiveData
    override val rvItemsLiveData: LiveData<List<UniversalRvData>>
        get() = itemListLiveData
    override val selectedCount: MutableLiveData<Int>
        get() = quantityLiveData
    override val stepperEnabled: MutableLiveData<Boolean>
        get() = stepperEnabledLiveData
    override val customisationTitle: MutableLiveData<String>
        get() = titleLiveData
    override val witnessed: Boolean
        get() = isWitnessed
    override val dirtyFlag: Boolean
        get() = isDirty
    override val errorMessage: MutableLiveData<TextData>
        get() = errorMessageLiveData
    override val resId: Int
        get() = restaurantResId
    override val totalQuantity: MutableLiveData<Int>
        get() = totalQuantityLiveData
    override fun getDescriptionLiveData(): MutableLiveData<TextData>
        = headerTextLiveData
    override val tagData: MutableLiveData<TagData?>
        get() = tagDataLiveData
    override val shouldRemoveHeader: Boolean
        get() = removeHeaderOnStepper
    override val snackBarData: MutableLiveData<CustomisationBottomSnackBarData>
        get() = snackBarLiveData
    override val comboLiveData: MutableLiveData<Pair<CustomisationSnackbar?, Boolean>>
        get() = snackbarPairLiveData
    override val showToast: MutableLiveData<String>
        get() = toastLiveData
    /**
     * The contract members from here down have fixed answers on this sheet: no small header, no
     * current or selected item, no currency code, no pending update, no offers, and the cart
     * maximum is never reported as reached.
     */
    override fun getSmallHeaderData(): MenuCustomisationSmallHeaderData?
        = null
    override val selectResult: MutableLiveData<CustomiseItemSelectResultModel>
        get() = selectItemResultLiveData
    override fun getCurrentItem(): ZMenuItem?
        = null
    override fun getSelectedMenuItem(): ZMenuItem?
        = null
    override val currencyCode: String?
        get() = null
    override val isPendingUpdate: Boolean
        get() = false
    override val hasOffers: Boolean
        get() = false
    override fun isCartMaxCountReached(): Boolean
        = false

    /**
     * onRetry sets this back to false, and onCustomisationChanged does the same for
     * isRefreshPending.
     */
    override var isTabSwitching: Boolean = false
    override var isRefreshPending: Boolean = false
    override val photoClickEvent = SingleLiveEvent<Pair<ArrayList<Media>, Int>?>()
    override val headerLiveData = MutableLiveData<Boolean>()
    override val cartState = MutableLiveData<Boolean>()
    override val snackbarMessage = MutableLiveData<String?>()
    override val menuItemPayload = MutableLiveData<MenuItemPayload>()
    override val secondaryCustomizationData = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    override val tertiaryCustomizationData = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()
    override val quaternaryCustomizationData = MutableLiveData<ConsumableEvent<CustomizationHelperData>>()

    /**
     * Sends a "tap" event with the helper data's item id under "var3" through the global tracking
     * provider. If the provider or its tracking provider is null, the safe calls skip the event.
     */
    override fun setButtonData(buttonData: ButtonData?) {
        val payload = linkedMapOf(
            "var3" to repo.customizationHelperData.itemId
        )
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(buttonData, "tap", payload)
    }

    /** This sheet has no customisation tabs, so there is never a next tab to name. */
    override fun getCartTitle(): String? = null

    /**
     * Loading is reported through headerLiveData, not through loadingState.
     */
    override fun setLoading(loading: Boolean) {
        headerLiveData.value = loading
    }

    override fun onCustomisationChanged() {
        isRefreshPending = false
    }

    override fun onRetry() {
        isTabSwitching = false
    }

    /**
     * Stores only toAdd. toBeChecked and isAvail have no effect here.
     */
    override fun updateQuantity(toAdd: Int, toBeChecked: Int, isAvail: Boolean) {
        quantityLiveData.value = toAdd
    }

    /**
     * Adding is refused, with a toast, when the item's weight times toAdd passes the weight limit.
     * An item with no weight is checked as 0.0.
     */
    override fun isItemAddable(toAdd: Int, isRepeat: String?, instructions: String?): Boolean {
        val menuItem = repo.menuMap[repo.customizationHelperData.itemId]
        // For example, a totalWeight of 0.25 with toAdd 4 checks 1.0. A missing menu item gives
        // 0.0, the same as a missing weight.
        val toBeChecked = menuItem?.totalWeight?.let { it * toAdd } ?: 0.0
        val errorMessage = MenuCartUIHelper.getWeightLimitErrorMessage(repo, toBeChecked)
        // A non-null message means the weight limit refuses the add, and that message is what the
        // user sees.
        if (errorMessage != null) {
            toastLiveData.postValue(errorMessage)
            return false
        }
        return true
    }

    /**
     * For type "item" the limit is the item's own maxQuantity, counting what is already in the
     * cart. Any other type uses the "global" limit against the whole cart. A missing limit, or one
     * of 0 or less, never blocks.
     */
    override fun isQuantityLimitReached(quantity: Int, type: String, isInclusive: Boolean): Boolean {
        if (type == "item") {
            // The limit is read from the menu item, and the quantities of this item already in the
            // selected cart items are added to the requested quantity.
            val item = repo.findMenuItem(repo.customizationHelperData.itemId, null)
            val cartQuantity = MenuCartHelper.getItemQuantityInCart(item, repo.selectedItems)
            // Example: maxQuantity 5, 3 in the cart and a request of 2 give 5. The inclusive check
            // (5 >= 5) blocks, while the exclusive check (5 > 5) does not.
            return item.maxQuantity > 0 &&
                (if (isInclusive) quantity + cartQuantity >= item.maxQuantity else quantity + cartQuantity > item.maxQuantity)
        }
        // For any type other than "item" the limit applies to the count of the whole cart.
        val totalQuantity = repo.getCartItemCount()
        // The safe cast gives null when the "global" config is missing or is not a
        // BaseLimitConfigData, and then nothing is blocked.
        val maxQuantity = (repo.getLimitConfigData("global") as? BaseLimitConfigData)?.maxQuantity
        return maxQuantity != null && maxQuantity > 0 &&
            (if (isInclusive) quantity + totalQuantity >= maxQuantity else quantity + totalQuantity > maxQuantity)
    }

    /**
     * Position changes need no state on this sheet.
     */
    override fun onPositionChanged(adapterPosition: Int) {
    }

    /**
     * Nothing here builds an additional-info row, so there is no state to keep.
     */
    override fun setAdditionalInfoExpanded(isExpanded: Boolean) {
    }

    /**
     * Returns the same LiveData as snackBarData.
     */
    override fun getBottomSnackBarData(): LiveData<CustomisationBottomSnackBarData> = snackBarData

    override fun getDismissEvent(): LiveData<Void> = dismissEvent

    /**
     * Reads the flag and clears it, so it returns true at most once each time the repository sets
     * confirmShare, then false until it is set again.
     */
    override fun shouldConfirmShare(): Boolean {
        val confirmShare = repo.confirmShare
        repo.confirmShare = false
        return confirmShare
    }

    /**
     * Also reads the flag and clears it, so each time the repository sets showLikeTutorial the
     * tutorial is requested only once.
     */
    override fun shouldShowLikeTutorial(): Boolean {
        val showLikeTutorial = repo.showLikeTutorial
        repo.showLikeTutorial = false
        return showLikeTutorial
    }

    /**
     * Checks index 0 of each list in selectedItems and returns true if any of those entries has a
     * non-empty dietary tag image URL. An empty map gives false.
     */
    fun hasDietaryTagImage(): Boolean {
        return repo.selectedItems.values.toList().any {
            CommonUtils.getItemAt(0, it)?.resultantDietaryTagImageUrl?.isNotEmpty() == true
        }
    }

    /**
     * The comparison ignores case. A null config or type gives false, because a null receiver
     * equals only a null argument.
     */
    fun isRepeatCustomisationType3(): Boolean {
        val customisationConfig = repo.customizationHelperData.customisationConfig
        val type = customisationConfig?.menuItemAddNewConfigData?.type
        return type.equals("REPEAT_CUSTOMISATION_SHEET_TYPE_3", true)
    }

    /** Opens the customisation sheet for the item the helper data names. */
    fun updateCustomization(data: CustomizationHelperData) {
        openCustomisationEvent.value = data
    }

    /**
     * Rebuilds the whole row list from repo.getOrderItems(). Change builds one row per order item,
     * as V2 rows for type-3 sheets, otherwise plain rows with stepper reload on. Repeat builds
     * plain rows for TYPE_2, V2 rows for type 3, and otherwise at most one row. Null order items
     * give an empty list, and that list is still published.
     */
    fun refreshItemList() {
        val items = repo.getOrderItems()
        val list = ArrayList<UniversalRvData>()
        val currency = repo.currency
        val currencySuffix = repo.currencySuffix

        when (customizationType) {
            CustomizationType.Change -> {
                if (isRepeatCustomisationType3()) {
                    items?.forEach { orderItem ->
                        updateCustomisationHelper.selectedItems[orderItem] = orderItem.quantity
                        val isGoldApplied = repo.isGoldApplied
                        // No food tags are resolved from the checkout tag slugs
                        val tags = emptyList<FoodTag>().mapNotNull { it.tagData }
                        list.add(
                            CartOrderItemV2Data(
                                orderItem = orderItem,
                                currency = currency,
                                currencySuffix = currencySuffix,
                                isGoldApplied = isGoldApplied,
                                variableCost = "",
                                hasEnoughQuantity = false,
                                tagDataList = tags,
                                showThumbs = true,
                                isCartEnabled = true,
                                reloadQuantityStepper = true,
                                showDietaryTag = hasDietaryTagImage(),
                                quantityStepperMax = 12,
                                defaultCustomisationTitle = repo.customizationHelperData.customisationConfig?.menuItemAddNewConfigData?.repeatCustomisationSheetType3Data?.defaultCustomisationTitle,
                            )
                        )
                    }
                } else {
                    items?.forEach { orderItem ->
                        val isGoldApplied = repo.isGoldApplied
                        // No food tags are resolved from the checkout tag slugs
                        val tags = emptyList<FoodTag>().mapNotNull { it.tagData }
                        list.add(
                            CartOrderItemData(
                                orderItem = orderItem,
                                currency = currency,
                                currencySuffix = currencySuffix,
                                isGoldApplied = isGoldApplied,
                                variableCost = "",
                                hasEnoughQuantity = false,
                                tagDataList = tags,
                                showThumbs = true,
                                isCartEnabled = true,
                                reloadQuantityStepper = true,
                                showDietaryTag = hasDietaryTagImage(),
                            )
                        )
                    }
                }
            }

            CustomizationType.Repeat -> {
                val customisationConfig = repo.customizationHelperData.customisationConfig
                val type = customisationConfig?.menuItemAddNewConfigData?.type
                // The check ignores case and is made before the type-3 check, so a TYPE_2 config
                // always gets plain rows.
                if (type.equals("TYPE_2", true)) {
                    items?.forEach { orderItem ->
                        val isGoldApplied = repo.isGoldApplied
                        // No food tags are resolved from the checkout tag slugs
                        val tags = emptyList<FoodTag>().mapNotNull { it.tagData }
                        list.add(
                            CartOrderItemData(
                                orderItem = orderItem,
                                currency = currency,
                                currencySuffix = currencySuffix,
                                isGoldApplied = isGoldApplied,
                                variableCost = "",
                                hasEnoughQuantity = false,
                                tagDataList = tags,
                                showThumbs = true,
                                isCartEnabled = true,
                                reloadQuantityStepper = false,
                                showDietaryTag = hasDietaryTagImage(),
                            )
                        )
                    }
                } else if (isRepeatCustomisationType3()) {
                    items?.forEach { orderItem ->
                        updateCustomisationHelper.selectedItems[orderItem] = orderItem.quantity
                        val isGoldApplied = repo.isGoldApplied
                        // No food tags are resolved from the checkout tag slugs
                        val tags = emptyList<FoodTag>().mapNotNull { it.tagData }
                        list.add(
                            CartOrderItemV2Data(
                                orderItem = orderItem,
                                currency = currency,
                                currencySuffix = currencySuffix,
                                isGoldApplied = isGoldApplied,
                                variableCost = "",
                                hasEnoughQuantity = false,
                                tagDataList = tags,
                                showThumbs = true,
                                isCartEnabled = true,
                                reloadQuantityStepper = false,
                                showDietaryTag = hasDietaryTagImage(),
                                quantityStepperMax = 12,
                                defaultCustomisationTitle = repo.customizationHelperData.customisationConfig?.menuItemAddNewConfigData?.repeatCustomisationSheetType3Data?.defaultCustomisationTitle,
                            )
                        )
                    }
                } else {
                    // Finds the cart entry whose uuid and item id match the helper data. When
                    // there is none, the list stays empty.
                    val sameOrderItemCustomisationInCart = repo.getSameOrderItemCustomisationInCart(
                        repo.customizationHelperData.uuid,
                        repo.customizationHelperData.itemId,
                        repo.selectedItems
                    )
                    if (sameOrderItemCustomisationInCart != null) {
                        val isGoldApplied = repo.isGoldApplied
                        // No food tags are resolved from the checkout tag slugs
                        val tags = emptyList<FoodTag>().mapNotNull { it.tagData }
                        list.add(
                            CartOrderItemData(
                                orderItem = sameOrderItemCustomisationInCart,
                                currency = currency,
                                currencySuffix = currencySuffix,
                                isGoldApplied = isGoldApplied,
                                variableCost = "",
                                hasEnoughQuantity = false,
                                tagDataList = tags,
                                showThumbs = true,
                                isCartEnabled = false,
                                reloadQuantityStepper = false,
                                showDietaryTag = hasDietaryTagImage(),
                            )
                        )
                    }
                }
            }

            else -> {}
        }
        // setValue must run on the main thread, and it replaces the whole list in one step.
        itemListLiveData.value = list
    }

    /**
     * Each create wraps the contract and helper data in a new MenuCartRepository. modelClass is
     * not checked, so the unchecked cast always returns a CustomisationViewModel.
     */
    class ViewModelFactory(
        private val repo: MenuCartCustomisationContract,
        private val customizationHelperData: CustomizationHelperData,
        private val mode: Int,
        private val customizationType: CustomizationType
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return CustomisationViewModel(MenuCartRepository(customizationHelperData, repo), mode, customizationType) as T
        }
    }

    /**
     * Kotlin runs this block after every property initialiser above it. That order matters because
     * refreshItemList uses updateCustomisationHelper and itemListLiveData, which must already
     * exist.
     */
    init {
        val data = MutableLiveData<Boolean>()
        val list = repo.getOrderItems()
        val itemName = list?.firstOrNull()?.item_name
        CommonUtils.normalizeText(itemName)
        data.value = mode == 0
        buttonVisibleLiveData.value = true
        val string: SpannableString =
            SpannableString.valueOf(ResourceUtils.getString(R.string.add_item))
        addButtonMessageLiveData.setValue(AddButtonMessageData(string, null))
        // Publishes the first rows, so observers have data before any stepper callback arrives.
        refreshItemList()
    }

    override fun refresh() {}

    override fun setThumbsupAnimationComplete() {}

    override fun onImageClick(orderItem: OrderItem, position: Int) {}
    override fun toggleItemFavoriteState(state: ToggleState, itemId: String, isCombo: Boolean?) {}
    override fun addButtonTapped(orderItem: OrderItem, isByTappingOnStepper: Boolean) {}

    override fun canItemBeAdded(orderItem: OrderItem): Boolean {
        return true
    }

    /**
     * Sends action 4 first. It then opens the packages sheet in the packages flow, the dine-out
     * sheet for DINEOUT orders, the combo sheet when the item has combo details, the box sheet for
     * box items, and otherwise the plain customisation sheet. The first match wins, and the method
     * always returns true.
     */
    override fun onAddNewClicked(position: Int, title: String?, subtitle: String?): Boolean {
        trackCustomisationAction(4)
        if (repo.initModel.isPackagesFlow()) {
            openPackageCustomisationEvent.value = repo.customizationHelperData
        } else if (OrderType.DINEOUT == repo.initModel.orderType) {
            openDineoutCustomisationEvent.value = repo.customizationHelperData
        } else if (repo.getMenuItem(repo.customizationHelperData.itemId).comboDetails != null) {
            openComboEvent.value = repo.customizationHelperData
        } else if (MenuCartUIHelper.isBoxItem(repo.getMenuItem(repo.customizationHelperData.itemId))) {
            val helperData = repo.customizationHelperData
            val boxDetails = repo.getMenuItem(helperData.itemId).boxDetails
            // copy gives the box sheet helper data that carries boxDetails, and
            // repo.customizationHelperData itself stays unchanged.
            openBoxCustomisationEvent.value = helperData.copy(boxDetails = boxDetails)
        } else {
            openCustomisationEvent.value = repo.customizationHelperData
        }
        return true
    }

    /**
     * Adds up the quantities of all order items and reports them with the first item. Quantities 2
     * and 3 report 5. When there are no items, nothing is tracked.
     */
    override fun trackCustomisationAction(action: Int) {
        val list = repo.getOrderItems()
        var totalItemsInCart = 0
        if (list != null) {
            for (orderItem in list) {
                totalItemsInCart += orderItem.quantity
            }
        }
        val item = list?.getOrNull(0)
        if (item != null) {
            trackOrderItemTap(item, action, totalItemsInCart)
        }
    }

    /**
     * A cake item whose config type is TYPE_1 (any case) opens the cake sheet and is not added to
     * the cart. Otherwise the item goes into the selected cart items. In both cases the add is
     * tracked and the list is rebuilt afterwards.
     */
    override fun onItemQuantityAdded(orderItem: OrderItem, quantity: Int) {
        // The first argument of trackCartItemAdded is 3 when the cart is not initiated and 1 when
        // it is.
        val isDine = !repo.isCartInitiated
        if (orderItem.isCakeItem &&
            repo.customizationHelperData.customisationConfig?.menuItemAddNewConfigData?.type.equals(
                "TYPE_1",
                true
            )
        ) {
            // Changes the repository's helper data in place, so later reads of uuid, such as the
            // matching-entry search in refreshItemList, see this order item's uuid.
            repo.customizationHelperData.uuid = orderItem.uuid
            openCakeCustomisationEvent.value = repo.customizationHelperData
        } else {
            repo.addOrderItemInCart(orderItem, items = repo.selectedItems)
            // The third constructor argument is false here, which marks the result as an add.
            if (repo.customizationHelperData.customisationPageOpenActionType == CustomisationPageOpenActionType.SELECT_ITEM) {
                selectItemResultLiveData.value = CustomiseItemSelectResultModel(
                    null,
                    0,
                    false,
                    orderItem,
                    repo.customizationHelperData?.uniqueSelectionRequestId
                )
            }
        }
        val resId = repo.resId
        val restaurantName = repo.restaurant?.name
        val trackingId = repo.initModel.trackingId
        val orderType = repo.initModel.orderType
        val helperData = repo.customizationHelperData
        repo.restaurant?.cft
        val isProDiscountAvailable = repo.proOfferData != null
        val selectedFilters = repo.selectedFilters
        // When the helper data has no source, it defaults to "menu". If the helper data carries an
        // orderItem, "menu_por_card" is reported in its place.
        val source = repo.customizationHelperData.source ?: "menu"
        val flowType = repo.initModel?.extraParams?.get("flow_type")
        MenuTrackingImpl.trackCartItemAdded(
            if (isDine) 3 else 1,
            resId,
            restaurantName,
            orderItem,
            trackingId,
            if (helperData?.orderItem != null) "menu_por_card" else source,
            orderType,
            isProDiscountAvailable,
            selectedFilters,
            flowType
        )
        MenuTrackingImpl.trackAddToCart(
            repo.initModel.trackingSource,
            repo.resId,
            orderItem.item_id,
            repo.isProMember,
            1,
            orderItem.price,
        )

        // Action 5 produces the "REPEAT_LAST" tap event with a cart total of 0. The rebuild then
        // shows the repository's updated entries.
        trackOrderItemTap(orderItem, 5, 0)
        refreshItemList()
    }

    /**
     * In the packages flow it sends PackagesMenuRepeatButtonTapped, with "new" for action 4 and
     * "repeat" for any other action. Otherwise actions 4, 5 and 6 send the Tapped event and every
     * other action sends Loaded. Slot 9 holds the action's name, or the cart total for the Loaded
     * case.
     */
    fun trackOrderItemTap(item: OrderItem, action: Int, totalItemsInCart: Int) {
        if (repo.initModel.isPackagesFlow()) {
            val resId = repo.resId
            val packageId: String = item.item_id
            val actionType: String
            actionType = if (action == 4) {
                "new"
            } else {
                "repeat"
            }
            val isProMember: Boolean = repo.isProMember
            // Event slots are numbered; value1..value6 are the first six
            val builder = EventRecord.Builder()
            builder.eventName = "PackagesMenuRepeatButtonTapped"
            builder.value1 = resId.toString()
            builder.value2 = packageId
            builder.value3 = actionType
            builder.value4 = totalItemsInCart.toString()
            builder.value5 = if (isProMember) "pro" else "non_pro"
            Jumbo.track(builder.build())
        } else {
            val resId = repo.resId
            val zItem = repo.menuMap[repo.customizationHelperData.itemId]
            val trackingId = repo.initModel.trackingId
            val ename = if (action != 4 && action != 5 && action != 6) {
                "O2MenuRepeatLastCustomizationLoaded"
            } else {
                "O2MenuRepeatLastCustomizationTapped"
            }
            // Takes the type from the menu info's customisation config, or TYPE_1 when any part is
            // missing, and stores it as a string in slot 12.
            val addNewCustomisationType =
                (repo.menuInfo?.customisationConfig?.menuItemAddNewConfigData?.type
                    ?: AddNewCustomisationType.TYPE_1).toString()
            val builder = EventRecord.Builder()
            builder.value1 = resId.toString()
            builder.value2 = item.item_id
            builder.value3 = item.categoryName
            builder.value4 = item.dishCategoryRank.toString()
            builder.value5 = TextHelper.sanitize(trackingId)
            builder.value6 = item.total_cost.toString()
            builder.setVar(7, item.rating.toString())
            builder.setVar(8, if (TextUtils.isEmpty(item.comboType)) "normal_item" else "combo")
            builder.setVar(
                9,
                when (action) {
                    4 -> "ADD_NEW"
                    5 -> "REPEAT_LAST"
                    6 -> "UPDATE_ITEMS"
                    else -> totalItemsInCart.toString()
                }
            )
            builder.setVar(12, addNewCustomisationType)
            // The displayed-item slots are filled only for actions 4 and 5, and only when the menu
            // item is found in menuMap.
            if (zItem != null && (action == 4 || action == 5)) {
                val flattenGroups = MenuTrackingImpl.flattenGroups(zItem.groups)
                val displayedItems = flattenGroups.filter { it.isDisplayed }
                // Slots 10 and 11 stay unset when there are no groups. If there are groups but
                // none are displayed, slot 10 gets the JSON of an empty set.
                if (!flattenGroups.isEmpty()) {
                    val gson: Gson = CommonsKitHelper.getGson()
                    builder.setVar(10, gson.toJson(displayedItems.map { it.id }.toSet()))
                    builder.setVar(11, MenuTrackingImpl.buildDisplayedItemsData(flattenGroups, displayedItems))
                }
            }
            builder.eventName = ename
            Jumbo.track(builder.build())
        }
    }

    /**
     * Reports the add with the item's flattened option groups and tracking metadata. When the
     * helper data has no rank, the position in the section defaults to 0, and a missing source
     * defaults to "menu".
     */
    fun trackItemAdd(orderItem: OrderItem, item: ZMenuItem) {
        val resId = repo.resId
        val restaurantName = repo.restaurant?.name
        val trackingId = repo.initModel.trackingId
        val orderType = repo.initModel.orderType
        val currencyCode = repo.currencyCode
        val groups = item.groups
        val flattenGroups = MenuTrackingImpl.flattenGroups(groups)
        repo.restaurant?.cft
        val proDiscountAvailable = repo.proOfferData != null
        val source = repo.customizationHelperData.source ?: "menu"
        val itemPositionInSection = repo.customizationHelperData.rank ?: 0
        val trackingMetadata = item.trackingMetadata
        MenuItemData.getBookmarkIdToggleState(item)
        val selectedFilters = repo.selectedFilters
        val flowType = repo.initModel.extraParams?.get("flow_type")
        MenuTrackingImpl.trackMenuItemAdded(
            1,
            resId,
            restaurantName,
            orderItem,
            trackingId,
            orderType,
            currencyCode,
            flattenGroups,
            proDiscountAvailable,
            source,
            itemPositionInSection,
            trackingMetadata,
            selectedFilters,
            flowType
        )
    }

    /**
     * Removes the item from the selected cart items and tracks the removal. For SELECT_ITEM pages
     * it also publishes a result flagged as a removal. newQuantity is not read.
     */
    override fun onItemQuantityReduced(orderItem: OrderItem, newQuantity: Int) {
        repo.removeItemInCart(orderItem, items = repo.selectedItems)
        val resId = repo.resId
        val restaurantName = repo.restaurant?.name
        val trackingId = repo.initModel.trackingId
        val orderType = repo.initModel.orderType
        repo.restaurant?.cft
        val source = repo.customizationHelperData.source ?: "menu"
        MenuTrackingImpl.trackCartItemRemoved(resId, restaurantName, orderItem, trackingId, source, orderType)
        if (repo.customizationHelperData.customisationPageOpenActionType == CustomisationPageOpenActionType.SELECT_ITEM) {
            selectItemResultLiveData.value = CustomiseItemSelectResultModel(
                null,
                0,
                true,
                orderItem,
                repo.customizationHelperData?.uniqueSelectionRequestId
            )
        }

        MenuTrackingImpl.trackRemoveFromCart(repo.initModel.trackingSource, orderItem.item_id, repo.resId, repo.isProMember)
        // The sheet is dismissed only when getOrderItems returns null. A non-null empty list keeps
        // it open.
        if (repo.getOrderItems() == null) {
            dismissEvent.value = null
        }
        // The rows are rebuilt even when a dismissal has just been sent.
        refreshItemList()
    }

    /**
     * Follows the same path as a stepper add, including the cake-sheet branch and its tracking.
     */
    override fun onCustomizeAdd(orderItem: OrderItem, quantity: Int) {
        onItemQuantityAdded(orderItem, quantity)
    }

    /**
     * Repeats are never blocked on this sheet, whatever the quantities passed in.
     */
    override fun shouldBlockRepeat(
        totalQuantity: Int,
        type: String,
        hasEnoughQuantity: Boolean
    ): Boolean {
        return false
    }

    override fun onClickChangeFreeDishButton(actionButtonData: ActionItemData?) {}

    override fun clearReloadPending() {
        isWitnessed = false
    }

    override fun trackEvent(tabId: String, source: String) {}

    override fun onMaxQuantityAdded(title: String, message: String) {}

    override fun clearDirty() {
        isDirty = false
    }

    override fun onClickRetryButton(button: ButtonData?) {}
    override fun onClickEditCustomizations(orderItem: OrderItem, position: Int, isBottom: Boolean) {}
    override fun onIncrementFail(item: OrderItem?, type: String) {}

    /**
     * Overwrites this order item's entry with the stepper's quantity. The Change and Repeat type-3
     * paths of refreshItemList fill in the starting values.
     */
    override fun updateSelectedOrderItems(orderItem: OrderItem, quantity: Int) {
        updateCustomisationHelper.selectedItems[orderItem] = quantity
    }

    override fun onStepperChanged(quantity: Int, totalQuantity: Int, isCakeAddedToCart: Boolean) {}
    /**
     * Only the count callback reaches observers, and onStepperChanged above does nothing.
     */
    override fun onStepperCountChanged(newQuantity: Int) {
        stepperCountEvent.value = newQuantity
    }

    override fun onSuperAddonItemViewed(orderItem: OrderItem, position: Int) {}
    override fun onMenuItemToggled(item: ZMenuItem?, isSelected: Boolean) {}
    override fun onCartToggled(userTriggered: Boolean) {}
}
