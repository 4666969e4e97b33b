/*
 * Reuses the menu customisation flow to edit a dish that is already in the cart, using the cart
 * entry that matches both the item id and the uuid in customizationHelperData. When the item is
 * loaded, that entry pre-fills the selections, the instructions and the quantity. With filterVR
 * set, the add button reads "update", and a Cart-type edit clears the item's tab config.
 */
package com.library.zomato.ordering.menucart.repo

import android.text.SpannableString
import com.application.zomato.R
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.models.CustomizationType
import com.zomato.commons.helpers.ResourceUtils

class CartCustomisationRepository(resId: Int,
                                  private val repo: MenuCartCustomisationContract,
                                  customizationHelperData: CustomizationHelperData,
                                  repoCart: MenuCartRepository2?)
    : MenuCustomisationRepository(resId, repo, CustomizationType.Menu, false, customizationHelperData, repoCart as? MenuCartSharedModel) {

    /**
     * The current quantity is kept, defaulting to 1 when none is set.
     */
    override fun getInitialQuantity(): Int {
        return quantityLiveData.value ?: 1
    }

    override fun postAddButtonMessage(addButtonMessageData: AddButtonMessageData) {
        addButtonMessageLiveData.postValue(
            if (customizationHelperData.filterVR)
                AddButtonMessageData(SpannableString(ResourceUtils.getString(R.string.update)))
            else
                addButtonMessageData
        )
    }

    /**
     * Customisation data is fetched only for items that are not simple.
     */
    override fun isFetchEnabled(isSimpleItem: Boolean) = !isSimpleItem

    override fun onItemChanged(item: ZMenuItem) {
        if (customizationHelperData.filterVR && customizationHelperData.customizationType == CustomizationType.Cart)
            item.customisationTabsConfig = null
        // Only the cart line with the matching uuid is used, because one dish id can have several
        // lines with different customisations.
        val cartItem = provider?.selectedItems?.get(item.id)?.firstOrNull { it.uuid == customizationHelperData.uuid }
        cartItem?.let {
            MenuCartHelper.prefillSelection(it, item, selectedNameSlugs)
        }
    }

    override fun updateGroupTemplate(item: ZMenuItem) {
        //If editing cart item pick instructions from it if any
        if (customizationHelperData.customizationType == CustomizationType.Cart) {
            val cartItem =
                provider?.selectedItems?.get(item.id)?.firstOrNull { it.uuid == customizationHelperData.uuid }
            // Instructions are copied before the base template is built so that they can be
            // included.
            cartItem?.let { item.customisationMessageInfoList = it.instructions }
        }
        super.updateGroupTemplate(item)
    }

    override fun onItemSelected(item: ZMenuItem) {
        val cartItem = provider?.selectedItems?.get(item.id)?.firstOrNull { it.uuid == customizationHelperData.uuid }
        cartItem?.let {
            // The quantity is restored from the cart line being edited.
            setQuantity(it.quantity, true)
        }
    }

    override fun hasCustomisations() = false
}
