/*
 * Manages the extra rows that show a linked dish under its parent menu item in a recycler list.
 * Models in addedLinkedDishes drive the flow: updateRecommendedScroll calls insertLinkedDish,
 * which finds the parent MenuItemData row and has insertLinkedDishRows put a title row and a
 * one-item horizontal carousel right after it, then posts a scroll event to the MenuTabViewModel.
 * removeLinkedDishRows undoes this by deleting both rows and the model, then posts an event
 * carrying the removed rows. Both paths rely on the title row sitting directly before its
 * carousel. The shared model supplies configs, prices, gold state and filters.
 */
package com.library.zomato.ordering.menucart.linkeddish

import androidx.lifecycle.MediatorLiveData
import com.application.zomato.R
import com.library.zomato.ordering.data.DisplayPriceEntities
import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuHelper
import com.library.zomato.ordering.menucart.models.MenuDisplayData
import com.library.zomato.ordering.menucart.repo.MenuCartCustomisationContract
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModel
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.viewmodels.MenuTabViewModel
import com.zomato.commons.common.Event2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.restaurantCarousel.Media
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SnippetBackgroundConfigData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.utils.rv.data.ZTriangleData
import java.lang.ref.WeakReference

class LinkedDishManager(val sharedModel: MenuCartSharedModel) {
    /**
     * Linked dishes currently tracked. Nothing here adds to this list; removeLinkedDishRows drops
     * an entry only after it finds and deletes that entry's rows.
     */
    val addedLinkedDishes = ArrayList<AddedLinkedDishInfoModel>()

    fun updateRecommendedScroll(
        dataList: MediatorLiveData<ArrayList<UniversalRvData>>,
        dataCurator: MenuHelper,
        menuInfo: MenuDisplayData?,
        menuTabViewModelProvider: WeakReference<MenuTabViewModel>?,
        categoryId: String?) {
        // Models whose category differs are skipped, so only models in categoryId are inserted.
        // A null categoryId processes every model.
        for (model in addedLinkedDishes) {
            // Compares ignoring case, so "Cat1" matches "cat1"; a model with a null categoryId is
            // skipped whenever categoryId is non-null.
            if (categoryId != null && !categoryId.equals(model.categoryId, true)) {
                continue
            }
            // Returns the parent item's index, or -1 when the list is null or holds no matching
            // parent row.
            val carouselPosition = insertLinkedDish(dataList, dataCurator, model, menuInfo)

            if (carouselPosition != -1) {

                // The list needs at least carouselPosition + 3 rows so that
                // subList(carouselPosition + 1, carouselPosition + 3), meaning the title and the
                // carousel, stays in range. For example, with the parent at 4 the size must be at
                // least 7, and the sublist covers rows 5 and 6.
                if (dataList.value != null && dataList.value!!.size >= carouselPosition + 3) {
                    // If the weak reference has been cleared, or the view model has no scroll
                    // LiveData, nothing is posted.
                    menuTabViewModelProvider
                        ?.get()
                        ?.getRecommendedItemScrollLiveData()
                        ?.value = Event2(RecommendedItemScrollData(
                            true,
                            carouselPosition,
                            dataList
                                .value!!
                                .subList(carouselPosition + 1, carouselPosition + 3),
                            false))
                }
            }
        }
    }

    fun insertLinkedDish(
        dataList: MediatorLiveData<ArrayList<UniversalRvData>>,
        dataCurator: MenuHelper,
        linkedDish: AddedLinkedDishInfoModel,
        menuInfo: MenuDisplayData?): Int {

        // With no list there is nowhere to look, so -1 is returned, the same value as for "parent
        // not found".
        if (dataList.value == null) {
            return -1
        }

        dataList.value?.let { data ->
            val actualItemId = linkedDish.actualItemId
            val categoryId = linkedDish.categoryId
            // Both id and menuId must match, and both comparisons are case-sensitive, unlike the
            // category check in updateRecommendedScroll. takeIf turns the -1 from indexOfFirst
            // into null, so that the branch below is skipped.
            val actualIndex = data.indexOfFirst { it is MenuItemData
                    && it.id?.equals(actualItemId) == true
                    && it.menuId?.equals(categoryId) == true }.takeIf { it != -1 }

            actualIndex?.let {
                // Rows are added to the list object in place and dataList.value is never
                // reassigned, so this call alone does not notify the LiveData's observers.
                insertLinkedDishRows(data, linkedDish, dataCurator, menuInfo, actualIndex, "VMMenuCard")
                // A non-local return out of insertLinkedDish, since let is inline.
                return actualIndex
            }
        }

        return -1
    }

