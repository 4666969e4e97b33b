package com.library.zomato.ordering.menucart.viewmodels

import android.view.View
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.menucart.linkeddish.AddedLinkedDishInfoModel
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.recommendation.MenuCartRecommendationManager
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuRecommendedItemData
import com.library.zomato.ordering.menucart.rv.data.MoreItemsCardsData
import com.library.zomato.ordering.menucart.rv.data.RecommendedItemScrollData
import com.library.zomato.ordering.menucart.rv.data.ToggleState
import com.library.zomato.ordering.menucart.rv.data.customisation.AddOnsCollapsibleData
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.zomato.commons.common.Event2
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import kotlin.Pair

class MenuTabFragmentViewModelImpl : ViewModel(), MenuTabViewModel, MenuFragmentViewModel,
    ActionCallback {

    // Live data to notify the data set
    val itemsLiveData = MediatorLiveData<ArrayList<UniversalRvData>>()
    val recommendedItemScrollLiveData = MutableLiveData<Event2<RecommendedItemScrollData>>()
    val moreItemsLiveData = MutableLiveData<Event2<MoreItemsCardsData>>()
    val collapsibleItemLiveData = MutableLiveData<Event2<MenuCollapsibleItemData>>()
    val addOnsLiveData = MutableLiveData<Event2<AddOnsCollapsibleData>>()
    val searchResultsLiveData = MutableLiveData<Event2<List<UniversalRvData>>>()
    val noNetworkEvent: SingleLiveEvent<Void> = SingleLiveEvent<Void>()

    /**
     * Reported through isRefreshPending.
     */
    var hasPendingRefresh = false

    val bottomSheetLiveData = MutableLiveData<Event2<GenericBottomSheetData>>()

    val accordionUpdateLiveData = MutableLiveData<MenuAccordionUpdateData>()

    val highlightLiveData = MutableLiveData<Pair<String, View>>()

    /**
     * Must be assigned before onItemRemoved runs for a deliverable search result, or access
     * throws.
     */
    lateinit var recommendationHelper: MenuCartRecommendationManager

    var exploreItems: ArrayList<MenuExploreItemData> = ArrayList()

    /**
     * Whether the search grid layout of the current menu asks for the keyboard on launch
     */
    override fun shouldOpenKeyboardOnLaunch(): Boolean {
        // Any missing link in the chain yields false.
        return getMenuRepository()?.curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.shouldOpenKeyboardOnLaunch == true
    }

    override fun isRefreshPending(): Boolean {
        return hasPendingRefresh
    }

    override fun getScrollToViewLiveData(): MutableLiveData<Pair<String, View>> {
        return highlightLiveData
    }

    override fun onCollapsibleItemToggled(data: MenuCollapsibleItemData) {
        collapsibleItemLiveData.value = Event2(data)
    }

    override fun onAddOnsCollapsibleToggled(item: AddOnsCollapsibleData) {
        addOnsLiveData.value = Event2(item)
    }

    override fun handleResult(result: Any?) {
        // Only String results are matched; any other type falls into the null branch and does
        // nothing.
        when (if (result is String) result else null) {
            null -> {}
            "expand_collapse" -> {
                // The button is found by its action data rather than a stored position, since the
                // list is edited in place and earlier positions shift.
                val zButtonCollapsePosition: Int = itemsLiveData.value?.indexOfFirst { item ->
                    (item as? ZButtonItemRendererData)?.zButtonItemData?.action?.actionData as? String == "expand_collapse"
                } ?: -1
                if (zButtonCollapsePosition >= 0) {
                    getMenuRepository().curatorModel?.let { curatorModel ->
                        val collapsedItems =
                            getMenuHelper().buildCollapsedItems(curatorModel = curatorModel)
                        (itemsLiveData.value as ArrayList<UniversalRvData>).removeAt(zButtonCollapsePosition)
                        (itemsLiveData.value as ArrayList<UniversalRvData>).addAll(zButtonCollapsePosition, collapsedItems)
                        // postValue delivers on the main thread later, so several calls before
                        // delivery collapse into the last one.
                        moreItemsLiveData.postValue(
                            Event2(
                                MoreItemsCardsData(
                                    startIndex = zButtonCollapsePosition,
                                    items = collapsedItems
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun handlePayload(payload: Any?) {
        (payload as? String)?.takeIf { it == "expand_collapse" }?.let {
            val menuItems: ArrayList<UniversalRvData>? = itemsLiveData.value
            val zButtonCollapsePosition = menuItems?.indexOfFirst { item ->
                (item as? ZButtonItemRendererData)?.zButtonItemData?.action?.actionData as? String == "expand_collapse"
            } ?: -1
            if (zButtonCollapsePosition >= 0) {
                getMenuRepository().curatorModel?.let { curatorModel ->
                    val curatorCardPosition: Int =
                        getMenuHelper().getIndexOfCuratorItem(curatorModel = curatorModel) + 1
                    // Start of the collapsed block that ends with the expand/collapse button
                    val lastSectionIndex = zButtonCollapsePosition - curatorCardPosition + 1
                    if (lastSectionIndex >= 0) {
                        // Runs curatorCardPosition + 1 times, always removing at lastSectionIndex,
                        // since each removal shifts the next item down; e.g. curator index 2 gives
                        // curatorCardPosition 3, so four items go, the button included.
                        for (i in 0..curatorCardPosition) {
                            (itemsLiveData.value as ArrayList<UniversalRvData>).removeAt(lastSectionIndex)
                        }
                        val extendedList = getMenuHelper().buildExpandedItems(curatorModel)
                        (itemsLiveData.value as ArrayList<UniversalRvData>).addAll(lastSectionIndex, extendedList)
                        // The third argument tells the observer how many rows were replaced,
                        // curatorCardPosition plus the button row, matching the removal loop
                        // above.
                        moreItemsLiveData.postValue(
                            Event2(
                                MoreItemsCardsData(
                                    lastSectionIndex,
                                    extendedList,
                                    curatorCardPosition
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onMenuItemActionClicked(item: MenuItemData, data: ActionItemData?) {
        if (CommonLib.isNetworkAvailable()) {
            // Flips the current bookmark state; any state other than marked becomes marked.
            val bookmarkToggled =
                if (item.bookmarkButtonToggleState == ToggleState.STATE_MARKED) ToggleState.STATE_UNMARKED else ToggleState.STATE_MARKED
            getMenuRepository().toggleItemFavoriteState(
                toggledState = bookmarkToggled,
                itemId = item.id, disableInteractionBehaviour = item.disableInteractionBehaviour
            )
            (data?.actionData as? GenericBottomSheetData)?.let {
                bottomSheetLiveData.value = Event2(it)
            }
        } else {
            // SingleLiveEvent carries no payload; setting null only fires the no-network signal.
            noNetworkEvent.value = null
        }
    }

    override fun getPendingActionLiveData(): MutableLiveData<MenuAccordionUpdateData> {
        return accordionUpdateLiveData
    }

    override fun onAddedLinkedDish(model: AddedLinkedDishInfoModel) {
        (searchResultsLiveData.value?.getContentIfNotHandled() ?: searchResultsLiveData.value?.content)?.let { searchItems ->
            (searchItems as? ArrayList<UniversalRvData>)?.let { searchItemsList ->
                val linkedDishManager = getMenuRepository().linkedDishHelper
                val currentMenuHelper =
                    getMenuHelper()
                val currentCurator = getMenuRepository().curatorModel
                // Matches a horizontal list whose first element is a recommendation for this
                // linked dish added for "linked_dish"; if one exists the dish was already added
                // and is not inserted again.
                val recommendationListData = searchItemsList.find {
                    it is HorizontalRvData &&
                            it is HorizontalListContainer &&
                            ListUtils2.getItemAtIndex(0, it.horizontalListItems) is MenuRecommendedItemData &&
                            (ListUtils2.getItemAtIndex(
                                0,
                                it.horizontalListItems
                            ) as? UniversalRvData as? MenuRecommendedItemData)?.id.equals(
                                model.addedLinkedDishId, true
                            ) &&
                            (ListUtils2.getItemAtIndex(
                                0,
                                it.horizontalListItems
                            ) as? UniversalRvData as? MenuRecommendedItemData)?.itemAddedFor.equals(
                                "linked_dish", true
                            ) == true
                }

                // Stays -1 when the recommendation already exists, so no scroll event is sent for
                // a repeat add.
                var indexOfItem = -1
                if (recommendationListData == null) {
                    indexOfItem = searchItemsList.indexOfFirst { universalRvData ->
                        universalRvData is MenuItemData && universalRvData.id == model.actualItemId
                    }
                    if (indexOfItem != -1) {
                        linkedDishManager.addLinkedDishRecommendation(
                            searchItemsList,
                            model,
                            currentMenuHelper,
                            currentCurator,
                            indexOfItem,
                            "VMMenuSearchCard"
                        )
                    }
                }

                if (indexOfItem != -1) {
                    try {
                        // Takes the two rows after the item; subList throws when fewer than two
                        // follow, which is caught and logged instead of scrolling.
                        val list: List<UniversalRvData> = searchItemsList.subList(
                            indexOfItem + 1,
                            indexOfItem + 3
                        )
                        recommendedItemScrollLiveData.value = Event2(
                            RecommendedItemScrollData(
                                true,
                                indexOfItem,
                                list,
                                true
                            )
                        )

                    } catch (e: Exception) {
                        ExceptionLogger.logException(e)
                    }
                }

            }
        }
    }

    override fun hasExploreItems(): Boolean {
        // True only when at least one explore item is held.
        return !ListUtils.isEmpty(exploreItems)
    }

    override fun onItemRemoved(i: Int, itemId: String) {
        // Removal is handled only for deliverable menus and for items found in the search results;
        // the cast throws if the search content is not an ArrayList.
        if (getMenuRepository().isDeliverable() && isSearchResultItem(itemId)) recommendationHelper.handleItemRemoval(
            i,
            itemId,
            "search",
            (searchResultsLiveData.value?.getContentIfNotHandled() ?: searchResultsLiveData.value?.content) as ArrayList<UniversalRvData>?
        )
    }

}
