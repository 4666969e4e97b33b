/*
 * Builds the free-item selection sheet for the menu cart from the state in the shared repository.
 * buildFreebieSheet compares the repository's chosen freebie with the one held by
 * FreebieCartHelper, then picks a sheet state and an ordered list of config types, and uses them
 * to resolve the header, subtitle and footer button from the menu's sheet configs. loadItems calls
 * it first, because that call can set the helper's pick and flags that the item cards then read.
 * loadItems then builds the rows: a subtitle text row, a separator when there is no subtitle, and
 * one card per filtered freebie item. It stores a JSON summary of those rows and publishes the
 * rows and a loaded flag through LiveData.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.library.zomato.ordering.data.FreebieOffer
import com.library.zomato.ordering.data.OfferItemSelectionSheetModel
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageBottomSheet
import com.library.zomato.ordering.menucart.rv.data.MenuItemDataWithImageExpandedBottomSheet
import com.library.zomato.ordering.menucart.tracking.CartDialogTracker
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.separator.separatoritem.SeparatorItemData
import org.json.JSONException

/**
 * sharedModel is also the source for freebieState and menuTracker. From
 * offerItemSelectionSheetModel only itemCardType is read, to choose between full and compact
 * cards; the sheet that buildFreebieSheet returns is a new object. Factory fills sheetSourceName
 * from its itemId.
 */
