package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchStickyHeaderLogicHandler
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.android.sticky.StickyController
import com.zomato.ui.android.sticky.StickyControllerImpl
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.AutoScrollHelper
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionListener
import com.zomato.ui.lib.data.action.BounceBackRailCountProvider
import com.zomato.ui.lib.data.action.HeaderLeftActionProvider
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionListener
import com.zomato.ui.lib.data.action.TabSnippetSelectionListener
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderSnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.VoiceRecognitionLauncher
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlinx.coroutines.CoroutineScope
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.HashMap

open class SearchV14Fragment : LocationFragment(),
    SearchViewModel.Interaction,
    UserLoginListener,
    LocationUpdateListener,
    TabSnippetSelectionListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper,
    VisibilityObserver,
    CoroutineScope,
    StickyController.Host,
    VoiceListeningBottomsheet.SpeechResultListener,
    BounceBackRailCountProvider,
    ListPositionProvider,
    ScrollToItemListener,
    ScrollToItemActionListener,
    AddBounceBackSnippetActionListener,
    HeaderLeftActionProvider {
    var snippetResponse: SnippetResponseData? = null
    var recyclerContainer: Container? = null
    var bottomLayout: LinearLayout? = null
    var searchBarData: SearchBarData? = null
    var pillView: HorizontalPillView? = null
    var tabSnippetType4: ZTabSnippetType4? = null
    var tabSnippetType6: ZTabSnippetType6? = null
    var tabSnippetType5: ZTabSnippetType5? = null
    var secondTabSnippet: ZTabSnippetType5? = null
    var emptyView: View? = null
    var imageTextSnippet: ZV2ImageTextSnippetType59? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var searchBar2: VSearchBar? = null
    var bottomOverlay: LinearLayout? = null
    var stickyController: StickyControllerImpl? = null
    var autoScrollHelper: AutoScrollHelper? = null
    var leftActionItem: ActionItemData? = null
    var headerSnippet: GenericHeaderSnippet? = null
    var aeroBarVisible: Boolean = false
    var pageIndex = 0
    var lastVisible = 0
    lateinit var navigationBar: CurrentStatusBar
    lateinit var handler: Handler
    val stickyHeaderHandler = SearchStickyHeaderLogicHandler()
    var headerHeight = 0
    val bounceBackManager = BounceBackManager()
    /**
     * These handlers are keyed by type and passed with every sticky view update.
     */
    val actionHandlers = HashMap<Type, () -> Unit>()

    /**
     * The payload of a failed load-more row decides which request is retried: filter errors
     * reapply filters, and tab refresh errors refresh the tab. Anything else loads the next page.
     */
    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun isLoadMoreAvailable(): Boolean {
            // The footer is offered only while the view model reports more pages.
            return getViewModel().hasMore
        }

        override fun onLoadMoreData(o: Any?) {
            if (o is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR) {
                getViewModel().getDataWithAppliedFilters()
            } else if (o is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR) {
                getViewModel().refreshPageWithTabAndFilter(false)
            } else {
                getViewModel().getLoadMoreData()
            }
        }

        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
            return HomeLoadMoreViewHolder(context, this)
        }
    }

    /**
     * Each branch matches only when activeTab equals that tab snippet's adapter index, and the
     * first matching branch wins. A missing snippet has index -1, so the inner check for 0 means
     * the handler is only consulted when that tab is the first item.
     */
    fun updateStickyHeader(activeTab: Int = headerHeight) {
        when (activeTab) {
            findTabSnippetType6Index() -> {
                if (activeTab == 0) {
                    stickyHeaderHandler.shouldStickToTopOnScroll(getTabSnippetType6Data())
                }
            }

            findTabSnippetType4Index() -> {
                if (activeTab == 0) {
                    var item = getAdapter().getItem(findTabSnippetType4Index())
                    stickyHeaderHandler.shouldStickToTopOnScroll(
                        item as? TabSnippetDataType4,
                    )
                }
            }

            findTabSnippetType5Index() -> {
                if (activeTab == 0) {
                    var item =
                        ListUtils2.getOrNull<Any?>(
                            findTabSnippetType5Index(),
                            getAdapter().items,
                        )
                    stickyHeaderHandler.shouldStickToTopOnScroll(
                        item as? TabSnippetType5Data,
                    )
                }
            }
        }

        // Sticky views are only updated while the fragment is attached.
        if (isAdded) {
            stickyHeaderHandler.updateStickyViews(
                bottomLayout,
                getAdapter(),
                listOf<View?>(
                    pillView,
                    imageTextSnippet,
                    tabSnippetType6,
                    tabSnippetType5,
                    tabSnippetType4,
                ),
                actionHandlers,
                false,
                getViewModel().modalMap,
                secondTabSnippet,
                emptyView,
                activeTab,
            )
        }
    }

    fun handleAddBounceBackSnippet() {
        val actionData = getViewModel().addBounceBackSnippetAction
        if (actionData == null) {
            return  // no data
        }
        if (actionData.isActionConsumed) {
            return  // bounce back action is already consumed
        }
        // A null map means no bounce back has been added yet. Each anchor snippet gets at most one
        // bounce back.
        if (bounceBackManager.bounceBackMap != null && bounceBackManager.bounceBackMap!!
                .containsKey(actionData.anchorSnippetID)
        ) {
            return  // bounce back has already been added for that anchor
        }

        // Attachment is checked first, because getActivity() returns null once the fragment is
        // detached.
        val fragment = if (isAdded) this else null
        if (fragment == null) {
            return  // fragment is not added
        }

        val activity: Activity? = fragment.getActivity()
        // A finishing or destroyed activity must not receive delayed UI work.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return  // fragment is not in a valid state
        }

        // The delay is given in seconds and converted to milliseconds, so a delay of 2 waits 2000
        // ms. A null delay falls back to 100 ms.
        handler.postDelayed(
            BounceBackRunnable(actionData, this),
            actionData.delay?.let { (it * 1000).toLong() } ?: 100L,
        )
    }

    fun handleScrollToBounceBack() {
        var actionData: ScrollToItemActionData? = getViewModel().scrollToBounceBackSnippetAction
        if (actionData == null) {
            return  // no data
        }
        // An already consumed action is handled the same as a missing one.
        if (actionData.isActionConsumed) {
            actionData = null
        }
        if (actionData == null) {
            return  // bounce back action is already consumed
        }

        val fragment = if (isAdded) this else null
        if (fragment == null) {
            return  // fragment is not added
        }

        val activity: Activity? = fragment.getActivity()
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return  // fragment is not in a valid state
        }

        scrollToItem(actionData)
        // The flag is set whether or not scrollToItem found a target, so a scroll action is
        // attempted at most once.
        actionData.isActionConsumed = true // make sure we don't scroll to it again
    }

    fun scrollToItem(data: ScrollToItemActionData) {
        val activity = if (isAdded()) this.getActivity() else null
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return  // fragment is not in a valid state
        }

        val position: Int? = BounceBackRailHelper
            .indexOfSnippet(data.id, getAdapter().items)
        // Null, Int.MIN_VALUE and -1 are all treated as "snippet not in the list".
        if (position == null || position == Int.MIN_VALUE || position == -1) {
            return  // scroll failed because the position is invalid
        }

        // With no container, or no holder returned for the position, nothing is scrolled.
        val holder: RecyclerView.ViewHolder? = if (recyclerContainer != null)
            recyclerContainer!!.I(
                position,
            )
        else
            null

        if (holder != null && holder.itemView != null) {
            // The scroll is deferred through the item view's message queue rather than run inline.
            holder.itemView.post(ScrollToItemRunnable(holder, data, this, position))
        }
    }

    fun maybeReloadTab(fromTopIndex: Int) {
        var shouldStickToTopDirtyHack = false
        // This is typed as TabSnippetType6Data?, so the type5 and type4 branches below never match
        // this value.
        val tabData: Any? = getTabSnippetType6Data()

        when (tabData) {
            is TabSnippetType6Data -> {
                shouldStickToTopDirtyHack =
                    !stickyHeaderHandler.shouldStickToTopOnScroll(tabData)
            }

            is TabSnippetType5Data -> {
                shouldStickToTopDirtyHack =
                    !stickyHeaderHandler.shouldStickToTopOnScroll(tabData)
            }

            is TabSnippetDataType4 -> {
                shouldStickToTopDirtyHack =
                    !stickyHeaderHandler.shouldStickToTopOnScroll(tabData)
            }
        }

        // Sticky behaviour is turned off only when data below the filter is not reloaded, the list
        // is not at the top, and the handler reports the tab should not stick. The callback set on
        // autoScrollHelper then takes over.
        if (!getViewModel().shouldReloadDataBelowFilter() && fromTopIndex > 0 && shouldStickToTopDirtyHack) {
            stickyController?.setStickyEnabled(false)
            autoScrollHelper?.callback = StickyResetCallback(this)
        }
    }

    fun showVoiceSearch() {
        val voiceListeningBottomsheet =
            VoiceListeningBottomsheet.create(
                VoiceListeningBottomsheet.InitModal("search"),
            )
        // The weak reference lets the bottom sheet outlive the fragment without keeping it alive.
        voiceListeningBottomsheet.listenerRef = WeakReference(this)
        VoiceRecognitionLauncher.launchVoiceSearch(
            WeakReference(getActivity()),
            voiceListeningBottomsheet,
            BasePreferencesManager.getString("micSearch", ""),
        )
    }

    /**
     * Returns -1 when the list has no such item, as indexOfFirst does.
     */
    fun findTabSnippetType4Index(): Int {
        return getAdapter().items.indexOfFirst { snippetData ->
            snippetData is TabSnippetDataType4
        }
    }

    override fun getFragmentContext(): Context? {
        return context
    }

    override fun getLeftActionClickListener(): () -> Boolean {
        return {
            val handled = leftActionItem?.let { actionItem ->
                context?.let { ctx ->
                    ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                        actionItem,
                        context = ctx,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                    )
                    // Yielding Unit makes the chain non-null exactly when both an action item and
                    // a context were present and the click was dispatched.
                    Unit
                }
            }
            // Without an action item or a context, the activity is finished instead.
            if (handled == null) {
                // Without an action item or a context, fall back to closing the activity
                activity?.let { act ->
                    ListUtils2.finishSafely(act)
                }
            }
            // The click is always reported as consumed.
            true
        }
    }

    fun findTabSnippetType5Index(): Int {
        return getAdapter().items.indexOfFirst { snippetData ->
            snippetData is TabSnippetType5Data
        }
    }

    override fun onTabSnippetSelected(
        baseTabSnippetData: BaseTabSnippet,
        searchText: String?,
        skipOrdering: Boolean,
        isUserInitiated: Boolean,
        isSearchV18: Boolean?,
        shouldSearchScrollToTop: Boolean?,
    ) {
        // A null shouldSearchScrollToTop counts as false. The text comes from the argument, then
        // the search bar's current text, then an empty string.
        if (shouldSearchScrollToTop != true) {
            setSearchText(searchText ?: this.searchBarData?.searchText?.text ?: "")
        }

        val shouldReloadDataBelowFilter = getViewModel().shouldReloadDataBelowFilter()
        // When data below the filter is reloaded, only the scroll to the selected tab is posted,
        // and the init tab call below is skipped. The position is -1 if no item carries that tab's
        // id.
        if (shouldReloadDataBelowFilter) {
            val snippetData =
                baseTabSnippetData

            val position = getAdapter().items.indexOfFirst { snippetDataInItems ->
                (snippetDataInItems as? BaseTabSnippet)?.id == snippetData.id
            }

            recyclerContainer?.post(
                androidx.core.content.res
                    .f(this, position),
            )
            return
        }

        // The refresh task is only posted here. resetPreloadedResponse therefore runs before
        // RetainTabRefreshTask executes.
        val shouldAllowInitTabCall = getViewModel().shouldAllowInitTabCall()
        if (shouldAllowInitTabCall) {
            recyclerContainer?.post(
                RetainTabRefreshTask(
                    this,
                    skipOrdering,
                    isUserInitiated,
                    isSearchV18,
                    false,
                ),
            )
            getViewModel().resetPreloadedResponse()
        }
    }

    /**
     * Returns null when no TabSnippetType6Data item is in the list, because getOrNull receives
     * index -1.
     */
    fun getTabSnippetType6Data(): TabSnippetType6Data? {
        return ListUtils2
            .getOrNull(findTabSnippetType6Index(), getAdapter().items)
            as? TabSnippetType6Data
    }

    fun findTabSnippetType6Index(): Int {
        return getAdapter().items.indexOfFirst { snippetData ->
            snippetData is TabSnippetType6Data
        }
    }

    /**
     * This reports the count of bounce-back rails shown, not an adapter position.
     */
    override val firstVisiblePosition: Int
        get() = bounceBackManager.countOfBounceBackRailsShown

    companion object {
        /**
         * Only the page type "v18" yields SearchV18Fragment. A null or any other type yields
         * SearchV14Fragment.
         */
        fun newInstance(model: SearchV14Activity.InitModel): SearchV14Fragment {
            val viewTypeString = model.pageConfig?.pageType
            val fragment = if (viewTypeString == "v18") SearchV18Fragment() else SearchV14Fragment()
            val bundle = Bundle()
            // The model travels in the arguments bundle, so it must stay Serializable.
            bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
            fragment.arguments = bundle
            return fragment
        }
    }
}
