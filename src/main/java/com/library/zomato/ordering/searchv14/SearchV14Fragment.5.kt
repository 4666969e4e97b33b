package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.search.EnterSourceForTracking
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.CrashLogger
import com.zomato.commons.network.Resource
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeaderHelper
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionListener
import com.zomato.ui.lib.data.action.ActionObserver
import com.zomato.ui.lib.data.action.ActionReceiver
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlinx.coroutines.e0

open class SearchV14Fragment : LocationFragment(), SearchViewModel.Communicator, UserLoginListener, LocationUpdateListener, ActionListener, SharedPreferences.OnSharedPreferenceChangeListener, AerobarHelper, VisibilityObserver, e0, StickyHeaderHelper.StickyHeaderListener, VoiceListeningBottomsheet.SpeechResultListener, ActionReceiver, ListPositionProvider, ScrollToItemListener, ActionObserver, ActionHandler, ActionCallback {

    /**
     * This must be set before a NORMAL or TAB_REFRESH success, or postDelayed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var handler: Handler

    var recyclerContainer: Container? = null
    var toolbar: Toolbar? = null

    var stickyHeader: StickyHeadContainer? = null

    val backCallback: Runnable
    var pillView: HorizontalPillView? = null
    var tabSnippetType4: ZTabSnippetType4? = null
    var tabSnippetType6: ZTabSnippetType6? = null
    var autoSuggestionSource: AutoSuggestionPageSource? = null
    var imageTextSnippet: ZV2ImageTextSnippetType59? = null
    val bounceBackManager: BounceBackManager
    var tagView: ZTag? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var containerLayout: LinearLayout? = null
    var contentView: View? = null
    var placeholderView: View? = null
    var contentFrame: FrameLayout? = null
    var spacer: Space? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var bottomContainer: FrameLayout? = null
    var videoView: MediaSnippetType1VideoView? = null
    var initModel: SearchV14Activity.InitModel? = null
    var bottomSheetHeightRatio: Float? = null
    var aeroBarVisible: Boolean = false
    var savedPosition: Int = 0
    /**
     * This is the background color for the progress and shimmer footers when no page gradient is
     * set.
     */
    var defaultColor: Int = 0
    val rankScrollListener: RankScrollListener

    companion object {
        /**
         * The "v18" page type gets the subclass, and every other value gets this fragment. The
         * model is passed in the arguments bundle under "KEY_SEARCH_INITMODEL", so it is available
         * again when the fragment is recreated.
         */
        fun create(model: SearchV14Activity.InitModel): SearchV14Fragment {
            val v14Fragment: SearchV14Fragment
            v14Fragment = if (model.pageConfig?.pageType == "v18") {
                SearchV18Fragment()
            } else {
                SearchV14Fragment()
            }
            val bundle = Bundle()
            bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
            v14Fragment.arguments = bundle
            return v14Fragment
        }
    }

