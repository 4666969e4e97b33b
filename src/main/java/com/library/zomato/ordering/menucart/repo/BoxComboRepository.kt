/*
 * Drives a box-combo customisation screen in which the user adds dishes one at a time into a box.
 * selectItem is the entry point for each tap: it checks every group's limit, either shows the
 * max-selected error or bumps the dish's quantity, and then refreshes the item and the "n items
 * selected" text. isGroupSatisfied reports when a group's count is within its min and max, and
 * then sends an analytics event. Price is the item's own price, while the subtotal sums the
 * selected dishes but never drops below the display price.
 */
package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import org.json.JSONArray

/**
 * The title and subtitle are taken from the box details rather than from the menu item, so the
 * name and subText overrides below read and write these private fields.
 */
class BoxComboRepository(resId: Int,
                         private val repo: MenuCartCustomisationContract,
                         customizationHelperData: CustomizationHelperData)
    : MenuCustomisationRepository(resId, repo, CustomizationType.Menu, false, customizationHelperData) {

    private var title: String = ""
    private var subtitle: String = ""
    var selectedItemsText = MutableLiveData<String>()
    var errorText: TextData? = null

    override var name: String
        get() = title
        set(value) {
            this.title = value
        }

    override var subText: String
        get() = subtitle
        set(value) {
            this.subtitle = value
        }

    /**
     * Progress is posted at once. If no item has been loaded yet, the label falls back to the "add
     * min items" text with a minimum of 0.
     */
    init {
        title = customizationHelperData.boxDetails?.title?.text ?: ""
        subtitle = customizationHelperData.boxDetails?.subTitle?.text ?: ""
        progressStateLiveData.postValue(CustomisationsProgressState.PROGRESS)
        updateSelectedItemsText()
    }

    override fun calculateItemPrice(selectedItem: ZMenuItem): Double {
        return selectedItem.price
    }

    /**
     * For example, two selected dishes at 100 plus one at 50 give 250. A display price of 300
     * raises this to 300, and a quantity of 2 returns 600. quantityLiveData must already hold a
     * value.
     */
    override fun calculateSubtotal(selectedItem: ZMenuItem): Double {
        var total = 0.0
        selectedItem.groups.forEach { group ->
            group.items.forEach { item ->
                if (item.isSelected) {
                    total += (item.quantity * item.price)
                }
            }
        }
        total = if (total > selectedItem.displayItemPrice) total else selectedItem.displayItemPrice
        return quantityLiveData.value!! * total
    }

    /**
     * The base auto-selection is skipped when the item loads and is only run per dish from
     * selectItem.
     */
    override fun applyAutoSelection(selectedItem: ZMenuItem) {
        //no op
    }

    /**
     * Only the first group of the current item is searched.
     */
    fun findItem(id: String): ZMenuItem? {
        val menuItem = selectedItemLiveData.value ?: return null
        val group = menuItem.groups.getOrNull(0) ?: return null
        return group.items.filter { item -> item.id == id }[0]
    }

    fun selectItem(position: Int, id: String) {
        // The limit is checked across all groups, not only the group that holds this dish.
        val item = findItem(id)!!
        // A group that already holds its maximum blocks further selection
        val isMaxSelected = selectedItemLiveData.value?.groups?.any { group ->
            MenuCartHelper.getSelectedQuantity(group) >= group.max
        } ?: false
        if (isMaxSelected) {
            showMaxSelectedError(false)
        } else {
            // The add event is sent before the quantity changes. Auto-selection, refresh and label
            // update then follow in that order so the label reads the new count.
            trackItemChange(1, item, position)
            item.isSelected = true
            item.quantity = item.quantity + 1
            super.applyAutoSelection(item)
            refreshSelectedItem()
            updateSelectedItemsText()
        }
    }

    /**
     * When the count lies between min and max inclusive, an event is sent that lists each selected
     * dish id once per unit. For example, dish A at quantity 2 and dish B at quantity 1 give
     * ["A","A","B"], along with the offer-discounted total.
     */
    override fun isGroupSatisfied(group: ZMenuGroup): Boolean {
        val selectedQty = MenuCartHelper.getSelectedQuantity(group)
        val isSatisfied =
            (selectedQty <= group.max && selectedQty >= group.min)
        if (isSatisfied) {
            val menuItem = selectedItemLiveData.value!!
            val items = mutableListOf<String>()
            for (item in group.items) {
                if (!item.isSelected) continue
                for (i in 0 until item.quantity) {
                    items.add(item.id)
                }
            }
            val cdid = customizationHelperData.itemId
            val cartItemDiscount    = MenuCartUIHelper.applyOfferDiscount(menuItem,menuItem.totalPrice)
            val boxExtras =
                EventRecord.EventRecordBuilder().apply {
                    this.var1 = resId.toString()
                    this.var2 = cdid
                    this.var3 = JSONArray(items).toString()
                    this.var4 = cartItemDiscount.toString()
                    this.eventName = "O2BoxComboAllItemsSelected"
                }.build()
            Jumbo.sendEvent(boxExtras)
        }
        return isSatisfied
    }

    /**
     * The minimum is read from the first group only, or 0 when there is no item or group.
     */
    fun getMinItems(): Int {
        val item = selectedItemLiveData.value ?: return 0
        return item.groups.getOrNull(0)?.min ?: 0
    }

    /**
     * Only the error text and the ERROR progress state are set here. The quantities stay
     * unchanged.
     */
    fun showMaxSelectedError(sendError: Boolean) {
        errorText = customizationHelperData.boxDetails?.maxSelectedErrorText
        setProgressState(CustomisationsProgressState.ERROR)
    }

    /**
     * The count is summed over all groups, while the minimum shown comes from getMinItems.
     */
    fun updateSelectedItemsText() {
        val item = selectedItemLiveData.value
        val selectedQty = item?.groups?.sumOf { MenuCartHelper.getSelectedQuantity(it) } ?: 0
        if (selectedQty > 0) {
            selectedItemsText.value =
                ResourceUtils.getStringWithArgs(R.string.x_items_selected, selectedQty, getMinItems())
        } else {
            selectedItemsText.value = ResourceUtils.getStringWithArg(R.string.add_min_items, getMinItems())
        }
    }

    // action 1 marks an added dish, anything else a removed one
    fun trackItemChange(action: Int, item: ZMenuItem, position: Int) {
        val cdid = customizationHelperData.itemId
        val boxExtras =
            EventRecord.EventRecordBuilder().apply {
                this.var1 = resId.toString()
                this.var2 = cdid
                this.var3 = item.id
                this.var4 = position.toString()
                this.var5 = item.minPrice.toString()
                this.var6 = item.getzMenuDishRating()?.value?.toString()
                this.eventName = if (action == 1) "O2BoxComboDishAdded" else
                    "O2BoxComboDishRemoved"
            }.build()
        Jumbo.sendEvent(boxExtras)
    }
}
