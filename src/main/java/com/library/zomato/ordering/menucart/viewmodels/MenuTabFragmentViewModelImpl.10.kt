package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.menucart.models.MenuCollapsibleItemData
import com.library.zomato.ordering.menucart.repo.MenuCartViewModel
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.library.zomato.ordering.menucart.rv.data.MenuSearchExploreItemData
import com.library.zomato.ordering.menucart.rv.data.MoreItemsCardsData
import com.library.zomato.ordering.menucart.rv.data.explore.MenuExploreItemData
import com.library.zomato.ordering.menucart.tracking.MenuTracker2
import com.zomato.commons.common.Event
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.PlaceholderUtils
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.lib.organisms.snippets.imagetext.typeListAction.ZHorizontalListActionData
import com.zomato.ui.lib.utils.rv.data.TitleRvData
import kotlinx.coroutines.launch
import kotlinx.coroutines.o0

class MenuTabFragmentViewModelImpl(
    resId: Int,
    repository: MenuCartViewModel,
    private val menuTracker: MenuTracker2?,
    ztoTrackSessionEnabled: Boolean,
    contentWidth: Int
) : ViewModel(), MenuTabViewModel, MenuTabListener, ActionCallback {

  private val contentWidth:Int = contentWidth

  private val moreItemsLiveData = MutableLiveData<Event<MoreItemsCardsData>>()
  private val collapsibleItemLiveData = MutableLiveData<Event<MenuCollapsibleItemData>>()
  private val scrollToPositionLiveData = MutableLiveData<Event<Pair<Int, Boolean>>>()
  private val searchResultsLiveData = MutableLiveData<Event<List<UniversalRvData>>>()
  private val rvDataEvent = SingleLiveEvent<List<UniversalRvData>>()
  private val headerLiveData = MutableLiveData<MenuHeaderPayload>()
  private val hasMoreLiveData = MutableLiveData<Boolean>()
  private val blanStateLiveData = MutableLiveData<Pair<Boolean, Int>>()

  private val cardWidth = MenuUtils.getCarouselItemWidth()

  private lateinit var exploreItems: ArrayList<MenuExploreItemData>

  private lateinit var blankItems: ArrayList<UniversalRvData>

  private val dividerHeight = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)
  private val initialCount = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

  private var fabList: ArrayList<MenuFab.FabListData>? = null

  /**
   * Builds the search blank state off the main thread and publishes it through LiveData postValue,
   * so observers get it on the main thread. Does nothing when the repository has no curator model.
   */
  override fun addBlankStateData(shouldShowMenuSearchExplore: Boolean) {
    viewModelScope.launch(o0.b) {
      getMenuRepository().curatorModel?.let { curatorModel ->
        curatorModel.resIdentifier = null
        val resultItem: MutableList<UniversalRvData> = mutableListOf()
        if (shouldShowMenuSearchExplore) {
          // The explore list is cleared and refilled in place rather than replaced, so any holder
          // of the same list instance sees the new items.
          exploreItems.clear()
          exploreItems.addAll(
            mutableListOf<MenuExploreItemData>().apply {
              val exploreItemsTrackingData: ArrayList<MenuSearchExploreItemData> =  arrayListOf()
              // Column count for the grid defaults to 3 when the search grid layout gives none;
              // the same default is posted to the blank-state observer below.
              val gridMaxWidth = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.maxWidth ?: 3
              getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.items?.forEachIndexed { position, itemData ->
                val addedItemCount = getMenuRepository().curatorModel?.cartItemsByGroup?.get(itemData.id)?.sumOf { it.quantity } ?: 0
                val description = PlaceholderUtils.replacePlaceholders(
                    getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.itemHeader?.text,
                    mapOf("added_item_count" to addedItemCount.toString())
                )
                // Grid items without an id are not shown, yet they still get a tracking entry
                // below, so tracked positions match the raw grid index.
                itemData.id?.let { id ->
                  add(
                    MenuExploreItemData(
                      id = id,
                      imageData =itemData.medias?.find { it.type == "image" }?.mediaData as? ImageData
                          ?: getMenuRepository().curatorModel?.menuItemMap?.get(itemData.id)?.media?.find { it.type == "image" }?.mediaData as? ImageData,
                      titleData = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.itemHeader,
                      appliedOfferData = getMenuRepository().curatorModel?.let { getMenuHelper().getMenuItemData(it, itemData.id) }?.primarySlugTagData?.imageData,
                      position = position + 1,
                      dimensionHeight = itemData.cellDimensions?.height,
                      dimensionWidth = itemData.cellDimensions?.width,
                      // Cell size is its share of the content width by the grid's column count, less the spacing
                      width = (contentWidth / gridMaxWidth.toFloat()) * (itemData.cellDimensions?.width ?: 1) - (dividerHeight * (gridMaxWidth)),
                      height = (contentWidth / gridMaxWidth.toFloat()) * (itemData.cellDimensions?.height
                          ?: 1) - (initialCount * 2),
                      imageWidth = cardWidth,
                      item_description = if (addedItemCount == 0) null else description,
                      addedItemCount = addedItemCount
                    )
                  )
                }
                exploreItemsTrackingData.add(MenuSearchExploreItemData(
                  id = itemData.id,
                  position = position + 1,
                  dimensionHeight = itemData.cellDimensions?.height,
                  dimensionWidth = itemData.cellDimensions?.width
                ))
              }
              // A null tracking session id is sent as an empty string.
              menuTracker?.trackSearchExploreImpression(getMenuRepository().resId.toString(), getMenuRepository().menuTrackingSessionId ?: "", exploreItemsTrackingData)
            }
          )
          // The Pair tells the observer whether the grid layout is used and its column count;
          // false with 0 means a plain list.
          if (!ListUtils.isNullOrEmpty(exploreItems)) {
            blanStateLiveData.postValue(Pair(true, getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.searchGridLayout?.maxWidth ?: 3))
            curatorModel.menuInfo.menuSearchData?.searchGridLayout?.title?.let {
              if (!it.text.isNullOrEmpty()) {
                resultItem.add(
                  TitleRvData(
                    titleData = curatorModel.menuInfo.menuSearchData?.searchGridLayout?.title,
                    layoutConfig = LayoutConfigData(0, R.dimen.sushi_spacing_base)
                  )
                )
              }
            }
            resultItem.addAll(exploreItems)
            // Trailing spacer keeps the last grid row clear of the bottom of the screen.
            resultItem.add(EmptySnippetData(ResourceUtils.getDimensionPixelSize(R.dimen.size_60)))

          } else {
            blanStateLiveData.postValue(Pair(false,0))
          }
          searchResultsLiveData.postValue(Event(resultItem))
          // Ends the let block so the pill-based blank state below is not built as well.
          return@let
        } else {
          // Pill mode never uses the grid layout.
          blanStateLiveData.postValue(Pair(false,0))
          blankItems.clear()
          val items: ArrayList<UniversalRvData> = ArrayList()
          val blankStatePillTracking: MutableList<String> = mutableListOf()
          val blankStatePills = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillData
          blankStatePills?.let {
            items.addAll(it.mapIndexed { position, pillData ->
                  blankStatePillTracking.add(pillData.title ?: "")
                  ZHorizontalListActionData(
                    textData = TextData(
                      pillData.title,
                      ColorData("grey", "800"),
                      TextSizeData("regular", "400"),
                      pillData.prefixIcon,
                      maxLines = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillTextMaxLength
                          ?: 100
                    ),
                    layoutConfig = LayoutConfigData(0, 0, 0, 0, R.dimen.sushi_spacing_mini, R.dimen.sushi_spacing_mini),
                    cornerRadius = (ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_pico)).toFloat(),
                    height = 30,
                    index = position + 1
                  ).apply{
                    // Uses ScrollFrom-style ripple feedback so the pill reads as tappable.
                    shouldAddRippleEffect = true
                  }
                }
            )
          }

          // The pill impression is tracked even when no pills exist; a missing pill type is sent
          // as 0.
          menuTracker?.trackBlankStatePillsImpression(getMenuRepository().resId.toString(), getMenuRepository().menuTrackingSessionId ?: "", blankStatePillTracking, getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillType ?: 0)

          // Holds the same list passed to the HorizontalRvData rows below.
          blankItems = items
          if (!ListUtils.isNullOrEmpty(items)) {
            if(getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.title?.text.isNullOrEmpty().not()) {
              resultItem.add(
                TitleRvData(
                  titleData = getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.title,
                  layoutConfig = LayoutConfigData(0, R.dimen.sushi_spacing_base)
                ))
            }

            // Pill type 1 selects the evenly spaced horizontal row; any other value, or none,
            // gives the default row.
            val isPillHorizontal = (getMenuRepository().curatorModel?.menuInfo?.menuSearchData?.blankState?.pillType == 1)
            if (isPillHorizontal) {
              resultItem.add(
                HorizontalRvData(
                  items = blankItems,
                  colorData = ColorData("white", "500"),
                  shouldDivideItemsSpace = true,
                  itemDecorationOrientation = 2
                )
              )
            } else {
              resultItem.add(
                HorizontalRvData(
                  items = blankItems,
                  colorData = ColorData("white", "500")
                )
              )
            }

          }
          // Helper snippets are appended even when there are no pills, so the blank state can
          // still have content.
          resultItem.addAll(getMenuHelper().getBlankStateSnippets(curatorModel))
          searchResultsLiveData.postValue(Event(resultItem))
          // Signals more content only for deliverable restaurants; otherwise hasMoreLiveData keeps
          // its previous value.
          if(getMenuRepository().isDeliverable()) {
            hasMoreLiveData.postValue(true)
          }
        }
      }
    }
  }

}