    /**
     * Maps the payload of the footer's error state back to the request that failed. Any other
     * payload fetches the next page.
     */
    inner class LoadMoreProvider constructor() : SimpleUniversalLoadMoreProvider() {
        override fun onLoadMoreData(payload: Any?) {
            if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR) {
                viewModel.getDataWithAppliedFilters()
            } else if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR) {
                viewModel.refreshPageWithTabAndFilter(false)
            } else {
                viewModel.getLoadMoreData()
            }
        }

        /**
         * The footer is offered only while the view model reports more pages.
         */
        override fun isLoadMoreAvailable(): Boolean {
            return viewModel.hasMore
        }

        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
            return HomeLoadMoreViewHolder(context, this)
        }
    }

    /**
     * The status picks the phase. Within each phase, viewModel.requestType decides whether items
     * are replaced, appended, or spliced around the pills container, so both must describe the
     * same request.
     */
    fun handleResourceState(resource: Resource<List<UniversalRvData>>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // SUCCESS is expected to carry data. A null list throws here.
                val list = resource.data!!
                nitroOverlay?.setOverlayType(0)
                if (initModel?.searchType == SearchResultType.EVENTS) {
                    contentFrame?.visibility = 0
                }
                // Clears any progress or shimmer footer that the LOADING phase started.
                adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                val hasTabSnippetActive = viewModel.hasTabSnippetActive()
                val isTabType6 = viewModel.baseTabSnippet is TabSnippetType6Data
                val isTabType4 = viewModel.baseTabSnippet is TabSnippetDataType4
                val isTabType5 = viewModel.baseTabSnippet is TabSnippetType5Data
                val isTabType3 = viewModel.baseTabSnippet is TabSnippetType3Data
                val extraSpacing = R.dimen.sushi_spacing_extra
                val macroSpacing = R.dimen.sushi_spacing_macro
                val baseSpacing = R.dimen.sushi_spacing_base
                var offset: Float? = null
                // The checks run in order: type 6, then type 4, then a sticky type 5, then type 3.
                // The first active match sets the top spacing, and any other case falls through to
                // the default extra/macro spacing.
                if (!hasTabSnippetActive || !isTabType6) {
                    if (!hasTabSnippetActive || !isTabType4) {
                        // A type 5 tab that sticks to the top only moves the pills; any other case uses the default spacing
                        if (!hasTabSnippetActive || !isTabType5 || viewModel.baseTabSnippet?.tabConfig?.shouldStickToTopOnScroll != true) {
                            if (hasTabSnippetActive && isTabType3) {
                                recyclerContainer?.let {
                                    ViewUtils.setPaddingDimens(it, top = R.dimen.sushi_spacing_femto)
                                }
                                pillView?.let {
                                    ViewUtils.setPaddingDimens(it, top = macroSpacing)
                                }
                            } else {
                                recyclerContainer?.let {
                                    ViewUtils.setPaddingDimens(it, top = extraSpacing)
                                }
                                pillView?.let {
                                    ViewUtils.setPaddingDimens(it, top = macroSpacing)
                                }
                            }
                        } else {
                            pillView?.let {
                                ViewUtils.setPaddingDimens(it, top = baseSpacing)
                            }
                        }
                    } else {
                        recyclerContainer?.let {
                            ViewUtils.setPaddingDimens(it, top = macroSpacing)
                        }
                        pillView?.let {
                            ViewUtils.setPaddingDimens(it, top = baseSpacing)
                        }
                        tabSnippetType4?.let {
                            ViewUtils.setMarginDimens(it, top = baseSpacing)
                        }
                    }
                } else {
                    // A type 6 offset in dp is split evenly above and below the tab. For example,
                    // an offset that converts to 32 px gives 16 px on each side. Integer division
                    // drops the odd pixel.
                    offset = (viewModel.baseTabSnippet as? TabSnippetType6Data)?.offset
                    pillView?.let {
                        ViewUtils.setPaddingDimens(it, top = macroSpacing)
                    }
                    if ((viewModel.baseTabSnippet as? TabSnippetType6Data)?.offset != null) {
                        recyclerContainer?.let {
                            ViewUtils.setPaddingDimens(it, top = R.dimen.sushi_spacing_mini)
                        }
                        tabSnippetType6?.setPadding(0, if (offset != null) ViewUtils.dpToPx(offset) / 2 else ResourceUtils.getDimenPixels(R.dimen.sushi_spacing_base), 0, if (offset != null) ViewUtils.dpToPx(offset) / 2 else ResourceUtils.getDimenPixels(R.dimen.sushi_spacing_femto))
                    } else {
                        recyclerContainer?.let {
                            ViewUtils.setPaddingDimens(it, top = extraSpacing)
                        }
                        tabSnippetType6?.let {
                            ViewUtils.setPaddingDimens(it, top = baseSpacing)
                        }
                    }
                }
                // Every value goes through toString, so an absent search type is tracked as the
                // text "null".
                val pairs = arrayOf(Pair("REQUEST_TYPE", viewModel.requestType.toString()), Pair("SEARCH_ID", viewModel.searchID.toString()), Pair("SEARCH_TYPE", initModel?.searchType.toString()))
                val trackingMap = hashMapOf(*pairs)
                BounceBackRailHelper.reportMissingResCard("SEARCH_PAGE_NO_RES_CARD", trackingMap, list)
                when (viewModel.requestType) {
                    // A pull to refresh replaces the whole list and resets bounce-back state,
                    // unlike LOAD_MORE, which appends.
                    RequestType.PULL_TO_REFRESH -> {
                        ensureDefaultItemAnimator()
                        swipeRefreshLayout?.setRefreshing(false)
                        adapter.replaceItems(list)
                        BounceBackRailHelper.clearBounceBack(bounceBackManager)
                    }
                    RequestType.LOAD_MORE -> {
                        ensureDefaultItemAnimator()
                        // The response repeats everything up to and including the mixed pills
                        // container, so those leading items are cut and only what follows is
                        // appended. For example, [header, pills, a, b] gives index 1 and endIndex
                        // 2, so [a, b] is appended. With no pills container, index is -1 and
                        // endIndex 0, so nothing is cut and the whole list is appended. removeAll
                        // works on equality, so any later item equal to a cut one is dropped too.
                        if (viewModel.shouldReloadDataBelowFilter()) {
                            val mutableList = list.toMutableList()
                            val index = list.indexOfFirst {
                                it is HorizontalListContainer && it.listType == PillsListType.MIXED_PILLS.name
                            }
                            val endIndex = index + 1
                            try {
                                val subList = mutableList.subList(0, endIndex)
                                val itemsToRemove = subList.toSet()
                                mutableList.removeAll(itemsToRemove)
                                HelperAdapter.addItemsToEnd(adapter, mutableList)
                            } catch (e: Exception) {
                                CrashLogger.logException(e)
                                HelperAdapter.addItemsToEnd(adapter, list)
                            }
                        } else {
                            HelperAdapter.addItemsToEnd(adapter, list)
                        }
                    }
                    RequestType.NORMAL, RequestType.TAB_REFRESH -> {
                        // Registered before the items are replaced, so it runs after the layout
                        // that shows the new items.
                        recyclerContainer?.let {
                            ViewUtils.runAfterLayout(it, HandleSuccessState2(this))
                        }
                        adapter.replaceItems(list)
                        recyclerContainer?.layoutManager?.z0(viewModel.preFetchedResultCurrentState)
                        // backCallback runs 600 ms after the new results are shown.
                        handler.postDelayed(backCallback, 600)
                        BounceBackRailHelper.clearBounceBack(bounceBackManager)
                        // Falls back to the scroll listener when no scroll-to-top tag could be set up
                        viewModel.scrollToTopConfigData.value?.tagData?.let {
                            BounceBackRailHelper.applyTagStyle(it, tagView)
                            tagView?.setOnClickListener(TagClickListener(it, this))
                        } ?: recyclerContainer?.l0(rankScrollListener)
                        // The tag always starts hidden after a fresh result, whether or not it was
                        // just styled.
                        tagView?.visibility = View.GONE
                    }
                    RequestType.FILTERS -> {
                        ensureDefaultItemAnimator()
                        // Keeps the items above the current pills and swaps everything from the
                        // pills down for the new list's part from its own pills. For example,
                        // adapter [h, pills, x, y] and list [h2, pills2, p, q] become [h, pills2,
                        // p, q]. If the new list has no pills container, subList(-1, ...) throws,
                        // and the catch replaces the whole list.
                        if (viewModel.shouldReloadDataBelowFilter()) {
                            val pillContainerIndex = adapter.items.indexOfFirst {
                                it is HorizontalListContainer && it.listType == PillsListType.MIXED_PILLS.name
                            }
                            if (pillContainerIndex == -1) {
                                adapter.replaceItems(list)
                            } else {
                                try {
                                    val items = adapter.items
                                    val itemsFromPills = items.subList(pillContainerIndex, adapter.itemCount)
                                    val itemsToRemove = itemsFromPills.toSet()
                                    items.removeAll(itemsToRemove)
                                    val newPillIndex = list.indexOfFirst {
                                        it is HorizontalListContainer && it.listType == PillsListType.MIXED_PILLS.name
                                    }
                                    items.addAll(list.subList(newPillIndex, list.size))
                                    adapter.k(pillContainerIndex, adapter.itemCount)
                                } catch (e: Exception) {
                                    CrashLogger.logException(e)
                                    adapter.replaceItems(list)
                                }
                            }
                        } else {
                            adapter.replaceItems(list)
                        }
                        BounceBackRailHelper.clearBounceBack(bounceBackManager)
                    }
                    else -> {}
                }
                val autoSuggestionPageSource = autoSuggestionSource
                val searchId = viewModel.searchID
                val searchKeyword = viewModel.searchKeyword
                val enterSource = EnterSourceForTracking.SEARCH.name
                val size = list.size
                // A null source maps to -1, so the render event is still logged.
                val sourceMapping = if (autoSuggestionPageSource == null) -1 else AutoSuggestionTracker.WhenMappings.`$SwitchMap$com$zomato$dining$search$AutoSuggestionPageSource`[autoSuggestionPageSource.ordinal]
                // Two of the auto-suggestion sources are not tracked here
                if (sourceMapping != 1 && sourceMapping != 2) {
                    val eventRecordBuilder = EventRecord.EventRecordBuilder()
                    eventRecordBuilder.eventName = "SearchResultRendered"
                    eventRecordBuilder.var1 = searchId
                    eventRecordBuilder.var2 = searchKeyword
                    eventRecordBuilder.var3 = enterSource
                    eventRecordBuilder.var4 = size.toString()
                    Jumbo.logEvent(eventRecordBuilder.build())
                }
                // This runs after the spacing block above, so a sticky type 59 snippet with a
                // second button overrides the recycler padding set there.
                val imageTextData = adapter.items.find { it is V2ImageTextSnippetDataType59 } as? V2ImageTextSnippetDataType59
                if (imageTextData?.shouldStickOnTop == true && imageTextData?.button2Data != null) {
                    recyclerContainer?.let {
                        ViewUtils.setPaddingDimens(it, top = R.dimen.sushi_spacing_femto)
                    }
                    imageTextSnippet?.setPadding(0, 0, 0, 0)
                }
                // The refresh indicator is stopped after every success, not only after a pull to
                // refresh.
                swipeRefreshLayout?.setRefreshing(false)
            }
            Resource.Status.LOADING -> {
                when (viewModel.requestType) {
                    RequestType.PULL_TO_REFRESH -> {
                        // A pull to refresh keeps the current items on screen, so no loading
                        // overlay is shown.
                        nitroOverlay?.setOverlayType(0)
                    }
                    RequestType.LOAD_MORE -> {
                        adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, HomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(defaultColor))
                    }
                    // A normal search clears both the pills and the list before showing the
                    // full-page loading overlay.
                    RequestType.NORMAL -> {
                        pillView?.let {
                            it.adapter?.clearItems()
                        }
                        adapter.clearItems()
                        nitroOverlay?.setOverlayType(3)
                    }
                    RequestType.FILTERS -> {
                        // Everything below the pills is replaced with four shimmer cards while
                        // filtered results load. If no pills container is found, the index is -1
                        // and the start is 0, so the whole list becomes shimmers.
                        if (viewModel.shouldReloadDataBelowFilter()) {
                            val pillContainerIndex = adapter.items.indexOfFirst {
                                it is HorizontalListContainer && it.listType == PillsListType.MIXED_PILLS.name
                            }
                            val location = IntArray(2)
                            stickyHeader?.getLocationOnScreen(location)
                            // Index 1 of getLocationOnScreen is the y coordinate.
                            val stickyHeaderTop = ListUtils.getOrNull(1, location.toList())
                            val toolbarBottom = toolbar?.let { ViewUtils.getBottomOnScreen(it) }
                            // Scroll to the pills only when the sticky header sits under the toolbar and the list is scrolled
                            val shouldScrollToPills: Boolean
                            if (stickyHeaderTop == null || toolbarBottom == null) {
                                shouldScrollToPills = false
                            } else if (stickyHeaderTop > toolbarBottom) {
                                shouldScrollToPills = false
                            } else {
                                val isNotAtTop = recyclerContainer == null || recyclerContainer!!.computeVerticalScrollOffset() != 0
                                shouldScrollToPills = isNotAtTop
                            }
                            if (shouldScrollToPills) {
                                recyclerContainer?.q0(pillContainerIndex)
                            }
                            try {
                                val items = adapter.items
                                val itemsBelowPills = items.subList(pillContainerIndex + 1, adapter.itemCount)
                                val itemsToRemove = itemsBelowPills.toSet()
                                items.removeAll(itemsToRemove)
                                val cardList = ArrayList<UniversalRvData>(4)
                                var i = 0
                                while (i < 4) {
                                    cardList.add(ShimmerSnippetV2ResCardType11())
                                    i++
                                }
                                items.addAll(cardList)
                                adapter.k(pillContainerIndex + 1, (adapter.itemCount - (pillContainerIndex + 1)) - 1)
                            } catch (e: Exception) {
                                CrashLogger.logException(e)
                                adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(defaultColor))
                            }
                        } else {
                            adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(defaultColor))
                        }
                    }
                    RequestType.TAB_REFRESH -> {
                        // The shimmer uses the default color unless a page gradient is set, in
                        // which case it is transparent.
                        adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(if (viewModel.pageBgGradientLD.value == null) {
                            defaultColor
                        } else ResourceUtils.getColor(R.color.color_transparent)))
                    }
                    else -> {}
                }
            }
            Resource.Status.ERROR -> {
                val errorMessage = resource.message
                when (viewModel.requestType) {
                    // A failed pull to refresh replaces the page with the error overlay built from
                    // the message.
                    RequestType.PULL_TO_REFRESH -> {
                        swipeRefreshLayout?.setRefreshing(false)
                        nitroOverlay?.let {
                            val overlayData = it.data
                            overlayData?.setOverlayType(1)
                            overlayData?.setSizeType(5)
                            overlayData?.setNoContentViewData(buildNoContentViewData(errorMessage))
                            it.setItem(overlayData)
                        }
                    }
                    RequestType.LOAD_MORE -> {
                        // Removes every item from the first shimmer card to the end before the
                        // footer shows the error. If no shimmer card is present, the list is left
                        // as is.
                        if (viewModel.shouldReloadDataBelowFilter()) {
                            val shimmerCardIndex = adapter.items.indexOfFirst {
                                it is ShimmerSnippetV2ResCardType11
                            }
                            if (shimmerCardIndex != -1) {
                                try {
                                    val items = adapter.items
                                    val shimmerCards = items.subList(shimmerCardIndex, items.size)
                                    val itemsToRemove = shimmerCards.toSet()
                                    items.removeAll(itemsToRemove)
                                    adapter.k(shimmerCardIndex, adapter.itemCount)
                                } catch (e: Exception) {
                                    CrashLogger.logException(e)
                                }
                            }
                        }
                        adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(defaultColor), errorMessage)
                    }
                    RequestType.NORMAL -> {
                        nitroOverlay?.let {
                            val overlayData = it.data
                            overlayData?.setOverlayType(1)
                            overlayData?.setSizeType(5)
                            overlayData?.setNoContentViewData(buildNoContentViewData(errorMessage))
                            it.setItem(overlayData)
                        }
                    }
                    // When only the part below the filters is being reloaded, the failure is shown
                    // as a full-page overlay with its own retry listener, not as a list footer.
                    RequestType.FILTERS -> {
                        if (viewModel.shouldReloadDataBelowFilter()) {
                            nitroOverlay?.let {
                                val overlayData = it.data
                                overlayData?.setOverlayType(1)
                                overlayData?.setSizeType(5)
                                overlayData?.setNoContentViewData(buildNoContentViewData(errorMessage))
                                it.setItem(overlayData)
                            }
                            nitroOverlay?.overlayClickInterface = OverlayRetryListener2(this, 0)
                        } else {
                            // The FILTER_ERROR payload is what LoadMoreProvider uses to retry
                            // through getDataWithAppliedFilters.
                            adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR(errorMessage))
                        }
                    }
                    RequestType.TAB_REFRESH -> {
                        // The TAB_REFRESH_ERROR payload makes the retry call
                        // refreshPageWithTabAndFilter(false). Its background goes transparent when
                        // a page gradient is set, so the gradient shows through.
                        adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR(errorMessage, if (viewModel.pageBgGradientLD.value == null) {
                            defaultColor
                        } else ResourceUtils.getColor(R.color.color_transparent), context?.let {
                            ViewUtils.getColorFromData(it, viewModel.refreshErrorConfig?.message?.color)
                        }, context?.let {
                            ViewUtils.getColorFromData(it, viewModel.refreshErrorConfig?.retryButton?.color)
                        }))
                    }
                    else -> {}
                }
                // Inside a bottom sheet, the sheet's peek is updated from the recycler's measured
                // height, posted on the sheet's view.
                recyclerContainer?.let { container ->
                    (parentFragment as? SearchV14BottomSheetFragment)?.let {
                        val measuredHeight = container.measuredHeight
                        it.view?.post(BottomSheetPeekRunnable(it, measuredHeight, true))
                    }
                }
                // The refresh indicator is stopped whatever the request type, and also in the
                // SUCCESS branch.
                swipeRefreshLayout?.setRefreshing(false)
            }
            else -> {}
        }
    }

}
