/*
 * Forwards item taps from the smart menu's item views to the fragment's menu view model, tagging
 * each add or remove with the "ar_menu" source. When an item's quantity cap is hit, it shows a
 * toast. Null item data or a missing view model turns a tap into a no-op.
 */
package com.library.zomato.ordering.smartmenu

import android.widget.Toast
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.smartmenu.views.MenuItemView
import com.zomato.commons.helpers.ResourceUtils

class SmartMenuItemActionListener(val fragment: SmartMenuFragment) : MenuItemView.Interaction {

    override fun onItemClicked(data: MenuItemData?) {
        data?.let { itemData ->
            fragment.viewModelImpl?.let { viewModel ->
                viewModel.handleAddItem(itemData, null, viewModel.getSelectedCategoryId(), false, 0, "ar_menu")
            }
        }
    }

    override fun onAddClicked(data: MenuItemData?) {
        data?.let { fragment.viewModelImpl?.addItem(it, null, Int.MIN_VALUE, "ar_menu") }
    }

    override fun onRemoveClicked(data: MenuItemData?) {
        data?.let { fragment.viewModelImpl?.removeItem(it, Int.MIN_VALUE, "ar_menu") }
    }

    override fun onMaxQuantityReached(itemId: String) {
        val item = fragment.sharedModel?.getMenuItem(itemId)
        // The max_cart_limit string is formatted with the item's maxQuantity. If sharedModel has
        // no such item, null is passed as the argument.
        Toast.makeText(
            fragment.activity,
            String.format(ResourceUtils.getString(R.string.max_cart_limit), item?.maxQuantity),
            Toast.LENGTH_LONG
        ).show()
    }
}
