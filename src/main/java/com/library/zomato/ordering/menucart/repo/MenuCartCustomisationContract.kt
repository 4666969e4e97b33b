/*
 * Extends MenuCartSharedModel with what item customisation needs: template configs, food tags,
 * where customisation was opened from, and adding or updating a customised item with its quantity
 * and final total. Callers store the opened-from source through setOpenedFrom and read it back
 * through getOpenedFrom.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom

interface MenuCartCustomisationContract : MenuCartSharedModel {
    companion object {
        /**
         * Reachable as MenuCartCustomisationContract.defaultIndex by implementers and callers.
         */
        const val defaultIndex = 0
    }

    fun getTemplateConfigs(): ArrayList<TemplateConfig>?

    fun getFoodTags(): List<FoodTag>?

    fun setFoodTags(tags: List<FoodTag>?)

    fun isCustomisationOpen(): Boolean

    /**
     * Adding takes a savedAddress and a pastOrderList that updateCustomizedItem does not. Updating
     * needs only the item, quantity, total, helper data and card-level customisation id.
     */
    fun addCustomizedItem(item: ZMenuItem,
                          quantity: Int,
                          finalTotal: Int,
                          menuCardLevelCustomizationId: String?,
                          helperData: CustomizationHelperData,
                          savedAddress: Any?,
                          pastOrderList: List<String>)

    fun updateCustomizedItem(item: ZMenuItem,
                             quantity: Int,
                             finalTotal: Int,
                             helperData: CustomizationHelperData,
                             menuCardLevelCustomizationId: String?)

    fun setOpenedFrom(openedFrom: MenuCustomisationOpenedFrom?)

    fun hasCustomisations(): Boolean

    fun getMenuItem2(menuId: Int, itemId: String): ZMenuItem

    fun getOpenedFrom(): MenuCustomisationOpenedFrom?

    fun findMenuItem(id: String, uuid: String?): ZMenuItem

}
