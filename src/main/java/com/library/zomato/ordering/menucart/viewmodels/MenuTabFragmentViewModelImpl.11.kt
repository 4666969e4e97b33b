package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.helpers.MenuTabHelper
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.ListItemUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListItemsHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.accordion.AccordionType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type70.ZV2ImageTextSnippetType70Data
import java.lang.ref.WeakReference
import java.util.HashSet

class MenuTabFragmentViewModelImpl : ViewModel(), MenuTabViewModel, MenuTabListener,
    ActionCallback {

    @JvmField
    var recommendationHelper: MenuCartRecommendationManager = MenuCartRecommendationManager()

    @JvmField
    var fabList: ArrayList<MenuFab.FabListData>? = null

    @JvmField
    val itemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()

    @JvmField
    val recommendedItemScrollLiveData = MutableLiveData<Event2<RecommendedItemScrollData>>()

    @JvmField
    val searchResultsLiveData = MutableLiveData<Event2<List<UniversalRvData>>?>()

    @JvmField
    val brandReferralObserver = ObserverDispatcher2<Boolean>()

    @JvmField
    val rvDataEvent = SingleLiveEvent<List<UniversalRvData>>()

    @JvmField
    val bottomSheetLiveData: MutableLiveData<Event2<GenericBottomSheetData?>> =
        MutableLiveData()

    @JvmField
    val uniqueIds = HashSet<String>()

    @JvmField
    var highlightId: String? = null

    @JvmField
    val accordionUpdateLiveData: MutableLiveData<MenuAccordionUpdateData> =
        MutableLiveData()

    @JvmField
    val menuTabId: String = ""

    override fun getMenuTabId(): String {
        return menuTabId
    }

    override fun onLinkButtonClick(linkId: String?) {
        menuRepository.curatorModel?.menuInfo?.menus?.find { listItem ->
            linkId == listItem.id
        }?.offerData?.clickAction?.actionData?.let {
            if (it is GenericBottomSheetData) {
                bottomSheetLiveData.value = Event2(it)
            }
        }
    }

    override fun onAccordionClicked(adapterPosition: Int, data: AccordionType2Data) {
        val childList = data.childList
        // Nothing toggles when there are no children or the position is invalid, so an empty
        // accordion never flips its expanded state.
        if (ListUtils2.isEmpty(childList) || data.childCount == 0 || adapterPosition < 0)
            return

        data.isExpanded = !data.isExpanded
        // The UPDATE event for the header row is posted first. The ADD or REMOVE of the children
        // is posted afterwards and starts at the next position.
        accordionUpdateLiveData.value = MenuAccordionUpdateData(
            adapterPosition, AccordionState.UPDATE, data
        )

        itemsLiveData.value?.apply {
            this[adapterPosition] = data
        }

        accordionUpdateLiveData.value =
            if (data.isExpanded) {
                // Children are inserted right below the header so they line up with the ADD event
                // at adapterPosition + 1.
                itemsLiveData.value?.addAll(adapterPosition + 1, childList!!)
                MenuAccordionUpdateData(
                    adapterPosition + 1, AccordionState.ADD, addAccordionList = childList
                )
            } else {
                // Collapse removes the children by equality wherever they sit in the list. The
                // REMOVE event then reports childCount rows starting below the header.
                itemsLiveData.value?.removeAll(childList!!.toList())
                MenuAccordionUpdateData(
                    adapterPosition + 1, AccordionState.REMOVE, removeAccordionListSize = data.childCount
                )
            }

    }

    override fun onItemTapped(rank: Int, itemId: String) {
        // In the search tab, only rank 0 taps add recommendations when the restaurant is
        // deliverable.
        if (menuRepository.isDeliverable() && "search".equals(currentTabId, ignoreCase = true) && rank != 0) {
            return
        }
        // Only items for which isRepeatCustomisationType3 holds get recommendations.
        if (!isRepeatCustomisationType3(itemId)) {
            return
        }
        recommendationHelper.addRecommendations(rank, itemId, "menu", itemsLiveData.value)
    }

    override fun onItemViewed(item: MenuItemData) {
        selectedMenuItems.add(item)
    }

    override fun resetRecommendations() {
        recommendationHelper.recommendationConfigs.clear()
        recommendationHelper.expandedHeaderId = null
    }


    override fun onRightButtonClicked(rightActionData: ActionItemData?) {
        onOverflowActionClicked(rightActionData)
    }

    override fun onHeaderVisible(
        categoryId: String, menuId: String, categoryName: String, position: Int
    ) {
        // An empty categoryId is not tracked. A category name that cannot be found is sent as an
        // empty string.
        if (categoryId.isEmpty())
            return
        var menuName = MenuCartUIHelper.getMenuNameById(menuRepository.getMenuInfo(), categoryId)

        MenuTrackingImpl.trackCategoryImpression(
            menuRepository.resId,
            menuRepository.initModel.currentMenuId,
            categoryId,
            menuName ?: ""
        )
    }

    override fun onV2ImageTextSnippetType70ItemViewed(data: ZV2ImageTextSnippetType70Data?) {
        if (data?.metadata is MenuItemData) {
            // The safe cast returns early if metadata is not a MenuItemData when it is read.
            selectedMenuItems.add(data.metadata as? MenuItemData ?: return)
        }
    }

    override fun onMenuItemVariantChanged(data: MenuItemData?, itemId: String) {
        if (data == null) return
        variantSelectionEvent.let {
            // The event is only emitted when variantSelectionEvent can be written.
            if (it !is MutableLiveData)
                return
            it.value = Event2(
                CustomizationHelperData(
                    itemId,
                    data.categoryId,
                    data.menuName,
                    data.categoryName,
                    MenuCartRepository2.MenuCartDefaults.getMenuItem4(menuRepository, itemId).boxDetails,
                    -1,
                    data.positionInRail,
                    data.trackingDishType,
                    data.rank,
                    menuRepository.getMenuColorConfig()?.customisationBottomSheetColorConfig,
                    menuTabId,
                    data.isRecommendedItem,
                    if (data is MenuRecommendedItemData) data.menuItemForWhichItIsRecommended else null,
                    data.menuId,
                    null,
                    false,
                    sourceForDishModification = data.sourceForDishModification,
                    isLinkedDish = true,
                    applicableSubscriptionTypeIds = menuRepository.getItemIdsForCategory(itemId, "", data.customizable),
                    customizationKey = menuRepository.buildCustomisationKey(itemId, "", data.customizable),
                    showAddCta = !data.hasLinkedDishesPresent,
                    customisationConfig = menuRepository.getMenuInfo()?.customisationConfig)
            )
        }
    }

    /**
     * Once the added linked dish is no longer in the cart, removes its recommendation rail together
     * with the row above it and posts the rows around that place for scrolling.
     */
    override fun onLinkedDishAdded(model: AddedLinkedDishInfoModel) {
        // getContentIfNotHandled may already have been consumed by another observer, so the raw
        // data is used as a fallback. The list is then edited in place.
        val mutliMenuData = searchResultsLiveData.value?.getContentIfNotHandled()
            ?: searchResultsLiveData.value?.data
        var rvDataList = mutliMenuData as? ArrayList<UniversalRvData> ?: return

        //if the linked dish is still in the cart, do nothing
        if (menuRepository.getTotalItemCountInCart(model.addedLinkedDishId, menuRepository.getSelectedItems()) != 0) return

        val linkedDishHelper = menuRepository.linkedDishHelper

        val viewModel = WeakReference<MenuTabViewModel>(this@MenuTabFragmentViewModelImpl)

        val addedLinkedDish = model.addedLinkedDishId

        // A match is a horizontal rail whose first item is a MenuRecommendedItemData with the
        // added dish's id and itemAddedFor "linked_dish", both compared ignoring case.
        val addedLiIndex =
            rvDataList.indexOfFirst { it as? HorizontalRvData != null && it is HorizontalListItemsHolder &&
                    ListItemUtils.getItemAt(0, (it as HorizontalListItemsHolder).horizontalListItems) is MenuRecommendedItemData
                    && (ListItemUtils.getItemAt(0, (it as HorizontalRvData).horizontalListItems) as? MenuRecommendedItemData)?.id.equals(addedLinkedDish, true)
                    && (ListItemUtils.getItemAt(0, (it as HorizontalRvData).horizontalListItems) as? MenuRecommendedItemData)?.itemAddedFor.equals("linked_dish", true)
            }

        // indexOfFirst returns -1 when no rail matches, so only a found rail is removed. The null
        // check never fires because indexOfFirst returns Int.
        if (addedLiIndex != null && addedLiIndex != -1) {
            //remove the rail and the row right above it
            rvDataList.removeAt(addedLiIndex - 1)
            // After the first removeAt the rail has shifted up into addedLiIndex - 1, so the same
            // index removes the rail next. Example: row at 4 and rail at 5 with addedLiIndex 5
            // removes 4, then the rail now at 4.
            rvDataList.removeAt(addedLiIndex - 1)

            val catId = addedLiIndex
            //two rows above the removed rail, not below the start of the list
            val catPosition = if (catId - 2 >= 0) (catId - 2) else 0

            // subList throws IndexOutOfBoundsException when fewer than catPosition + 3 rows remain
            // after the removal, so the scroll event is skipped and the error is logged.
            try {
                // The scroll target is read back through a WeakReference to this view model.
                // subList returns a view of rvDataList, so later edits to that list show through
                // the posted rows.
                viewModel.get()?.getRecommendedItemScrollLiveData()?.also { sss ->
                    sss.value =
                        Event2(RecommendedItemScrollData(false, catPosition, rvDataList.subList(
                            catPosition + 1, catPosition + 3), false))
                }
            } catch (e: Exception) {
                ExceptionLogger.log(e)
            }
        }
    }

    public override fun onCleared() {
        // The observer is detached before clearing so the shared live data does not hold this view
        // model after it is cleared.
        brandReferralLiveData.removeObserver(brandReferralObserver)
        super.onCleared()
    }

    override fun onMenuTabSelected(selectedMenuTabId: String, afresh: Boolean) {
        // Tab-selection broadcasts are ignored unless they target this tab's id.
        if(selectedMenuTabId != menuTabId) return
        fabList?.let {
            showFabListSheet(it, menuTabId, afresh, null)
        }
        // A pending highlightId is posted as the search hint. postValue lets this run off the main
        // thread.
        highlightId?.let {
            (searchHintLiveData as? MutableLiveData<String>)?.postValue(it)
        }
    }

    override fun getRecommendedItemScrollLiveData(): MutableLiveData<Event2<RecommendedItemScrollData>> {
        return recommendedItemScrollLiveData
    }

    override fun getMenuHelper(): MenuTabHelper? {
        return menuTabHelper
    }

}
