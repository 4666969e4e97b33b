package com.library.zomato.ordering.searchv14

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.views.gameButton.GameButtonType1
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.dining.utils.BaseAnimControllerImpl
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeaderDecoration
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionExecutor
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionListener
import com.zomato.ui.lib.data.action.ActionProvider
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderSnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6
import com.zomato.ui.lib.snippets.ZExpandCollapseLayout
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlinx.coroutines.CoroutineScope

// Excerpt: this file shows part of the class SearchV14Fragment. This part holds the view lookups
// made on the fragment's view, the lifecycle and visibility delegation to the animation
// controller, and the companion factory with the inner load-more provider.
// Used here, declared in other parts:
//   constructor SearchV14Fragment()
open class SearchV14Fragment :
    LocationFragment(),
    SearchViewModel.ViewCallback,
    UserLoginListener,
    LocationUpdateListener,
    ActionListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper,
    VisibilityObserver,
    CoroutineScope,
    StickyHeaderDecoration.StickyHeaderCallback,
    VoiceListeningBottomsheet.SpeechResultListener,
    ActionProvider,
    ListPositionProvider,
    ScrollToItemListener,
    ActionExecutor,
    ActionHandler,
    ActionCallback {
    var bannerSnippet: ZV2ImageTextSnippetType53? = null
    var billBoardLayout: LinearLayout? = null
    var gameButton: GameButtonType1? = null
    var billBoardSubTitle: ZTextView? = null
    var billBoardTitle: ZTextView? = null
    var animationOverlay: FrameLayout? = null
    var billboardVideoStub: ViewStub? = null
    var billboardImage: AppCompatImageView? = null
    var lottieView: ZLottieAnimationView? = null
    var billboardOverlayView: View? = null
    var goldToggleContainer: View? = null
    var overlayFrame: FrameLayout? = null
    var coordinatorLayout: CoordinatorLayout? = null
    var searchBar: VSearchBar? = null
    var appBarLayout: AppBarLayout? = null

    var recyclerContainer: Container? = null
    var toolbar: Toolbar? = null
    var bottomLayout: LinearLayout? = null
    var stickyHeader: StickyHeadContainer? = null
    var pillView: HorizontalPillView? = null
    var tabSnippetType4: ZTabSnippetType4? = null
    var tabSnippetType6: ZTabSnippetType6? = null
    var tabSnippetType5: ZTabSnippetType5? = null
    var secondTabSnippet: ZTabSnippetType5? = null
    var emptyView: View? = null
    var autoSuggestionSource: AutoSuggestionPageSource? = null
    var imageTextSnippet: ZV2ImageTextSnippetType59? = null
    var tagView: ZTag? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    var containerLayout: LinearLayout? = null
    var contentView: View? = null
    var filterRailLayout: LinearLayout? = null

    var placeholderView: View? = null
    var contentFrame: FrameLayout? = null
    var spacer: Space? = null
    var searchBar2: VSearchBar? = null
    var bottomOverlay: LinearLayout? = null

    val animController = BaseAnimControllerImpl()

    var avatarImage: ZRoundedImageView? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var bottomStartOverlayTitle: ZTextView? = null
    var actionText: ZTextView? = null


    var flBelowSearchBar: FrameLayout? = null


    val viewModelLazy: Lazy<SearchViewModel>

    /**
     * The first access initialises the view model through the lazy holder, and every later access
     * returns that same instance.
     */
    val viewModel: SearchViewModel
        get() = viewModelLazy.value

    var lottieView2: ZLottieAnimationView? = null


    var aerobarContainer: FrameLayout? = null
    var bottomContainer: FrameLayout? = null
    var bottomContainerLl: LinearLayout? = null

    var expandCollapseLayout: ZExpandCollapseLayout? = null
    var headerSnippet: GenericHeaderSnippet? = null

    /**
     * Both SearchV14Fragment and SearchV18Fragment inflate this layout, because the property is
     * final. Every id looked up in bindViews is resolved against it.
     */
    final override val layoutResourceId: Int
        get() = R.layout.fragment_search_v_fourteen

    final override fun getSourceName(): String {
        return ""
    }

    /**
     * The aerobar is never shown inside this fragment. This is final, so SearchV18Fragment gets
     * the same behaviour.
     */
    final override fun shouldShowAerobarInFragment(): Boolean {
        return false
    }


    /**
     * Every lookup goes through the nullable fragment view, so calling this before the view is
     * created leaves every field null instead of throwing. Callers must null-check each field,
     * since a missing id also gives null.
     */
    final override fun bindViews() {
        headerSnippet = view?.findViewById(R.id.bannerGenericHeaderSnippet)
        bannerSnippet = view?.findViewById(R.id.bannerSnipppet)
        billBoardLayout = view?.findViewById(R.id.billBoardLayout)
        billBoardSubTitle = view?.findViewById(R.id.billBoardSubTitle)
        billBoardTitle = view?.findViewById(R.id.billBoardTitle)
        animationOverlay = view?.findViewById(R.id.bill_board_container)
        billboardVideoStub = view?.findViewById(R.id.billboardVideoStub)
        billboardImage = view?.findViewById(R.id.billboard_image)
        lottieView = view?.findViewById(R.id.billboard_lottie)
        billboardOverlayView = view?.findViewById(R.id.billboard_overlay_view)
        goldToggleContainer = view?.findViewById(R.id.gold_toggle_container)
        overlayFrame = view?.findViewById(R.id.recycler_view_layout)
        coordinatorLayout = view?.findViewById(R.id.root)
        searchBar = view?.findViewById(R.id.searchBar)
        appBarLayout = view?.findViewById(R.id.search_app_bar_layout)
        recyclerContainer = view?.findViewById(R.id.search_recyclerview)
        toolbar = view?.findViewById(R.id.search_toolbar)
        bottomLayout = view?.findViewById(R.id.stickHeaderItemContainer)
        stickyHeader = view?.findViewById(R.id.stickyHeaderContainer)
        pillView = view?.findViewById(R.id.stickyPillView)
        tabSnippetType4 = view?.findViewById(R.id.stickyTabType4View)
        tabSnippetType6 = view?.findViewById(R.id.stickyTabType6View)
        tabSnippetType5 = view?.findViewById(R.id.stickyTabType5View)
        imageTextSnippet = view?.findViewById(R.id.stickyType59View)
        tagView = view?.findViewById(R.id.scroll_to_top_button)
        swipeRefreshLayout = view?.findViewById(R.id.swipe_refresh_layout)
        containerLayout = view?.findViewById(R.id.titleContainer)
        contentView = view?.findViewById(R.id.toolbarBottomSeparator)
        filterRailLayout = view?.findViewById(R.id.top_location_search_container)
        // These three views are looked up inside location_search_root rather than the whole
        // fragment view. If that root is absent, contentFrame, spacer and searchBar2 all stay null
        // even when the fragment view exists.
        val locationSearchRoot: View? = view?.findViewById(R.id.location_search_root)
        placeholderView = locationSearchRoot
        contentFrame = locationSearchRoot?.findViewById(R.id.location_container)
        spacer = placeholderView?.findViewById(R.id.search_bar_top_spacing)
        searchBar2 = placeholderView?.findViewById(R.id.search_edit_text)
        bottomOverlay = view?.findViewById(R.id.bottom_overlay)
        avatarImage = view?.findViewById(R.id.bottom_start_overlay_image)
        bottomStartOverlayTitle = view?.findViewById(R.id.bottom_start_overlay_title)
        actionText = view?.findViewById(R.id.bottom_start_overlay_subtitle1)
        flBelowSearchBar = view?.findViewById(R.id.flBelowSearchBar)
        nitroOverlay = view?.findViewById(R.id.searchNitroOverlay)
        expandCollapseLayout = view?.findViewById(R.id.stickyHeaderExpandCollapseUi)
        secondTabSnippet = view?.findViewById(R.id.stickyTabType5AbovePillsView)
        lottieView2 = view?.findViewById(R.id.trigger_animation_view)
        emptyView = view?.findViewById(R.id.extraStickyViewDivider)
        aerobarContainer = view?.findViewById(R.id.aerobar_container)
        bottomContainer = view?.findViewById(R.id.bottom_container)
        bottomContainerLl = view?.findViewById(R.id.bottom_container_ll)
        gameButton = view?.findViewById(R.id.bill_board_animated_button)
    }


    /**
     * This is an inner class so it can reach the fragment's viewModel. Using it forces the lazy
     * view model to initialise.
     */
    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun onLoadMoreData(payload: Any?) {
            // Error payloads retry what failed: FILTER_ERROR reruns the filtered fetch and
            // TAB_REFRESH_ERROR reruns the tab-and-filter refresh with false. Any other payload,
            // including null, is treated as a normal next-page request.
            when (payload) {
                is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR -> viewModel.getDataWithAppliedFilters()
                is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR -> viewModel.refreshPageWithTabAndFilter(false)
                else -> viewModel.getLoadMoreData()
            }
        }

        /**
         * This is read from the view model on every call, so pagination stops as soon as the view
         * model clears hasMore.
         */
        override fun isLoadMoreAvailable(): Boolean {
            return viewModel.hasMore
        }

        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder =
            HomeLoadMoreViewHolder(context, this)
    }


    /**
     * Visibility tracking is delegated wholesale to animController, so this fragment adds no
     * behaviour of its own. It is final, so SearchV18Fragment cannot replace it.
     */
    final override suspend fun observeCompletelyVisibleItems(
        recyclerView: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        layoutManager: View?,
        visibleItemsFunction: (Int) -> Unit,
        onChildAppeared: (Int) -> Unit,
        onChildAppearedAccessibility: (Int) -> Unit,
        onChildLoaded: ((Int) -> Unit)?,
    ) {
        animController.observeCompletelyVisibleItems(
            recyclerView,
            adapter,
            layoutManager,
            visibleItemsFunction,
            onChildAppeared,
            onChildAppearedAccessibility,
            onChildLoaded
        )
    }

    /**
     * The lifecycle state is forwarded unchanged to animController, which owns the animation
     * reaction to it.
     */
    final override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        layoutManager: View?,
        excludeArea: (Int) -> Unit,
        minVisibilityRange: (Int) -> Unit,
    ) {
        animController.notifyLifecycleEvent(
            type,
            adapter,
            recyclerView,
            layoutManager,
            excludeArea,
            minVisibilityRange
        )
    }

    /**
     * The fraction comes entirely from animController. This fragment applies no threshold of its
     * own.
     */
    final override fun getChildVisibilityFraction(child: View): Float =
        animController.getChildVisibilityFraction(child)

    /**
     * This always returns true, and being final the subclass cannot opt out.
     */
    final override fun shouldConsumeTouches(): Boolean {
        return true
    }

    final override fun onNoLocation() {
        // Nothing to do here
    }

    final override fun shouldStartMarquee(): Boolean {
        return true
    }

    final override fun getListName(): String {
        return ""
    }

    companion object {
        @JvmStatic
        fun newInstance(initModel: SearchV14Activity.InitModel): SearchV14Fragment {
            val fragment: SearchV14Fragment =
                if (initModel.pageConfig?.pageType == "v18") {
                    SearchV18Fragment()
                } else {
                    SearchV14Fragment()
                }
            val args = Bundle()
            // The key "KEY_SEARCH_INITMODEL" must match wherever the arguments are read back;
            // putSerializable requires InitModel to be Serializable, or writing the bundle fails.
            args.putSerializable("KEY_SEARCH_INITMODEL", initModel)
            fragment.arguments = args
            return fragment
        }
    }
}
