/*
 * Turns a ZMenuInfo that arrives as nested container wrappers into the flat menu, category, item,
 * tab and charge lists, changing the object in place. parseMenuInfo drives every step. First it
 * passes offer data down from restaurant to menu, category, item and modifier group through
 * mergeOfferData and applyOfferToItems. Then it gathers all item containers, nested ones included,
 * into one list, and attaches shared modifier groups, customization snippets and food tags to it.
 * After that, flattenGroups and ensurePriceDisplayText fill the plain lists and the container
 * lists are cleared, so every step that reads containers must run before that clearing.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.CartCategory
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.HeroRailData
import com.library.zomato.ordering.data.MenuCustomizationSnippetsData
import com.library.zomato.ordering.data.ZMenu
import com.library.zomato.ordering.data.ZMenuCategory
import com.library.zomato.ordering.data.ZMenuCharge
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.ZMenuTab
import com.library.zomato.ordering.menucart.MenuCartExecutionHelper
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.UiViewUtils
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable

/**
 * Holds no state; every function lives in the companion object and works only on the objects
 * passed in.
 */
class MenuDataParser {
    companion object {

        /**
         * Depth-first, pre-order walk: the container goes in before the items of its groups. For
         * example, item A with a group holding B and C gives A, B, C. Only groups already present
         * in groupContainers are followed. The results of map are discarded, so map serves only as
         * a loop.
         */
        fun collectNestedItems(container: ZMenuItem.Container, list: ArrayList<ZMenuItem.Container>) {
            list.add(container)
            if (!ListUtils2.isNullOrEmpty(container.menuItem.groupContainers)) {
                container.menuItem.groupContainers.map {
                    it.menuGroup.itemContainers.map { collectNestedItems(it, list) }
                }
            }
        }


        /**
         * Serial version of the parallel attachment in parseMenuInfo. Items with modifierGroupIds
         * get a fresh groupContainers list built from getInstance results, in the order of their
         * ids. Ids with no matching group are skipped. Items without ids keep their current
         * groupContainers.
         */
        private fun attachGroupContainers(
            itemContainers: ArrayList<ZMenuItem.Container>,
            groupContainers: ArrayList<ZMenuGroup.Container>
        ) {
            val groupHashMap = HashMap<String, ZMenuGroup.Container>()
            // If two groups share an id, the later one wins the map slot.
            groupContainers.map { groupHashMap[it.menuGroup.id] = it }
            for (container in itemContainers) {
                val item = container.menuItem
                if (!ListUtils.isEmpty(item.modifierGroupIds)) {
                    // Replacing the list rather than adding to it means a second run over the same
                    // items does not duplicate groups, which the fallback after a failed parallel
                    // pass relies on.
                    item.groupContainers = ArrayList()
                    // One stream per item, reused for each of that item's groups.
                    val outputStream = ByteArrayOutputStream()
                    for (groupId in item.modifierGroupIds) {
                        if (groupHashMap.containsKey(groupId)) {
                            val groupContainer = groupHashMap[groupId]
                            item.groupContainers.add(
                                ZMenuGroup.Container.getInstance(
                                    groupContainer!!, outputStream
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Moves item.groupContainers into item.groups and empties the containers. A group whose
         * items are already set is kept as it is. Otherwise its items are its container items
         * followed by the reference items resolved by id, with missing references dropped. Inner
         * items recurse only when their groups field is non-null.
         */
        private fun flattenGroups(info: ZMenuInfo, item: ZMenuItem) {
            val groups = ArrayList<ZMenuGroup>()
            if (item.groupContainers != null) {
                for (groupContainer in item.groupContainers) {
                    if (groupContainer != null && groupContainer.menuGroup != null) {
                        val group = groupContainer.menuGroup
                        if (ListUtils2.isNullOrEmpty(group.items)) {
                            val groupItems = ArrayList<ZMenuItem>()
                            if (group.itemContainers != null) {
                                for (itemContainer in group.itemContainers) {
                                    if (itemContainer != null && itemContainer.menuItem != null) {
                                        val innerItem = itemContainer.menuItem
                                        if (innerItem.groups != null) {
                                            flattenGroups(info, innerItem)
                                        }
                                        groupItems.add(innerItem)
                                    }
                                }
                            }
                            // The items now live in group.items, so the container and reference
                            // lists are emptied once they have been read.
                            group.itemContainers?.clear()
                            if (group.referenceMenuItems != null) {
                                for (ref in group.referenceMenuItems!!) {
                                    if (ref != null && ref.referenceMenuItemId != null) {
                                        val findReferenceMenuItem = findReferenceMenuItem(info, ref.referenceMenuItemId)
                                        findReferenceMenuItem?.let { groupItems.add(it) }
                                    }
                                }
                            }
                            group.referenceMenuItems?.clear()

                            group.items = groupItems
                        }
                        groups.add(group)
                    }
                }
            }

            item.groups = groups
            item.groupContainers.clear()
        }

        // Only the first category of the first reference menu that has categories is searched.
        private fun findReferenceMenuItem(menuInfo: ZMenuInfo, referenceMenuItemId: String): ZMenuItem? {
            menuInfo.referenceMenuContainers?.forEach { container ->
                val categoryContainers = container?.menu?.categoryContainers
                if (!categoryContainers.isNullOrEmpty()) {
                    // The return inside forEach leaves the whole function, so a miss in the first
                    // container with categories gives null without trying later containers.
                    return categoryContainers.first()?.menuCategory?.itemContainers?.find {
                        it?.menuItem?.id == referenceMenuItemId
                    }?.menuItem
                }
            }
            return null
        }

        /**
         * Keeps any display text already sent and computes one only when it is null or empty,
         * using the menu's currency and suffix flag.
         */
        private fun ensurePriceDisplayText(info: ZMenuInfo, item: ZMenuItem) {
            if (TextUtils.isEmpty(item.priceDisplayText)) {
                val currency = info.currency
                item.priceDisplayText = MenuCartUIHelper.getDisplayPriceText(
                    item,
                    currency,
                    info.isCurrencySuffix
                )
            }
        }

        /**
         * Resolves one level's offer against its own data and its parent's. If the level has its
         * own offer whose id is in offersMap, it gets a clone of the map entry, with its own
         * display fields copied over and offerTag and successData cleared. If it has none but the
         * parent's offer has an id, it inherits a clone of the parent's offer minus title, click
         * action, tag and success data. Otherwise it gets null. Example: item offer id X with a
         * custom title, and map entry X, gives a full copy of X carrying the item's title.
         */
        fun mergeOfferData(data: BaseOfferData?, existingData: BaseOfferData?, offersMap: LinkedHashMap<String, BaseOfferData>): BaseOfferData? {
            return when {
                // Unknown offers keep the item's own offer data.
                data != null -> {
                    (offersMap[data.id]?.clone() as? BaseOfferData)?.apply {
                        displayOnlyTitle = data.displayOnlyTitle
                        clickAction = data.clickAction
                        buttonMessage = data.buttonMessage
                        offerTag = null
                        successData = null
                        offerTitle = data.offerTitle
                        stepOfferId = data.stepOfferId
                    } ?: data
                }
                // This branch never consults offersMap. The parent passed in here has already been
                // merged one level up.
                existingData?.id != null -> {
                    (existingData.clone() as? BaseOfferData)?.apply {
                        displayOnlyTitle = null
                        clickAction = null
                        offerTag = null
                        successData = null
                    }
                }
                else -> null
            }
        }

        /**
         * Applies the parent offer to each item, then to each of its groups, and then recursively
         * to the items inside those groups, using the group's merged offer as their parent.
         */
        fun applyOfferToItems(itemContainers: ArrayList<ZMenuItem.Container>, parentOfferData: BaseOfferData?, offersMap: LinkedHashMap<String, BaseOfferData>) {
            val iterator = itemContainers.iterator()
            while (iterator.hasNext()) {
                val container = iterator.next()
                val item = container.menuItem

                var showOfferOnItem = true
                // Opt-out check. The item's offerConfigs entry for the parent offer names a
                // configId, and a parent config with that offerId can disable the offer. Example:
                // parent P has config c1 with itemDisabledForOffer true, and the item has {offerId
                // P, configId c1}. That item, with its groups and nested items, is then left
                // untouched.
                item.offerConfigs?.find {
                    it.offerId == parentOfferData?.id
                }?.let { offerConstraints ->
                    parentOfferData?.configs?.find {
                        it.offerId == offerConstraints.configId
                    }?.let { constraints ->
                        constraints.itemDisabledForOffer?.let { showOfferOnItem = it.not() }
                    }
                }

                if (showOfferOnItem) {
                    item.offerData = mergeOfferData(item.offerData, parentOfferData, offersMap)

                    item.groupContainers.forEach {
                        val group = it.menuGroup
                        group.offerData = mergeOfferData(group.offerData, item.offerData, offersMap)

                        group.itemContainers?.let { itemContainers ->
                            applyOfferToItems(itemContainers, group.offerData, offersMap)
                        }
                    }
                }
            }
        }

        fun parseMenuInfo(
            menuInfo: ZMenuInfo
        ) {
            // Start of the timing sent to tracking at the end.
            val startTime = System.currentTimeMillis()

            // The restaurant's delivery info is itself passed to parseMenuInfo and is fully parsed
            // before the outer menu.
            menuInfo.restaurant?.deliveryInfo?.let { parseMenuInfo(it) }

            val trackingMenuId = menuInfo.menuConfig?.dishLikeConfigData?.categoryId
            // Maps offer id to offer data, keeping only entries whose data is a BaseOfferData with
            // an id. The LinkedHashMap keeps the response order, and a repeated id keeps the later
            // entry.
            val whiteHashOfferDataMap: LinkedHashMap<String, BaseOfferData>? =
                menuInfo.offers?.filter { it.offerData is BaseOfferData && (it.offerData as BaseOfferData).id != null }?.toList()?.let { list ->
                    LinkedHashMap<String, BaseOfferData>(list.size).also { offersMap ->
                        list.forEach {
                            offersMap[(it.offerData as BaseOfferData).id!!] = it.offerData as BaseOfferData
                        }
                    }
                }

            // Only a null offers list skips this pass. An empty list yields an empty map, so the
            // pass still runs with every map lookup missing. isMenuForDishLikedFlow is also set
            // only inside this pass.
            whiteHashOfferDataMap?.let { offersMap ->
                menuInfo.offerData = mergeOfferData(menuInfo.offerData, null, offersMap)

                menuInfo.menuContainers?.forEach {
                    it.menu.apply menu@{
                        isMenuForDishLikedFlow = id.equals(trackingMenuId, ignoreCase = true)
                        offerData = mergeOfferData(offerData, menuInfo.offerData, offersMap)

                        categoryContainers?.forEach {
                            it.menuCategory.apply {
                                offerData = mergeOfferData(offerData, this@menu.offerData, offersMap)
                                itemContainers?.let { applyOfferToItems(it, offerData, offersMap) }
                            }
                        }
                    }
                }
            }

            val allItemContainers = ArrayList<ZMenuItem.Container>()
            // Menu id to name, used to label items that name a parent menu; a repeated id keeps
            // the later name.
            val menuIdToName = menuInfo.menuContainers?.filterNotNull()?.associate { it.menu.id to it.menu.name }

            menuInfo.menuContainers.forEach {
                it.menu.categoryContainers.forEach { containerV2 ->
                    containerV2.menuCategory.itemContainers.forEach { container ->
                        if (container.menuItem?.parentMenuId?.isNotBlank() == true) {
                            // An id with no matching menu leaves parentMenuName null.
                            container.menuItem.parentMenuName =
                                menuIdToName?.get(container.menuItem.parentMenuId)
                        }
                        // This runs before modifier groups are attached, so the list holds only
                        // items nested inside groups that were already in the response.
                        collectNestedItems(container, allItemContainers)
                    }
                }
            }

            // Modifier attachment and snippet resolution happen only under this flag. Food tags,
            // lists and tabs below run either way.
            if (menuInfo.isFlattenModifierGroups) {
                menuInfo.modifierGroups?.let { modifierGroups ->

                    val groupContainers = HashMap<String, ZMenuGroup.Container>()
                    // Lookup shared by all tasks; tasks only read it.
                    modifierGroups.forEach {
                        groupContainers[it.menuGroup.id] = it
                    }

                    // Modifier groups are attached in parallel chunks; without an executor it is done in one pass.
                    val splitList = UiViewUtils.splitIntoChunks<ZMenuItem.Container>(
                            MenuCartExecutionHelper.maxThreads,
                            allItemContainers
                        )
                    // Each chunk becomes one task doing the same work as attachGroupContainers,
                    // writing groupContainers only on the items in its own chunk.
                    val tasks = ArrayList<Callable<Unit>>()

                    splitList.map { list ->
                        list?.let { Callable<Unit> {
                                // Unlike the serial path, one stream is shared by all items in the
                                // task.
                                var bytes = ByteArrayOutputStream()
                                list.map { container ->
                                    if (!ListUtils.isEmpty(container.menuItem.modifierGroupIds)) {
                                        container.menuItem.groupContainers = ArrayList()
                                        container.menuItem.modifierGroupIds.map {
                                            if (groupContainers.containsKey(it)) {
                                                container.menuItem.groupContainers.add(
                                                    ZMenuGroup.Container.getInstance(
                                                        groupContainers[it]!!,
                                                        bytes
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            } }?.let{ tasks.add(it) }
                    }

                    try {
                        // invokeAll blocks until all tasks finish, and get rethrows any task
                        // failure. A null executor gives false and leads to the serial pass. A
                        // failure is caught below, logged, and the whole list is redone serially;
                        // since each item's list is replaced, any partial results are overwritten
                        // rather than duplicated.
                        val useSingleThreadFallback = MenuCartExecutionHelper.getInstance().executor?.invokeAll(tasks)?.let { futures ->
                            futures.forEach { it.get() }
                            true
                        } ?: false
                        if (!useSingleThreadFallback) {
                            attachGroupContainers(allItemContainers, modifierGroups)
                        }
                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                        attachGroupContainers(allItemContainers, modifierGroups)
                    }
                }

                // For items with any top or bottom snippet ids, each id is resolved by a linear
                // search. Unknown ids are dropped, and order and repeats follow the id lists.
                menuInfo.customizationSnippets?.let { customizationSnippets ->
                    allItemContainers.forEach { container ->
                        if (!(ListUtils.isEmpty(container.menuItem.menuCustomizationSnippetsIds?.topSnippets) &&
                                    ListUtils.isEmpty(container.menuItem.menuCustomizationSnippetsIds?.bottomSnippets))) {
                            container.menuItem.menuCustomizationSnippetsIds?.let { ids ->
                                val topSnippets = ArrayList<SnippetResponseData>()
                                val bottomSnippets = ArrayList<SnippetResponseData>()

                                ids.topSnippets?.forEach { snippetId ->
                                    customizationSnippets.find { it.id.equals(snippetId) }
                                        ?.let { snippetResponseData -> topSnippets.add(snippetResponseData) }
                                }

                                ids.bottomSnippets?.forEach { snippetId ->
                                    customizationSnippets.find { it.id.equals(snippetId) }
                                        ?.let { snippetResponseData -> bottomSnippets.add(snippetResponseData) }
                                }

                                container.menuItem.customizationSnippets =
                                    MenuCustomizationSnippetsData(topSnippets, bottomSnippets)
                            }
                        }
                    }
                }
            }

            // Runs only for a non-empty tag list. Each item with legend slugs gets the tags whose
            // slug is known, in slug order. For example, slugs veg and x with only veg known give
            // just the veg tag. A repeated slug keeps the later tag.
            menuInfo.foodTags?.let { tagsV2 ->
                (if (ListUtils2.isNullOrEmpty(tagsV2)) null else tagsV2)?.let { tagsV2Container ->
                    val slugToTagsMap = HashMap<String, FoodTag>()
                    tagsV2Container.forEach { food ->
                        food.slug?.let { slugToTagsMap[it] = food }
                    }

                    allItemContainers.filter {
                        it.menuItem.foodLegends?.legendTags?.let { !ListUtils2.isNullOrEmpty(it) } ?: false
                    }.forEach { container ->
                        container.menuItem.foodLegends?.apply {
                            val legendTags = this@apply.legendTags

                            foodTags = if (legendTags == null) null
                            else {
                                val filteredTagsSlug = legendTags.filter { s -> slugToTagsMap.containsKey(s) }
                                filteredTagsSlug.map { s -> slugToTagsMap[s] as FoodTag }
                            }
                        }
                    }
                }
            }

            // Copies the non-null cart categories out of their containers before the containers
            // are cleared.
            menuInfo.cartCategories = ArrayList<CartCategory>().apply { menuInfo.cartCategoriesContainers?.forEach { it?.cartCategory?.let { cartCategory -> add(cartCategory) } } }
            menuInfo.cartCategoriesContainers.clear()

            // Each menu object is reused and given plain categories. Each category gets its
            // container items, each flattened with totalPrice set from price, followed by its
            // resolved reference items. The containers are then cleared, so they must not be read
            // after this point.
            menuInfo.menus = ArrayList<ZMenu>().apply {
                menuInfo.menuContainers.forEach { v2Container ->
                    add(v2Container.menu.apply menu@{
                        categories = ArrayList<ZMenuCategory>().apply {
                            categoryContainers?.forEach { containerV2 ->
                                containerV2?.menuCategory?.let {
                                    val menuCategory = it
                                    menuCategory.items = ArrayList<ZMenuItem>().apply {
                                        menuCategory.itemContainers.forEach { innerContainer ->
                                            innerContainer.menuItem?.let {
                                                val menuItem = it
                                                flattenGroups(menuInfo, menuItem)

                                                menuItem.totalPrice = menuItem.price
                                                ensurePriceDisplayText(menuInfo, menuItem)

                                                add(menuItem)
                                            }
                                        }
                                        menuCategory.itemContainers.clear()

                                        // Reference items are the same objects as in the reference
                                        // menu. They get price fields here but no flattenGroups
                                        // call.
                                        menuCategory.referenceMenuItems?.forEach {
                                            it.referenceMenuItemId?.let {
                                                findReferenceMenuItem(menuInfo, it)?.let {
                                                    it.totalPrice = it.price
                                                    ensurePriceDisplayText(menuInfo, it)

                                                    add(it)
                                                }
                                            }
                                        }
                                    }
                                    // Records the owning menu on each category.
                                    menuCategory.menuId = this@menu.id
                                    add(menuCategory)
                                }
                            }
                        }
                        this@menu.categoryContainers.clear()
                    })
                }
            }
            // From here on, only menuInfo.menus holds the parsed menus; the tab pass below matches
            // against them.
            menuInfo.menuContainers.clear()

            // lets parse tabs
            if (!ListUtils2.isNullOrEmpty(menuInfo.menuTabContainers)) {
                // Each tab lists the menu, category and item ids it shows. Matching menus and
                // categories are cloned and given only the matched items, in tab order. Unknown
                // ids are dropped. Item objects are shared with menuInfo.menus, not copied.
                val heroRailData = menuInfo.heroRailData
                val allMenus = menuInfo.menus

                menuInfo.menuTabs = ArrayList(menuInfo.menuTabContainers.map { it.menuTab })

                // toMutableList copies only the list, so changes to each tab land in
                // menuInfo.menuTabs.
                menuInfo.menuTabs.toMutableList().let {
                    it.forEach {  tab ->
                        val filteredMenus = ArrayList<ZMenu>()
                        // Each tab gets its own HeroRailData carrying the menu-level menu id,
                        // category id and tracking type, so item ids added for one tab don't leak
                        // into others.
                        heroRailData?.let { tab.heroRailData = HeroRailData(it.menuId, it.categoryId, trackingDishType = it.trackingDishType) }

                        tab.menuContainers.forEach { innerMenuContainer ->
                            allMenus.find { it.id == innerMenuContainer.menu.id }?.let { menu ->
                                val filteredCategories = ArrayList<ZMenuCategory>()

                                innerMenuContainer.menu.categoryContainers?.forEach{ innerCategoryContainer ->
                                    menu.categories.find { it.id == innerCategoryContainer.menuCategory.id }?.let { category ->
                                        val filteredItems = ArrayList<ZMenuItem>()

                                        innerCategoryContainer.menuCategory.itemContainers?.forEach{ innerItemContainer ->
                                            category.items.find { it.id == innerItemContainer.menuItem.id }?.let { item ->
                                                filteredItems.add(item)

                                                // Menu-level hero rail items that appear in this tab
                                                // are added to the tab's list once each, and only if
                                                // that list is non-null. Example: hero rail a, b
                                                // with tab items a, c adds just a.
                                                if (heroRailData?.itemIds?.contains(item.id) == true) {
                                                    val tabHeroRailItemIds = tab.heroRailData?.itemIds
                                                    if (tab.heroRailData != null && tabHeroRailItemIds !=  null
                                                        && !tabHeroRailItemIds.contains(item.id)) {
                                                        tab.heroRailData?.itemIds?.add(item.id)

                                                    }
                                                }
                                            }
                                        }

                                        val cloneCategory = category.clone() as? ZMenuCategory
                                        if (cloneCategory != null) {
                                            cloneCategory.items = filteredItems
                                            filteredCategories.add(cloneCategory)
                                        }
                                    }
                                }

                                val cloneMenu = menu.clone() as? ZMenu
                                if (cloneMenu != null) {
                                    cloneMenu.categories = filteredCategories
                                    filteredMenus.add(cloneMenu)
                                }
                            }
                        }
                        tab.menus = filteredMenus
                    }
                }
            } else {
                // Without tab containers, one default tab shows all menus, the restaurant foot
                // note as its disclaimer, and the menu-level hero rail object itself.
                menuInfo.menuTabs = arrayListOf<ZMenuTab>().apply {
                    add(ZMenuTab().apply {
                        id = "menu_tab_o2_id"
                        name = "menu_tab_o2_name"
                        menus = menuInfo.menus
                        menuInfo.restaurant?.footNote?.let {
                            disclaimers = listOf(it)
                        }
                        heroRailData = menuInfo.heroRailData
                    })
                }
            }

            // Top-level items are flattened and given display text, but unlike category items
            // their totalPrice is not set here.
            menuInfo.items = ArrayList<ZMenuItem>().apply {
                menuInfo.itemContainers?.forEach { container ->
                    container?.menuItem?.let {
                        val menuItem = it
                        flattenGroups(menuInfo, menuItem)

                        ensurePriceDisplayText(menuInfo, menuItem)

                        add(menuItem)
                    }
                }
            }
            menuInfo.itemContainers.clear()

            // Every charge is kept. An extra charge with a positive value sets the minimum order,
            // and with several such charges the last one wins.
            menuInfo.charges = ArrayList<ZMenuCharge>().apply {
                menuInfo.chargeContainers?.forEach { nextContainer ->
                    nextContainer?.charge?.let { nextCharge ->
                        if (nextCharge.type == "extra") {
                            if (nextCharge.value > 0) menuInfo.extraChargeMinOrder = nextCharge.value
                        }
                        add(nextCharge)
                    }
                }
            }
            menuInfo.chargeContainers?.clear()

            val endTime = System.currentTimeMillis()
            // Reports the parse time in milliseconds as text, with "0" when the restaurant or its
            // id is missing.
            MenuTrackingImpl.trackMenuParsing(
                MenuCartExecutionHelper.isEnabled,
                (endTime - startTime).toString(),
                menuInfo.restaurant?.id?.toString() ?: "0"
            )
        }
    }

}
