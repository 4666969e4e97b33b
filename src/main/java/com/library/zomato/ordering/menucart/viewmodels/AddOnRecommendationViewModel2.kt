/*
 * Keeps a local selection of recommended add-on dishes, builds the list rows that show them, and
 * reports each add or remove to analytics and, depending on the recommendation model, to the
 * shared cart. The selection lives in selectedAddOnRecommendations, a map from item id to
 * order-item entries that addItemToCart and removeFromCart keep merged and non-empty; row counts,
 * totals and returned quantities are all summed from it. UI events enter through onItemSelected,
 * onAddClicked and onCustomiseResult. These either change the selection directly or post a
 * CustomizationHelperData event to the callback's LiveData, which opens a customisation or detail
 * page whose answer returns to onCustomiseResult tagged with uniqueRequestId. Positions sent with
 * events are indexes in itemIdsInOrder, which buildRecommendationRvItems fills, so events sent
 * before the first build report -1. When the model does not add items directly,
 * addSelectedItemsToCart pushes the whole selection to the shared cart at the end.
 */
package com.library.zomato.ordering.menucart.viewmodels

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.CustomisationPageOpenActionType
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.ForCardType
import com.library.zomato.ordering.data.OpenAddOnRecommendationModel
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.helpers.BaseMenuRvDataCurator
import com.library.zomato.ordering.menucart.helpers.MenuCartHelper
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.CustomiseItemSelectResultModel
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.MenuInterstitialItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImage
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.V2MenuInterstitialItemData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.views.AddOnRecommendationCallback
import com.zomato.commons.common.SingleEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import com.zomato.ui.lib.utils.TextViewUtils
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import org.json.JSONException
import com.zomato.ui.atomiclib.data.TagData

/**
 * sharedModel supplies the menu map, filters, tags, currency, analytics context and the shared
 * cart. isCustomisationScreen only picks the screen label in the add and remove events sent
 * outside recommendation pages.
 */
