/*
 * Builds list rows for a combo picker (one tab per group, the items of one group, and a review of
 * the picks with a savings line) and supplies the renderers for those rows. The companion works on
 * two trees: ZMenuItem customisation trees and OrderItem carts, where a cart maps an item id to
 * its OrderItem entries. Selection is set on a tree by applyOrderItemSelection,
 * selectRequiredDefaults or prefillSelection, and only afterwards are price, weight and volume
 * totals recomputed from the selected children, so totals always follow selection. Cart functions
 * flatten the map, group entries by offer, compare entries by id, child ids and instruction, and
 * find the freebie step a subtotal reaches. The remaining functions turn items, filters, pills and
 * orders into comma lists or JSON for tracking and requests, using one shared Gson.
 */
package com.library.zomato.ordering.menucart.helpers

import android.text.TextUtils
import android.widget.FrameLayout
import android.view.View
import com.zomato.ui.lib.organisms.snippets.icontext.ZIconWithLottie
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.BaseOfferData
import com.library.zomato.ordering.data.BxgyOffer
import com.library.zomato.ordering.data.FoodTag
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.FreebieOfferStep
import com.library.zomato.ordering.data.MinOrderOffer
import com.library.zomato.ordering.data.Offer
import com.library.zomato.ordering.data.Order
import com.library.zomato.ordering.data.OrderGroup
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuGroup
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.data.social.SocialButtonData
import com.library.zomato.ordering.menucart.gold.data.ProMenuCartModel
import com.library.zomato.ordering.menucart.models.MenuFilter
import com.library.zomato.ordering.menucart.models.OrderItemGroupInnerItem
import com.library.zomato.ordering.menucart.models.OrderItemGroupMiniModel
import com.library.zomato.ordering.menucart.models.OrderItemMiniModel
import com.library.zomato.ordering.menucart.models.tracking.MenuItemMiniModel
import com.library.zomato.ordering.menucart.models.tracking.SuggestionPillMiniModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.library.zomato.ordering.menucart.rv.data.cart.SavingsDataItem
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemRenderer
import com.library.zomato.ordering.menucart.rv.renderers.SavingsSnippetVR
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.zdatakit.restaurantModals.TextAndColorObject
import com.application.zomato.R
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderGroup
import com.library.zomato.ordering.menucart.rv.data.PreviousOrderItem
import com.library.zomato.ordering.utils.ReflectiveGetterSerializer
import com.library.zomato.ordering.utils.ZUtil
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The instance methods keep no state of their own and each call builds a fresh list; the companion
 * holds helpers that act only on the arguments they are given, apart from the shared gson.
 */
class MenuCartHelper {

    /**
     * One tab per group of the combo [item]: a picked group ([cartItems] slot filled) shows its
     * selected text, the pick's name and a check; the tab at [selectedIndex] is the active one.
     */
    fun buildRvTabs(model: MenuDisplayData?, selectedIndex: Int, item: ZMenuItem?, cartItems: List<ZMenuItem?>?): List<UniversalRvData> {
        // Colours for every tab come from the combo's group navigation details, so a null value
        // there leaves the tab colours null.
        val navigation = item?.comboDetails?.groupNavigationDetails
        // A null item or a null group list gives an empty list.
        return item?.groups?.mapIndexed { index, group ->
            val picked = cartItems?.getOrNull(index)
            val title = group.comboSelectionDetails?.title
            EDVTabData(
                index,
                when {
                    // The checks run in order, so a picked group shows selectedText even when it
                    // is also the active tab; any null text falls back to the group name.
                    picked != null -> title?.selectedText
                    index == selectedIndex -> title?.activeText
                    else -> title?.defaultText
                } ?: group.name,
                picked?.name ?: title?.subtitle,
                if (picked != null) ResourceUtils.getString(R.string.icon_font_check) else null,
                navigation?.checkedColor,
                when {
                    // Colour checks the active index first, unlike the text above. For example,
                    // with group 1 picked and selectedIndex 1, the tab shows the selected text but
                    // the active colour.
                    index == selectedIndex -> navigation?.active
                    picked != null -> navigation?.selected
                    else -> navigation?.default
                },
                true,
                index == selectedIndex
            )
        } ?: emptyList()
    }

    /** The items of the combo's group at [position]; the one picked in its [cartItems] slot counts its quantity. */
    fun buildRvItems(model: MenuDisplayData, item: ZMenuItem, position: Int, cartItems: List<ZMenuItem?>): List<UniversalRvData> {
        // The slot at the same position in cartItems holds this group's pick, or null when the
        // group has no pick yet.
        val picked = cartItems.getOrNull(position)
        // rank is the item's position inside the group. Only the row whose id matches the pick
        // gets its quantity: a pick with id "x" and quantity 2 gives count 2 on x and 0 on every
        // other row. A position outside the groups gives an empty list.
        return item.groups?.getOrNull(position)?.items?.mapIndexed { rank, groupItem ->
            MenuItemData(
                groupItem,
                currencySign = model.menuInfo.currency ?: "",
                count = if (picked?.id == groupItem.id) picked?.quantity ?: 0 else 0,
                isVeg = model.isVeg,
                rank = rank
            )
        } ?: emptyList()
    }

    /** The review: every picked item of the combo, then its savings line when there is one. */
    fun buildSelectedCustomisations(model: MenuDisplayData, items: List<ZMenuItem?>, savingsText: TextAndColorObject?): List<UniversalRvData> {
        // Rows go in pick order, with the savings row last.
        val rows = ArrayList<UniversalRvData>()
        // Empty slots (null picks) are skipped, so the review lists only groups already chosen.
        items.filterNotNull().forEach {
            // The stepper is turned off here, so quantities in the review are shown but cannot be
            // changed.
            rows.add(MenuItemData(it, currencySign = model.menuInfo.currency ?: "", count = it.quantity, stepperEnabled = false, isVeg = model.isVeg))
        }
        // isNullOrBlank is true for a null object, a null text or whitespace, so the savings row
        // appears only when there is visible text.
        if (!savingsText?.text.isNullOrBlank()) {
            rows.add(SavingsDataItem(titleData = TextData(savingsText?.text)))
        }
        return rows
    }

