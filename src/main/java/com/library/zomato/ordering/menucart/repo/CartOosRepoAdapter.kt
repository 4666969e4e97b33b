/*
 * Gives cart-side code a MenuCartCustomisationContract built over a MenuCartRepository2. Kotlin
 * delegation forwards every repository member to repo, and the overrides map the customisation
 * calls onto it. Limits and food tags read and write repo's own fields, and template configs come
 * from its menu info. Item lookups go by item id alone, and adding or updating a customised item
 * becomes a plain add or modify in the cart. The only state of its own is the opened-from value.
 */
package com.library.zomato.ordering.menucart.repo

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom
import com.library.zomato.ordering.menucart.models.LimitItemData

/**
 * Lets a cart-side repository serve as the customisation contract: every shared-model member is
 * the wrapped repository's, and the customisation calls go to its cart and menu.
 */
class CartOosRepoAdapter(private val repo: MenuCartRepository2) : MenuCartCustomisationContract, MenuCartRepository2 by repo {

    /**
     * Starts null and is only set and read through setOpenedFrom and getOpenedFrom.
     */
    private var openedFrom: MenuCustomisationOpenedFrom? = null

    /**
     * No copy is kept here: reads and writes go straight to repo.limits, so code holding repo sees
     * the same list.
     */
    override var limitItems: List<LimitItemData>?
        get() = repo.limits
        set(value) {
            repo.limits = value
        }

    override fun getTemplateConfigs(): ArrayList<TemplateConfig>? = repo.menuInfo?.templateConfig

    override fun getFoodTags(): List<FoodTag>? = repo.tags

    override fun setFoodTags(tags: List<FoodTag>?) {
        repo.tags = tags
    }

    // No customisation sheet is held open by the cart.
    override fun isCustomisationOpen(): Boolean = false

    override fun addCustomizedItem(
        item: ZMenuItem,
        quantity: Int,
        finalTotal: Int,
        menuCardLevelCustomizationId: String?,
        helperData: CustomizationHelperData,
        savedAddress: Any?,
        pastOrderList: List<String>
    ) {
        // Only the item and quantity reach the cart; the total, customisation id, helper data,
        // address and past orders are not used.
        repo.addMenuItemInCart(item, quantity)
    }

    override fun updateCustomizedItem(
        item: ZMenuItem,
        quantity: Int,
        finalTotal: Int,
        helperData: CustomizationHelperData,
        menuCardLevelCustomizationId: String?
    ) {
        // Only the item and quantity are taken from the call; the other three arguments are fixed.
        repo.modifyMenuItemInCart(item, quantity, 0, null, null)
    }

    override fun setOpenedFrom(openedFrom: MenuCustomisationOpenedFrom?) {
        this.openedFrom = openedFrom
    }

    /**
     * Returns false whatever the item.
     */
    override fun hasCustomisations(): Boolean = false

    /**
     * menuId plays no part; the item is found by its id alone.
     */
    override fun getMenuItem2(menuId: Int, itemId: String): ZMenuItem = repo.getMenuItem(itemId)

    override fun getOpenedFrom(): MenuCustomisationOpenedFrom? = openedFrom

    /**
     * uuid plays no part; the item is found by id alone.
     */
    override fun findMenuItem(id: String, uuid: String?): ZMenuItem = repo.getMenuItem(id)
}
