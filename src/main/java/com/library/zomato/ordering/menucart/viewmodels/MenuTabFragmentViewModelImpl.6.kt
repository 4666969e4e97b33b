package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.rv.data.FavItemScrollData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MoreItemsCardsData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.zomato.commons.common.Event
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class MenuTabFragmentViewModelImpl : ViewModel(), MenuFragmentViewModel, ActionCallback, MenuTabViewModel {
    @JvmField
    var fabList: ArrayList<MenuFab.FabListData>? = null

    @JvmField
    var highlightId: String? = null

    fun removeFabByMenuId(menuId: String?) {
        val removeFabIndex =
            fabList?.indexOfFirst {
                it.menuId == menuId
            }?.takeIf { it >= 0 }
        removeFabIndex?.let {
            fabList?.removeAt(it)
        }
    }

    @JvmField
    val itemsLiveData: MediatorLiveData<ArrayList<UniversalRvData>> = MediatorLiveData()

    @JvmField
    val favItemsLiveData = MutableLiveData<Event<FavItemScrollData>>()

    @JvmField
    val moreItemsLiveData = MutableLiveData<Event<MoreItemsCardsData>>()

    fun insertAndScroll(
        position: Int?,
        itemsToInsert: List<UniversalRvData>,
        resId: String?
    ) {
        // A null or negative position inserts nothing and sends no scroll event.
        if (position != null && position > -1) {
            (itemsLiveData.value as ArrayList<UniversalRvData>).addAll(position, itemsToInsert)

            val scrollData =
                FavItemScrollData(
                    isFavorite = true,
                    position = position,
                    itemsToInsert = itemsToInsert,
                    scrollOnly = true,
                    resId = resId
                )

            // Wrapped in Event so an observer handles the scroll once, not again after
            // resubscribing.
            favItemsLiveData.value = Event(scrollData)
        }
    }

    fun postScrollToItem(position: Int, pId: Int, catId: String?) {
        val scrollData =
            FavItemScrollData(
                false,
                position,
                null,
                true,
                pId,
                catId
            )

        favItemsLiveData.value = Event(scrollData)
    }

    override fun onBottomSheetDismissed() {
        getMenuRepository().onBottomSheetDismissed()
    }

    @JvmField
    val selectedPosition = MutableLiveData<Int>()

    @JvmField
    val fabLiveData = MutableLiveData<MenuFabData>()

    override val menuFabData: MutableLiveData<MenuFabData>
        get() = fabLiveData

    override fun shouldHideFilters(): Boolean {
        return getMenuRepository().menuInfo?.menuSearchData?.searchFilterConfig?.shouldHideFilters == true
    }

    // Removes the item at the position; if it was an items card with more items to show,
    // posts the index of the expand/collapse button
    override fun scrollToPosition(position: Int) {
        itemsLiveData.value?.let { list ->
            if (position >= 0 && position < list.size) {

                // Posting the index only happens after the row is gone, and out-of-range positions
                // change nothing.
                val itemToMove = list.removeAt(position)

                selectedPosition.value = position

                if (itemToMove is ItemsCardRVData) {
                    getMenuRepository().curatorModel?.let { curatorModel ->
                        if (getMenuHelper().hasShowMoreItems(curatorModel, itemToMove.id)) {

                            // Searched after the removal, so the index matches the list as it now
                            // stands.
                            val moreItemsIndex =
                                itemsLiveData.value?.indexOfFirst {
                                    val actionData = ((it as? ZButtonItemRendererData)
                                        ?.zButtonItemData?.action?.actionData)
                                    // The button is matched by its action data string rather than
                                    // by type alone, so other ZButtonItemRendererData rows are
                                    // skipped.
                                    actionData as? String == "expand_collapse"
                                } ?: -1

                            // No posting when the button row is absent; indexOfFirst gives -1 and
                            // a null list maps to -1 too.
                            if (moreItemsIndex >= 0) {
                                val moreItemsCardsData = MoreItemsCardsData(moreItemsIndex = moreItemsIndex)
                                val event = Event(moreItemsCardsData)
                                moreItemsLiveData.postValue(event)
                            }
                        }
                    }
                }
            }
        }
    }

    fun isHeaderExpanded(data: MenuHeaderData, position: Int?): Boolean {
        return if (data is MenuExpandableHeaderData) {
            data.expanded
        } else {
            itemsLiveData.value?.let {
                // Walks the rows after the header: a collapsed MenuExpandableCategoryHeaderData
                // returns false, and the first other MenuHeaderData ends the walk as expanded. A
                // null position throws here, so callers must pass one for non-expandable headers.
                it.drop(position!! + 1).forEach { data ->
                    (data as? MenuExpandableCategoryHeaderData)?.let { expandableData ->
                        if (!expandableData.expanded) {
                            return false
                        }
                    }
                    (data as? MenuHeaderData)?.let {
                        return true
                    }
                }

                // No later header found, or no list at all, counts as expanded.
                true
            } ?: true
        }
    }

    override fun setHighlightId(highlightId: String) {
        this.highlightId = highlightId
        (getSearchHintLiveData() as? MutableLiveData)?.postValue(highlightId)
    }

}