    /** Renderers of the review list built by [buildSelectedCustomisations]. */
    fun getItems(communicator: MenuItemViewHolderListener): ArrayList<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder?>> =
        arrayListOf(MenuItemRenderer(communicator), SavingsSnippetVR())

    /** Renderers of one group's list built by [buildRvItems]. */
    fun buildHeaderRows(communicator: MenuItemViewHolderListener): ArrayList<ViewRenderer<out UniversalRvData, out RecyclerView.ViewHolder?>> =
        arrayListOf(MenuItemRenderer(communicator))

    companion object {

        /** The bookmark icon of a dish takes its clicks through [listener]. */
        fun setIconClickListener(icon: ZIconWithLottie, listener: View.OnClickListener) {
            icon.setOnClickListener(listener)
        }

        // A single Gson shared by every caller; OrderItem and OrderGroup go through the
        // ReflectiveGetterSerializer adapters instead of Gson's default field mapping.
        // serializeOrder uses it for both passes.
        val gson: Gson = GsonBuilder().also {
            it.registerTypeAdapter(OrderItem::class.java, ReflectiveGetterSerializer.primaryAdapter)
            it.registerTypeAdapter(OrderGroup::class.java, ReflectiveGetterSerializer.secondaryAdapter)
        }.create()

        // Passes the arguments straight to ZUtil; by default loyalty tags and the isSpr flag are
        // off and no tag list is given.
        fun getOrderItemFromMenuItem(item: ZMenuItem, showLoyaltyOfferTags: Boolean = false, isSpr: Boolean = false, tagsData: List<FoodTag>? = null): OrderItem =
            ZUtil.getOrderItemFromMenuItem(item, showLoyaltyOfferTags, isSpr, tagsData)

        // For a selected item the slug comes from countDietTypes over the item and its property
        // children, with non-veg ranked above egg and egg above veg. For example, counts [veg 2,
        // egg 1, non-veg 0] give "egg". When nothing is counted, or the item is not selected, the
        // first primary tag slug is used; a null item gives null.
        fun getDietaryTagSlug(item: ZMenuItem?): String? =
            if (item?.getIsSelected() == true) {
                val dietTypes = countDietTypes(item)
                when {
                    dietTypes[2] > 0 -> "non-veg"
                    dietTypes[1] > 0 -> "egg"
                    dietTypes[0] > 0 -> "veg"
                    else -> {
                        val tagSlugs = item.getPrimaryTagSlugs()
                        if (tagSlugs != null) tagSlugs.firstOrNull() else null
                    }
                }
            } else {
                val tagSlugs = item?.getPrimaryTagSlugs()
                if (tagSlugs != null) tagSlugs.firstOrNull() else null
            }

        // Returns the image URL of the first tag whose slug equals the dietary slug; a null tag
        // list or no match gives null.
        fun findPrimaryTagImageUrl(item: ZMenuItem?, tags: List<FoodTag>?): String? {
            val dietaryTagSlug = getDietaryTagSlug(item)
            return tags?.find { it.slug == dietaryTagSlug }?.image?.url
        }

        // Only selected items count, whatever their quantity: selected items with quantities 1 and
        // 2 plus an unselected one with 5 give 3.
        fun getSelectedQuantity(group: ZMenuGroup): Int {
            val selectedItems = group.items.filter { it.getIsSelected() }
            return selectedItems.sumOf { it.quantity }
        }

        // Copies an order tree down to item id, quantity and group ids, recursing into every
        // child; a null order item gives null.
        fun toPreviousOrderItem(orderItem: OrderItem?): PreviousOrderItem? {
            if (orderItem == null) return null
            val groups = ArrayList<PreviousOrderGroup>()
            for (orderItemGroup in orderItem.groups) {
                val previousOrderGroup = PreviousOrderGroup(orderItemGroup.id)
                val previousItems = ArrayList<PreviousOrderItem>()
                for (childItem in orderItemGroup.items) {
                    val previousItem = toPreviousOrderItem(childItem)
                    if (previousItem != null) {
                        previousItems.add(previousItem)
                    }
                }
                // A group whose children all convert to null keeps its items unset rather than an
                // empty list, but the group itself is still added.
                if (previousItems.isNotEmpty()) {
                    previousOrderGroup.items = previousItems
                }
                groups.add(previousOrderGroup)
            }
            // An item with no groups gets null groups instead of an empty list.
            return PreviousOrderItem(
                orderItem.item_id,
                orderItem.quantity,
                if (groups.isEmpty()) null else groups
            )
        }

        // Appends to the caller's list, not including the root. Each group's children are added
        // together before recursing into them, so the list for root groups [a, b], where a has
        // child c, is a, b, c.
        fun collectNestedOrderItems(flatList: ArrayList<OrderItem>, item: OrderItem) {
            item.groups.forEach { group ->
                group.items?.let { children ->
                    flatList.addAll(children)
                    children.forEach { collectNestedOrderItems(flatList, it) }
                }
            }
        }

        // Same walk as collectNestedOrderItems, over menu items; the root is not added and the
        // caller owns the list.
        fun collectNestedZMenuItems(flatList: ArrayList<ZMenuItem>, item: ZMenuItem) {
            item.groups?.forEach { group ->
                group.items?.let { children ->
                    flatList.addAll(children)
                    children.forEach { collectNestedZMenuItems(flatList, it) }
                }
            }
        }

        // Returns the same list when it has elements, and null for both a null list and an empty
        // one.
        fun ArrayList<*>?.nullIfEmpty() = this.takeIf { !it.isNullOrEmpty() }

        // The JvmName keeps this from clashing on the JVM with the extension above, since both
        // compile to a static nullIfEmpty taking an ArrayList.
        @JvmName("nullIfEmptyList")
        fun <T> nullIfEmpty(list: ArrayList<T>?): ArrayList<T>? = list.takeIf { !it.isNullOrEmpty() }

        // A non-extension form for Java callers; the JvmName keeps its JVM signature apart from
        // the extension's.
        @JvmName("setSocialActionListenerOn")
        fun setSocialActionListener(view: FrameLayout?, socialActionListener: Callback) = view.setSocialActionListener(socialActionListener)

        fun FrameLayout?.setSocialActionListener(
            socialActionListener: Callback
        ) {
            // Each click runs the callback; a null view gets no listener and the call does
            // nothing.
            this?.setOnClickListener { socialActionListener.execute() }
        }

        @JvmName("updateSocialButtonDataOf")
        fun updateSocialButtonData(data: SocialButtonData?, newValue: String?): SocialButtonData = data.updateSocialButtonData(newValue)

        // Builds a new SocialButtonData from the receiver's tutorial, button config and visibility
        // config; a null receiver gives one with all three null. A null newValue returns it with
        // no action changed.
        fun SocialButtonData?.updateSocialButtonData(newValue: String?): SocialButtonData {
            val config = SocialButtonData(this?.tutorial, this?.buttonConfig, this?.visibilityConfig)
            if (newValue != null) {
                val icon = config.buttonConfig?.buttonStateON?.icon
                if (icon != null) {
                    // The ON-state icon's click action becomes a copy that keeps its action type;
                    // when its data is an APICallMultiActionData, that data is rebuilt with the
                    // same url and type and newValue in the middle slot. Any other data is kept as
                    // it was.
                    icon.clickAction =
                        config.buttonConfig?.buttonStateON?.icon?.clickAction?.copy(
                            config.buttonConfig?.buttonStateON?.icon?.clickAction?.actionType,
                            if (config.buttonConfig?.buttonStateON?.icon?.clickAction?.actionData is APICallMultiActionData) {
                                val apiCallData =
                                    config.buttonConfig?.buttonStateON?.icon?.clickAction?.actionData as APICallMultiActionData
                                APICallMultiActionData(
                                    apiCallData.url,
                                    newValue,
                                    apiCallData.type
                                )
                            } else {
                                config.buttonConfig?.buttonStateON?.icon?.clickAction?.actionData
                            }
                        )
                }
                // The tutorial's bottom sheet button nests one level deeper: its click action
                // holds an ActionItemData, and that inner action's APICallMultiActionData gets
                // newValue in the same way.
                val bottomButton = (config.tutorial?.actionData as? GenericBottomSheetData)?.bottomButton

                if (bottomButton != null) {
                    bottomButton.clickAction =
                        (config.tutorial?.actionData as? GenericBottomSheetData)?.bottomButton?.clickAction?.copy(
                            (config.tutorial?.actionData as? GenericBottomSheetData)?.bottomButton?.clickAction?.actionType,
                            ((config.tutorial?.actionData as? GenericBottomSheetData)?.bottomButton?.clickAction?.actionData as? ActionItemData)?.let { innerAction ->
                                innerAction.copy(
                                    innerAction.actionType,
                                    if (innerAction.actionData is APICallMultiActionData) {
                                        val apiCallData = innerAction.actionData as APICallMultiActionData
                                        APICallMultiActionData(
                                            apiCallData.url,
                                            newValue,
                                            apiCallData.type
                                        )
                                    } else {
                                        innerAction.actionData
                                    }
                                )
                            }
                        )
                }

            }

            return config
        }


        // An item counts as customised when it has any group or a non-empty instruction text.
        fun hasCustomisations(item: OrderItem): Boolean =
            !item.groups.isNullOrEmpty() || !item.instruction?.instruction.isNullOrEmpty()

        fun hasGroups(item: ZMenuItem): Boolean = !item.groups.isNullOrEmpty()

        @JvmName("findCakeMessagePillGroupIn")
        fun findCakeMessagePillGroup(item: ZMenuItem?): ZMenuGroup? = item.findCakeMessagePillGroup()

        // The search is depth first: each group is checked before the groups of its own items, and
        // the first group with the cake message pill template type is returned. A null item or no
        // match gives null.
        fun ZMenuItem?.findCakeMessagePillGroup(): ZMenuGroup? {
            if (this == null) return null
            groups?.forEach { group ->
                if (group.groupTemplateType == "group_template_type_cake_message_pills") {
                    return group
                }
                // Search in the groups of nested items
                group.items?.forEach { childItem ->
                    val found = childItem.findCakeMessagePillGroup()
                    if (found != null) {
                        return found
                    }
                }
            }
            return null
        }

        // True only when every requested item has a cart entry under its id that
        // areOrderItemsEqual accepts and that holds at least the requested quantity. For example,
        // asking for 2 is met by an equal entry of 3 but not by one of 1. A null or empty request
        // gives false.
        fun isSubsetOfCart(
            cartItemsMap: HashMap<String, ArrayList<OrderItem>>?,
            orderItems: ArrayList<OrderItem>?
        ): Boolean {
            if (orderItems.isNullOrEmpty()) return false
            return orderItems.all { item ->
                val existingItemList = cartItemsMap?.get(item.item_id)
                // A missing or empty entry list makes the any-check null, and == true turns that
                // into false.
                existingItemList?.takeIf { it.isNotEmpty() }
                    ?.any { areOrderItemsEqual(it, item) && item.quantity <= it.quantity } == true
            }
        }

        // Unselected items return 0, so unselected children add nothing to a parent. When
        // boxDetails is set, children are not added. A quantity of 0 or less counts as 1. For
        // example, base 100 with selected children 20 and 30 gives 150, and quantity 2 gives 300;
        // a child of 20 with quantity 2 adds 40, because its own call multiplies it.
        fun calculateTotalPrice(item: ZMenuItem?): Double {
            if (item?.getIsSelected() != true) return 0.0

            var itemTotalPrice = item.price // base price

            // Add child options prices
            if (item.boxDetails == null && item.groups != null) {
                item.groups.forEach { group ->
                    group.items?.forEach { subItem ->
                        itemTotalPrice += calculateTotalPrice(subItem)
                    }
                }
            }

            // Multiply by quantity if applicable
            val quantity = if (item.quantity > 0) item.quantity else 1
            itemTotalPrice *= quantity

            return itemTotalPrice
        }

        // Returns counts [veg, egg, non-veg] over the selected tree; an unselected or null item
        // gives all zeros.
        fun countDietTypes(item: ZMenuItem?): Array<Int> {
            val counts = Array(3) { 0 } // [veg, egg, nonVeg]
            if (item?.getIsSelected() != true) return counts

            // The item's own tag counts only when it has exactly one primary tag slug; any other
            // slug is ignored.
            if (item.getPrimaryTagSlugs()?.size == 1) {
                when (item.getPrimaryTagSlugs()?.firstOrNull()) {
                    "non-veg" -> counts[2]++
                    "egg"     -> counts[1]++
                    "veg"     -> counts[0]++
                }
            }

            // Only groups whose entity type is "property" are followed. For example, a veg item
            // with two selected property children tagged egg and veg gives [2, 1, 0].
            item.groups?.forEach { group ->
                if (group?.entityType == "property") {
                    group.items?.forEach { subItem ->
                        countDietTypes(subItem).let {
                            counts[0] += it[0]
                            counts[1] += it[1]
                            counts[2] += it[2]
                        }
                    }
                }
            }

            return counts
        }

        // Sums the volume of the item and of every selected descendant through all groups, with no
        // quantity multiplication and no boxDetails check; a missing volume counts as 0.
        fun calculateTotalVolume(item: ZMenuItem?): Double {
            if (item?.getIsSelected() != true) return 0.0

            var itemTotalVolume = item.volume?.value ?: 0.0

            item.groups?.forEach { group ->
                group.items?.forEach { subItem ->
                    itemTotalVolume += calculateTotalVolume(subItem)
                }
            }

            return itemTotalVolume
        }

        // Same walk as calculateTotalVolume, using weight; a missing weight counts as 0 and
        // quantity is not applied.
        fun calculateTotalWeight(item: ZMenuItem?): Double {
            if (item?.getIsSelected() != true) return 0.0

            var itemTotalWeight = item.weight?.value ?: 0.0

            item.groups?.forEach { group ->
                group.items?.forEach { subItem ->
                    itemTotalWeight += calculateTotalWeight(subItem)
                }
            }

            return itemTotalWeight
        }

        // Only items whose id is in orderItemsSet are selected, each with quantity 1 and the
        // message fields, instruction and overriding flag of the root orderItem. The walk stops at
        // an item not in the set, so its children are never reached even if their ids are in the
        // set.
        fun applyOrderItemSelection(orderItem: OrderItem, zMenuItem: ZMenuItem, orderItemsSet: HashSet<String>) {
            if (!orderItemsSet.contains(zMenuItem.id)) { return }
            zMenuItem.setIsSelected(true)
            zMenuItem.quantity = 1
            zMenuItem.secondaryCustomisationMessageTitle =
                orderItem.secondaryCustomisationMessageTitle
            zMenuItem.customisationMessageIdentifier = orderItem.customisationMessageIdentifier
            zMenuItem.customisationMessageInfoList = orderItem.instructions
            zMenuItem.instruction = orderItem.instruction
            zMenuItem.setAllowDefaultSelectionOverriding(orderItem.isAllowDefaultSelectionOverriding)

            zMenuItem.groups.forEach { group ->
                group.items.forEach { child ->
                    applyOrderItemSelection(orderItem, child, orderItemsSet)
                }
            }
            // Totals are computed here, after the children above are selected, so they reflect
            // the selected children.
            zMenuItem.totalPrice = calculateTotalPrice(zMenuItem)
            zMenuItem.totalWeight = calculateTotalWeight(zMenuItem)
            zMenuItem.totalVolume = calculateTotalVolume(zMenuItem)
        }

        // Resets a tree to its required defaults: it clears every selection and quantity below the
        // root, then selects the first child of each group whose min is 1 and recurses into that
        // child. An empty id or null groups returns before any change, including for a child,
        // which stays selected but gets no totals.
        fun selectRequiredDefaults(item: ZMenuItem) {

            // Only operate on valid root items
            if (TextUtils.isEmpty(item.id)) return
            // A leaf has no groups, so this return also ends the recursion.
            if (item.groups == null) return

            // Deselect everything recursively
            deselectRecursively(item)

            // For example, a group with min 1, max 3 and children [a, b] selects only a; groups
            // with min 0 or 2 get no default.
            item.groups.forEach { group ->
                val children = group.items
                val min = group.min
                val max = group.max

                // Only pick defaults for groups that require exactly one selection
                if (min == 1 && max >= 1) {

                    // Pick the first `min` children as the selection.
                    for (i in 0 until min) {
                        // Stops early when a group has fewer children than min, for example an
                        // empty group.
                        if (i >= children.size) break
                        // Deselection has set quantities to 0 and nothing here raises them;
                        // calculateTotalPrice treats 0 as 1.
                        val child: ZMenuItem? = children[i]

                        if (child != null) {
                            // Select this child
                            if (!child.getIsSelected()) {
                                child.setIsSelected(true)
                            }

                            // Recursively apply same logic to this child
                            selectRequiredDefaults(child)
                        }
                    }

                }
            }

            // Finally mark this node selected and refresh its totals
            item.setIsSelected(true)
            // Totals run last, after every child's own totals have been set by its recursive call.
            item.totalPrice = calculateTotalPrice(item)
            item.totalWeight = calculateTotalWeight(item)
            item.totalVolume = calculateTotalVolume(item)
        }

        // Mirrors a saved order onto a menu item: it clears the caller's set, flattens both trees,
        // clears every nested selection, and then selects each nested menu item whose id matches
        // any nested order item at any depth.
        fun prefillSelection(orderItem: OrderItem, item: ZMenuItem, optionsSelected: HashSet<String>?) {

            optionsSelected?.clear()
            val allZItems = arrayListOf<ZMenuItem>()
            collectNestedZMenuItems(allZItems, item)

            val allOrderItems = arrayListOf<OrderItem>()
            collectNestedOrderItems(allOrderItems, orderItem)

            allZItems.forEach { zItem ->
                zItem.setIsSelected(false)
            }
            // Every pair is compared, so a menu id that appears twice is selected both times. The
            // set is a HashSet, so it holds each name slug once, and each match copies the order
            // item's quantity.
            allOrderItems.forEach { orderChild ->
                allZItems.forEach { child ->
                    if (orderChild.getItem_id() == child.id) {
                        child.setSelected(true)
                        optionsSelected?.add(child.nameSlug)
                        child.quantity = orderChild.quantity
                    }
                }
            }
            // The root is set to quantity 1, and totals are computed only after the children above
            // are selected.
            item.setIsSelected(true)
            item.quantity = 1
            item.totalPrice = calculateTotalPrice(item)
            item.secondaryCustomisationMessageTitle =
                orderItem.secondaryCustomisationMessageTitle
            item.customisationMessageIdentifier = orderItem.customisationMessageIdentifier
            item.customisationMessageInfoList = orderItem.instructions
            item.instruction = orderItem.instruction
            item.setAllowDefaultSelectionOverriding(orderItem.isAllowDefaultSelectionOverriding)
            item.totalWeight = calculateTotalWeight(item)
            item.totalVolume = calculateTotalVolume(item)
        }

        // Sorts the caller's list in place, highest total cost first.
        fun sortByTotalCostDescending(orderItems: ArrayList<OrderItem>) {
            orderItems.sortWith(TotalCostDescendingComparator())
        }

        fun sortBxgyOrderItems(orderItems: ArrayList<OrderItem>) = orderItems.sortWith(OrderItemPriceComparator())

        /** Ids of the menu item rows in the list, comma separated. */
        fun getItemIdsForTracking(items: List<*>?): String =
            items.orEmpty().mapNotNull { (it as? MenuItemData)?.id }.joinToString(",")

        /** Codes of the applied filters, comma separated. */
        fun getFiltersForTracking(filters: List<MenuFilter.FilterDTO>?): String =
            filters.orEmpty().flatMap { it.codeAndRecommendedFiltersMap.keys }.joinToString(",")

        /** Cart items as a JSON object of item id to total quantity. */
        fun getCartItemsForTracking(selectedItems: Map<String, List<OrderItem>>?): String =
            CommonsKitHelper.toJson(selectedItems.orEmpty().mapValues { entry -> entry.value.sumOf { it.quantity } })

        /** The map as a JSON object. */
        fun getMapStringForTracking(map: Map<String, *>?): String = CommonsKitHelper.toJson(map.orEmpty())

        // Clears selection and sets quantity to 0 on the item and on every nested item, whether it
        // was selected or not.
        fun deselectRecursively(item: ZMenuItem?) {
            item?.let {
                it.setIsSelected(false)
                it.quantity = 0
            }
            item!!.groups?.forEach { group ->
                group.items?.forEach { subItem ->
                    deselectRecursively(subItem)
                }
            }
        }

        // The quantity and type are set on the clone, which is appended to the caller's list.
        fun addClonedOrderItem(list: ArrayList<OrderItem>, orderItem: OrderItem, type: String?, quantity: Int) {
            val clonedItem = orderItem.clone() as OrderItem
            clonedItem.setQuantity(quantity)
            clonedItem.setType(type)
            list.add(clonedItem)
        }

        // Two entries are equal when they have the same item id, the same child ids across all
        // their groups, and instructions that match by equals. Child ids are sorted, so group
        // membership and order are ignored: children [b, a] match [a, b], but [a, a] do not match
        // [a, b]. Quantity and grandchildren are not compared.
        fun areOrderItemsEqual(item1: OrderItem?, item2: OrderItem?): Boolean {
            if (item1 == null || item2 == null || item1.getItem_id() != item2.getItem_id()) return false

            val item1Groups = item1.groups
            val item2Groups = item2.groups
            val item1InnerItems = item1Groups.flatMap { it.items }
            val item2InnerItems = item2Groups.flatMap { it.items }

            // Different child counts fail here, before any sorting.
            if (item1InnerItems.size != item2InnerItems.size) return false

            return if (item1InnerItems.isNotEmpty() && item2InnerItems.isNotEmpty()) {
                val item1FlatList = item1InnerItems.map { it.getItem_id() }.toTypedArray()
                val item2FlatList = item2InnerItems.map { it.getItem_id() }.toTypedArray()
                item1FlatList.sort()
                item2FlatList.sort()
                item1FlatList contentEquals item2FlatList && item1.instruction == item2.instruction
            } else {
                // This branch is reached only when the counts are equal and one side is empty, so
                // both sides are empty and only the instructions decide.
                item1InnerItems.isEmpty() && item2InnerItems.isEmpty() && item1.instruction == item2.instruction
            }
        }

        // Maps each order item to a tracking model with its flattened group models; a null list
        // gives an empty list.
        fun toOrderItemMiniModels(adds: ArrayList<OrderItem>?): ArrayList<OrderItemMiniModel> {
            val list = ArrayList<OrderItemMiniModel>()
            adds?.forEach { orderItem ->
                list.add(
                    OrderItemMiniModel(
                        itemId = orderItem.item_id,
                        quantity = orderItem.quantity,
                        nameSlug = orderItem.nameSlug,
                        totalCost = orderItem.getTotal_cost()
                    ).also { it.groups = toOrderItemGroupMiniModels(orderItem) }
                )
            }
            return list
        }

        // Produces one JSON object per item, in list order. The category_name key is filled from
        // categoryId.
        fun toOrderItemsJson(items: List<OrderItem>): String {
            val jsonArray = JsonArray()

            items.forEach { item ->
                val jsonObject = JsonObject()
                jsonObject.addProperty("catalogue_id", item.getItem_id())
                jsonObject.addProperty("item_name", item.getItem_name())
                jsonObject.addProperty("category_name", item.categoryId)
                jsonObject.addProperty("item_price", item.getTotal_cost())
                // This is true when the item has customisation groups.
                jsonObject.addProperty("is_customizable", !item.groups.isNullOrEmpty())
                val tagsArray = JsonArray()
                item.tagSlugs.forEach { tagsArray.add(it) }
                jsonObject.add("tag_slugs", tagsArray)
                jsonArray.add(jsonObject)
            }

            return jsonArray.toString()
        }

        // Passes the arguments to ZUtil with the third argument fixed to true; by default
        // isReQuantity is true.
        fun createOrderItem(zitem: ZMenuItem, isReQuantity: Boolean = true, foodTagsList: List<FoodTag>? = null): OrderItem {
            return ZUtil.createOrderItemFromZMenuItem(zitem, isReQuantity, true, foodTagsList)
        }

        // Lists this item's groups first, then appends the groups of any child that has its own
        // groups, recursively. For example, root groups G1 and G2, where a child in G1 has group
        // H, give [G1, G2, H]. Each group model holds only its direct items.
        fun toOrderItemGroupMiniModels(orderItem: OrderItem): ArrayList<OrderItemGroupMiniModel> {
            val list = ArrayList<OrderItemGroupMiniModel>()
            val toBeProcessed = ArrayList<OrderItem>()

            orderItem.groups?.forEach { group ->

                val groupItems = ArrayList<OrderItemGroupInnerItem>()
                group?.items?.forEach { item ->
                    groupItems.add(OrderItemGroupInnerItem(item.item_id, item.item_name, item.nameSlug))
                    if (!item.groups.isNullOrEmpty()) {
                        toBeProcessed.add(item)
                    }
                }

                list.add(OrderItemGroupMiniModel(itemId = group.id, items = groupItems, itemName = group.name, nameSlug = group.nameSlug))
            }

            toBeProcessed.forEach { item -> list.addAll(toOrderItemGroupMiniModels(item)) }
            return list
        }

        // For each DTO in turn, adds the codes from MenuFilter.foodTypeCodes that its map
        // contains, in foodTypeCodes order. Codes found in more than one DTO appear more than
        // once; a null list gives "".
        fun joinFilterCodes(list: ArrayList<MenuFilter.FilterDTO>?): String {
            val result = arrayListOf<String>()
            list?.forEach { dto ->
                MenuFilter.foodTypeCodes?.forEach { code ->
                    if (dto.codeAndRecommendedFiltersMap.containsKey(code)) {
                        result.add(code)
                    }
                }
            }

            return result.joinToString(separator = ",")
        }

        // Each cart entry is matched to the offer in the list with the same offer id. Only
        // BxgyOffer matches are kept, keyed by offer id, with the offer data paired to its entries
        // in flattened cart order.
        fun groupBxgyOfferItems(
            cart: HashMap<String, ArrayList<OrderItem>>,
            offerItemIds: List<Offer>?
        ): HashMap<String, Pair<BaseOfferData, ArrayList<OrderItem>>> {

            val bxgyItemsMapPair = HashMap<String, Pair<BaseOfferData, ArrayList<OrderItem>>>()

            for (orderItem in flattenCartValues(cart)) {

                val baseOfferData =
                    (offerItemIds?.find { (it.offerData as? BaseOfferData?)?.id == orderItem.offerData?.id }?.offerData as? BaseOfferData?)

                if (baseOfferData is BxgyOffer) {
                    baseOfferData.id?.let { offerId ->
                        if (bxgyItemsMapPair[offerId] == null)
                            bxgyItemsMapPair[offerId] = Pair(baseOfferData, arrayListOf())
                        (bxgyItemsMapPair[offerId])?.second?.add(orderItem)
                    }
                }
            }
            return bxgyItemsMapPair
        }

        // Concatenates every entry list in the map's iteration order into a new list.
        fun flattenCartValues(cart: HashMap<String, ArrayList<OrderItem>>): ArrayList<OrderItem> {
            val allItems = ArrayList<OrderItem>()
            cart.values.forEach { allItems.addAll(it) }
            return allItems
        }

        // Offer ids are compared with case, so "A" and "a" differ. When both ids are null they
        // count as equal, so a null offer collects the entries that have no offer id.
        fun filterItemsByOffer(cart: LinkedHashMap<String, ArrayList<OrderItem>>, data: BaseOfferData?)
                : ArrayList<OrderItem> {
            val filteredList = arrayListOf<OrderItem>()
            for (orderItem in flattenCartValues(cart)) {
                val baseId = data?.id
                if (baseId.equals(orderItem.offerData?.id, false)) {
                    filteredList.add(orderItem)
                }
            }
            return filteredList
        }

        // Adds the id of every cart entry in map iteration order, keeping duplicates, so one id
        // with two entries appears twice.
        fun toItemIdsJson(
            selectedItems: HashMap<String, ArrayList<OrderItem>>
        ): String {
            val selectedItemIds = JsonArray()
            selectedItems.forEach { selectedItem ->
                selectedItem.value.forEach { orderItem ->
                    selectedItemIds.add(orderItem.getItem_id())
                }
            }

            return selectedItemIds.toString()
        }

        // Each group with selected add-ons adds a line "label: name, name". The text of a selected
        // add-on's own add-ons is appended first, on its own line. For example, Size: Large, where
        // Large has Crust: Thin selected, gives "Crust: Thin\nSize: Large".
        fun buildAddOnsText(menuItem: ZMenuItem): String {
            val addOnSheetText = StringBuilder()

            menuItem.groups?.forEachIndexed { groupIndex, group ->
                val addOnItemsText = StringBuilder()
                var addOnCount = 0
                group.items.forEach { addOn ->
                    if (addOn.isSelected()) {
                        val childAddOnsText = buildAddOnsText(addOn)
                        if (!childAddOnsText.isBlank()) {
                            addOnSheetText.append(childAddOnsText).append("\n")
                        }
                        if (addOnCount == 0) {
                            // Append First Add On
                            addOnItemsText.append(addOn.name)
                        } else {
                            // Append Rest Add On with a separator
                            addOnItemsText.append(", ").append(addOn.name)
                        }
                        addOnCount++
                    }
                }

                if (addOnCount > 0) {
                    // Append Add Ons Group Label, Items and separator
                    addOnSheetText.append(group.label).append(": ").append(addOnItemsText)
                    // No newline follows the last group, and the trim on return removes any
                    // trailing newline left when the groups after it have no selected add-ons.
                    if (groupIndex != menuItem.groups.size - 1) {
                        addOnSheetText.append("\n")
                    }
                }
            }

            return addOnSheetText.toString().trim { it <= ' ' }
        }

        // Joins the names of every child of every group with ", ", whether or not the child is
        // selected, and without group labels; groups [a, b] and [c] give "a, b, c".
        fun buildAddOnNamesText(menuItem: OrderItem): String {
            val addOnSheetText = StringBuilder()

            menuItem.groups?.forEachIndexed { groupIndex, group ->
                val addOnItemsText = StringBuilder()
                var addOnCount = 0
                group.items.forEach { addOn ->
                    if (addOnCount != 0) {
                        // Append Rest Add On with a separator
                        addOnItemsText.append(", ")
                    }
                    addOnItemsText.append(addOn.item_name)
                    addOnCount++
                }

                if (addOnCount > 0) {
                    // Append Add Ons Items and separator
                    addOnSheetText.append(addOnItemsText)
                    if (groupIndex != menuItem.groups.size - 1) {
                        addOnSheetText.append(", ")
                    }
                }
            }

            return addOnSheetText.toString().trim { it <= ' ' }
        }

        // Returns the first offer whose data is a FreebieOffer; a null list or no such offer gives
        // null.
        fun findFreebieOffer(list: List<Offer>?): FreebieOffer? {
            val offers = list?.find { (it.offerData is FreebieOffer) }?.offerData
            return if (offers is FreebieOffer) offers else null
        }

        // An item's own offer with an id wins. Otherwise the first selected child, in group order,
        // decides, and its result is returned even when it is null, so later selected children are
        // never checked.
        fun getOfferDataRecursive(item: ZMenuItem?): BaseOfferData? {
            if (item?.offerData?.id != null) {
                return item.offerData
            }
            item?.groups?.forEach { group ->
                group.items?.forEach { child ->
                    if (child.isSelected()) {
                        return getOfferDataRecursive(child)
                    }
                }
            }
            return null
        }

        // Key priority is dish_type, then dynamic_filter, then sorting_filter; a JSON that parses
        // to null or has none of these keys gives "".
        fun parseFilterTypeFromJson(json: String?): String
        {
            val jsonObject = CommonsKitHelper.fromJson(JsonObject::class.java, json) as JsonObject?
            return if (jsonObject != null) {
                when {
                    jsonObject.has("dish_type") -> {
                        jsonObject.get("dish_type").asString
                    }

                    jsonObject.has("dynamic_filter") -> {
                        jsonObject.get("dynamic_filter").asString
                    }

                    jsonObject.has("sorting_filter") -> {
                        jsonObject.get("sorting_filter").asString
                    }
                    else -> {
                        ""
                    }
                }
            } else {
                ""
            }
        }

        // The filter type is read from the JSON held in the item's key.
        fun getFilterType(item: FilterObject.FilterItem): String {
            return parseFilterTypeFromJson(item.key)
        }

        // The code of a filter key is the filter id its post key holds (the value of the JSON's first entry).
        fun getFilterCodeFromKey(key: String): String = FilterObject.FilterItem(key = key).filterID.orEmpty()

        // An applied item is stored under its filter id, as MenuFilter.collectFilters does.
        fun getFilterCodeForItem(item: FilterObject.FilterItem): String = item.filterID.orEmpty()

        // The outer list is new, but its inner lists are the map's own lists.
        fun getSelectedItemsList(selectedItems: HashMap<String, ArrayList<OrderItem>>): ArrayList<ArrayList<OrderItem>> = ArrayList(selectedItems.values)

        // An entry list counts as a free dish when its first element has item type "free_dish";
        // empty lists are dropped.
        fun filterFreeDishEntries(cart: HashMap<String, ArrayList<OrderItem>>): ArrayList<ArrayList<OrderItem>> {
            return ArrayList(cart.values.filter { orderItemList ->
                val first = orderItemList.getOrNull(0)
                "free_dish" == first?.itemType
            })
        }

        // A membership item whose id matches the pro model's membership id, ignoring case, counts
        // 1 when the membership is added and 0 otherwise. With data, the quantity of the first
        // equal entry is returned. When there is no data or no equal entry, it returns the sum of
        // all entries under the id: entries of 2 and 3 give 5, and no entry gives 0.
        fun getItemQuantityInCart(
            item: ZMenuItem,
            cartModel: HashMap<String, ArrayList<OrderItem>>?,
            proMenuCartModel: ProMenuCartModel? = null,
            data: OrderItem? = null
        ): Int {
            val isMembership = item.itemType == "membership"
            if (isMembership && item.id.equals(proMenuCartModel?.membershipMenuItemId, true)) {
                return if (proMenuCartModel?.isMemberShipAdded == true) 1 else 0
            }
            if (data != null) {
                val itemAdded =
                    cartModel?.get(item.id)?.firstOrNull { areOrderItemsEqual(it, data) }
                if (itemAdded != null) {
                    return itemAdded.quantity
                }
            }
            return cartModel?.get(item.id)?.sumOf { it.quantity } ?: 0
        }

        // An entry list is kept when its first item's offer is a FreebieOffer; empty lists are
        // dropped.
        fun filterFreebieEntries(cart: HashMap<String, ArrayList<OrderItem>>): ArrayList<ArrayList<OrderItem>> {
            return ArrayList(cart.values.filter { orderItemList ->
                orderItemList.getOrNull(0)?.offerData != null && orderItemList.getOrNull(0)?.offerData is FreebieOffer
            })
        }

        // The JvmName keeps this wrapper apart on the JVM from the Double extension it calls.
        @JvmName("findApplicableFreebieStepFor")
        fun findApplicableFreebieStep(subtotal: Double, focusedOffer: BaseOfferData?, freebieItem: OrderItem?): FreebieOfferStep? =
            subtotal.findApplicableFreebieStep(focusedOffer, freebieItem)

        // The receiver is the subtotal. Steps are read from the last, and the first one whose min
        // order the subtotal reaches is chosen, with a step that is not a MinOrderOffer counting
        // as min 0. No step reached, or an offer that is not a FreebieOffer, gives null.
        fun Double.findApplicableFreebieStep(
            offerData: BaseOfferData?,
            freeItem: OrderItem?
        ): FreebieOfferStep? {
            if (offerData is FreebieOffer) {
                // Steps are checked starting from the last one
                offerData.offerSteps?.asReversed()?.forEach { offerStep ->
                    val min = (offerStep as? MinOrderOffer?)?.minOrder ?: 0
                    if (this >= min) {
                        var applicableStep: FreebieOfferStep? = offerStep
                        // When the free item counts toward the minimum, each step is checked from
                        // the first against the subtotal less the free units that step allows.
                        // Example: steps s1 (min 100, limit 1) and s2 (min 200, limit 2), subtotal
                        // 250, unit cost 30, quantity 2. s1: 250 - 30 = 220 > 100, so s1 is held.
                        // s2: 250 - 60 = 190 is not above 200, but 250 - 30×1 (s1's limit) = 220 ≥
                        // 200, so s2 is returned.
                        if (offerData.shouldExcludeItemInMov == false && freeItem != null && freeItem.quantity > 0) {
                            offerData.offerSteps?.forEachIndexed { j, allFreebieSteps ->
                                val allFreebieQty =
                                    (allFreebieSteps.quantityLimit ?: 0).let { offerItemQuantity ->
                                        if (freeItem.quantity < offerItemQuantity) freeItem.quantity
                                        else offerItemQuantity
                                    }
                                // The free quantity is capped at the step's limit; a missing limit
                                // counts as 0.
                                val total = this - (allFreebieQty * freeItem.unit_cost)
                                val dynamicMin = allFreebieSteps.minOrder ?: 0
                                if (total > dynamicMin) {
                                    applicableStep = allFreebieSteps
                                } else {
                                    val previousStep =
                                        ListUtils2.getSafely(j - 1, offerData.offerSteps) ?: allFreebieSteps
                                    val dynamicTotal =
                                        this - (freeItem.unit_cost * (previousStep.quantityLimit ?: 0))
                                    val staticTotal = allFreebieSteps.minOrder ?: 0
                                    if (dynamicTotal >= staticTotal)
                                        return allFreebieSteps
                                }
                            }
                        }
                        // Reached when no step returned early; the step held last in the loop, or
                        // the reversed-scan step when the adjustment is skipped.
                        return applicableStep
                    }
                }
            }
            return null
        }

        // Uses the same matching as groupBxgyOfferItems but keeps every matched offer that is not
        // Bxgy and has an id. Entries with no matching offer are skipped.
        fun groupNonBxgyOfferItems(
            cart: HashMap<String, ArrayList<OrderItem>>,
            offerItemIds: List<Offer>?
        ): HashMap<String, Pair<BaseOfferData, ArrayList<OrderItem>>> {
            val offerItemsMapPair = HashMap<String, Pair<BaseOfferData, ArrayList<OrderItem>>>()
            for (orderItem: OrderItem in flattenCartValues(cart)) {
                val baseOfferData =
                    (offerItemIds?.find { (it.offerData as? BaseOfferData?)?.id == orderItem.offerData?.id }?.offerData as? BaseOfferData?)
                if (baseOfferData !is BxgyOffer && baseOfferData != null && baseOfferData.id != null) {
                    baseOfferData.id!!.let { offerId ->
                        if (offerItemsMapPair[offerId] == null)
                            offerItemsMapPair[offerId] = Pair(baseOfferData, arrayListOf())
                        offerItemsMapPair[offerId]?.second?.add(orderItem)
                    }
                }
            }
            return offerItemsMapPair
        }

        // Only MenuItemData entries are counted, and rank starts at 1 among them. A null
        // isFilteredItem counts as valid, and missing search tracking data gives empty strings.
        fun toMenuItemTrackingModels(itemDataList: List<Any?>?): String
        {
            val menuItemTrackingModels = arrayListOf<MenuItemMiniModel>()
            itemDataList?.filterIsInstance<MenuItemData>()
                ?.forEachIndexed { index, itemData ->
                    menuItemTrackingModels.add(
                        MenuItemMiniModel(
                            itemId = itemData.id,
                            rank = index + 1,
                            isValidForFilter = itemData.isFilteredItem ?: true,
                            matchType = itemData.menuSearchTrackingData?.matchType?.name ?: "",
                            wordName = itemData.menuSearchTrackingData?.matchWord ?: ""
                        )
                    )
                }
            return CommonsKitHelper.toJson(menuItemTrackingModels)
        }

        // Serializes the order with the shared gson and parses it back into an ordered map. Then
        // misc items are grouped by type, and each group is written as a top-level key named after
        // its type, replacing any key of that name. The map is serialized again, and a null parse
        // result gives Gson's "null".
        fun serializeOrder(order: Order): String {
            val miscDetailsMap = HashMap<String, ArrayList<OrderItem>>()
            val orderJson = gson.toJson(order)
            val jsonMap: MutableMap<Any?, Any?>? =
                CommonsKitHelper.fromJson(LinkedHashMap<Any?, Any?>().javaClass, orderJson) as MutableMap<Any?, Any?>?
            for (orderItem in order.misc) {
                // The first item of a type starts its list; later items of that type are appended
                // to it.
                val orderItemList: ArrayList<OrderItem>? = miscDetailsMap[orderItem.type]
                if (orderItemList != null) {
                    orderItemList.add(orderItem)
                    continue
                }
                miscDetailsMap[orderItem.type] = arrayListOf(orderItem)
            }
            for ((key, value) in miscDetailsMap) {
                if (jsonMap != null) {
                    jsonMap[key] = value
                }
            }
            miscDetailsMap.clear()
            val serializedOrder = gson.toJson(jsonMap)
            return serializedOrder
        }

        // Each map key becomes a pill with its value as rank, in HashMap iteration order, and a
        // null value becomes 0. Any exception is logged and gives "".
        fun serializePillMap(pillMap: HashMap<String, Int>): String {
            return try {
                val pillInfoList = ArrayList<SuggestionPillMiniModel>()
                for (key in pillMap.keys) {
                    val selectedPositionNum = pillMap[key] ?: 0
                    pillInfoList.add(
                        SuggestionPillMiniModel(
                            name = key,
                            rank = selectedPositionNum
                        )
                    )
                }
                CommonsKitHelper.toJson(pillInfoList)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                ""
            }
        }
    }
}
