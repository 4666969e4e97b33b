/*
 * Drives a combo-building screen where each group of the combo item owns one slot in the
 * repository's cartItems list, and a slot stays null until an item is picked for it. Picks and
 * removals go through addItem, onItemQuantityChanged and onItemCountUpdated, which write a slot
 * and emit its index on cartLiveData. currentSelectedTabLD reacts by moving to the first empty
 * slot and raising selectionChangedLD once none are left, and the button text, tab strip, review
 * list and checkout price are all derived from those two streams. refreshCombo then either writes
 * the picks back into the combo item and adds it to the cart, or sends the user to the next empty
 * group.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.deprecated.combo.ComboDetails
import com.library.zomato.ordering.deprecated.combo.ComboSelectionDetails
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.repo.EDVRepository
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.EDVIndexedData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingHelper
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.toSafeString
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class EDVFragmentViewModel constructor(
    val repository: EDVRepository?,
    val helper: MenuCartHelper?,
    val tracking: MenuTrackingHelper?
) : ViewModel(), MenuItemActions, ComboCustomisationCallbacks {

    /**
     * On every cart change this flags whether all slots are filled, then moves the shown tab to
     * the first empty slot. As a MediatorLiveData it only listens while observed; setSelectedTab
     * writes it directly through the MutableLiveData cast.
     */
    val currentSelectedTabLD: LiveData<Int> = MediatorLiveData<Int>().apply {
        repository?.run {
            addSource(cartLiveData) {
                setSelectionChanged(hasAllItemsSelected())
                value = getSelectedTabIndex()
            }
        }
    }

    val reviewButtonVisibilityLD = MediatorLiveData<String>().apply {
        fun getText(): String {
            // When every slot is filled, the review text is shown. When the shown tab is filled
            // but another slot is empty, that group's onward text is shown: slots [A, null] on tab
            // 0 give group 1's onwardText. Otherwise the text is empty.
            return when {
                hasAllItemsSelected() -> ResourceUtils.getString(R.string.review_your_order)
                isTabSelectionChanged() -> getComboSelectionDetailsAt(getSelectedTabIndex())?.onwardText.toSafeString()
                else -> ""
            }
        }
        repository?.run {
            addSource(cartLiveData) {
                value = getText()
            }
            // Listening to the tab as well as the cart refreshes the text when the user switches
            // tabs without changing a pick.
            addSource(currentSelectedTabLD) {
                value = getText()
            }
        }
    }

    /**
     * Each new tab value rebuilds the whole tab strip, wrapped in an Event so the view consumes
     * each build once.
     */
    val tabListLiveData: LiveData<Event<List<UniversalRvData>>> = currentSelectedTabLD.map { Event(getTabList()) }

    /**
     * One-shot outputs such as this and popupLd are set and then reset to null at once, so a late
     * observer never replays the last one.
     */
    val navigatorLd = MutableLiveData<EDVIndexedData<Pair<Int, Boolean>>>()
    val errorLd = MutableLiveData<Event<String>>()
    val customisationLd = MutableLiveData<Event<EDVIndexedData<CustomizationHelperData>>>()
    val popupLd = MutableLiveData<EDVIndexedData<Pair<String, PopupObject?>>>()
    val cartItemsUpdateLD = repository?.cartLiveData
    val submitEvent: LiveData<Void> = SingleLiveEvent()
    val loadingLiveData = MutableLiveData<Event<String>>()
    val backPressEvent: LiveData<Void> = SingleLiveEvent()
    val selectionChangedLD: LiveData<Event<Boolean>> = MutableLiveData()
    val selectedCustomisationsLD = MediatorLiveData<List<UniversalRvData>>().apply {
        // The list is rebuilt only when the flag turns true; a false event leaves the previous
        // list in place.
        addSource(selectionChangedLD) { c ->
            if (c?.content == true) {
                val model = repository?.curatorModel
                val items = repository?.cartItems
                val rvData: List<UniversalRvData>? = if (model != null && helper != null && items != null) {
                    helper.buildSelectedCustomisations(
                        model, items, getComboDetails()?.reviewScreenDetails?.savingsText
                    )
                } else {
                    // With no curator model, helper or cart slots, the review shows an empty list
                    // rather than null.
                    emptyList()
                }
                value = rvData
            }
        }
    }

    override val toastEvent: LiveData<Event<String>>
        get() = errorLd

    override val repo: EDVRepository?
        get() = repository

    override val edvLiveData: LiveData<EDVIndexedData<Pair<Int, Boolean>>>
        get() = navigatorLd

    override val errorLiveData: LiveData<Event<EDVIndexedData<CustomizationHelperData>>>
        get() = customisationLd

    override val counterLiveData: LiveData<EDVIndexedData<Pair<String, PopupObject?>>>
        get() = popupLd

    val checkoutButtonLD = MediatorLiveData<MenuCheckoutButtonData>().apply {
        // Like the review list, the price is recomputed only when the flag turns true.
        addSource(selectionChangedLD) {
            if (it?.content == true) {
                val data = repository?.run {
                    curatorModel?.menuInfo?.let { menuInfo ->
                        val itemsTotalCost = subtotalWithoutPlanItem
                        val itemsDiscountedTotalCost = getDiscountedSubtotal2()
                        // Flags the button only when the combo has at least one group and the
                        // subtotal is above zero.
                        val groups = (item.groups?.size ?: 0) > 0 &&
                                itemsTotalCost > 0
                        MenuCheckoutButtonData(
                            MenuCartUIHelper.formatPriceWithCurrency(
                                itemsTotalCost,
                                menuInfo.currency,
                                menuInfo.isCurrencySuffix,
                                true
                            ),
                            if (itemsDiscountedTotalCost != itemsTotalCost) {
                                // The discounted price is formatted only when it differs from the
                                // full subtotal; an equal price gives an empty string.
                                MenuCartUIHelper.formatPriceWithCurrency(
                                    itemsDiscountedTotalCost,
                                    menuInfo.currency,
                                    menuInfo.isCurrencySuffix,
                                    true
                                )
                            } else {
                                ""
                            },
                            item.groups?.size ?: 0,
                            menuInfo.taxDisplayString,
                            "",
                            menuInfo.taxDisplayString,
                            groups,
                            isRestaurantDelivering(),
                            false,
                            ""
                        )
                    }
                }
                // data is null when repository, curatorModel or menuInfo is missing, and that null
                // is still posted.
                value = data
            }
        }
    }

    /**
     * Property initializers above run first, so currentSelectedTabLD exists here. The screen
     * starts on tab 0, and the cart-opened event is logged only when both repository and tracking
     * are present.
     */
    init {
        setSelectedTab(0)
        if (repository != null && tracking != null)
            tracking.trackCartOpened(
                repository.resId,
                repository.item,
                repository.initModel.source.toSafeString(),
                repository.isPickupFlow
            )
    }

    private fun getTabList(): List<UniversalRvData> {
        // Builds tabs with the current tab highlighted, defaulting to 0, and falls back to an
        // empty list when helper is null.
        return helper?.buildRvTabs(repository?.curatorModel, currentSelectedTabLD.value ?: 0, repository?.item, repository?.cartItems) ?: emptyList()
    }

    /**
     * The first null slot wins; with none, the current tab is kept. Slots [A, null, null] give 1,
     * while [A, B, C] with tab 2 shown give 2, and with no value yet 0.
     */
    fun getSelectedTabIndex(): Int {
        return (repository?.cartItems?.indexOfFirst { it == null } ?: -1).takeIf {
            it > -1
        } ?: currentSelectedTabLD.value ?: 0
    }

    fun getTabTitle(index: Int): String {
        val tabs = tabListLiveData.value
        return (tabs?.content?.getOrNull(index) as? EDVTabData)?.title.toSafeString()
    }

    /**
     * An empty slot list counts as complete because indexOfFirst returns -1; a null repository
     * counts as incomplete.
     */
    fun hasAllItemsSelected(): Boolean {
        return repository?.run {
            cartItems?.indexOfFirst { it == null } == -1
        } ?: false
    }

    fun isTabSelectionChanged(): Boolean {
        val selectedTab = currentSelectedTabLD.value ?: 0
        // True when the shown slot is filled and another slot is still empty. On tab 0 with slots
        // [A, null], the first empty slot is 1, so this gives true. Once all slots are filled,
        // getSelectedTabIndex returns the shown tab, so this gives false.
        return repository?.cartItems?.get(selectedTab) != null && getSelectedTabIndex() != (currentSelectedTabLD.value ?: -1)
    }

    fun setSelectedTab(index: Int) {
        (currentSelectedTabLD as? MutableLiveData<Int>)?.value = index
    }

    /** With every group picked, the button ("review your order") opens the review. */
    fun isPrimaryActionEnabled(): Boolean = hasAllItemsSelected()

    /** Shows ([showReview] true) or leaves the review of the picked items. */
    fun performPrimaryAction(showReview: Boolean) {
        // Raising the flag rebuilds the review list and checkout price; lowering it leaves both as
        // they were.
        setSelectionChanged(showReview)
    }

    /** While the shown group is picked and another is empty, the button carries that group's onward text. */
    fun isSecondaryActionEnabled(): Boolean = isTabSelectionChanged()

    /** The group the onward button moves to: the first one still empty. */
    fun getSecondaryActionData(): Int = getSelectedTabIndex()

    /**
     * Only the shown tab changes; the picks in the cart slots are untouched.
     */
    fun performSecondaryAction(tabIndex: Int) {
        setSelectedTab(tabIndex)
    }

    /**
     * Takes the same path as a normal pick.
     */
    override fun showMessage(edvIndex: Int, itemId: String) {
        addItem(edvIndex, itemId)
    }

    /**
     * Each call wraps the value in a new Event, so observers react even when the same value
     * repeats.
     */
    fun setSelectionChanged(value: Boolean) {
        (selectionChangedLD as? MutableLiveData<Event<Boolean>>)?.value = Event(value)
    }

    fun addItem(edvIndex: Int, itemId: String) {
        repository?.run {
            getMenuItem(edvIndex, itemId)?.also {
                // Items with groups need a choice first, so a customisation event is posted for
                // that slot instead of filling it.
                if (!it.groups.isNullOrEmpty()) {
                    // Open edv only for combo modifications
                    customisationLd.value = Event(
                        EDVIndexedData(edvIndex, CustomizationHelperData(itemId))
                    )
                    this@EDVFragmentViewModel.tracking?.trackItemSelected(
                        resId,
                        customisationData.itemId,
                        it,
                        getTabTitle(edvIndex),
                        edvIndex,
                        isPickupFlow
                    )
                } else {
                    // Add menu item immediately
                    addItemToCart(it, edvIndex, 1,
                        null, customisationData, null, selectedFilters
                    )
                }
            }
        }
    }

    override fun getItemHelper(): MenuCartHelper? {
        return helper
    }

    override fun refreshCombo() {
        // Submits only when every group has a pick; otherwise it steers the user to the next gap.
        if (hasAllItemsSelected()) {
            repository?.run {
                // For each group, the entry whose id matches that group's slot is replaced by the
                // cart's copy, so it carries the chosen customisation. Every other entry is
                // unselected.
                item.groups.forEachIndexed { groupPosition, menuGroup ->
                    menuGroup.items?.forEachIndexed { itemPosition, item ->
                        if (item.id == cartItems.getOrNull(groupPosition)?.id) {
                            menuGroup.items[itemPosition] = cartItems[groupPosition]
                        } else {
                            item.isSelected = false
                        }
                    }
                }
                // The combo is priced at the subtotal of the picks before it goes into the cart.
                item.isSelected = true
                item.totalPrice = subtotalWithoutPlanItem
                cartRepository.addMenuItemInCart(item)
                tracking.trackCheckout(
                    resId,
                    restaurant?.name,
                    item,
                    initModel.source.toSafeString(),
                    !isCartInitiated,
                    initModel.orderType,
                    customisationData,
                    currencyCode,
                    restaurant?.cft,
                    cartRepository.proOfferData != null,
                    cartRepository.selectedFilters,
                    initModel.extraParams?.get("flow_type")
                )
            }
            (submitEvent as? SingleLiveEvent<Void>)?.value = null
        } else {
            // Clearing the flag leaves the review, and the tab jumps to the first empty slot.
            setSelectionChanged(false)
            (currentSelectedTabLD as? MutableLiveData<Int>)?.value = getSelectedTabIndex()
        }
    }

    override fun getComboLiveData(): LiveData<MenuCheckoutButtonData> {
        return checkoutButtonLD
    }

    /**
     * Returns true when the request is handled here. An open review is closed first. Otherwise, if
     * any slot is filled, backPressEvent is fired. The result is false only when nothing is picked
     * and no review is open.
     */
    override fun isEligible(): Boolean {
        return when {
            selectionChangedLD.value?.content == true -> {
                setSelectionChanged(false)
                true
            }
            repository?.run { cartItems?.filterNotNull()?.isNotEmpty() == true } == true -> {
                (backPressEvent as? SingleLiveEvent<Void>)?.value = null
                true
            }
            else -> false
        }
    }

    override fun onItemQuantityChanged(data: MenuItemData, position: Int) {
        val itemToChange = repository?.cartItems?.getOrNull(position)
        // Three cases: an empty slot gets the item; the same item in the slot removes it; a
        // different item leaves the slot as is and shows the group's multiSelect popup, if one
        // exists.
        when {
            itemToChange == null -> addItem(position, data.id)
            itemToChange.id == data.id -> onItemCountUpdated(data, position)
            else -> getComboSelectionDetailsAt(position)?.run {
                val popupObject = errorPopups?.multiSelect
                if (popupObject != null) {
                    // The position and item id are posted with the popup, then cleared at once so
                    // it fires only once.
                    popupLd.value = EDVIndexedData(position, Pair(data.id, popupObject))
                    popupLd.value = null
                }
            }
        }
    }

    override fun onItemCountUpdated(data: MenuItemData, position: Int) {
        repository?.run {
            // Acts only when the slot holds this exact item. Nulling the slot and emitting its
            // position makes currentSelectedTabLD recompute the tab and the all-picked flag.
            if (cartItems.getOrNull(position)?.id == data.id) {
                val removedItem = cartItems[position]
                cartItems[position] = null
                (cartLiveData as? MutableLiveData<Int>)?.value = position
                removedItem?.let {
                    tracking.trackItemRemoved(
                        resId,
                        customisationData.itemId,
                        it,
                        position,
                        isPickupFlow
                    )
                }
                cartRepository.selectedFilters
            }
        }
    }

    override fun onItemAdded(data: MenuItemData) {
        repository?.run {
            this@EDVFragmentViewModel.tracking?.trackItemAdded(
                resId,
                initModel.orderType,
                data.id,
                data.menuName,
                data.rank
            )
        }
    }

    override fun onItemCounterChanged(edvIndex: Int, data: MenuItemData, updatedCount: Int, isFromAdd: Boolean) {
        // The pair holds the new count and true when the change did not come from an add; it is
        // reset to null straight after.
        navigatorLd.value = EDVIndexedData(edvIndex, Pair(updatedCount, !isFromAdd))
        navigatorLd.value = null
        repository?.run {
            this@EDVFragmentViewModel.tracking?.trackItemCounterChanged(
                resId,
                initModel.orderType,
                data.id,
                data.menuName,
                data.rank
            )
        }
    }

    override fun onItemRemoved(data: MenuItemData) {
        // Not Implemented
    }

    /**
     * Builds the item list for one group from the current slots; a missing model, item or helper
     * gives an empty list.
     */
    override fun getRvItemsAt(position: Int): List<UniversalRvData> {
        val model = repository?.curatorModel
        val item = repository?.item
        val rvData: List<UniversalRvData>? = if (model != null && item != null) {
            helper?.buildRvItems(model, item, position, repository!!.cartItems)
        } else {
            emptyList()
        }
        return rvData ?: emptyList()
    }

    override fun getComboDetails(): ComboDetails? {
        return repository?.item?.comboDetails
    }


    override fun getRvItemsLiveData(): LiveData<List<UniversalRvData>> {
        return selectedCustomisationsLD
    }

    /**
     * Gives null when the combo has no group at this position.
     */
    fun getComboSelectionDetailsAt(position: Int): ComboSelectionDetails? {
        return repository?.item?.run {
            groups?.getOrNull(position)?.run {
                comboSelectionDetails
            }
        }
    }

    override fun getSelectionLiveData(): LiveData<Int>? {
        return cartItemsUpdateLD
    }

    class ViewModelFactory(
        val repository: EDVRepository?,
        val helper: MenuCartHelper?,
        val tracking: MenuTrackingHelper?
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this view model from the three stored dependencies.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return EDVFragmentViewModel(
                repository,
                helper,
                tracking
            ) as T
        }
    }
}