    fun insertLinkedDishRows(
        dataList: ArrayList<UniversalRvData>,
        linkedDishModel: AddedLinkedDishInfoModel,
        dataCurator: MenuHelper,
        menuDisplayData: MenuDisplayData?,
        carouselPosition: Int,
        source: String?) {

        // Without menu display data no rows are added.
        menuDisplayData?.let {
            val savedLinkedDishData = dataCurator.buildRecommendedItem(
                linkedDishModel.addedLinkedDishId,
                it,
                source.orEmpty(),
                linkedDishModel.categoryId)
            // The config is the one whose configId matches, ignoring case, the parent item's
            // itemCardDisplayConfigId, with the parent found in menuMap by actualItemId. Kotlin's
            // nullable equals treats two nulls as equal, so a config with no id matches a parent
            // with no display config id. If nothing matches, no rows are inserted.
            val linkedDishConfig = sharedModel
                .menuInfo
                ?.menuConfig
                ?.linkedDishConfig
                ?.itemCardDisplayConfigData
                ?.find { config ->
                    config?.configId.equals((sharedModel.menuMap[linkedDishModel.actualItemId] as ZMenuItem?)?.linkedDishesInfo?.itemCardDisplayConfigId, true) }
            if (savedLinkedDishData != null && linkedDishConfig != null) {
                val itemToInsert = arrayListOf<UniversalRvData>()
                // Falls back to this color when the config gives none.
                val bgColor = linkedDishConfig.bgColor
                    ?: ColorData(type = "orange", tint = "100")
                savedLinkedDishData.apply {
                    // These fields tag the item so that removeLinkedDishRows and isLinkedDishRow
                    // can find its carousel later. They match on itemAddedFor "linked_dish", the
                    // dish id and menuId.
                    this.menuItemDataType = "menu_item_data_type_linked_dish"
                    this.bgColor = bgColor
                    this.source = source.orEmpty()
                    this.menuId = linkedDishModel.categoryId
                    this.visibleCards = 1.005f
                    this.itemAddedFor = "linked_dish"
                }

                itemToInsert.add(savedLinkedDishData)

                val titleData = ZTextViewItemData(
                    ZTextData.create(
                        33,
                        linkedDishConfig.title,
                        textColor = R.color.sushi_orange_700),
                    layoutConfigData = LayoutConfigData(
                        paddingStart = R.dimen.sushi_spacing_page_side,
                        paddingEnd = R.dimen.sushi_spacing_page_side,
                        paddingTop = R.dimen.sushi_spacing_page_side,
                        paddingBottom = R.dimen.sushi_spacing_page_side)
                )

                // One bgColor is shared by the title background, the triangle connector and the
                // carousel background.
                val textBgData = ZColorData.fromColorData(bgColor)

                val connectorData = ZTriangleData(
                    color = bgColor)

                val bgData = SnippetBackgroundConfigData(
                    bgColor = bgColor)

                // The carousel holds only the single linked dish item.
                val horizontalList = HorizontalRvData(
                    itemToInsert,
                    null,
                    null,
                    bgData,
                    null,
                    null,
                    false)

                // Title row first, then the carousel holding the linked dish
                dataList.add(carouselPosition + 1,
                    ZTextViewItemRendererData(
                        titleData,
                        bgColor = textBgData,
                        connectorType = 2,
                        connectorData = connectorData))

                // Placed at carouselPosition + 2, the rows read: parent item, title, carousel.
                // carouselPosition is the parent's index, not the carousel's.
                dataList.add(
                    carouselPosition + 2,
                    horizontalList)

            }
        }
    }

    /**
     * The price text gets the gold flag when the shared goldState has any value. Currency defaults
     * to "" and suffix placement defaults to false when menuInfo is null.
     */
    public fun buildCustomisationModel(
        item: ZMenuItem,
        dataId: String?,
        contractImpl: MenuCartCustomisationContract,
        addToParent: Boolean,
        price: DisplayPriceEntities?
    )
        = LinkedDishCustomisationModel(
            title = item.name,
            priceText = MenuCartUIHelper.instance.getPriceText(
                item,
                (sharedModel.goldState.value != null),
                sharedModel.menuInfo?.currency ?: "",
                sharedModel.menuInfo?.isCurrencySuffix ?: false,
                shouldPutInThousands = true),
            desc = if (addToParent) {
                // The description is left out when the option is added to its parent.
                null
            } else {
                item.desc
            },
            id = item.id,
            isAdded = item.id.equals(dataId, true),
            strikePrice = (item
                .takeIf { sharedModel.goldState.value == null && it.itemType != "membership" }
                ?.run {
                val currency = sharedModel.menuInfo?.currency ?: ""
                val isCurrencySuffix = sharedModel.menuInfo?.isCurrencySuffix ?: false
                MenuCartUIHelper.getStrikeOffPrice(
                        this,
                        MenuCartUIHelper.instance.getDisplayPriceText(this, currency, isCurrencySuffix),
                        MenuCartUIHelper.instance.getSavingsText(this, currency, isCurrencySuffix)
                    )
            } ?: ""),
            tagImageUrl = MenuCartUIHelper.getPrimaryTagForItem(
                item,
                contractImpl.curatorModel?.menuInfo?.getFoodTags() ?: contractImpl.getFoodTags(),
                null)
                .firstOrNull()?.image?.url,
            photos = item
                .media
                .filter { mediaData: Media ->
                    mediaData.type == "image" },
            itemPrice = price)

