/*
 * Adapts the shared cart model to the customisation contract. Cart reads and writes are delegated
 * to MenuCartSharedModelImpl through Kotlin's `by` delegation, and the customisation calls map
 * onto its add and modify methods. The extra customisation details (totals, helper data,
 * card-level id, saved address, past orders) are not passed on. Both item lookups ignore the menu
 * id and uuid and find the item by its id alone.
 */
package com.library.zomato.ordering.healthy.repo

import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.groupTemplateTypes.TemplateConfig
import com.library.zomato.ordering.healthy.data.NextPageDataHealthy
import com.library.zomato.ordering.menucart.filter.MenuCustomisationOpenedFrom
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModel
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl

/**
 * The customisation contract of a healthy page opened with its own page data: the shared cart model
 * built from that page's cart model, plus the page data itself.
 */
class HealthyMenuCartRepository(
    private val shared: MenuCartSharedModelImpl,
    val nextPageData: NextPageDataHealthy
) : MenuCartCustomisationContract, MenuCartSharedModel by shared {

    /**
     * Set by setOpenedFrom and returned unchanged by getOpenedFrom.
     */
    private var openedFrom: MenuCustomisationOpenedFrom? = null

    override fun getTemplateConfigs(): ArrayList<TemplateConfig>? = shared.menuInfo?.templateConfig

    override fun getFoodTags(): List<FoodTag>? = shared.tags

    override fun setFoodTags(tags: List<FoodTag>?) {
        shared.tags = tags
    }

    // The healthy page is itself the customisation screen; no other sheet is held open.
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
        // Adds the item with the given quantity only.
        shared.addMenuItemInCart(item, quantity)
    }

    override fun updateCustomizedItem(
        item: ZMenuItem,
        quantity: Int,
        finalTotal: Int,
        helperData: CustomizationHelperData,
        menuCardLevelCustomizationId: String?
    ) {
        // Only the item and the quantity come from the caller; the other three arguments are fixed
        // as 0, null and null.
        shared.modifyMenuItemInCart(item, quantity, 0, null, null)
    }

    override fun setOpenedFrom(openedFrom: MenuCustomisationOpenedFrom?) {
        this.openedFrom = openedFrom
    }

    /**
     * Reports no customisations, whatever the item.
     */
    override fun hasCustomisations(): Boolean = false

    override fun getMenuItem2(menuId: Int, itemId: String): ZMenuItem = shared.getMenuItem(itemId)

    override fun getOpenedFrom(): MenuCustomisationOpenedFrom? = openedFrom

    override fun findMenuItem(id: String, uuid: String?): ZMenuItem = shared.getMenuItem(id)
}
