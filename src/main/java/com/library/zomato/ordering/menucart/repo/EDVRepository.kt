package com.library.zomato.ordering.menucart.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.tracking.MenuTrackingHelper

/**
 * A combo being built one group at a time: [cartItems] holds one slot per group of [item] (null
 * until that group is chosen). Everything else is the shared menu cart, which receives the
 * finished combo.
 */
class EDVRepository(
    val cartRepository: MenuCartRepository,
    val tracking: MenuTrackingHelper,
    val customisationData: CustomizationHelperData
) : MenuCartCustomisationContract by cartRepository {

    val item: ZMenuItem = ZMenuItem(cartRepository.getMenuItem(customisationData.itemId), 1, false)

    val cartItems: MutableList<ZMenuItem?> = MutableList(item.groups?.size ?: 0) { null }

    /** Posts the index of the slot that changed. */
    val cartLiveData = MutableLiveData<Int>()

    /** The chosen items' total, customisations included. */
    override val subtotalWithoutPlanItem: Double
        get() = cartItems.sumOf { MenuCartHelper.calculateTotalPrice(it) * (it?.quantity ?: 0) }

    /** The chosen items' total after each item's offer discount. */
    fun getDiscountedSubtotal2(): Double = cartItems.sumOf {
        MenuCartUIHelper.applyOfferDiscount(it, MenuCartHelper.calculateTotalPrice(it)) * (it?.quantity ?: 0)
    }

    /** The item [itemId] of the combo's group at [edvIndex], or null. */
    fun getMenuItem(edvIndex: Int, itemId: String): ZMenuItem? =
        item.groups?.getOrNull(edvIndex)?.items?.firstOrNull { it.id == itemId }

    /** Fills the slot [edvIndex] with [menuItem]; the shared cart is untouched until checkout. */
    fun addItemToCart(
        menuItem: ZMenuItem,
        edvIndex: Int,
        quantity: Int,
        isRepeat: Boolean?,
        helperData: CustomizationHelperData,
        addedLinkedDishInfoModel: AddedLinkedDishInfoModel?,
        selectedFilters: List<String>
    ) {
        menuItem.quantity = quantity
        menuItem.isSelected = true
        cartItems[edvIndex] = menuItem
        cartLiveData.value = edvIndex
    }
}
