package com.library.zomato.ordering.api

import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.OrderPrerequisites
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.data.ZTab
import com.library.zomato.ordering.data.ZTabsCollection
import com.zomato.zdatakit.restaurantModals.ZLocation
import java.io.InputStream
import java.io.InputStreamReader

/**
 * Gson fills the wrapper ("Container") lists of the ordering models; these functions unwrap them
 * into the plain lists the rest of the code reads. A null container or a container without its
 * object is skipped.
 */
object OrderGsonParser {

    @JvmStatic
    fun processOrderingTabs(tabsCollection: ZTabsCollection) {
        tabsCollection.orderingTabs = unwrapTabs(tabsCollection.orderingTabContainers)
    }

    @JvmStatic
    fun processUnratedTabs(tabsCollection: ZTabsCollection) {
        tabsCollection.unratedTabs = unwrapTabs(tabsCollection.unratedTabContainers)
    }

    /**
     * Readies a tab fetched on its own (the order summary's) before it is shown. ZTab's lists come
     * from Gson unwrapped, so there is nothing to unwrap in this copy.
     */
    @JvmStatic
    fun processZTab(tab: ZTab?) {
    }

    private fun unwrapTabs(containers: ArrayList<ZTab.Container>?): ArrayList<ZTab> =
        ArrayList(containers.orEmpty().mapNotNull { it?.ztab })

    /**
     * Unwraps the item's groups, and inside each group its items and subgroups' items, at every
     * depth.
     */
    @JvmStatic
    fun parseMenuItem(menuItem: ZMenuItem?) {
        if (menuItem == null) return
        menuItem.groups = ArrayList(menuItem.groupContainers.orEmpty().mapNotNull { it?.menuGroup })
        menuItem.groups.forEach { parseMenuGroup(it) }
    }

    private fun parseMenuGroup(group: ZMenuGroup) {
        group.setItems(unwrapItems(group.itemContainers))
        group.subgroups.orEmpty().forEach { parseMenuGroup(it) }
    }

    private fun unwrapItems(containers: ArrayList<ZMenuItem.Container>?): ArrayList<ZMenuItem> =
        ArrayList(containers.orEmpty().mapNotNull { it?.menuItem }).onEach { parseMenuItem(it) }

    private fun parseMenus(containers: ArrayList<ZMenu.Container>?): ArrayList<ZMenu> =
        ArrayList(containers.orEmpty().mapNotNull { it?.menu }).onEach { menu ->
            menu.setCategories(ArrayList(menu.categoryContainers.orEmpty().mapNotNull { it?.menuCategory }).onEach { category: ZMenuCategory ->
                category.setItems(unwrapItems(category.itemContainers))
            })
        }

    /**
     * Fills the menu info's items, charges, taxes, menus (with their categories and items), menu
     * tabs, reference menus, cart categories and delivery subzones from their containers.
     */
    @JvmStatic
    fun processMenuInfo(menuInfo: ZMenuInfo?) {
        if (menuInfo == null) return
        menuInfo.setItems(unwrapItems(menuInfo.itemContainers))
        menuInfo.setCharges(ArrayList(menuInfo.chargeContainers.orEmpty().mapNotNull { it?.charge }))
        menuInfo.setTaxes(ArrayList(menuInfo.taxContainers.orEmpty().mapNotNull { it?.tax }))
        menuInfo.setMenus(parseMenus(menuInfo.menuContainers))
        menuInfo.setMenuTabs(ArrayList(menuInfo.menuTabContainers.orEmpty().mapNotNull { it?.menuTab }).onEach { tab: ZMenuTab ->
            tab.setMenus(parseMenus(tab.menuContainers))
        })
        menuInfo.setReferenceMenus(parseMenus(menuInfo.referenceMenuContainers))
        menuInfo.setCartCategories(ArrayList(menuInfo.cartCategoriesContainers.orEmpty().mapNotNull { it?.cartCategory }))
        menuInfo.setDeliverySubzones(ArrayList(menuInfo.deliverySubzoneContainers.orEmpty().mapNotNull { it?.location }))
    }

    /** The "locations" list of the response, unwrapped from its containers into locations. */
    @JvmStatic
    fun parseLocationSuggestions(inputStream: InputStream): ZLocation.OrderOuterContainer {
        val container = CommonsKitHelper.getGson().fromJson(InputStreamReader(inputStream), ZLocation.OrderOuterContainer::class.java)
        container.locations = ArrayList(container.locationContainers.orEmpty().mapNotNull { it?.location })
        return container
    }

    /** The user and the delivery subzones, the subzones unwrapped from their containers. */
    @JvmStatic
    fun parseOrderPrerequisites(inputStream: InputStream): OrderPrerequisites {
        val prerequisites = CommonsKitHelper.getGson().fromJson(InputStreamReader(inputStream), OrderPrerequisites::class.java)
        prerequisites.setDeliverySubzonesList(ArrayList(prerequisites.deliverySubzoneContainers.orEmpty().mapNotNull { it?.location }))
        return prerequisites
    }

    /** True only when the response's status is "success". */
    @JvmStatic
    fun parseCallVerification(inputStream: InputStream): Boolean {
        val response = CommonsKitHelper.getGson().fromJson(InputStreamReader(inputStream), JsonObject::class.java)
        return response?.get("status")?.takeIf { it.isJsonPrimitive }?.asString == "success"
    }
}