class FreebieItemsViewModel(
    var sharedModel: MenuCartRepository2,
    var offerItemSelectionSheetModel: OfferItemSelectionSheetModel?,
    var sheetSourceName: String?
) : ViewModel() {
    /**
     * Stays null until loadItems runs, then holds the output of buildItemsJson for the rows just
     * built, or "" if that call caught an exception.
     */
    var itemsJson: String? = null
    val items: MutableLiveData<List<UniversalRvData>> = MutableLiveData()
    val itemsLoaded = MutableLiveData<Boolean>()
    /**
     * Shares sharedModel with this view model. Its freebieAvailedByUser is compared against
     * sharedModel.freebieAvailedByUser to decide whether an item is newly added, removed or
     * swapped.
     */
    val freebieState = FreebieCartHelper(sharedModel)
    val menuTracker = CartDialogTracker(sharedModel)
    /**
     * These three are set at the start of buildFreebieSheet from the helper flags. That method can
     * change those flags later in the same call, so the posted values are the ones the flags held
     * on entry.
     */
    val freebieAddEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val freebieRemoveEnabled: MutableLiveData<Boolean> = MutableLiveData()
    val freebieUpdateEnabled: MutableLiveData<Boolean> = MutableLiveData()

    init {
        MutableLiveData<String>()
    }

    /**
     * Builds the view model with the given repository and sheet model, and passes itemId as
     * sheetSourceName. The cast to T is unchecked, so it only suits requests for
     * FreebieItemsViewModel.
     */
    class Factory(
        val sharedModel: MenuCartRepository2,
        var offerItemSelectionSheetModel: OfferItemSelectionSheetModel?,
        var itemId: String?
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FreebieItemsViewModel(
                sharedModel, offerItemSelectionSheetModel, itemId
            ) as T
        }
    }

    /**
     * Serializes the rows as {"items":[...]} with catalogue_id, name, price, is_veg and is_added.
     * Rows that are not MenuItemData are skipped, such as the subtitle text row and the separator.
     */
    fun buildItemsJson(uiItems: List<UniversalRvData>): String {
        return try {
            val itemsJson = JsonObject()
            val arr = JsonArray()
            for (uiItem in uiItems) {
                if (uiItem !is MenuItemData) {
                    continue
                }
                val item = JsonObject()
                item.addProperty("catalogue_id", uiItem.id)
                item.addProperty("name", uiItem.name)
                item.addProperty("price", uiItem.price)
                // is_veg is "1" only when the id is found in menuMap and that menu entry is veg.
                // An id missing from the menu yields "0".
                val itemFromMenu = sharedModel.menuMap[uiItem.id]
                item.addProperty(
                    "is_veg",
                    if (itemFromMenu != null && itemFromMenu.isVeg) "1" else "0"
                )
                // is_added marks the helper's pick, not the repository's. For example, rows with
                // ids "1" and "2" and a helper pick with id "1" give "1" for the first row and "0"
                // for the second. A null row id is always "0".
                item.addProperty(
                    "is_added",
                    if (((uiItem.id != null) && (uiItem.id == freebieState.freebieAvailedByUser?.id))) "1" else "0"
                )
                arr.add(item)
            }
            itemsJson.add("items", arr)
            itemsJson.toString()
        } catch (e: JSONException) {
            ExceptionLogger.logException(e)
            ""
        }
    }

    /**
     * Returns null, and builds no sheet, when no dish offer carries a FreebieOffer. The LiveData
     * flags are still posted in that case.
     */
    fun buildFreebieSheet(): OfferItemSelectionSheetModel? {
        freebieAddEnabled.value = freebieState.isFreebieEligible
        freebieRemoveEnabled.value = freebieState.isFreebieAdded
        freebieUpdateEnabled.value = freebieState.isFreebieRemoved

        // Only the first entry of itemSelectSheetConfigs is used. When it is missing, every header
        // field stays null but a sheet is still returned.
        val selectSheetConfigs = freebieState.sharedModel.menuInfo?.itemSelectSheetConfigs?.firstOrNull()
        val dishOffer = freebieState.sharedModel.dishOffers?.firstOrNull {
            it.offerData is FreebieOffer
        }
        val freebieData = if (dishOffer?.offerData is FreebieOffer) dishOffer.offerData as FreebieOffer else null
        if (freebieData != null) {
            // Counts as available only when checkHasMovReachedFreebie returns exactly true. A null
            // result counts as not reached.
            freebieState.isFreebieAvailable =
                freebieState.sharedModel.checkHasMovReachedFreebie() == true
            val freebieAvailedByUser = freebieState.sharedModel.freebieAvailedByUser
            // An empty filtered list takes precedence over the unlocked check, so a sheet with no
            // items reads "offer_item_unavailable" even after the minimum is reached.
            val state = when {
                freebieState.freebieItemsPostFilters.isEmpty() -> "offer_item_unavailable"
                freebieState.isFreebieAvailable -> "offer_unlocked"
                else -> "default"
            }

            // An ordered list of config type names that the lookups below try in turn, with
            // "default" always last as the fallback. With several items, the local value is the
            // repository's pick and the helper's pick is compared against it.
            val typePriorities = when {
                freebieState.freebieItemsPostFilters.size > 1 -> {
                    when {
                        // Neither side has a pick, so nothing is chosen yet.
                        freebieAvailedByUser == null &&
                                freebieState.freebieAvailedByUser == null -> {
                            listOf("item_not_added_multiple", "item_default_multiple", "default")
                        }

                        // Only the helper has a pick, so an item was just chosen. The add flag
                        // turns on only once the minimum is reached.
                        freebieAvailedByUser == null &&
                                freebieState.freebieAvailedByUser != null -> {
                            if (freebieState.isFreebieAvailable) {
                                freebieState.isFreebieEligible = true
                            }
                            listOf("item_added_multiple", "item_default_multiple", "default")

                        }

                        // Both picks are the same item, so nothing changed and only the default
                        // types apply.
                        freebieAvailedByUser == freebieState.freebieAvailedByUser &&
                                freebieState.freebieAvailedByUser != null -> {
                            listOf("item_default_multiple", "default")

                        }

                        // The repository has a pick but the helper does not, so the item is being
                        // removed.
                        freebieState.freebieAvailedByUser == null &&
                                freebieAvailedByUser != null -> {
                            freebieState.isFreebieAdded = true
                            listOf("item_remove_multiple", "item_default_multiple", "default")
                        }

                        // Both have a pick (the helper-only case is caught above) and they differ,
                        // so the item is being swapped.
                        freebieState.freebieAvailedByUser != freebieAvailedByUser &&
                                freebieState.freebieAvailedByUser != null -> {
                            freebieState.isFreebieRemoved = true
                            listOf("item_update_multiple", "item_default_multiple", "default")
                        }

                        else -> {
                            listOf("item_default_multiple", "default")
                        }
                    }
                }

                freebieState.freebieItemsPostFilters.size == 1 -> {

                    val freebieItemsPost = freebieState.freebieItemsPostFilters

                    // With one item, the helper's pick is forced to that item. This makes the item
                    // card show it as picked and buildItemsJson mark it as added, whatever the
                    // repository holds.
                    freebieState.freebieAvailedByUser = freebieItemsPost.firstOrNull()

                    when {
                        freebieAvailedByUser == null -> {
                            if (freebieState.isFreebieAvailable) {
                                freebieState.isFreebieEligible = true
                            }
                            listOf("item_not_added_single", "item_default_single", "default")
                        }

                        else -> {
                            if (freebieState.isFreebieAvailable) {
                                freebieState.isFreebieAdded = true
                            }
                            listOf("item_added_single", "item_default_single", "default")
                        }
                    }

                }

                // Reached only when the filtered list is empty, so the choice of single or
                // multiple falls back to the unfiltered item count.
                freebieState.freebieItems.size > 1 -> listOf(
                    "item_not_added_multiple",
                    "item_default_multiple",
                    "default"
                )

                else -> listOf("item_not_added_single", "item_default_single", "default")
            }

            var title: TextData? = null
            var image: ImageData? = null
            var bgColor: ColorData? = null
            var button: ButtonData? = null
            var subtitle: TextData? = null
            var buttonState: String? = null

            // For each slot, the first priority that has a matching config entry in the current
            // state wins. For example, with priorities [item_added_multiple,
            // item_default_multiple, default] and title configs for only "default", the default
            // title is used.
            selectSheetConfigs?.let {
                val stateData = it.states?.find { it?.type == state }?.data
                title = typePriorities.firstNotNullOfOrNull { priority ->
                    stateData?.titleConfigs?.find { it?.type == priority }
                }?.title
                image = typePriorities.firstNotNullOfOrNull { priority ->
                    stateData?.rightImageConfigs?.find { it?.type == priority }
                }?.image
                bgColor = typePriorities.firstNotNullOfOrNull { priority ->
                    stateData?.bgColorConfigs?.find { it?.type == priority }
                }?.bgColor
                button = typePriorities.firstNotNullOfOrNull { priority ->
                    stateData?.footerButtonConfigs?.find { it?.type == priority }
                }?.button
                // The subtitle comes from subtitleConfigs but reads that entry's title field.
                subtitle = typePriorities.firstNotNullOfOrNull { priority ->
                    stateData?.subtitleConfigs?.find { it?.type == priority }
                }?.title
                // Records the name of the priority that supplied the footer button, for example
                // "item_added_multiple", rather than the button itself.
                buttonState =
                    typePriorities.find { priority ->
                        stateData?.footerButtonConfigs?.any { it?.type == priority } == true
                    }
            }

            // Fills placeholders on a new TextData so that the template stored in the config stays
            // unchanged for later calls.
            val finalSubtitle =
                subtitle?.let {
                    val subtitleCopy = TextData(it.text, it.color, it.font)
                    val template = subtitleCopy.text
                    val placeholders = HashMap<String, String>()
                    // item_name uses the only filtered item when the repository has no pick and
                    // exactly one item remains. Otherwise it uses the repository's pick.
                    if (freebieState.sharedModel.freebieAvailedByUser == null &&
                        freebieState.sharedModel.freebieItemsPostFilters.size == 1
                    ) {
                        val item = freebieState.sharedModel.freebieItemsPostFilters?.firstOrNull()
                        placeholders["item_name"] = item?.name.toString()
                    } else {
                        placeholders["item_name"] = freebieState.sharedModel.freebieAvailedByUser?.name.toString()
                    }
                    // Joins the non-null selected filters with ", ". For example, [Veg, null,
                    // Spicy] gives "Veg, Spicy", and an empty list gives "".
                    var filterName: String = ""
                    for (filter in freebieState.sharedModel.selectedFilters) {
                        if (filter != null) {
                            if (filterName != "") {
                                filterName += ", "
                            }
                            filterName += filter
                        }
                    }
                    placeholders["filter_name"] = filterName
                    subtitleCopy.text = ListUtils2.replacePlaceholders(template, placeholders)
                    subtitleCopy
                } ?: subtitle

            val sheetModel = OfferItemSelectionSheetModel()
            sheetModel.headerTitle = title
            sheetModel.headerImage = image
            sheetModel.headerBgColor = bgColor
            sheetModel.bottomButton = button
            sheetModel.subtitle = finalSubtitle
            sheetModel.buttonState = buttonState
            return sheetModel
        }
        return null
    }


    /**
     * Must call buildFreebieSheet before building the cards, because that call sets the helper's
     * pick and isFreebieAvailable, which the cards read.
     */
    fun loadItems() {
        val freebieSheetModel = buildFreebieSheet()

        val uiItems = mutableListOf<UniversalRvData>()


        // The subtitle row is always added, even when the subtitle is null or empty.
        val titleDataNew = ZTextData.Companion.create(
            defaultTextSize = 34,
            data = freebieSheetModel?.subtitle,
            colorResId = R.color.sushi_grey_800
        )

        val layoutConfig = LayoutConfigData(
            marginLeft = R.dimen.dimen_16,
            marginRight = R.dimen.dimen_16
        )
        val itemData = ZTextViewItemData(titleData = titleDataNew, layoutConfig = layoutConfig)


        val zTextViewItemRendererData = ZTextViewItemRendererData(itemData)

        uiItems.add(zTextViewItemRendererData)

        //if no subtitle add a separator
        if (freebieSheetModel?.subtitle == null ||
            freebieSheetModel.subtitle?.text?.isEmpty() == true
        ) {
            val separatorItemData = SeparatorItemData(R.color.sushi_indigo_050)
            separatorItemData.sidePadding = ResourceUtils
                .getDimensionPixelSize(R.dimen.dimen_0)
            separatorItemData.separatorType = 16
            separatorItemData.bgColorData = ColorData("indigo", "050")
            uiItems.add(separatorItemData)
        }

        // Throws if the filtered list is null. An empty list produces only the text row and the
        // separator.
        for (uiItem in freebieState.freebieItemsPostFilters!!) {

            // A full card is used when there is exactly one item or the sheet asks for full cards.
            // Otherwise each item gets a compact card.
            if (freebieState.freebieItemsPostFilters?.size == 1 ||
                offerItemSelectionSheetModel?.itemCardType == "menu_item_full_card"
            ) {
                val tagData = MenuCartUIHelper.buildTagData(
                    uiItem, sharedModel.menuInfo?.foodTags, null
                )

                val tertiaryPillTag = MenuCartUIHelper.getTertiaryPillTag(
                    uiItem, sharedModel.menuInfo?.foodTags)

                val currency = sharedModel.menuInfo?.currency ?: ""
                val isCurrencySuffix = sharedModel.menuInfo
                    ?.isCurrencySuffix ?: false
                // The full card marks the item picked by comparing it with the repository's pick.
                // The compact card compares with the helper's pick instead.
                val showRemoveCta = (sharedModel.freebieAvailedByUser == uiItem)
                val dishCategoryRank = uiItem.dishCategoryRank
                val categoryName = uiItem.parentMenuName ?: ""
                val parentMenuId = uiItem.parentMenuId
                val categoryId1 = uiItem.categoryId

                val colorData = sharedModel.menuInfo?.menuColorConfig
                    ?.menuItemColorConfig

                val newItemInstance = MenuItemDataWithImageExpandedBottomSheet(

                    menuItem = uiItem,
                    tagData = tagData,
                    tertiaryPillTagData = tertiaryPillTag,
                    currency = currency,
                    isCurrencySuffix = isCurrencySuffix,
                    hasGotFromFreebies = showRemoveCta,
                    isAddOn = true,
                    canAddMultiple = false,
                    dishCategoryRank = dishCategoryRank,
                    parentMenuName = categoryName,
                    parentMenuId = parentMenuId,
                    itemPrioritySection = "",
                    menuCategoryId = categoryId1,
                    itemColorConfig = colorData,

                    showVegNonVegIcon = true,
                    isFreebieItem = true,
                    continueAddingEndpoint = "o2_menu_interstitial"
                )
                newItemInstance?.hasFreebieMovReached = freebieState.isFreebieAvailable
                // The price shown is replaced by the localized "free" string.
                newItemInstance?.discountPrice = ResourceUtils.getString(R.string.free)
                newItemInstance?.let { uiItems.add(it) }

            } else {


                val tagData = MenuCartUIHelper.buildTagData(
                    uiItem, sharedModel.menuInfo?.foodTags, null
                )

                // Build tertiary pill tag data
                val tertiaryPillTag = MenuCartUIHelper.getTertiaryPillTag(
                    uiItem, sharedModel.menuInfo?.foodTags
                )

                val currency = sharedModel.menuInfo?.currency ?: ""
                val isCurrencySuffix = sharedModel.menuInfo
                    ?.isCurrencySuffix ?: false
                val showRemoveCta =
                    (freebieState.freebieAvailedByUser == uiItem)
                val dishCategoryRank = uiItem.dishCategoryRank
                val categoryName = uiItem.parentMenuName ?: ""

                val parentMenuId = uiItem.parentMenuId
                val categoryId1 = uiItem.categoryId

                val colorData = sharedModel.menuInfo?.menuColorConfig
                    ?.menuItemColorConfig

                val newItemInstance = MenuItemDataWithImageBottomSheet(

                    menuItem = uiItem,
                    tagData = tagData,
                    tertiaryPillTagData = tertiaryPillTag,
                    currency = currency,
                    isCurrencySuffix = isCurrencySuffix,
                    hasGotFromFreebies = showRemoveCta,
                    isAddOn = true,
                    canAddMultiple = false,
                    dishCategoryRank = dishCategoryRank,
                    parentMenuName = categoryName,
                    parentMenuId = parentMenuId,
                    itemPrioritySection = "",
                    menuCategoryId = categoryId1,
                    itemColorConfig = colorData,
                    showVegNonVegIcon = true,
                    isFreebieItem = true,
                    continueAddingEndpoint = "o2_menu_interstitial",
                )
                newItemInstance.hasFreebieMovReached = freebieState.isFreebieAvailable
                // When neither side has a pick, adding is enabled only once the minimum is
                // reached. Otherwise an item is enabled if the helper has no pick or this item is
                // the pick. For example, with items A and B and a helper pick of B, A is disabled
                // and B is enabled.
                newItemInstance.addItemEnabled =
                    if (freebieState.freebieAvailedByUser == null &&
                        sharedModel.freebieAvailedByUser == null
                    ) {
                        freebieState.isFreebieAvailable
                    } else {
                        freebieState.freebieAvailedByUser == null ||
                                freebieState.freebieAvailedByUser == uiItem
                    }

                newItemInstance.discountPrice = ResourceUtils.getString(R.string.free)
                uiItems.add(newItemInstance)

            }

        }
        // The JSON is built before the rows are published. itemsLoaded is set last, so by the time
        // its observers run, items already holds the new rows.
        itemsJson = buildItemsJson(uiItems)
        items.value = uiItems
        itemsLoaded.value = true
    }

}