class AddOnRecommendationViewModel2(
    var sharedModel: MenuCartRepository2,
    var isCustomisationScreen: Boolean,
    val trackingId: String?
) {

    /**
     * Drives most behaviour: the page type, whether adds go straight to the cart, whether
     * recommendations are filtered and whether customisation is disabled. While it is null,
     * isRecommendationPage is false, customisation counts as enabled, filtering still applies, and
     * neither addItemToCart nor addSelectedItemsToCart reaches the shared cart.
     */
    var recommendationModel: OpenAddOnRecommendationModel? = null
    /**
     * Sent as the current cart item field of interstitial dish actions; an empty string is sent
     * while it is null.
     */
    var sourceId: String? = null

    /**
     * Selected add-on order items keyed by item id.
     */
    val selectedAddOnRecommendations: HashMap<String, ArrayList<OrderItem>> = hashMapOf()

    /**
     * Singular and plural button titles, read once at construction; getSubtotalSpannable picks
     * between them by total selected quantity.
     */
    val addItemLabel = ResourceUtils.getString(R.string.add_item)
    val addItemsLabel = ResourceUtils.getString(R.string.add_items)
    /**
     * One span instance shared by every subtotal string; each getSubtotalSpannable call attaches
     * it to a new SpannableString.
     */
    val strikethroughSpan = StrikethroughSpan()

    /**
     * Random per instance; it is sent as uniqueSelectionRequestId with every customisation
     * request, and onCustomiseResult compares it so that results carrying another id are ignored.
     */
    val uniqueRequestId = UUID.randomUUID().toString()

    /**
     * Recommended ids in the order passed to buildRecommendationRvItems, including ids that are
     * later dropped by filters; tracking uses indexOf on it as the position, which is -1 for an id
     * that is not in the list.
     */
    val itemIdsInOrder = ArrayList<String>()

    /**
     * A null model or a null flag counts as customisation enabled.
     */
    fun isCustomisationDisabled(): Boolean = recommendationModel?.shouldDisableCustomisation ?: false

    /**
     * Finds a selected order item that [item] can be merged with.
     * When neither [item] nor any selected item of the same id is customised, the first selected item is returned.
     */
    fun findMatchingCartItem(item: OrderItem): OrderItem? {
        // No entry for the id means there is nothing to merge with. addItemToCart and
        // removeFromCart drop a key once its list empties, so when only they write the map, the
        // list found here is never empty.
        val existingList = selectedAddOnRecommendations[item.getItem_id()] ?: return null

        // True when any selected entry for this id carries customisations; with customisation
        // disabled it is always false, so all entries are treated as plain.
        val hasCustomisedItem = existingList.any { !isCustomisationDisabled() && MenuCartHelper.hasCustomisations(it) }
        val canUseCustomisation = !isCustomisationDisabled() && MenuCartHelper.hasCustomisations(item)

        // When both the item and the entries are plain, quantities pile onto the first entry, so a
        // plain item keeps a single entry per id. Example: two single adds of an uncustomised dish
        // give one entry with quantity 2.
        if (!canUseCustomisation && !hasCustomisedItem) {
            return existingList[0]
        }

        // Otherwise only the same object or an entry with equal customisations matches. A null
        // result tells the caller to start a new entry, so each distinct customisation gets its
        // own entry.
        return existingList.find { it == item || MenuCartHelper.areOrderItemsEqual(it, item) }
    }

    /**
     * Adds an item to the selection and sends a LiveData update to the UI.
     */
    fun addItemAndNotify(
        itemId: String?,
        itemObj: ZMenuItem?,
        quantity: Int,
        fragmentRef: WeakReference<AddOnRecommendationCallback>?
    ) {
        // A null id leaves both the selection and the UI untouched.
        if (itemId == null) return

        // A passed menu item wins over the menu map lookup; onCustomiseResult passes one, while
        // onItemSelected passes null.
        val menuItem = itemObj ?: sharedModel.menuMap[itemId]

        // When neither source yields a menu item, nothing is added and quantity 0 is posted for
        // the id.
        val updatedQuantity = if (menuItem != null) {
            addItemToCart(
                MenuCartHelper.getOrderItemFromMenuItem(menuItem, tagsData = sharedModel.tags),
                quantity
            )
        } else {
            0
        }

        // Both calls go through the weak reference, so a cleared callback skips the cart refresh
        // and the quantity payload, while the selection change above still stands.
        fragmentRef?.get()?.notifyCartChanged()
        val data = fragmentRef?.get()?.getItemPayloadLiveData()

        (data as? MutableLiveData<MenuItemPayload>)?.postValue(
            MenuItemPayload(itemId, updatedQuantity)
        )
    }

    /**
     * Adds [quantity] of the given [orderItemToAdd] to the selection, merging with any
     * matching entry, and adds it to the cart when the model asks for it.
     * Returns the updated quantity of this item.
     */
    fun addItemToCart(orderItemToAdd: OrderItem, quantity: Int): Int {
        // Cake items are never merged: each add appends a new entry, which removeFromCart later
        // finds by uuid.
        val existingItem = if (orderItemToAdd.isCakeItem) null else findMatchingCartItem(orderItemToAdd)

        // When merging, the existing entry grows by quantity (e.g. 2 + 1 = 3), and orderItemToAdd
        // itself is not stored.
        if (existingItem != null) {
            existingItem.setQuantity(existingItem.getQuantity() + quantity)
        } else {
            // For a new entry, the quantity it carried is overwritten by the amount being added
            // rather than summed, and the entry joins the list for its id or starts a new one.
            if (selectedAddOnRecommendations.containsKey(orderItemToAdd.item_id)) {
                orderItemToAdd.setQuantity(quantity)
                selectedAddOnRecommendations[orderItemToAdd.item_id]?.add(orderItemToAdd)
            } else {
                val orderItemList = ArrayList<OrderItem>()
                orderItemToAdd.setQuantity(quantity)
                orderItemList.add(orderItemToAdd)
                selectedAddOnRecommendations[orderItemToAdd.getItem_id()] = orderItemList
            }
        }

        // Recommendation pages report a generic interstitial dish action. Other screens build an
        // add-on-added event carrying the restaurant id, item id, menu name and position, with
        // var5 naming the customisation or recommendation screen.
        if (isRecommendationPage()) {
            trackInterstitialAction(
                actionType = "dish_add",
                itemId = orderItemToAdd.item_id,
                currentCartItemAsString = sourceId ?: "",
                price = orderItemToAdd.unit_cost.toString(),
                position = itemIdsInOrder.indexOf(orderItemToAdd.item_id).toString(),
                itemCustomisableStatus = getCustomizationStatus(recommendationModel, orderItemToAdd.item_id),
                isItemNotNull = if (orderItemToAdd.imageUrl.isNullOrEmpty()) 0 else 1
            )
        } else {
            val eventRecordBuilder = EventRecord.EventRecordBuilder()
            eventRecordBuilder.eventName = "O2MenuAddonAdded"
            eventRecordBuilder.var1 = sharedModel.resId.toString()
            eventRecordBuilder.var2 = orderItemToAdd.item_id
            eventRecordBuilder.var3 = orderItemToAdd.parentMenuName
            eventRecordBuilder.var4 = itemIdsInOrder.indexOf(orderItemToAdd.item_id).toString()
            eventRecordBuilder.var5 = if (isCustomisationScreen) {
                "cust_screen"
            } else {
                "recommendation_screen"
            }

            android.support.v4.media.e.D(eventRecordBuilder, 7, trackingId ?: "")
        }

        // With direct adds, the shared cart receives the result of clone() rather than the entry
        // held in the selection, tagged with the page's source, and an add stepper event is
        // tracked. Otherwise the cart changes only later, in addSelectedItemsToCart.
        if (recommendationModel?.shouldAddToCartDirectly == true) {
            val clonedOrderItem = orderItemToAdd.clone() as OrderItem
            clonedOrderItem.itemAddedSource = if (isRecommendationPage()) {
                "o2_menu_interstitial"
            } else {
                "menu_addon_recommendation"
            }
            sharedModel.addOrderItemInCart(clonedOrderItem, quantity)
            trackDishEvent(clonedOrderItem, false)
        }

        // Returns the total across all entries for the id, not just the entry that changed; e.g.
        // entries of 2 and 1 give 3.
        return getItemQuantity(orderItemToAdd.item_id)
    }

    /**
     * Adds all selected items to the cart when they were not added to it directly on selection.
     */
    fun addSelectedItemsToCart() {
        // Runs only when the model explicitly says false. A true flag skips it because those items
        // already went to the cart in addItemToCart; a null model or flag skips it as well.
        val model = recommendationModel
        if (model?.shouldAddToCartDirectly == false) {
            for ((_, orderItemList) in selectedAddOnRecommendations) {
                for (orderItem in orderItemList) {
                    // Unlike the direct path, the selected objects themselves are tagged and
                    // handed to the cart, so their itemAddedSource changes inside the selection
                    // too.
                    trackDishEvent(orderItem, isRemoval = false)

                    orderItem.itemAddedSource = if (isRecommendationPage()) {
                        "o2_menu_interstitial"
                    } else {
                        "menu_addon_recommendation"
                    }
                    sharedModel.addOrderItemInCart(orderItem, orderItem.quantity)
                }
            }
        }
    }

    /**
     * Builds the rv items for the given recommended item ids.
     */
    fun buildRecommendationRvItems(
        itemIds: List<String>,
        rvItems: MutableList<UniversalRvData>,
        shouldDisableStepper: Boolean
    ) {
        // With exactly four ids, every row gets a fixed height of half of the screen height minus
        // size_250; any other count leaves itemHeight null. Example: a 2000 px screen and a 400 px
        // dimen give (2000 - 400) / 2 = 800 px.
        val maxItemsAllowedForWidthAccommodation = 4

        val givenItemHeight =
            if (itemIds.size == maxItemsAllowedForWidthAccommodation) {
                (ViewUtils.getScreenHeight() - ResourceUtils.getDimensionPixelOffset(R.dimen.size_250)) / 2
            } else {
                null
            }

        // Reset on every build so that tracked positions follow the latest id order.
        itemIdsInOrder.clear()
        itemIdsInOrder.addAll(itemIds)

        // Largest capped title line count among grid cards; it is used only for the grid page
        // type.
        var maxDishTitleLines = 0

        // An id is dropped silently when it is missing from the menu map, hidden, rejected by the
        // menu filters or resolved as disabled; dropped ids keep their index in itemIdsInOrder.
        itemIds.forEachIndexed { index, id ->
            val originalItem: ZMenuItem? = sharedModel.menuMap[id]?.let { menuItem ->
                val isVisible = menuItem.isVisible
                // Filters apply to visible items unless the model sets shouldFilterRecommendations
                // to false, so a null model or flag still filters. Hidden items are dropped either
                // way.
                val passesFilter = if (isVisible && recommendationModel?.shouldFilterRecommendations != false) {

                    val menuFilter =
                        sharedModel.menuFilter
                    val globalMenuFilter = sharedModel.menuInfo
                    MenuFilterCheckerImpl.passesFilters(
                        menuItem = menuItem,
                        filter = menuFilter,
                        menuInfo = globalMenuFilter,
                        shouldCheckMatchingGroup = sharedModel.menuInfo?.shouldFilterCustomisations() ?: false,
                    )
                } else {
                    isVisible
                }

                if (passesFilter) menuItem else null
            }
            originalItem?.let {
                // Rows are built from the object returned by clone(), and the recommended flag is
                // set on that object, not on the entry in the menu map.
                val zMenuItem = originalItem.clone() as ZMenuItem
                zMenuItem.isRecommendedItem = true

                // Resolve the disabled state of the add-on item
                val disabledStateObj = BaseMenuRvDataCurator.resolveDisabledState(
                    menuItem = it,
                    menus = sharedModel.menuInfo?.menus,
                    menuTabs = sharedModel.menuInfo?.menuTabs,
                )

                // A disabled item gets no row at all. The second value is passed on to rows as the
                // disable popup message.
                if (disabledStateObj.first.not()) {
                    // Branch order matters: shouldDisableStepper comes first, then the grid type,
                    // then the other recommendation page types. isRecommendationPage also covers
                    // the grid type, so testing it earlier would give grid pages list rows.
                    if (shouldDisableStepper) {
                        val data = MenuInterstitialItemData(
                            zMenuItem,
                            MenuCartUIHelper.buildTagData(it, sharedModel.menuInfo?.foodTags, null),
                            MenuCartUIHelper.getTertiaryPillTag(it, sharedModel.menuInfo?.foodTags),
                            MenuCartUIHelper.filterTagsBySlugs(it.footerSlugs, sharedModel.menuInfo?.foodTags),
                            sharedModel.menuInfo?.currency ?: "",
                            sharedModel.menuInfo?.isCurrencySuffix ?: false,
                            getItemQuantity(id),
                            sharedModel.menuInfo?.isItemImageExpandable == true && !disabledStateObj.first,
                            false,
                            sharedModel.goldState != null,
                            false,
                            it.categoryRank,
                            false,
                            0,
                            disabledStateObj.second,
                            getTagsForItem(id),
                            shouldShowQuantityBubble = false,
                            isInterstitialItem = true,
                            isCustomisable = isCustomisable(menuItem = zMenuItem),
                        )
                        // Set after construction: the row's recommended flag is turned off and the
                        // four-item height is applied, which is null for other counts.
                        data.isRecommendedItem = false
                        data.itemHeight = givenItemHeight
                        rvItems.add(data)
                    } else {
                        if (recommendationModel?.pageRecommendationType == "type_bottom_sheet_grid") {
                            // Grid cards also carry their index in the id list and the id they are
                            // recommended for; dishNameMaxLines is filled after the loop.
                            val v2MenuInterstitialItemData = V2MenuInterstitialItemData(
                                menuItem = zMenuItem,
                                menuItemLabelText = MenuCartUIHelper.buildTagData(it, sharedModel.menuInfo?.foodTags, null),
                                rightButtonData = MenuCartUIHelper.getTertiaryPillTag(it, sharedModel.menuInfo?.foodTags),
                                foodTags = MenuCartUIHelper.filterTagsBySlugs(it.footerSlugs, sharedModel.menuInfo?.foodTags),
                                currency = sharedModel.menuInfo?.currency ?: "",
                                isCurrencySuffix = sharedModel.menuInfo?.isCurrencySuffix ?: false,
                                count = getItemQuantity(id),
                                isExpanded = sharedModel.menuInfo?.isItemImageExpandable == true && !disabledStateObj.first,
                                stepperEnabled = false,
                                isGoldUnlocked = sharedModel.goldState != null,
                                isGoldApplied = false,
                                isVeg = false,
                                rank = it.categoryRank,
                                isDisabled = false,
                                minLines = 0,
                                isCustomisationHighlighted = false,
                                stepperTopOffset = 0,
                                hasImageInItems = false,
                                imageBorderColor = null,
                                disablePopupMessage = disabledStateObj.second,
                                tags = ArrayList(sharedModel.getTags(zMenuItem.tags).map { tag -> tag.tagData }),
                                menuItemForWhichItIsRecommended = id,
                                shouldShowQuantityBubble = false,
                                showBookmarkIconForItem = false,
                                isInterstitialItem = true,
                                isCustomisable = isCustomisable(menuItem = zMenuItem),
                                positionInRecommendationList = index,
                            )
                            v2MenuInterstitialItemData.isRecommendedItem = false
                            v2MenuInterstitialItemData.isInterstitialItem = true
                            (v2MenuInterstitialItemData as? MenuRecommendedItemData)?.isAnimated = true
                            rvItems.add(v2MenuInterstitialItemData)

                        } else if (isRecommendationPage()) {
                            // A white separator leads the list only when rvItems arrives empty, so
                            // a caller that has already filled the list gets none.
                            if (rvItems.isEmpty()) {
                                val separator = SeparatorItemData(R.color.sushi_white)
                                separator.sidePadding = 0
                                separator.separatorType = 16
                                rvItems.add(separator)
                            }

                            // Items with at least one media entry get the image row; items with
                            // null or empty media get the plain row.
                            if ((zMenuItem.media?.size ?: 0) > 0) {
                                rvItems.add(MenuItemDataWithImage(
                                    zMenuItem,
                                    MenuCartUIHelper.buildTagData(it, sharedModel.menuInfo?.foodTags, null),
                                    MenuCartUIHelper.getTertiaryPillTag(it, sharedModel.menuInfo?.foodTags),
                                    null,
                                    sharedModel.menuInfo?.currency ?: "",
                                    sharedModel.menuInfo?.isCurrencySuffix ?: false,
                                    getItemQuantity(id),
                                    false,
                                    true,
                                    false,
                                    false,
                                    false,
                                    it.dishCategoryRank,
                                    it.parentMenuName ?: "",
                                    it.parentMenuId,
                                    "",
                                    it.categoryId,
                                    null,
                                    true,
                                    isDisabled = false,
                                    disablePopupMessage = disabledStateObj.second,
                                    tagDataList = getTagsForItem(id),
                                    offerInfo = null,
                                    colorConfig = null,
                                    isCustomisable = isCustomisable(menuItem = zMenuItem),
                                    trackingData = null,
                                    isRecommendedItem = true,
                                    itemAddedSource = "o2_menu_interstitial"
                                ))
                            } else {
                                rvItems.add(MenuItemData(
                                    zMenuItem,
                                    MenuCartUIHelper.buildTagData(it, sharedModel.menuInfo?.foodTags, null),
                                    MenuCartUIHelper.getTertiaryPillTag(it, sharedModel.menuInfo?.foodTags),
                                    null,
                                    sharedModel.menuInfo?.currency ?: "",
                                    sharedModel.menuInfo?.isCurrencySuffix ?: false,
                                    getItemQuantity(id),
                                    false,
                                    true,
                                    false,
                                    false,
                                    false,
                                    it.dishCategoryRank,
                                    it.parentMenuName ?: "",
                                    it.parentMenuId,
                                    "",
                                    it.categoryId,
                                    null,
                                    true,
                                    1,
                                    false,
                                    disabledStateObj.second,
                                    getTagsForItem(id),
                                    null,
                                    offerInfo = null,
                                    isCustomisable = isCustomisable(menuItem = zMenuItem),
                                    trackingData = null,
                                    isRecommendedItem = true,
                                    itemAddedSource = "o2_menu_interstitial"
                                ))
                            }
                        } else {
                            // Grey separators are placed by index in itemIds: every index except
                            // the last adds one after its row.
                            val addSeparator = index < itemIds.size - 1

                            val data = MenuItemData.getRecommendedMenuItemData(
                                zMenuItem,
                                MenuCartUIHelper.buildTagData(it, sharedModel.menuInfo?.foodTags, null),
                                MenuCartUIHelper.getTertiaryPillTag(it, sharedModel.menuInfo?.foodTags),
                                MenuCartUIHelper.filterTagsBySlugs(it.footerSlugs, sharedModel.menuInfo?.foodTags),
                                sharedModel.menuInfo?.currency ?: "",
                                sharedModel.menuInfo?.isCurrencySuffix ?: false,
                                getItemQuantity(id),
                                sharedModel.menuInfo?.isItemImageExpandable == true && !disabledStateObj.first,
                                false,
                                sharedModel.goldState != null,
                                false,
                                it.categoryRank,
                                0,
                                false,
                                disabledStateObj.second,
                                ArrayList(sharedModel.getTags(zMenuItem.tags).map { tag -> tag.tagData }),
                                id,
                                shouldShowQuantityBubble = false,
                                showBookmarkIconForItem = false,
                                isInterstitialItem = true,
                                recommendationType = ForCardType.FOR_TYPE_V1,
                                itemAddedSource = "menu_addon_recommendation",
                                trackingDishType = "menu_addon_recommendation",
                                parentMenuName = zMenuItem.parentMenuName ?: "",
                                parentMenuId = zMenuItem.parentMenuId,
                            )
                            data.isRecommendedItem = false
                            (data as? MenuRecommendedItemData)?.isAnimated = true
                            rvItems.add(data)

                            if (addSeparator) {
                                val separator = SeparatorItemData(R.color.sushi_grey_200)
                                separator.sidePadding = 0
                                rvItems.add(separator)
                            }
                        }
                    }
                }
            }
        }

        // Grid pages only. Each card's title is measured at half of the width left after padding
        // and capped at two lines, and then every card gets the largest value, so all titles
        // reserve the same number of lines.
        if (recommendationModel?.pageRecommendationType == "type_bottom_sheet_grid") {
            val screenWidth = ViewUtils.getScreenWidth()
            val horizontalPadding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base) * 3
            val sidePaddingBeyondText = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)
            // Example: a 1080 px screen with 48 px base spacing and 32 px extra spacing gives
            // (1080 - (32 + 144)) / 2 = 452 px.
            val roundelAvailableWidth = ((screenWidth - (sidePaddingBeyondText + horizontalPadding)) / 2)
            rvItems.filterIsInstance<V2MenuInterstitialItemData>().forEach { item ->
                // Dish name can be of max 2 lines.
                val currentLines = TextViewUtils.getTextLineCount(
                    ResourceUtils.getContext(),
                    TextData(item.name),
                    roundelAvailableWidth,
                    32
                )
                // Example: titles measuring 1, 3 and 2 lines cap to 1, 2 and 2, so every grid card
                // gets 2.
                val cappedLines = minOf(currentLines, 2)
                if (maxDishTitleLines < cappedLines) {
                    maxDishTitleLines = cappedLines
                }
            }

            rvItems.filterIsInstance<V2MenuInterstitialItemData>().forEach { item ->
                item.dishNameMaxLines = maxDishTitleLines
            }
        }
    }

    /**
     * Returns true if the item supports groups (customisation).
     */
    fun isCustomisable(menuItem: ZMenuItem): Boolean {
        // True only when customisation is enabled and the item's groups collection is non-empty.
        return !isCustomisationDisabled() && ListUtils.isCollectionEmpty(menuItem.groups).not()
    }

    /**
     * Returns a JSON array of the recommended item ids with their rank.
     */
    fun getRankedItemIdsJson(): String {
        // Ranks are zero-based indexes in itemIdsInOrder; e.g. ids a and b give
        // [{"rank":0,"item_id":"a"},{"rank":1,"item_id":"b"}], and an empty order gives []. A
        // JSONException is logged and gives an empty string.
        return try {
            val array = JsonArray(itemIdsInOrder.size)
            itemIdsInOrder.forEachIndexed { index, itemId ->
                val rankEntry = JsonObject()
                rankEntry.addProperty("rank", index)
                rankEntry.addProperty("item_id", itemId)
                array.add(rankEntry)
            }
            array.toString()
        } catch (e: JSONException) {
            ExceptionLogger.logException(e)
            ""
        }
    }

    /**
     * Returns the tag data of the recommendation entry for [itemId].
     */
    fun getTagsForItem(itemId: String): ArrayList<TagData> {
        // Matches the recommendation entry by id, ignoring case. With no model or no match, the
        // tag slugs passed on are null, and tags whose tagData is null are dropped from the
        // result.
        val recommendationData = recommendationModel?.items?.firstOrNull {
            it.itemId.equals(itemId, true)
        }
        return ArrayList(sharedModel.getTags(recommendationData?.tagSlugs).mapNotNull { tagData ->
            tagData.tagData
        })
    }

    fun getTotalQuantity(): Int {
        // Sums the quantities of every entry of every id; e.g. {a: [2, 1], b: [1]} gives 4.
        return selectedAddOnRecommendations.values.sumOf { items -> items.sumOf { it.quantity } }
    }

    fun getItemQuantity(ItemId: String): Int {
        // Zero for an id with no entries; otherwise the sum over that id's entries.
        selectedAddOnRecommendations[ItemId]?.let {
            return it.sumOf { it.quantity }
        } ?: return 0
    }

    fun getSubtotalSpannable(
        actualDiscount: Double,
        slashedDiscount: Double,
        showStrikethrough: Boolean,
        showButtonTitle: Boolean
    ): SpannableString {
        // The title is empty when showButtonTitle is set. It is singular only when exactly one
        // unit is selected and no strikethrough is requested, and plural otherwise, zero units
        // included.
        val title = if (showButtonTitle) {
            ""
        } else {
            if (getTotalQuantity() == 1 && !showStrikethrough) {
                addItemLabel
            } else {
                addItemsLabel
            }
        }

        // Both subtotals are computed by the shared model from this screen's selection alone.
        val localSubtotal = sharedModel.getLocalSubtotal(selectedAddOnRecommendations)
        val discountedLocalSubtotal = sharedModel.getDiscountedSubtotal(selectedAddOnRecommendations)

        // Each shown total adds a supplied amount to one local subtotal: actualDiscount to the
        // plain subtotal and slashedDiscount to the discounted one.
        val discountedTotal = actualDiscount + localSubtotal
        val slashedTotal = slashedDiscount + discountedLocalSubtotal

        // The second price appears only when the two totals differ as doubles; otherwise the text
        // holds just the title and one price.
        val slashedTotalStr = if (slashedTotal != discountedTotal) {
            MenuCartUIHelper.formatPriceWithCurrency(slashedTotal, sharedModel.currency, false, true)
        } else ""

        val totalStr = MenuCartUIHelper.formatPriceWithCurrency(discountedTotal, sharedModel.currency, false, true)

        if (TextUtils.isEmpty(slashedTotalStr)) {
            // With an empty title, the text starts with a space.
            return SpannableString("$title $totalStr")
        }

        // The layout is title, one space, totalStr, two spaces, slashedTotalStr. (title + 1)
        // appends the digit 1, so its length is the title length plus one, which is the index
        // where totalStr begins; the span therefore covers totalStr. Example: a 9-character title
        // puts the span from 10 to 10 plus the length of totalStr.
        val spannableString = SpannableString("$title $totalStr  $slashedTotalStr")
        spannableString.setSpan(
            strikethroughSpan,
            (title + 1).length,
            (title + 1).length + totalStr.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableString
    }

    /**
     * Sends an add-on impression with the restaurant id, item, menu name, position and the given
     * ranked-items string. Unlike the add and remove events, the screen label comes from the
     * isInterstitial argument, not from isCustomisationScreen.
     */
    fun trackImpression(
        isInterstitial: Boolean,
        itemId: String,
        menuName: String,
        position: String,
        itemsWithRankString: String
    ) {
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "O2MenuAddonImpression"
        eventRecordBuilder.var1 = sharedModel.resId.toString()
        eventRecordBuilder.var2 = itemId
        eventRecordBuilder.var3 = menuName
        eventRecordBuilder.var4 = position
        eventRecordBuilder.var5 = itemsWithRankString
        eventRecordBuilder.var6 = if (isInterstitial) {
            "cust_screen"
        } else {
            "recommendation_screen"
        }

        android.support.v4.media.e.D(eventRecordBuilder, 7, trackingId ?: "")
    }

    /**
     * Reports a cart stepper change with action value 1 for an add and 2 for a removal. Groups and
     * bookmark metadata come from the shared model's menu item for the order item's id, and rank
     * is the index in itemIdsInOrder, -1 when absent.
     */
    fun trackDishEvent(orderItem: OrderItem, isRemoval: Boolean) {
        // Groups are read from the menu item of the shared model
        val menuItem = sharedModel.getMenuItem(orderItem.item_id)

        sharedModel.restaurant?.cft
        MenuItemData.getBookmarkIdToggleState(menuItem)
        MenuTrackingImpl.trackCartStepperItem(
            actionValue = if (isRemoval) 2 else 1,
            resId = sharedModel.resId,
            resName = sharedModel.restaurant?.name,
            item = orderItem,
            resCountryId = sharedModel.initModel.resCountryId,
            orderType = sharedModel.initModel.orderType,
            currency = sharedModel.currencyCode,
            flatNestedGroups = MenuTrackingImpl.flattenGroups(menuItem.groups),
            hasGoldOffers = sharedModel.proOfferData != null,
            itemAddedSource = if (isRecommendationPage()) "o2_menu_interstitial" else "menu_addon_recommendation",
            rank = itemIdsInOrder.indexOf(orderItem.item_id),
            bookmarkId = menuItem.trackingMetadata,
            selectedFilters = sharedModel.selectedFilters,
            lastCheckoutMode = sharedModel.initModel.extraParams?.get("flow_type"),
        )
    }

    /**
     * Despite its name, this removes: quantity units come off the first entry for the id through
     * removeFromCart, and then the new total is posted. An id with no entries posts 0 and removes
     * nothing; a null id does nothing.
     */
    fun notifyItemQuantity(itemId: String?, quantity: Int, fragmentRef: WeakReference<AddOnRecommendationCallback>?) {
        if (itemId == null) return
        val orderItemsForId = selectedAddOnRecommendations[itemId]
        val updatedQuantity = if (orderItemsForId.isNullOrEmpty().not()) {
            val firstMatchingCartItem = orderItemsForId!!.first()
            removeFromCart(firstMatchingCartItem, quantity)
        } else {
            0
        }

        fragmentRef?.get()?.notifyCartChanged()
        val data = fragmentRef?.get()?.getItemPayloadLiveData()

        (data as? MutableLiveData<MenuItemPayload>)?.postValue(
            MenuItemPayload(itemId, updatedQuantity)
        )
    }

    /**
     * Plain items (customisation disabled, or no groups on the menu item) are added one unit at a
     * time. A customisable item raises an event instead: a repeat-customisation prompt when the
     * shared model finds a last used customisation in this selection, otherwise the detail page if
     * the row has one, or else the customisation page.
     */
    fun onItemSelected(item: MenuItemData, fragmentRef: WeakReference<AddOnRecommendationCallback>?) {
        val menuItem = sharedModel.getMenuItem(item.id)

        if (isCustomisationDisabled() || MenuCartHelper.hasGroups(menuItem).not()) {
            // Item is not customisable, so add it directly
            addItemAndNotify(
                itemId = item.id,
                itemObj = null,
                quantity = 1,
                fragmentRef = fragmentRef
            )
            return
        }

        val itemId = item.id
        val containsCustomisableItemInCart = sharedModel.getLastUsedCustomisationInCart(itemId, selectedAddOnRecommendations) != null
        if (containsCustomisableItemInCart) {
            // The repeat prompt uses setValue, which LiveData requires on the main thread, while
            // the page-opening events below use postValue. A cleared callback or a LiveData that
            // is not mutable returns without any event.
            val liveData = fragmentRef?.get()?.getSelectRepeatCustomisationLiveData()
                    as? MutableLiveData<SingleEvent<CustomizationHelperData>> ?: return

            liveData.value = SingleEvent(
                CustomizationHelperData(
                    itemId = itemId,
                    categoryId = item.categoryId,
                    menuName = item.menuName,
                    categoryName = item.categoryName,
                    boxDetails = sharedModel.getMenuItem(itemId).boxDetails,
                    positionInRail = item.positionInRail,
                    trackingDishType = item.trackingDishType,
                    rank = item.rank,
                    isRecommendedItem = item.isRecommendedItem,
                    recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                    menuId = item.menuId,
                    source = "menu_addon_recommendation",
                    customisationPageOpenActionType = CustomisationPageOpenActionType.SELECT_ITEM,
                    uniqueSelectionRequestId = uniqueRequestId,
                    customCart = selectedAddOnRecommendations,
                )
            )
        } else {
            // Despite its name, this holds the menu item; only its boxDetails are used.
            val orderItem = sharedModel.getMenuItem(itemId)
            val customizationHelperData = CustomizationHelperData(
                itemId = itemId,
                categoryId = item.categoryId,
                menuName = item.menuName,
                categoryName = item.categoryName,
                boxDetails = orderItem.boxDetails,
                positionInRail = item.positionInRail,
                trackingDishType = item.trackingDishType,
                rank = item.rank,
                isRecommendedItem = item.isRecommendedItem,
                recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                menuId = item.menuId,
                source = "menu_addon_recommendation",
                customisationPageOpenActionType = CustomisationPageOpenActionType.SELECT_ITEM,
                uniqueSelectionRequestId = uniqueRequestId,
                customCart = selectedAddOnRecommendations,
            )

            if (item.hasDetailPage) {
                val findModalLiveData = fragmentRef?.get()?.getOpenDetailPageLiveData()
                (findModalLiveData as? MutableLiveData<SingleEvent<CustomizationHelperData>>)?.postValue(
                    SingleEvent(customizationHelperData)
                )
            } else {
                val findModalLiveData = fragmentRef?.get()?.getOpenCustomisationLiveData()
                (findModalLiveData as? MutableLiveData<SingleEvent<CustomizationHelperData>>)?.postValue(
                    SingleEvent(customizationHelperData)
                )
            }
        }
    }

    /**
     * Plain items go to notifyItemQuantity with 1, which takes one unit off the first entry for
     * the id. A customisable item prompts to repeat its last customisation only when one is found
     * and more than one unit is already selected; at quantity 1 it also goes to
     * notifyItemQuantity.
     */
    fun onAddClicked(item: MenuItemData, fragmentRef: WeakReference<AddOnRecommendationCallback>?) {
        val menuItem = sharedModel.getMenuItem(item.id)
        if (isCustomisationDisabled() || MenuCartHelper.hasGroups(menuItem).not()) {
            notifyItemQuantity(item.id, 1, fragmentRef)
            return
        }

        val addedQuantity = getItemQuantity(item.id)
        val lastUsedCustomisationInCart =
            sharedModel.getLastUsedCustomisationInCart(item.id, selectedAddOnRecommendations)

        if (lastUsedCustomisationInCart != null && addedQuantity > 1) {
            val liveData = fragmentRef?.get()?.getAddRepeatCustomisationLiveData()
                    as? MutableLiveData<SingleEvent<CustomizationHelperData>> ?: return

            // This event carries the id of the last used customisation's order item and no
            // category id or box details, unlike the events in onItemSelected.
            liveData.value = SingleEvent(
                CustomizationHelperData(
                    itemId = lastUsedCustomisationInCart.item_id,
                    menuName = item.menuName,
                    categoryName = item.categoryName,
                    positionInRail = item.positionInRail,
                    trackingDishType = item.trackingDishType,
                    rank = item.rank,
                    isRecommendedItem = item.isRecommendedItem,
                    recommendedParentItemId = (item as? MenuRecommendedItemData)?.menuItemForWhichItIsRecommended,
                    menuId = item.menuId,
                    source = "menu_addon_recommendation",
                    customisationPageOpenActionType = CustomisationPageOpenActionType.SELECT_ITEM,
                    uniqueSelectionRequestId = uniqueRequestId,
                    customCart = selectedAddOnRecommendations,
                )
            )
        } else {
            notifyItemQuantity(item.id, 1, fragmentRef)
        }
    }

    /**
     * Applies the result of the customisation page to the selection.
     */
    fun onCustomiseResult(model: CustomiseItemSelectResultModel, fragmentRef: WeakReference<AddOnRecommendationCallback>?) {
        // Results tagged with another request id are dropped before anything changes.
        if (uniqueRequestId != model.uniqueSelectionRequestId) {
            return
        }

        // There are four cases: removal or addition, each with either a concrete order item or
        // only a menu item. With an order item, the entry matching its customisation changes. With
        // only a menu item, removal takes from the first entry for the id and addition builds a
        // new order item through addItemAndNotify. A result carrying neither changes nothing.
        if (model.isItemRemoval) {
            if (model.orderItem != null) {
                val orderItem = model.orderItem
                val quantity = model.quantity

                orderItem?.let { item ->
                    val updatedQuantity = removeFromCart(item, quantity)
                    fragmentRef?.get()?.notifyCartChanged()
                    val data = fragmentRef?.get()?.getItemPayloadLiveData()
                    (data as? MutableLiveData<MenuItemPayload>)?.postValue(
                        MenuItemPayload(item.item_id, updatedQuantity)
                    )
                }
            } else if (model.item != null) {
                val item = model.item
                notifyItemQuantity(item.id, model.quantity, fragmentRef)
            }
        } else {
            if (model.orderItem != null) {
                val orderItem = model.orderItem
                val quantity = model.quantity
                orderItem?.let { item ->
                    val updatedQuantity = addItemToCart(item, quantity)

                    fragmentRef?.get()?.notifyCartChanged()
                    val data = fragmentRef?.get()?.getItemPayloadLiveData()
                    (data as? MutableLiveData<MenuItemPayload>)?.postValue(
                        MenuItemPayload(item.item_id, updatedQuantity)
                    )
                }
            } else if (model.item != null) {
                val item = model.item
                addItemAndNotify(
                    item.id,
                    item,
                    model.quantity,
                    fragmentRef
                )
            }
        }
    }

    /**
     * Removes quantity of given item from the selection.
     * Returns updated quantity of the item post removal.
     */
    fun removeFromCart(orderItemToRemove: OrderItem, quantity: Int): Int {
        // Cakes match only the entry with the same uuid; other items use the merge rules of
        // findMatchingCartItem.
        val orderItem = if (orderItemToRemove.isCakeItem) {
            selectedAddOnRecommendations[orderItemToRemove.getItem_id()]
                ?.find { it.uuid == orderItemToRemove.uuid }
        } else {
            findMatchingCartItem(orderItemToRemove)
        }

        // Example: an entry of 3 minus 1 leaves 2. Removing 3 or more zeroes the entry, removes it
        // and, if no entries remain, removes the id's key. With no match the selection stays
        // unchanged, but the event and any direct cart removal below still run.
        orderItem?.let { matchingItem ->
            if (matchingItem.quantity - quantity > 0) {
                matchingItem.setQuantity(matchingItem.getQuantity() - quantity)
            } else {
                // The match came from this id's list, so the list exists here.
                val orderItemsForId = selectedAddOnRecommendations[orderItemToRemove.getItem_id()]!!
                matchingItem.setQuantity(0)
                orderItemsForId.remove(matchingItem)
                if (orderItemsForId.size == 0) {
                    selectedAddOnRecommendations.remove(matchingItem.getItem_id())
                }
            }
        }

        // Same event split as addItemToCart: recommendation pages send a dish_remove action, and
        // other screens send an add-on-removed event.
        if (isRecommendationPage()) {
            trackInterstitialAction(
                actionType = "dish_remove",
                itemId = orderItemToRemove.item_id,
                currentCartItemAsString = sourceId ?: "",
                price = orderItemToRemove.unit_cost.toString(),
                position = itemIdsInOrder.indexOf(orderItemToRemove.item_id).toString(),
                itemCustomisableStatus = getCustomizationStatus(
                    recommendationModel,
                    orderItemToRemove.item_id,
                ),
                isItemNotNull = if (orderItemToRemove.imageUrl.isNullOrEmpty()) 0 else 1
            )
        } else {
            val eventRecordBuilder = EventRecord.EventRecordBuilder()
            eventRecordBuilder.eventName = "O2MenuAddonRemoved"
            eventRecordBuilder.var1 = sharedModel.resId.toString()
            eventRecordBuilder.var2 = orderItemToRemove.item_id
            eventRecordBuilder.var3 = orderItemToRemove.parentMenuName
            eventRecordBuilder.var4 = itemIdsInOrder.indexOf(orderItemToRemove.item_id).toString()
            eventRecordBuilder.var5 = if (isCustomisationScreen) {
                "cust_screen"
            } else {
                "recommendation_screen"
            }

            android.support.v4.media.e.D(eventRecordBuilder, 7, trackingId ?: "")
        }

        // With direct adds, the shared cart loses the quantity through the result of clone() as
        // well, and a removal stepper event is tracked.
        if (recommendationModel?.shouldAddToCartDirectly == true) {
            val clonedOrderItem = orderItemToRemove.clone() as OrderItem
            sharedModel.removeItemInCart(clonedOrderItem, quantity)
            trackDishEvent(clonedOrderItem, isRemoval = true)
        }

        // Returns the remaining total across all entries for the id; 0 once its key is gone.
        return getItemQuantity(orderItemToRemove.item_id)
    }

    /**
     * Tracks an action on a dish of the interstitial page.
     */
    fun trackInterstitialAction(
        actionType: String,
        itemId: String,
        currentCartItemAsString: String,
        price: String,
        position: String,
        itemCustomisableStatus: String,
        isItemNotNull: Int,
        additionalInfo: String? = null,
    ) {
        // Slots 1 to 6 are set through properties and slots 7 and 8 through setVar. isItemNotNull
        // is sent as a decimal string, which is 0 or 1 from the callers here.
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "O2MenuInterstitialDishAction"
        eventRecordBuilder.var1 = sharedModel.resId.toString()
        eventRecordBuilder.var2 = actionType
        eventRecordBuilder.var3 = currentCartItemAsString
        eventRecordBuilder.var4 = itemId
        eventRecordBuilder.var5 = price
        eventRecordBuilder.var6 = position
        eventRecordBuilder.setVar(7, itemCustomisableStatus)
        eventRecordBuilder.setVar(8, isItemNotNull.toString())
        android.support.v4.media.e.D(eventRecordBuilder, 9, additionalInfo ?: "")
    }

    /**
     * Tracks that the interstitial page was shown with its items.
     */
    fun trackInterstitialPageLoaded(
        pageRecommendationType: String?,
        flowType: String,
        itemCount: Int,
        imageCount: Int,
        fiscalList: String,
    ) {
        // Unlike the other events, this one is built and sent straight through Jumbo.sendEvent; a
        // null page type is sent as an empty string.
        val eventRecordBuilder = EventRecord.EventRecordBuilder()
        eventRecordBuilder.eventName = "O2MenuInterstitialPageLoaded"
        eventRecordBuilder.var1 = sharedModel.resId.toString()
        eventRecordBuilder.var2 = pageRecommendationType ?: ""
        eventRecordBuilder.var3 = flowType
        eventRecordBuilder.var4 = itemCount.toString()
        eventRecordBuilder.var5 = imageCount.toString()
        eventRecordBuilder.var6 = fiscalList
        Jumbo.sendEvent(eventRecordBuilder.build())
    }

    fun isRecommendationPage(): Boolean {
        // Only these three page types count as recommendation pages. Any other value, or a null
        // model, means the add-on screen, which changes the tracking events and the item source
        // labels.
        val pageType = recommendationModel?.pageRecommendationType
        return pageType == "type_full_page" ||
                pageType == "type_bottom_sheet" ||
                pageType == "type_bottom_sheet_grid"
    }

    fun getCustomizationStatus(
        recommendationModel: OpenAddOnRecommendationModel?,
        itemId: String,
    ): String {

        // There are three outcomes. pre_select applies when the given model's entry for the id,
        // matched ignoring case, has non-empty groups. customizable applies when the menu map item
        // has groups and customisation is enabled. non_customizable covers everything else,
        // including ids missing from the menu map. The passed model is used for the first test,
        // but the field is used, through isCustomisationDisabled, for the second.
        return when {
            recommendationModel?.items?.any {
                it.itemId.equals(itemId, ignoreCase = true) && it.groups.isNullOrEmpty() == false
            } == true -> "pre_select"

            else -> {
                // Resolve from the menu map
                val cartItem = sharedModel.menuMap[itemId]

                if (cartItem != null && !isCustomisationDisabled() && MenuCartHelper.hasGroups(cartItem)) {
                    "customizable"
                } else {
                    "non_customizable"
                }
            }
        }
    }

    /**
     * These helpers take all their data as arguments and read no instance state.
     */
    companion object {
        /**
         * Converts the selected order items into a JSON string.
         */
        fun buildCartJson(
            dictionary: HashMap<String, ArrayList<OrderItem>>?,
            shouldAddGroups: Boolean,
        ): String {
            // A null map gives "[]". Otherwise each order item of each id becomes one object with
            // catalogue_id, a price from getTotal_cost, quantity and, when requested, groups. Ids
            // follow HashMap iteration order, which is not fixed.
            val addOnRecommendations = dictionary ?: return JsonArray().toString()
            val array = JsonArray()

            return try {
                for ((_, addOns) in addOnRecommendations) {
                    addOns.forEach { orderItem ->
                        val itemJson = JsonObject()
                        itemJson.addProperty("catalogue_id", orderItem.item_id ?: "")
                        itemJson.addProperty("price", orderItem.getTotal_cost())
                        itemJson.addProperty("quantity", orderItem.quantity)

                        if (shouldAddGroups) {
                            // A failure while building groups is logged and the item is still
                            // added without them; a null result from buildGroupsJson is stored by
                            // Gson as a JSON null.
                            try {
                                itemJson.add("groups", buildGroupsJson(orderItem))
                            } catch (e: Exception) {
                                ExceptionLogger.logException(e)
                            }
                        }

                        array.add(itemJson)
                    }
                }

                array.toString()
            } catch (e: JSONException) {
                ExceptionLogger.logException(e)
                ""
            }
        }

        fun buildGroupsJson(orderItem: OrderItem): JsonArray? {
            // The output shape is [{"id":..,"name":..,"items":[{"id":..,"name":..}]}], with one
            // object per group in orderItem.groups. A JSONException is logged and gives null.
            return try {
                val groupsArray = JsonArray()

                orderItem.groups.forEach { group ->
                    val groupJson = JsonObject()
                    val itemsArray = JsonArray()

                    groupJson.addProperty("id", group.id)
                    groupJson.addProperty("name", group.name)

                    group.items.forEach { item ->
                        val innerItemJson = JsonObject()
                        innerItemJson.addProperty("id", item.item_id)
                        innerItemJson.addProperty("name", item.item_name)
                        itemsArray.add(innerItemJson)
                    }

                    groupJson.add("items", itemsArray)
                    groupsArray.add(groupJson)
                }

                groupsArray
            } catch (e: JSONException) {
                ExceptionLogger.logException(e)
                null
            }
        }
    }
}