    /**
     * With a null categoryId nothing is removed. The model lookup uses case-sensitive ==, while
     * the row lookup below ignores case. Looping over the filtered copy lets models be removed
     * from addedLinkedDishes inside the loop.
     */
    fun removeLinkedDishRows(dataList: ArrayList<UniversalRvData>?, menuTabViewModelProvider: WeakReference<MenuTabViewModel>?, actualItemId: String, categoryId: String?) {
        categoryId?.let {
            val matchingLinkedDishes = addedLinkedDishes
                .filter { it.actualItemId == actualItemId && it.categoryId == categoryId }

            matchingLinkedDishes.forEachIndexed { index, linkedDish ->
                var indexOfLinkedDishRv: Int? = null

                // Finds the carousel whose first item is a linked dish with this dish id and menu
                // id. It runs the same checks as isLinkedDishRow, plus the id and menu checks.
                dataList?.indexOfFirst { data ->
                    if (data is HorizontalRvData && data is HorizontalListContainer) {
                        if (ListUtils2.getSafely(0, data.horizontalListItems) is MenuRecommendedItemData) {
                            val itemData = data.horizontalListItems?.let { items -> ListUtils2.getSafely(0, items) } as? MenuRecommendedItemData
                            itemData?.id.equals(linkedDish.addedLinkedDishId, true) &&
                                    itemData?.itemAddedFor.equals("linked_dish", true) &&
                                    itemData?.menuId.equals(categoryId, true)
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                }?.let { indexOfLinkedDishRv = it }

                if (dataList != null && indexOfLinkedDishRv != null && indexOfLinkedDishRv != -1) {
                    // Removes the title row and then the carousel row that follows it
                    val removedRows = arrayListOf(dataList.removeAt(indexOfLinkedDishRv!! - 1))
                    removedRows.add(dataList.removeAt(indexOfLinkedDishRv!! - 1))
                    // The model is dropped only when its rows were found and removed.
                    addedLinkedDishes.remove(linkedDish)

                    // Two rows before the old carousel position, clamped at 0. With the carousel
                    // at 6 this gives 4, the parent item's row.
                    val newIndex = if (indexOfLinkedDishRv!! - 2 < 0) {
                        0
                    } else {
                        indexOfLinkedDishRv!! - 2
                    }

                    // The removed rows are handed on, so their count is right even at the end of
                    // the list. An exception is logged so the removal above still stands.
                    try {
                        menuTabViewModelProvider
                            ?.get()
                            ?.getRecommendedItemScrollLiveData()
                            ?.value = Event2(RecommendedItemScrollData(
                                false,
                                newIndex,
                                removedRows,
                                false))
                    } catch (exception: Exception) {
                        ExceptionLogger.log(exception)
                    }
                }
            }
        }
    }

    /**
     * An item passes only if it is visible and passes the current filters checked as a recommended
     * item. Customisation filtering is off when menuInfo is null.
     */
    fun passesMenuFilter(item: ZMenuItem)
            = item.isVisible &&
            (MenuFilterCheckerImpl.passesFilters(
                item,
                sharedModel.menuFilter,
                isRecommended = true,
                sharedModel.menuInfo,
                sharedModel.menuInfo?.shouldFilterCustomisations() ?: false))

    companion object {
        // Matches any carousel whose first item is tagged "linked_dish", whatever its dish id or
        // menu.
        fun isLinkedDishRow(data: UniversalRvData?) =
            data is HorizontalRvData
                    && data is HorizontalListContainer
                    && ListUtils2.getSafely(0, data.horizontalListItems) is MenuRecommendedItemData
                    && (data.horizontalListItems?.let { items -> ListUtils2.getSafely(0, items) } as? MenuRecommendedItemData)?.itemAddedFor.equals("linked_dish", true)
    }
}
