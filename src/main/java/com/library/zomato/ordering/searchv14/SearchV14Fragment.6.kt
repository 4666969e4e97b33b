package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ScrollDirectionListener
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.aerobar.AeroBarActions
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.footer.FooterProviderType2
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyItemDecoration
import com.zomato.ui.android.sticky.TypedStickyHeader
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionItemListener
import com.zomato.ui.lib.data.action.ActionObserver
import com.zomato.ui.lib.data.action.ActionResultListener
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlinx.coroutines.CoroutineScope
import kotlin.math.abs

open class SearchV14Fragment :
    LocationFragment(),
    SearchViewModel.ViewCallback,
    UserLoginListener,
    LocationUpdateListener,
    ActionItemListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper,
    VisibilityObserver,
    CoroutineScope,
    StickyItemDecoration.Listener,
    VoiceListeningBottomsheet.SpeechResultListener,
    ActionHandler,
    ListPositionProvider,
    ScrollToItemListener,
    ActionCallback,
    ActionObserver,
    ActionResultListener {
    var pageIndex = 0
    private var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    private val fetchCallback = FetchCallback()
    private val rankScrollListener = RankScrollListener()
    private var autoScrollHelper: RecyclerAnimationNotifier? = null
    private var recyclerContainer: Container? = null
    private var stickyController: TypedStickyHeader? = null
    private var stickyHeader: StickyHeadContainer? = null
    private var containerLayout: LinearLayout? = null
    private var bottomContainer: FrameLayout? = null
    private var aerobarContainer: FrameLayout? = null
    private var goldToggleContainer: View? = null
    private var goldToggle: GoldToggleViewHolder? = null

    private var lottieView2: ZLottieAnimationView? = null
    private var searchBar: VSearchBar? = null
    private var searchBar2: VSearchBar? = null
    private var initModel: SearchV14Activity.InitModel? = null
    private var scrollOffset2 = 0
    private var bottomSheetHeightRatio: Float? = null
    private val bounceBackManager = BounceBackManager()
    private var snippetResponseData: SnippetResponseData? = null
    private var searchBarData: SearchBarData? = null
    private var storySnippets: List<StorySnippet>? = null
    private var storyPiggybacks: List<ZStoryPiggybackData>? = null
    private var imageTextData: V2ImageTextSnippetDataType17? = null
    private var scrollDirectionListener: ScrollDirectionListener = ScrollDirectionListener()
    /**
     * Density comes from the system resources, not the fragment's context.
     */
    private val scrollThreshold: Float = Resources.getSystem().displayMetrics.density

    fun ensureDefaultItemAnimator() {
        val container = recyclerContainer
        // A DefaultItemAnimator that is already set is kept, and any other animator is replaced.
        if (container != null && container.itemAnimator !is DefaultItemAnimator) {
            recyclerContainer?.itemAnimator = DefaultItemAnimator()
        }
    }

    private var handler: Handler = Handler(Looper.getMainLooper())

    fun postRemoveBounceBack(data: RemoveBounceBackSnippetActionData, defaultDelay: Long?) {
        handler?.apply {
            // The delay in the action data is multiplied by 1000, so it is read as seconds; 2.5
            // becomes 2500 ms. Without it, defaultDelay is used as milliseconds, and without both
            // the runnable is posted with zero delay.
            postDelayed(BounceBackSnippetRunnable(data, this@SearchV14Fragment), data.delay?.times(1000)?.toLong() ?: defaultDelay ?: 0L)
        }
    }

    fun setStatusBarStyle(bar: CurrentStatusBar) {
        activity?.apply {
            // Nothing is styled while the activity is finishing or destroyed.
            val context = if (!isFinishing and !isDestroyed) this else null
            context?.let {
                when (bar) {
                    CurrentStatusBar.LIGHT -> {
                        // EVENTS searches also set an explicit status bar color to match the light
                        // or dark style.
                        if (initModel?.searchType == SearchResultType.EVENTS) {
                            ViewUtils.setStatusBarColor(this@SearchV14Fragment.activity, ResourceUtils.getColor(R.color.sushi_white))
                        }
                        StatusBarHelper.applyLightStatusBar(it)
                    }
                    else -> {
                        if (initModel?.searchType == SearchResultType.EVENTS) {
                            ViewUtils.setStatusBarColor(this@SearchV14Fragment.activity, ResourceUtils.getColor(R.color.sushi_black))
                        }
                        StatusBarHelper.applyDarkStatusBar(it)
                    }
                }
            }
        }
    }

    private var aeroBarVisible = false

    fun setLeftActionHighlight(highlightBG: Boolean) {
        locationSnippet?.findViewById<View>(R.id.left_action)?.let {
            // The highlight adds a translucent stroked background with micro padding. Turning it
            // off clears both, so no padding is left behind.
            if (highlightBG) {
                ViewUtils2.setStrokedBackground(it, ResourceUtils.getColor(R.color.color_black_trans_fifty), null, null)
                val padding = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
                it.setPadding(padding, padding, padding, padding)
            } else {
                it.background = null
                it.setPadding(0, 0, 0, 0)
            }
        }
    }

    final override fun launchLocationSearch(openPinDrop: Boolean) {
        // Location search opens only while this fragment is visible.
        if (isFragmentVisible) {
            super.launchLocationSearch(openPinDrop)
        }
    }

    fun updateHeaderColor(color: Int) {
        locationSnippet?.let {
            val navData = viewModel.headerDataLD.value
            // Only the second right icon (index 1) decides whether the second action follows the
            // scroll color. The title, underline and third action always take the color.
            val data: NavigationIconData? = ListUtils2.getItemSafely(1, navData?.rightIcons)
            if (data?.shouldChangeColorOnScroll == true) {
                it.setSecondActionColor(color)
            }
            it.setTitleColor(color)
            it.setUnderlineColor(color)
            it.setThirdActionColor(color)
        }
    }

    private var isFragmentVisible = false

    /**
     * Change the search bar query.
     * @param text The text to assign as the query, to {@link VSearchBar}
     */
    fun setSearchText(text: String?) {
        // Both listeners are detached before the text is set, so writing the query here does not
        // reach SearchBarListener as if the user typed it. They are attached again afterwards with
        // the new text.
        searchBar?.setDisabledWithClickListener(null)
        searchBar?.setOnTextChangeListener(null)
        searchBar?.text = text
        searchBar?.setDisabledWithClickListener(MultiTypeClickListener(24, this, text))
        searchBar?.setOnTextChangeListener(SearchBarListener(this))
    }

    final override fun updateStoryData(storyData: V2ImageTextSnippetDataType17, storySnippets: List<StorySnippet>, piggybacks: List<ZStoryPiggybackData>?) {
        this.storySnippets = storySnippets
        storyPiggybacks = piggybacks
        imageTextData = storyData

        val imageState: ProgressiveImageView.Status? = storyData.progressiveImageData?.loadingState
        // A story whose image was already clicked moves to LOADING_CLICKED, and any other state
        // moves to LOADING.
        if (imageState == ProgressiveImageView.Status.CLICKED) {
            StoriesHelper.updateStoryImageState(adapter, ProgressiveImageView.Status.LOADING_CLICKED, storyData.id, false)
        } else {
            StoriesHelper.updateStoryImageState(adapter, ProgressiveImageView.Status.LOADING, storyData.id, false)
        }

        UIKitTrackingDispatcher.dispatchAllTrackingData(storyData, "tap", null, null, null)
        viewModel.onUpdateStoryState(storyData)
    }

    fun setupGoldToggle(data: ToggleData?) {
        // A new holder is built on each call. Without a container, the toggle stays null and
        // nothing is bound or shown.
        goldToggle = goldToggleContainer?.let { GoldToggleViewHolder(it) }
        goldToggle?.bind(data, ToggleCheckChangeListener(0, data, this))

        // The toggle is shown only when data is non-null. With null data it is bound but not
        // shown.
        data?.apply {
            goldToggle?.show()
        }

        goldToggle?.lastPageSource = "search"
    }

    open fun setupRecyclerView() {
        // The height from initModel is applied only when no fixed bottom-sheet ratio is set. A
        // null height keeps the current height.
        if (initModel?.fixHeightRatioForBottomSheet == null) {
            recyclerContainer?.let {
                val params = it.layoutParams
                if (params != null) {
                    params.height = initModel?.height ?: params.height
                }
                it.layoutParams = params
            }
        }

        // Clear all item decorations
        while (recyclerContainer?.itemDecorationCount ?: 0 > 0) {
            recyclerContainer?.removeItemDecorationAt(0)
        }

        // set caching active and selection logic associated with the RV
        recyclerContainer?.apply {
            cacheManager = CacheManager.DEFAULT
            playerSelector = VideoUtils.FREE_OR_NEVER_NULL_NETWORK
            ignoreNoActiveNetworkState = true
        }

        adapter.apply {
            val rv = recyclerContainer
            // recycleChildrenOnDetach returns child views to the new pool when the list is
            // detached.
            rv?.layoutManager = SearchLayoutManager(context, LayoutCallback(this@SearchV14Fragment)).apply { recycleChildrenOnDetach = true }
            rv?.adapter = this
            rv?.setHasFixedSize(true)

            val recycledPool = RecyclerView.RecycledViewPool()
            setRecyclerViewPool(recycledPool)

            loadMoreProvider = LoadMoreProvider()

            setFooterProvider(
                object : FooterProviderType2 {
                    // The footer shows only when no more pages remain and the view model allows
                    // it.
                    override fun isFooterVisible(): Boolean = viewModel.run { !hasMore && shouldShowFooter() }

                    // Without footer data from the view model, a default footer with only the logo
                    // is used.
                    override fun getFooterData(): UniversalFooterViewRenderer.FooterData = viewModel.footerData
                        ?: FooterSnippetType2Data(
                            logoRes = R.drawable.zomato_footer_logo
                        )
                }
            )
        }

        setupRecyclerDecorations()

        nitroOverlay?.let {
            it.setItem(NitroOverlayData().apply {
                overlayType = 3
                sizeType = 1
                shimmerLayoutID = R.layout.shimmer_home_order
            })
        }
        nitroOverlay?.overlayClickInterface = OverlayRetryListener(this)

        stickyHeader?.setDataCallback(StickyHeadListener(this))
        stickyController = stickyHeader?.let {
            // Headers stick only for items whose data class is in this list. If stickyHeader is
            // null, no sticky decoration is added.
            TypedStickyHeader(
                it,
                PillsListType.MIXED_PILLS.name,
                false,
                listOf(
                    HorizontalPillRvData::class.java,
                    V2ImageTextSnippetDataType59::class.java,
                    InfoRailType5Data::class.java,
                    TabSnippetType6Data::class.java,
                    TabSnippetDataType4::class.java,
                    TabSnippetType5Data::class.java,
                ),
                this
            ).apply { recyclerContainer?.addItemDecoration(this) }
        }

        autoScrollHelper = recyclerContainer?.let { RecyclerAnimationNotifier(it) }

        recyclerContainer?.apply {
            addOnScrollListener(scrollDirectionListener)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun a(newState: Int, recyclerView: RecyclerView) {
                    when (newState) {
                        // Visibility callbacks run once scrolling settles, not on every frame.
                        // Starting a drag is forwarded to the aerobar holder when it supports
                        // AeroBarActions.
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            notifyCompletelyVisibleItems()
                        }

                        RecyclerView.SCROLL_STATE_DRAGGING -> {
                            AeroBarHelper.aeroBarViewHolder?.let {
                                if (it is AeroBarActions) {
                                    it.onScrollDragStarted()
                                }
                            }
                        }
                        else -> {}
                    }
                }

                override fun b(dx: Int, dy: Int, recyclerView: RecyclerView) {
                    // The threshold is 100 dp in pixels; at density 3.0 that is 300 px. Smaller
                    // scroll steps leave the aerobar as it is. A positive dy hides it and a large
                    // negative dy shows it again.
                    if (abs(dy) < scrollThreshold * 100) {
                        return
                    }
                    if (dy > 0) {
                        animateAeroBar(false)
                        return
                    }

                    animateAeroBar(true)
                }
            })

            fetchCallback.let { addOnScrollListener(it) }
            rankScrollListener.let {
                // The listener is removed before it is added, so repeated setup keeps a single
                // registration of rankScrollListener.
                removeOnScrollListener(it)
                addOnScrollListener(it)
            }
        }
    }

    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun isLoadMoreAvailable(): Boolean {
            return viewModel.hasMore
        }

        override fun onLoadMoreData(payload: Any?) {
            // The payload picks the retry. A filter error repeats the filtered fetch, a tab
            // refresh error refreshes the tab, and anything else loads the next page.
            if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR) {
                viewModel.getDataWithAppliedFilters()
            } else if (payload is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR) {
                viewModel.refreshPageWithTabAndFilter(false)
            } else {
                viewModel.getLoadMoreData()
            }
        }

        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
            return HomeLoadMoreViewHolder(context, this)
        }
    }

    final override fun resetBounceBackInteraction() {
        // Clears the interaction flag so the bounce-back rail can react again.
        bounceBackManager.interactedWithBounceBackRail = false
    }

    final override fun onRefreshRequested() {
        (activity as? BaseAppCompactActivity)?.apply {
            // This runs only when the host is a BaseAppCompactActivity. The container is hidden as
            // well as the aerobar removed.
            aerobarContainer?.visibility = View.GONE
            AeroBarHelper.removeAeroBar(this)
        }
    }

    companion object {
        fun newInstance(model: SearchV14Activity.InitModel): SearchV14Fragment {
            // A page type of "v18" gives the SearchV18Fragment subclass. Both read the model from
            // the same argument key.
            val fragment = if (model.pageConfig?.pageType == "v18") SearchV18Fragment() else SearchV14Fragment()
            fragment.arguments = Bundle().apply {
                putSerializable("KEY_SEARCH_INITMODEL", model)
            }
            return fragment
        }
    }
}
