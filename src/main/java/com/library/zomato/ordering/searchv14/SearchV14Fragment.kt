/*
 * Runs a search results page. onCreate reads SearchV14Activity.InitModel from the arguments, and
 * onViewInflated wires listeners, LiveData observers and event bus subscribers, then loads the
 * first page or a piggybacked preloaded response. Resource emissions from SearchViewModel reach
 * handleResourceState, which reads viewModel.requestType to replace the list, append a page or
 * splice new items in at the mixed pills rail. Scroll listeners drive the aero bar slide, the
 * scroll-to-top tag and the completely-visible row notices. Bounce-back add and remove actions
 * that arrive outside RESUMED are handed to the view model and read back in onResume. viewModel is
 * built lazily from initModel, so onCreate has to set initModel before anything touches the view
 * model.
 */
package com.library.zomato.ordering.searchv14

import androidx.core.view.ViewCompat
import com.library.zomato.ordering.searchv14.filterv14.SearchStickyHeaderLogicHandler.Companion.shouldStickToTopOnScroll
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.activity.k
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.application.zomato.newRestaurant.view.AppBarOffsetListener2
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.filterv14.SearchStickyHeaderLogicHandler
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.utils.ScrollDirectionListener
import com.library.zomato.ordering.views.gameButton.GameButtonType1
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.search.goldtoggle.GoldToggleViewHolder
import com.zomato.android.zcommons.zStories.data.ZStoryPiggybackData
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.dining.utils.BaseAnimControllerImpl
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.sticky.StickyHeadContainer
import com.zomato.ui.android.sticky.StickyHeaderHelper
import com.zomato.ui.android.sticky.StickyHeaderItemDecoration
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionClickHandler
import com.zomato.ui.lib.data.action.ActionPerformer
import com.zomato.ui.lib.data.action.ActionResultListener
import com.zomato.ui.lib.data.action.ActionStateListener
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.data.tab.ToolbarSeparatorAppBarListener
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.headers.GenericHeaderSnippet
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type53.ZV2ImageTextSnippetType53
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.ZV2ImageTextSnippetType59
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.ZTabSnippetType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.ZTabSnippetType5
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.ZTabSnippetType6
import com.zomato.ui.lib.snippets.SnippetResponseData
import com.zomato.ui.lib.snippets.ZExpandCollapseLayout
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.SwipeRefreshLayout
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener
import kotlinx.coroutines.CoroutineScope
import java.lang.reflect.Type
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.ScrollToTopUtils
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetType6VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetViewRenderer
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import com.zomato.ui.lib.data.action.ActionConsumer
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionReceiver
import com.zomato.ui.lib.data.action.OnLinkActionListener
import android.app.Activity
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.utils.AutoScrollHelper
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionListener
import com.zomato.ui.lib.data.action.BounceBackRailCountProvider
import com.zomato.ui.lib.data.action.HeaderLeftActionProvider
import com.zomato.ui.lib.data.action.ScrollToItemActionData
import com.zomato.ui.lib.data.action.ScrollToItemActionListener
import com.zomato.ui.lib.data.action.TabSnippetSelectionListener
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.utils.VoiceRecognitionLauncher
import androidx.lifecycle.lifecycleScope
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.zcommons.baseinterface.BaseFragmentInterface
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.android.zcommons.filters.utils.PillsListType
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.NavigationIconData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.lib.data.action.ItemActionListener
import com.zomato.ui.lib.data.action.PageActionListener
import com.zomato.ui.lib.data.interfaces.UiConfigProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.TabConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.searchv14.data.SearchResultType
import com.library.zomato.ordering.searchv14.tracking.AutoSuggestionTracker
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.search.EnterSourceForTracking
import com.zomato.commons.logging.CrashLogger
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.lib.data.action.ActionListener
import com.zomato.ui.lib.data.action.ActionObserver
import com.zomato.ui.lib.data.shimmers.ShimmerSnippetV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type59.V2ImageTextSnippetDataType59
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import android.content.res.Resources
import androidx.recyclerview.widget.DefaultItemAnimator
import com.application.zomato.gold.newgold.cart.views.MultiTypeClickListener
import com.zomato.android.zcommons.aerobar.AeroBarActions
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.footer.FooterProviderType2
import com.zomato.android.zcommons.search.goldtoggle.ToggleData
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.ui.android.sticky.TypedStickyHeader
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.base.UniversalFooterViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.lib.data.action.ActionItemListener
import com.zomato.ui.lib.data.action.RemoveBounceBackSnippetActionData
import com.zomato.ui.lib.organisms.snippets.footer.FooterSnippetType2Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.inforail.type5.InfoRailType5Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import kotlin.math.abs
import android.os.Parcelable
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.orderscheduling.OrderScheduleSelectorFragment
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.zStories.ZStoriesActivity
import com.zomato.android.zcommons.zStories.ZStoriesPiggybackWrapper
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.lib.data.action.ApiCallActionHandler
import com.zomato.ui.lib.data.action.FilterActionHandler
import com.zomato.ui.lib.data.action.RemoveSnippetActionHandler
import com.zomato.ui.lib.data.action.RemoveSnippetItemActionData
import com.zomato.ui.lib.data.action.StoriesActionHandler
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionHandler
import com.zomato.ui.lib.data.video.NetworkVideoData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.GradientDecoration
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.lifecycle.Lifecycle
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.aerobar.AeroBarIdentifiable
import com.zomato.android.zcommons.baseinterface.UserLoggedInNotifier
import com.zomato.android.zcommons.utils.LocationEvent
import com.zomato.android.zcommons.utils.ScrollEvent
import com.zomato.android.zcommons.utils.SelectionEvent
import com.zomato.android.zcommons.utils.ZCommonsEventKeyAlt
import com.zomato.commons.events.EventBus
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.BounceBackItemAnimatorV2
import com.zomato.ui.lib.data.action.ActionClickListener
import com.zomato.ui.lib.data.action.ActionDataListener
import com.zomato.ui.lib.data.action.ActionTrackingListener
import com.zomato.ui.lib.data.action.AddBounceBackSnippetActionData
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import java.util.Locale
import kotlinx.coroutines.cancel
import com.application.zomato.tabbed.home.HomeClickListener
import com.application.zomato.tabbed.home.InsetsListener
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.LambdaObserver
import com.library.zomato.ordering.dine.history.orderDetails.view.ClickDispatcher
import com.library.zomato.ordering.order.address.v2.views.LocationMapInsetsListener
import com.library.zomato.ordering.searchv14.CallbackObserver
import com.zomato.android.zcommons.tabbed.location.LocationSnippet
import com.zomato.ui.lib.data.action.ActionListener2
import com.zomato.ui.lib.data.action.ClickActionHandler
import android.text.TextUtils
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.lib.data.action.OpenSearchResultListener
import com.zomato.ui.lib.data.action.RemoveBounceBackListener
import com.zomato.ui.lib.data.action.ScrollToBounceBackListener
import com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetActionData
import com.zomato.ui.lib.data.action.ContentFrameProvider
import com.zomato.ui.lib.data.action.LocationSearchSourceProvider
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.data.action.ActionExecutor
import com.zomato.ui.lib.data.action.ActionProvider

/**
 * The class is open so newInstance can return SearchV18Fragment. The many interfaces are the hooks
 * through which the view model, snippets, sticky header, voice sheet, location observer and login
 * notifier call back into the page. The fragment is also its own CoroutineScope, on Main with a
 * Job that onDestroy cancels.
 */
open class SearchV14Fragment :
    LocationFragment(),
    SearchViewModel.Communicator,
    UserLoginListener,
    LocationUpdateListener,
    ActionClickHandler,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper,
    VisibilityObserver,
    CoroutineScope,
    StickyHeaderHelper.Callback,
    VoiceListeningBottomsheet.SpeechResultListener,
    ActionResultListener,
    ListPositionProvider,
    ScrollToItemListener,
    ActionStateListener,
    ActionCallback,
    ActionPerformer,
    com.zomato.ui.lib.data.action.ScrollToBounceBackSnippetListener,
    com.zomato.ui.lib.data.action.RemoveBounceBackSnippetListener {

    companion object {
        /**
         * Black at 0.6 alpha. onViewInflated resolves it against the context and stores the
         * resulting colour in both itemCount and accentColor.
         */
        @JvmField
        val TRANSLUCENT_BLACK_COLOR: ColorData = ColorData("black", "100", alpha = 0.6)

        // Pages configured as "v18" get the V18 variant of this fragment.
        @JvmStatic
        fun newInstance(model: SearchV14Activity.InitModel): SearchV14Fragment {
            val fragment = if (model.pageConfig?.pageType == "v18") {
                SearchV18Fragment()
            } else {
                SearchV14Fragment()
            }

            val bundle = Bundle()
            // Stored under KEY_SEARCH_INITMODEL, the same key onCreate reads back. putSerializable
            // means InitModel has to stay Serializable. A null pageConfig falls through to the
            // plain V14 fragment.
            bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * It is an inner class so it can read the fragment's viewModel. setupRecyclerView installs a
     * fresh instance as the adapter's loadMoreProvider.
     */
    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        override fun isLoadMoreAvailable(): Boolean {
            // The adapter offers another page only while viewModel.hasMore is true.
            return viewModel.hasMore
        }

        override fun onLoadMoreData(oldData: Any?) {
            // oldData is the payload of the footer that failed, so a retry repeats the same kind
            // of request. FILTER_ERROR, set on a FILTERS error without below-filter reload,
            // reapplies the filters. TAB_REFRESH_ERROR refreshes tab and filters with false.
            // Anything else, including the SHIMMER payload of a LOAD_MORE error and null, loads
            // the next page.
            when (oldData) {
                is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR ->
                    viewModel.getDataWithAppliedFilters()
                is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR ->
                    viewModel.refreshPageWithTabAndFilter(false)
                else -> viewModel.getLoadMoreData()
            }
        }

        /**
         * The view holder is handed this provider, so its retry tap comes back to onLoadMoreData
         * above.
         */
        override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
            return HomeLoadMoreViewHolder(context, this)
        }
    }

    var imageTextSnippetType53: ZV2ImageTextSnippetType53? = null

    var gameButtonAnimator: ViewPropertyAnimator? = null

    var headerContainer: LinearLayout? = null

    var gameButton: GameButtonType1? = null

    var titleTextView: ZTextView? = null

    var subtitleTextView: ZTextView? = null

    var searchBarContainer: FrameLayout? = null

    var emptyStateStub: ViewStub? = null

    var backButton: AppCompatImageView? = null

    var headerLottie: ZLottieAnimationView? = null

    var toolbarSeparatorListener: ToolbarSeparatorAppBarListener? = null

    var headerDivider: View? = null

    var toolbarShadow: View? = null

    var overlayContainer: FrameLayout? = null

    var tooltipPopup: TooltipPopup? = null

    /** Which snippet opened the popup on screen (SearchPopupListener). */
    val popupStateHelper = com.library.zomato.ordering.home.PopupStateHelper()

    /** Which snippet's top-right icon is highlighted (SearchV14InteractionProvider's icon taps). */
    val iconStateHelper = com.library.zomato.ordering.home.SnippetIconStateHelper()

    var headerSnippetData: SnippetResponseData? = null

    var coordinatorLayout: CoordinatorLayout? = null

    var scrollOffset: Int = 0

    var searchBar: VSearchBar? = null

    var appBarLayout: AppBarLayout? = null

    var pendingJob: Job? = null

    var recyclerView: Container? = null

    var runningJob: Job? = null
    private var accordionJob: Job? = null

    var stickyHeaderHeight: Int = 0

    var toolbar: Toolbar? = null

    var toolbarContainer: LinearLayout? = null

    var searchBarData: SearchBarData? = null

    var stickyHeadContainer: StickyHeadContainer? = null

    var filterPillView: HorizontalPillView? = null

    var isFirstLoad: Boolean = false

    var tabSnippetType4: ZTabSnippetType4? = null

    var tabSnippetType6: ZTabSnippetType6? = null

    var tabSnippetType5: ZTabSnippetType5? = null

    var stickyTabSnippetType5: ZTabSnippetType5? = null

    var isHeaderVisible: Boolean = false

    var stickyHeaderShadow: View? = null

    var stickyHeaderOffset: Int = 0

    /**
     * Moves the sticky header's shadow with the pinned header by the change from the stored offset.
     */
    fun updateStickyHeaderOffset(offset: Int) {
        // Worked example: with stickyHeaderOffset 0, an offset of 12 moves the shadow down 12 px
        // and an offset of -8 moves it up 8 px. The stored offset is not changed here, so every
        // call is measured from the same base.
        stickyHeaderShadow?.let { ViewCompat.offsetTopAndBottom(it, offset - stickyHeaderOffset) }
    }

    var autoSuggestionPageSource: AutoSuggestionPageSource? = null

    var imageTextSnippetType59: ZV2ImageTextSnippetType59? = null

    var searchQuery: String? = null

    var headerTag: ZTag? = null

    var swipeRefreshLayout: SwipeRefreshLayout? = null

    var bottomContainer: LinearLayout? = null

    var bottomShadow: View? = null

    var footerContainer: LinearLayout? = null

    var footerDivider: View? = null

    var floatingContainer: FrameLayout? = null

    var statusBarSpace: Space? = null

    var stickySearchBar: VSearchBar? = null

    var locationContainer: LinearLayout? = null

    var locationImage: ZRoundedImageView? = null

    var headerHeight: Int = 0

    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null

    var locationTitleView: ZTextView? = null

    var isViewCreated: Boolean = false

    var locationSubtitleView: ZTextView? = null

    var storiesContainer: FrameLayout? = null

    var storyPiggybackDataList: List<ZStoryPiggybackData>? = null

    var imageTextSnippetDataType17: V2ImageTextSnippetDataType17? = null

    var storySnippets: List<StorySnippet>? = null

    var stickyHeaderDecoration: StickyHeaderItemDecoration? = null

    var bottomLottie: ZLottieAnimationView? = null

    var recyclerAnimationNotifier: RecyclerAnimationNotifier? = null

    var topContainer: FrameLayout? = null

    var goldToggleViewHolder: GoldToggleViewHolder? = null

    var videoContainer: FrameLayout? = null

    var headerSnippetContainer: LinearLayout? = null

    var mediaVideoView: MediaSnippetType1VideoView? = null

    var clickActionData: ActionItemData? = null

    var initModel: SearchV14Activity.InitModel? = null

    var expandCollapseLayout: ZExpandCollapseLayout? = null

    var headerAlpha: Float? = null

    var toolbarAlpha: Float? = null

    var isAnimating: Boolean = false

    var genericHeaderSnippet: GenericHeaderSnippet? = null

    var isRefreshing: Boolean = false

    val animController = BaseAnimControllerImpl()

    /**
     * onDestroy cancels this Job, which also ends accordionJob, launched on this scope in
     * onViewInflated. The lifecycleScope work in notifyCompletelyVisibleItems does not use this
     * context.
     */
    override val coroutineContext: CoroutineContext = Job().plus(Dispatchers.Main)

  /**
   * Built on the first read of adapter. It reads viewModel and viewLifecycleOwner at that moment,
   * so the first access has to come after the view exists, because viewLifecycleOwner throws
   * before then. The owner captured is the one from that first view. NONE mode means there is no
   * locking, so only the main thread may touch it.
   */
  val adapterLazy: Lazy<UniversalAdapter> =
      lazy(LazyThreadSafetyMode.NONE) {
        val viewModel = viewModel
        // The view model goes into every renderer here, so callbacks from pill rails and tab rows
        // reach the view model rather than the fragment.
        val list = arrayListOf<Any>(
            HorizontalPillVR(viewModel, viewModel),
            TabSnippetViewRenderer(viewModel),
            TabSnippetType6VR(viewModel)
        )
        val list2 = arrayListOf<Any>(PillRenderer(viewModel))
        val snippets = HomeSnippetBuilder.buildSnippetList(viewModel, list, list2, lifecycleOwner = viewLifecycleOwner)
        UniversalAdapter(snippets)
      }

  /**
   * Holds an ArgbEvaluator created on first read. The argbEvaluator property further down reads
   * it.
   */
  val analyticsLazy: Lazy<ArgbEvaluator> =
      lazy(LazyThreadSafetyMode.NONE) {
        ArgbEvaluator()
      }

    var statusBarHeight: Int = 0

    /** Top system inset last applied to the page; headerView is padded by it. */
    var topInset: Int = 0

    var headerView: View? = null

    var toolbarHeight: Int = 0

    var searchBarHeight: Int = 0

    /**
     * How the page header reacts to the app bar's scroll (AppBarOffsetListener2): header scroll
     * mode 0 means the header ignores scrolling. Guess: any other mode (1 by default) reacts.
     */
    class AppBarController(private var headerScrollMode: Int = 1) {
        fun getHeaderScrollMode(): Int = headerScrollMode

        fun setHeaderScrollMode(mode: Int) {
            headerScrollMode = mode
        }
    }

    /**
     * There is one controller per fragment, starting in header scroll mode 1. getAppBarController
     * hands out this same instance, so a mode change is seen by every holder.
     */
    private val headerAppBarController = AppBarController()

    fun getAppBarController(): AppBarController = headerAppBarController

    /**
     * Container colours of the search bar in one header state; null keeps VSearchBar's default
     * (white fill, grey stroke).
     */
    data class SearchBarStyle(val backgroundColor: Int? = null, val strokeColor: Int? = null)

    /** Search bar style once the header is more than half collapsed. */
    var collapsedSearchBarStyle: SearchBarStyle = SearchBarStyle()

    /** Search bar style while the header is at most half collapsed. */
    var expandedSearchBarStyle: SearchBarStyle = SearchBarStyle()

    /**
     * Starts as null so the first updateSearchBarStyle call always reaches the search bar, since
     * no SearchBarStyle equals null.
     */
    private var appliedSearchBarStyle: SearchBarStyle? = null

    /** Applies [style] to the search bar's container; repeated calls with the same style do nothing. */
    fun updateSearchBarStyle(style: SearchBarStyle) {
        // Data class equality compares both colours, so a newly built style with the same colours
        // also skips the search bar call.
        if (style == appliedSearchBarStyle) return
        appliedSearchBarStyle = style
        searchBar?.setContainerStyle(backgroundColor = style.backgroundColor, strokeColor = style.strokeColor)
    }

    /** Whether the location snippet's title shows only once the header is half collapsed. */
    var showTitleOnScroll: Boolean = false

    /** Whether the location snippet's third action shows only near full collapse. */
    var showThirdActionOnScroll: Boolean = false

    var tabHeight: Int = 0

    var pillHeight: Int = 0

    var headerTopMargin: Int = 0

    var scrollRangeStart: Int = 0

    var scrollRangeEnd: Int = 0

    var appBarOffset: Int = 0

    var lastAppBarOffset: Int = 0

    var currentStatusBar: CurrentStatusBar = CurrentStatusBar.DARK

    var defaultStatusBar: CurrentStatusBar = CurrentStatusBar.DARK

    var scrolledStatusBar: CurrentStatusBar = CurrentStatusBar.DARK

    var currentScrollY: Int = 0

    var handler: Handler = Handler(Looper.getMainLooper())

    /** Ends a triggered lottie animation once its max duration has passed (see SearchV14InteractionProvider). */
    val animationRunnable: Runnable = SearchAnimationRunnable(this, 0)

    var isStatusBarUpdated: Boolean = false

    val stickyHeaderLogicHandler: SearchStickyHeaderLogicHandler = SearchStickyHeaderLogicHandler()

    var stickyHeaderPosition: Int = 0

    val toolbarElevation: Float = 0f

    /**
     * setupRecyclerView registers this on the list, and isScrollingDown reads its scrolledDown
     * flag.
     */
    var scrollDirectionListener: ScrollDirectionListener = ScrollDirectionListener()

    /**
     * Tracks bounce-back rails: the anchor IDs that already have one (bounceBackMap), how many are
     * shown, and whether the user interacted with one. Full list swaps in handleResourceState
     * reset it through BounceBackRailHelper.clearBounceBack.
     */
    val bounceBackManager: BounceBackManager = BounceBackManager()

    val refreshListener: SearchRefreshListener = SearchRefreshListener(this)

    /**
     * Added to appBarLayout in onViewInflated and removed in onDestroyView. Both steps have to
     * stay paired, because each new view adds it again.
     */
    var appBarOffsetListener: AppBarOffsetListener2 = AppBarOffsetListener2(this, 1)

    val headerElevation: Float = 0f

    val typeHandlers: HashMap<Type, () -> Unit> = HashMap()

    var autoScrollHandler: Handler = Handler(Looper.getMainLooper())

    var animationOverlay: FrameLayout? = null

    var pageNumber: Int = 0

    var tagView: ZTag? = null

    var placeholderView: View? = null

    var contentFrame: FrameLayout? = null

    override val snippetContainer: FrameLayout?
        get() = contentFrame

    var bottomOverlay: LinearLayout? = null

    var lottieView2: ZLottieAnimationView? = null

    var bottomSheetHeightRatio: Float? = null

    /**
     * Set from the start of an aero bar slide until its end or cancel (see animatorListener).
     * animateAeroBar does nothing while it is set.
     */
    var aeroBarBlocked: Boolean = false

    /**
     * Starts false, so a hide request is ignored until a show has run once. Each slide flips the
     * flag before its animation starts.
     */
    var aeroBarVisible: Boolean = false

    /**
     * Subscribed to LocationEvent in onViewInflated and unregistered in onDestroyView.
     * eventListener2 is paired the same way with SelectionEvent, eventListener4 with
     * ZCommonsEventKeyAlt and dataSource with ScrollEvent.
     */
    val eventListener1: SearchEventObserver = SearchEventObserver(this, 0)

    val eventListener2: SearchV14Observer = SearchV14Observer(this, 0)

    /**
     * Created on first read. The factory gets initModel as it is at that moment, a
     * SearchResultCurator, a weak reference to this fragment so the view model does not keep the
     * fragment alive, and a SearchV14InteractionProvider over the activity. requireActivity throws
     * before attach. The instance lives in this fragment's ViewModelStore, so once it exists the
     * factory arguments are not read again.
     */
    val viewModel: SearchViewModel by lazy {
        val initModel = initModel
        val curatorFactory = SearchResultCurator()
        val reference = WeakReference(this)
        val activity = requireActivity()
        val callbacks = SearchV14InteractionProvider(this, activity)
        val searchViewModelFactory = SearchViewModel.Factory(initModel, curatorFactory, reference, callbacks)
        ViewModelProvider(this, searchViewModelFactory).get(SearchViewModel::class.java)
    }

    val dataSource: SearchV14Observer2 = SearchV14Observer2(this, 0)

    val rgbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }

    var savedPosition: Int = 0

  var columnCount = 0

    var pageIndex = 0

    var initialOffset: Int = ResourceUtils.getColor(R.color.sushi_black)

   var itemCount: Int = 0

    /**
     * Starts as sushi_grey_100. onViewInflated overwrites it with the resolved
     * TRANSLUCENT_BLACK_COLOR, and updateLocationSnippet overwrites it with the first action's
     * background colour.
     */
    var accentColor: Int = ResourceUtils.getColor(R.color.sushi_grey_100)

    var firstVisible: Int = ResourceUtils.getColor(R.color.color_transparent)

    var lastVisible = RecyclerView.NO_POSITION

    var totalCount: Int = ResourceUtils.getColor(R.color.sushi_white)

    /**
     * White. It colours the load-more progress and shimmer footers, and the tab refresh footer
     * when the page has no background gradient.
     */
    var defaultColor: Int = ResourceUtils.getColor(R.color.sushi_white)

    var initialStatusBar: CurrentStatusBar = CurrentStatusBar.DARK

    var navigationBar: CurrentStatusBar = CurrentStatusBar.LIGHT

    var statusBarBottom: CurrentStatusBar = CurrentStatusBar.LIGHT

    private var scrollOffset2 = 0

    var isFragmentVisible: Boolean = true

    val stickyHeaderHandler: SearchStickyHeaderLogicHandler = SearchStickyHeaderLogicHandler()

    /**
     * Posted on handler 600 ms after a NORMAL or TAB_REFRESH success replaces the list. onDestroy
     * drops it if it is still waiting.
     */
    val backCallback: androidx.activity.k = androidx.activity.k(this, 28)

    /**
     * setupRecyclerView's aero bar listener multiplies this by 100. Scroll steps with an absolute
     * dy under 15 px therefore neither show nor hide the aero bar.
     */
    val scrollThreshold: Float = 0.15f

    /**
     * Both cancel and end clear aeroBarBlocked. A slide cut short by animator.cancel() in onPause
     * therefore does not leave animateAeroBar blocked.
     */
    val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            aeroBarBlocked = false
        }

        override fun onAnimationEnd(animation: Animator) {
            aeroBarBlocked = false
        }

        override fun onAnimationStart(animation: Animator) {
            aeroBarBlocked = true
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    val eventListener4: SearchFragmentObserver = SearchFragmentObserver(this, 0)

    val bottomInset: Float = 10.0f

    // Actions run for a sticky view, keyed by the data type it shows.
    val stickyViewsActionMap: HashMap<Type, () -> Unit> = HashMap<Type, () -> Unit>().apply {
        put(TabSnippetType6Data::class.java) {
            // An index of -1 means the list has no type 6 tab; it becomes null and nothing is
            // notified. Otherwise the UPDATE payload gives that one row a partial rebind.
            val index = findTabSnippetType6Index().takeIf { it != -1 }
            if (index != null) {
                adapter.notifyItemChanged(index, BaseTabSnippetView.Payload.UPDATE)
            }
        }
    }

    /**
     * setupRecyclerView adds this next to another listener that also calls
     * notifyCompletelyVisibleItems on idle. That method cancels a job still active, so
     * back-to-back calls replace each other rather than piling up.
     */
    val fetchCallback: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Visibility is reported once scrolling settles rather than on every frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyCompletelyVisibleItems()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Every scroll callback dismisses the tooltip, even one with dy 0.
            tooltipPopup?.dismiss()
            // The rail only reacts to the list once the app bar is fully collapsed.
            if (Math.abs(scrollOffset) == pageNumber && viewModel.shouldHideRailOnScrollDown(false)) {
                val manager = recyclerView.layoutManager as? GridLayoutManager
                // Worked example: first visible position 0 gives true and 3 gives false. A layout
                // manager that is not a GridLayoutManager yields -1, which also counts as at top.
                val isAtTop = (manager?.findFirstVisibleItemPosition() ?: -1) < 1
                // When the layout reports that this dy should snap, it restores its translation
                // and the callback returns before onScrolled gets the step.
                if (expandCollapseLayout?.shouldSnap(dy) == true) {
                    expandCollapseLayout?.let {
                        it.restoreTranslation()
                        return
                    }
                }
                expandCollapseLayout?.onScrolled(dy, isAtTop)
            } else if (Math.abs(scrollOffset) != pageNumber) {
                // Until the app bar is fully collapsed, the layout's translation is reset on every
                // scroll step.
                expandCollapseLayout?.resetTranslation()
            }
        }
    }

    // Shows the scroll-to-top tag while scrolling up past the configured rank and hides it otherwise.
    val rankScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        // isTagShown mirrors what toggleScrollToTopTag was last told. canHideTag lets the
        // below-rank hide run once after the list leaves the rank zone, instead of on every frame.
        var isTagShown: Boolean = false
        var canHideTag: Boolean = true

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Steps under 10 px are ignored, so small jitters don't flip the tag.
            if (Math.abs(dy) < 10) {
                return
            }
            val items: ArrayList<UniversalRvData> = adapter.items
            val config: ScrollToTopConfig? = viewModel.scrollToTopConfigData.value
            var handled: Unit? = null
            // A null config passes a null rank. A null or -1 result leaves handled null, and the
            // tag is set to GONE below.
            val index = ScrollToTopUtils.getRankItemIndex(config?.minimumVisibilityRank, items)
            if (index != null) {
                val rankIndex = index.takeIf { it != -1 }
                if (rankIndex != null) {
                    val manager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstPosition = manager?.findFirstVisibleItemPosition()
                    if (firstPosition != null) {
                        // Worked example with rank index 5 and first visible 7: dy -20 with the
                        // tag hidden shows it, and dy +20 with the tag shown hides it. If first
                        // visible drops to 3, the tag is hidden once, and canHideTag stays false
                        // until the list reaches index 5 again.
                        if (firstPosition >= rankIndex) {
                            val scrollingDown = dy > 0
                            if (scrollingDown && isTagShown) {
                                ScrollToTopUtils.toggleScrollToTopTag(tagView, false)
                                isTagShown = false
                            } else if (!scrollingDown && !isTagShown) {
                                ScrollToTopUtils.toggleScrollToTopTag(tagView, true)
                                isTagShown = true
                            }
                            canHideTag = true
                        } else if (canHideTag) {
                            ScrollToTopUtils.toggleScrollToTopTag(tagView, false)
                            isTagShown = false
                            canHideTag = false
                        }
                        handled = Unit
                    }
                }
            }
            // This is also reached when the layout manager is not a LinearLayoutManager, since
            // firstPosition is then null.
            if (handled == null) {
                tagView?.visibility = View.GONE
            }
        }
    }

    init {
        // delayHandler gets a main-looper handler at construction, and onDestroy clears its
        // callbacks.
        delayHandler = Handler(Looper.getMainLooper())
    }

    /**
     * Blocks taps on animationOverlay while the animation runs. A cancel makes the overlay
     * tappable again and hides lottieView2; an end only calls cancelAnimation.
     */
    var lifecycleListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            animationOverlay?.isClickable = true
            lottieView2?.visibility = View.GONE
        }

        override fun onAnimationEnd(animation: Animator) {
            lottieView2?.cancelAnimation()
        }

        override fun onAnimationStart(animation: Animator) {
            animationOverlay?.isClickable = false
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    var snippetResponse: SnippetResponseData? = null

    var recyclerContainer: Container? = null

    var bottomLayout: LinearLayout? = null

    var pillView: HorizontalPillView? = null

    var secondTabSnippet: ZTabSnippetType5? = null

    var emptyView: View? = null

    var imageTextSnippet: ZV2ImageTextSnippetType59? = null

    var searchBar2: VSearchBar? = null

    var stickyController: TypedStickyHeader? = null

    var autoScrollHelper: RecyclerAnimationNotifier? = null

    var leftActionItem: ActionItemData? = null

    var headerSnippet: GenericHeaderSnippet? = null

    val actionHandlers = HashMap<Class<*>?, () -> Unit>()

    /**
     * Defaults to headerHeight. The when takes the first branch whose tab index equals activeTab,
     * checking type 6, then type 4, then type 5. A type missing from the list has index -1.
     */
    fun updateStickyHeader(activeTab: Int = headerHeight) {
        when (activeTab) {
            findTabSnippetType6Index() -> {
                if (activeTab == 0) {
                    getTabSnippetType6Data().shouldStickToTopOnScroll()
                }
            }

            findTabSnippetType4Index() -> {
                if (activeTab == 0) {
                    var item = adapter.getItem(findTabSnippetType4Index())
                    (item as? TabSnippetDataType4).shouldStickToTopOnScroll()
                }
            }

            findTabSnippetType5Index() -> {
                if (activeTab == 0) {
                    var item =
                        ListUtils2.getOrNull<Any?>(
                            findTabSnippetType5Index(),
                            adapter.items,
                        )
                    (item as? TabSnippetType5Data).shouldStickToTopOnScroll()
                }
            }
        }

        // Runs only while the fragment is added. The sticky views go in a fixed order: pills, type
        // 59 image text, then tabs 6, 5 and 4. The extra type 5 tab above the pills and the
        // divider view are passed separately, along with actionHandlers and the view model's modal
        // map.
        if (isAdded) {
            stickyHeaderHandler.updateStickyViews(
                bottomLayout,
                adapter,
                listOf<View?>(
                    pillView,
                    imageTextSnippet,
                    tabSnippetType6,
                    tabSnippetType5,
                    tabSnippetType4,
                ),
                actionHandlers,
                false,
                viewModel.modalMap,
                secondTabSnippet,
                emptyView,
                activeTab,
            )
        }
    }

    fun handleAddBounceBackSnippet() {
        // Reads the pending add action from the view model. None of the guards below mark it
        // consumed, so a later call can still post it.
        val actionData = viewModel.addBounceBackSnippetAction
        if (actionData == null) {
            return  // no data
        }
        if (actionData.isActionConsumed) {
            return  // bounce back action is already consumed
        }
        // bounceBackMap is keyed by anchor snippet ID, so each anchor gets at most one
        // bounce-back.
        if (bounceBackManager.bounceBackMap != null && bounceBackManager.bounceBackMap!!
                .containsKey(actionData.anchorSnippetID)
        ) {
            return  // bounce back has already been added for that anchor
        }

        val fragment = if (isAdded) this else null
        if (fragment == null) {
            return  // fragment is not added
        }

        val activity: Activity? = fragment.getActivity()
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return  // fragment is not in a valid state
        }

        // The delay is in seconds: 1.5 gives 1500 ms and null gives 100 ms. onDestroy clears
        // handler, so an add still waiting is dropped.
        handler.postDelayed(
            BounceBackRunnable(actionData, this),
            actionData.delay?.let { (it * 1000).toLong() } ?: 100L,
        )
    }

    /**
     * Same guard chain as handleAddBounceBackSnippet, but for the pending scroll action. It
     * scrolls at once, without a post, and marks the action consumed.
     */
    fun handleScrollToBounceBack() {
        var actionData: ScrollToItemActionData? = viewModel.scrollToBounceBackSnippetAction
        if (actionData == null) {
            return  // no data
        }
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
        // Set even when scrollToItem returned early for an unknown row or a holder that is not
        // laid out, so that scroll is not tried again.
        actionData.isActionConsumed = true // make sure we don't scroll to it again
    }

    fun scrollToItem(data: ScrollToItemActionData) {
        val activity = if (isAdded()) this.getActivity() else null
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return  // fragment is not in a valid state
        }

        // Looks up the target by snippet ID among the adapter items. null, Int.MIN_VALUE and -1
        // all count as not found.
        val position: Int? = BounceBackRailHelper
            .indexOfSnippet(data.id, adapter.items)
        if (position == null || position == Int.MIN_VALUE || position == -1) {
            return  // scroll failed because the position is invalid
        }

        // findViewHolderForAdapterPosition only finds rows that are currently laid out. A target
        // off screen yields null, and nothing scrolls.
        val holder: RecyclerView.ViewHolder? = if (recyclerContainer != null)
            recyclerContainer!!.findViewHolderForAdapterPosition(
                position,
            )
        else
            null

        if (holder != null && holder.itemView != null) {
            // The post moves the scroll to a later main-thread message, after the current pass.
            // The runnable gets the holder, the data, this fragment and the position.
            holder.itemView.post(ScrollToItemRunnable(holder, data, this, position))
        }
    }

    /**
     * Reloads the page from its first page, with the custom query params the view model now holds.
     */
    fun refreshPage() = viewModel.getInitialData()

    /**
     * Reloads the results for the filters applied now (the first page when none are applied).
     */
    fun reloadSearch() = viewModel.refreshWithAppliedFilterOrGetInitalData()

    /**
     * Forgets the tooltip popup, dismissing it first while it still shows.
     */
    fun resetPopup() {
        val popup = tooltipPopup
        tooltipPopup = null
        popup?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Tracking context of this page: the search screen and the search id of the last response.
     */
    fun getSearchTrackingData(): com.zomato.android.zcommons.filters.data.SearchTrackingHelperData? =
        com.zomato.android.zcommons.filters.data.SearchTrackingHelperData(
            screenName = EnterSourceForTracking.SEARCH.name,
            trackingId = viewModel.searchID,
        )

    fun maybeReloadTab(fromTopIndex: Int) {
        // tabData comes from getTabSnippetType6Data, so it is null when the list has no type 6
        // tab, and the flag then stays false.
        var shouldStickToTopDirtyHack = false
        val tabData: Any? = getTabSnippetType6Data()

        when (tabData) {
            is TabSnippetType6Data -> {
                shouldStickToTopDirtyHack =
                    !tabData.shouldStickToTopOnScroll()
            }

            is TabSnippetType5Data -> {
                shouldStickToTopDirtyHack =
                    !tabData.shouldStickToTopOnScroll()
            }

            is TabSnippetDataType4 -> {
                shouldStickToTopDirtyHack =
                    !tabData.shouldStickToTopOnScroll()
            }
        }

        // Worked example: pills at index 3, no below-filter reload, and a type 6 tab that does not
        // stick. Sticky is disabled and StickyResetCallback is set; onFiltersApplied then calls
        // scheduleNotify, so the callback is in place before that notify. With fromTopIndex 0
        // nothing changes.
        if (!viewModel.shouldReloadDataBelowFilter() && fromTopIndex > 0 && shouldStickToTopDirtyHack) {
            stickyController?.setStickyEnabled(false)
            autoScrollHelper?.callback = StickyResetCallback(this)
        }
    }

    /**
     * The sheet keeps only a weak reference back to this fragment, and its result arrives in
     * onSpeechResult. micSearch is the same preference that onViewInflated uses to decide whether
     * the mic shows at all.
     */
    fun showVoiceSearch() {
        val voiceListeningBottomsheet =
            VoiceListeningBottomsheet.create(
                VoiceListeningBottomsheet.InitModal("search"),
            )
        voiceListeningBottomsheet.listenerRef = WeakReference(this)
        VoiceRecognitionLauncher.launchVoiceSearch(
            WeakReference(getActivity()),
            voiceListeningBottomsheet,
            BasePreferencesManager.getString("micSearch", ""),
        )
    }

    /**
     * First index of a TabSnippetDataType4, or -1 when there is none. The type 5 and type 6
     * finders work the same way.
     */
    fun findTabSnippetType4Index(): Int {
        return adapter.items.indexOfFirst { snippetData ->
            snippetData is TabSnippetDataType4
        }
    }

    fun getFragmentContext(): Context? {
        return context
    }

    /**
     * Each read builds a new lambda. It always returns true, so the tap counts as handled
     * whichever path runs.
     */
    override val leftActionClickListener: () -> Boolean get() {
        return {
            val handled = leftActionItem?.let { actionItem ->
                context?.let { ctx ->
                    ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                        actionItem,
                        context = ctx,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                    )
                    // Returning Unit makes handled non-null whenever dispatch ran, whatever the
                    // dispatcher returns. The finish fallback therefore only runs without an
                    // action item or a context.
                    Unit
                }
            }
            if (handled == null) {
                // Without an action item or a context, fall back to closing the activity
                activity?.let { act ->
                    ListUtils2.finishSafely(act)
                }
            }
            true
        }
    }

    fun findTabSnippetType5Index(): Int {
        return adapter.items.indexOfFirst { snippetData ->
            snippetData is TabSnippetType5Data
        }
    }

    /**
     * Called when a tab snippet is picked. The path taken depends on whether the view model
     * reloads data below the filter rail.
     */
    override fun onTabSnippetSelected(
        baseTabSnippetData: BaseTabSnippet,
        searchText: String?,
        skipOrdering: Boolean,
        isUserInitiated: Boolean,
        isSearchV18: Boolean?,
        shouldSearchScrollToTop: Boolean?,
    ) {
        // Unless a scroll to top is requested, the search bar shows searchText, else the current
        // search bar data text, else an empty string.
        if (shouldSearchScrollToTop != true) {
            setSearchText(searchText ?: this.searchBarData?.searchText?.text ?: "")
        }

        val shouldReloadDataBelowFilter = viewModel.shouldReloadDataBelowFilter()
        if (shouldReloadDataBelowFilter) {
            val snippetData =
                baseTabSnippetData

            // Finds the row by tab ID. The result is -1 when no BaseTabSnippet has that ID, and
            // the runnable still receives that value.
            val position = adapter.items.indexOfFirst { snippetDataInItems ->
                (snippetDataInItems as? BaseTabSnippet)?.id == snippetData.id
            }

            recyclerContainer?.post(
                ContainerScrollRunnable(this, position, 0f),
            )
            return
        }

        // Otherwise a tab refresh is posted only if the view model allows it. The preloaded
        // response is reset right away, before the posted task runs.
        val shouldAllowInitTabCall = viewModel.shouldAllowInitTabCall()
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
            viewModel.resetPreloadedResponse()
        }
    }

    /**
     * Null when the list has no type 6 tab, since getOrNull then receives index -1.
     */
    fun getTabSnippetType6Data(): TabSnippetType6Data? {
        return ListUtils2
            .getOrNull(findTabSnippetType6Index(), adapter.items)
            as? TabSnippetType6Data
    }

    fun findTabSnippetType6Index(): Int {
        return adapter.items.indexOfFirst { snippetData ->
            snippetData is TabSnippetType6Data
        }
    }

    override val firstVisiblePosition: Int
        get() = bounceBackManager.countOfBounceBackRailsShown


    var lottieAnimationView: ZLottieAnimationView? = null

    var tabData: ToolbarSeparatorAppBarListener? = null

    var contentView: View? = null

    var stateFlag: Boolean = false

    var videoView: MediaSnippetType1VideoView? = null

    var job: Job? = null

    var autoSuggestionSource: AutoSuggestionPageSource? = null

    /** The search bar hint a subclass sets after inflation; the clicked search action's placeholder wins over it. */
    var searchHint: String? = null

    /**
     * Runs the completely-visible pass on lifecycleScope. A job still active is cancelled first,
     * so only the latest pass continues, and the empty CoroutineExceptionHandler drops any
     * failure.
     */
    fun notifyCompletelyVisibleItems() {
        val jobVar = job
        if (jobVar != null && jobVar.isActive) {
            jobVar.cancel()
        }
        // Dispatchers.Default is only where the launch starts. trackCompletelyVisibleItems
        // switches to Main for all view work.
        job = lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, _ -> }) {
            recyclerContainer?.let { container ->
                trackCompletelyVisibleItems(
                    container,
                    adapter,
                    expandCollapseLayout,
                    { isAdded }
                )
            }
        }
    }

    /**
     * Tells each completely visible row that listens for it (CompletelyVisibleScrollListener) that
     * it is fully on screen. Rows still hidden under the expanded header are left out. Runs on the
     * main thread, and only while the fragment is still added.
     */
    private suspend fun trackCompletelyVisibleItems(
        container: Container,
        adapter: UniversalAdapter,
        expandCollapseLayout: ZExpandCollapseLayout?,
        isAdded: () -> Boolean
    ) = kotlinx.coroutines.withContext(Dispatchers.Main) {
        if (!isAdded()) return@withContext
        val layoutManager = container.layoutManager as? LinearLayoutManager ?: return@withContext
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        // NO_POSITION (-1) comes back when no row is completely visible, so an empty or
        // not-yet-laid-out list stops here.
        if (first < 0 || last < first) return@withContext
        // Uses the header's bottom plus its translation. A hidden or absent header gives 0, which
        // excludes no rows.
        val headerBottom = expandCollapseLayout?.takeIf { it.visibility == View.VISIBLE }
            ?.let { (it.bottom + it.translationY).toInt() } ?: 0
        for (position in first..last) {
            val child = layoutManager.findViewByPosition(position)
            // child.top is measured inside the list while headerBottom is measured in the parent,
            // hence the subtraction of container.top. Worked example: header bottom 300 and
            // container top 100 give a limit of 200. A child at top 150 is skipped, and one at top
            // 250 is notified.
            if (child != null && child.top < headerBottom - container.top) continue
            // Rows learn that they are fully visible through a partial rebind carrying
            // CompletelyVisiblePayload(true).
            if (adapter.getItemOrNull(position) is com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisibleScrollListener) {
                adapter.notifyItemChanged(position, com.zomato.ui.atomiclib.utils.rv.data.CompletelyVisiblePayload(true))
            }
        }
    }

    override val lastVisiblePosition: Int get() = bounceBackManager.bounceBackMap.size

    /** The host activity while it is neither finishing nor destroyed, else null. */
    val safeActivity: androidx.fragment.app.FragmentActivity?
        get() = activity?.takeIf { !it.isFinishing && !it.isDestroyed }

    /**
     * Opens AutoSuggestionV14Activity with the search text, the current stripped filter, tracking
     * data and a placeholder. Nothing opens once the activity is finishing or destroyed.
     */
    fun openAutoSuggestion(
        data: ActionItemData?,
        trackingList: List<TrackingData>?,
        searchText: String?,
        fromSearchBarHighlight: Boolean? = false
    ) {
        val searchClickData = data?.actionData as? OpenSearchClickActionData
        val placeHolderText = searchClickData?.placeHolder?.text ?: searchHint
        // The piggybacked state holds one navigation icon, whose click action carries the same
        // action data as the tapped search action.
        val zAutoSuggestionStateProviderData =  AutoSuggestionStateProviderData(
            arrayListOf (NavigationIconData().apply { clickAction = ActionItemData(actionData = data?.actionData) })
        )
        // search_bar is the tracking source only when no tracking list came in. With a list, its
        // data is sent as a tap and the source stays null.
        var autoSuggestTrackingSource: String? = "search_bar"
        if (!trackingList.isNullOrEmpty()) {
            autoSuggestTrackingSource = null
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                BaseTrackingData.fromTrackingList(trackingList), "tap", null, null, null
            )
        }
        val extraQueryParamsMap = viewModel.extraQueryParamsMap
        // page_type is taken from the view model's extra query params only when it is a String.
        val initModel = AutoSuggestionV14Activity.Companion.TrackingInitModel(
            viewModel.searchID,
            extraQueryParamsMap?.get("page_type") as? String,
            searchBarTappedKey = autoSuggestTrackingSource,
        )
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { context ->
            if (searchText.isNullOrEmpty()) {
                // androidx.core.app.b.a(context).b(): a shrunk library call whose class and member can't be told
            }
            val screenEntryString = viewModel.createStrippedFilter()
            AutoSuggestionV14Activity.startActivity(
                context,
                searchKeyword = searchText,
                trackingInitModel = initModel,
                strippedFilterInfo = screenEntryString,
                piggybackSearchData = zAutoSuggestionStateProviderData,
                searchBarPlaceholder = placeHolderText,
                autoSuggestionPageSource = autoSuggestionSource,
                openSearchClickActionData = searchClickData
            )
        }
    }

    /**
     * With no mixed pills rail in the list, the page reloads from its first page. With one,
     * onFiltersApplied reloads around the rail.
     */
    override fun refreshMixedPills() {
        val position: Int = adapter.items.indexOfFirst {
            it is HorizontalListContainer
                && it.listType == PillsListType.MIXED_PILLS.name
        }
        if (position == -1) {
            viewModel.getInitialData()
        } else {
            onFiltersApplied()
        }
    }

    override val isAtTop: Boolean get() = bounceBackManager.isInteractedWithBounceBackRail

    /**
     * Base spacing for a HorizontalPillRvData row, and 0 for anything else.
     */
    fun getItemSpacing(position: Int): Int = if (adapter.getItem(position) is HorizontalPillRvData) {
        ResourceUtils.h(R.dimen.sushi_spacing_base)
    } else {
        0
    }

    /**
     * Calls showPlayState on a visible video that is playing. Only user actions drop the left
     * action highlight, so the call from onPause keeps it.
     */
    fun pauseVideos(isUserAction: Boolean) {
        videoView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                val videoVM = view.videoVM
                val playerHelper = videoVM?.playerHelper
                val isVideoPlaying = playerHelper?.isPlaying() == true

                if (isVideoPlaying) {
                    videoView?.videoVM?.showPlayState()
                }
            }
        }
        if (isUserAction) {
            setLeftActionHighlight(false)
        }
    }

    fun getBackIconFont(): String = ResourceUtils.getString(R.string.icon_font_back)

    /**
     * Resumes the video when it is visible, not playing and the app bar is expanded,
     * then highlights the left action.
     */
    fun playVideoIfVisible() {
        videoView?.let { view ->
            if (view.visibility == View.VISIBLE) {
                val videoVM = view.videoVM
                val playerHelper = videoVM?.playerHelper
                val isVideoNotPlaying = playerHelper?.isPlaying() == false

                if (isVideoNotPlaying && tabData?.currentState == AppBarStateChangeListener.State.EXPANDED) {
                    videoView?.videoVM?.showPauseState()
                }
                setLeftActionHighlight(true)
            }
        }
    }

    /**
     * Any location change reloads the page from its first page.
     */
    override fun onLocationUpdated(zomatoLocation: ZomatoLocation) {
        viewModel.getInitialData()
    }

    var stickyHeader: StickyHeadContainer? = null

    var containerLayout: LinearLayout? = null

    var spacer: Space? = null

    /**
     * Handles every Resource the view model emits. Within each status, the branch comes from
     * viewModel.requestType as it is when the emission arrives, so the view model has to set it
     * before publishing.
     */
    fun handleResourceState(resource: Resource<List<UniversalRvData>>) {
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // A SUCCESS that carries no data throws here.
                val list = resource.data!!
                nitroOverlay?.overlayType = 0
                if (initModel?.searchType == SearchResultType.EVENTS) {
                    // Undoes the INVISIBLE that onViewInflated sets for EVENTS searches.
                    contentFrame?.visibility = View.VISIBLE
                }
                // The footer is marked finished before the list changes, so it stops showing
                // progress.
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
                // Padding by active tab type. Type 6 takes the last branch. Type 4 gets macro list
                // padding, base pill padding and a base top margin on the tab. A sticking type 5
                // only sets base pill padding. Type 3 gets femto list padding and macro pill
                // padding. Anything else, a non-sticking type 5 included, gets extra list padding
                // and macro pill padding.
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
                    // The offset is in dp. Worked example: an offset of 16 at density 3 is 48 px,
                    // so the tab gets 24 px above and 24 px below, and the list gets only mini top
                    // padding. Without an offset the tab gets base top padding and the list gets
                    // extra.
                    offset = (viewModel.baseTabSnippet as? TabSnippetType6Data)?.offset?.toFloat()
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
                // Null values become the text null through toString. The map and the new list go
                // to reportMissingResCard under SEARCH_PAGE_NO_RES_CARD.
                val pairs = arrayOf(Pair("REQUEST_TYPE", viewModel.requestType.toString()), Pair("SEARCH_ID", viewModel.searchID.toString()), Pair("SEARCH_TYPE", initModel?.searchType.toString()))
                val trackingMap = hashMapOf(*pairs)
                BounceBackRailHelper.reportMissingResCard("SEARCH_PAGE_NO_RES_CARD", trackingMap, list)
                when (viewModel.requestType) {
                    RequestType.PULL_TO_REFRESH -> {
                        // ensureDefaultItemAnimator runs first, so these updates don't use a
                        // bounce-back animator that onResume may have installed.
                        ensureDefaultItemAnimator()
                        swipeRefreshLayout?.setRefreshing(false)
                        adapter.replaceItems(list)
                        BounceBackRailHelper.clearBounceBack(bounceBackManager)
                    }
                    RequestType.LOAD_MORE -> {
                        ensureDefaultItemAnimator()
                        // In below-filter mode, everything up to and including the mixed pills
                        // rail is dropped from the page before it is appended. Worked example: [A,
                        // B, Pills, R1, R2] gives index 2 and drops [A, B, Pills]. A page with no
                        // rail gives index -1, the range is empty, and the whole list is appended.
                        // removeAll matches by equality, so later items equal to a dropped one go
                        // too.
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
                                // Any failure is logged, and the page is appended unchanged.
                                CrashLogger.logException(e)
                                HelperAdapter.addItemsToEnd(adapter, list)
                            }
                        } else {
                            HelperAdapter.addItemsToEnd(adapter, list)
                        }
                    }
                    RequestType.NORMAL, RequestType.TAB_REFRESH -> {
                        recyclerContainer?.let {
                            // Registered before replaceItems, so HandleSuccessState2 runs once the
                            // new items are laid out. The layout manager then restores the
                            // preFetchedResultCurrentState held by the view model.
                            ViewUtils.runAfterLayout(it, HandleSuccessState2(this))
                        }
                        adapter.replaceItems(list)
                        recyclerContainer?.layoutManager?.onRestoreInstanceState(viewModel.preFetchedResultCurrentState)
                        handler.postDelayed(backCallback, 600)
                        BounceBackRailHelper.clearBounceBack(bounceBackManager)
                        // Falls back to the scroll listener when no scroll-to-top tag could be set up
                        viewModel.scrollToTopConfigData.value?.tagData?.let {
                            BounceBackRailHelper.applyTagStyle(it, tagView)
                            tagView?.setOnClickListener(TagClickListener(it, this))
                        } ?: recyclerContainer?.removeOnScrollListener(rankScrollListener)
                        // The tag starts hidden after every full load, and rankScrollListener
                        // shows it again while scrolling up.
                        tagView?.visibility = View.GONE
                    }
                    RequestType.FILTERS -> {
                        ensureDefaultItemAnimator()
                        // Worked example: current [H, Pills, o1, o2] and new [H2, Pills2, n1]. The
                        // rail at 1 and everything after it are removed, then [Pills2, n1] is
                        // added from the new rail on, giving [H, Pills2, n1]; rows above the rail
                        // stay untouched. A new list without a rail gives -1, subList throws, and
                        // the catch replaces everything.
                        if (viewModel.shouldReloadDataBelowFilter()) {
                            val pillContainerIndex = adapter.items.indexOfFirst {
                                it is HorizontalListContainer && it.listType == PillsListType.MIXED_PILLS.name
                            }
                            // With no rail on screen, the whole list is replaced.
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
                                    adapter.notifyItemRangeChanged(pillContainerIndex, adapter.itemCount)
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
                // A null source or any other source maps to -1, and those renders are logged.
                val sourceMapping = if (autoSuggestionPageSource == null) -1 else when (autoSuggestionPageSource) {
                    AutoSuggestionPageSource.O2_HISTORY -> 1
                    AutoSuggestionPageSource.O2_HISTORY_TAB -> 2
                    else -> -1
                }
                // Two of the auto-suggestion sources are not tracked here
                if (sourceMapping != 1 && sourceMapping != 2) {
                    // SearchResultRendered carries the search ID, the keyword, the SEARCH entry
                    // source and the number of items in this emission.
                    val eventRecordBuilder = EventRecord.EventRecordBuilder()
                    eventRecordBuilder.eventName = "SearchResultRendered"
                    eventRecordBuilder.var1 = searchId
                    eventRecordBuilder.var2 = searchKeyword
                    eventRecordBuilder.var3 = enterSource
                    eventRecordBuilder.var4 = size.toString()
                    Jumbo.logEvent(eventRecordBuilder.build())
                }
                // A sticking type 59 image text snippet with a second button leaves the list only
                // femto top padding and clears the sticky view's padding. This overrides the
                // tab-based padding above.
                val imageTextData = adapter.items.find { it is V2ImageTextSnippetDataType59 } as? V2ImageTextSnippetDataType59
                if (imageTextData?.shouldStickOnTop == true && imageTextData?.button2Data != null) {
                    recyclerContainer?.let {
                        ViewUtils.setPaddingDimens(it, top = R.dimen.sushi_spacing_femto)
                    }
                    imageTextSnippet?.setPadding(0, 0, 0, 0)
                }
                // The pull-to-refresh spinner stops on every success, whatever the request type.
                swipeRefreshLayout?.setRefreshing(false)
            }
            Resource.Status.LOADING -> {
                when (viewModel.requestType) {
                    RequestType.PULL_TO_REFRESH -> {
                        // Pull to refresh keeps the current items on screen; only the overlay type
                        // is reset, to 0.
                        nitroOverlay?.overlayType = 0
                    }
                    RequestType.LOAD_MORE -> {
                        adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, HomeLoadMoreViewHolder.PayloadLoadingView.PROGRESS(defaultColor))
                    }
                    // A NORMAL load empties the pills and the list, then sets overlay type 3, the
                    // type setupRecyclerView configures with the shimmer_home_order layout.
                    RequestType.NORMAL -> {
                        pillView?.let {
                            it.adapter?.clearItems()
                        }
                        adapter.clearItems()
                        nitroOverlay?.overlayType = 3
                    }
                    // In below-filter mode, the rows under the pill rail are swapped for four
                    // shimmer cards. Otherwise the footer shows a shimmer.
                    RequestType.FILTERS -> {
                        if (viewModel.shouldReloadDataBelowFilter()) {
                            val pillContainerIndex = adapter.items.indexOfFirst {
                                it is HorizontalListContainer && it.listType == PillsListType.MIXED_PILLS.name
                            }
                            val location = IntArray(2)
                            stickyHeader?.getLocationOnScreen(location)
                            val stickyHeaderTop = ListUtils.getOrNull(1, location.toList())
                            val toolbarBottom = toolbar?.let { val toolbarLocation = IntArray(2); it.getLocationOnScreen(toolbarLocation); toolbarLocation[1] + it.height }
                            // Scroll to the pills only when the sticky header sits under the toolbar and the list is scrolled
                            val shouldScrollToPills: Boolean
                            // Worked example: sticky header top 200 and toolbar bottom 220 means
                            // the header is pinned under the toolbar, so the list jumps to the
                            // rail if it has scrolled at all. A header top of 400 leaves the list
                            // where it is. A null recyclerContainer counts as scrolled.
                            if (stickyHeaderTop == null || toolbarBottom == null) {
                                shouldScrollToPills = false
                            } else if (stickyHeaderTop > toolbarBottom) {
                                shouldScrollToPills = false
                            } else {
                                val isNotAtTop = recyclerContainer == null || recyclerContainer!!.computeVerticalScrollOffset() != 0
                                shouldScrollToPills = isNotAtTop
                            }
                            if (shouldScrollToPills) {
                                recyclerContainer?.scrollToPosition(pillContainerIndex)
                            }
                            // Worked example: [H, Pills, r1, r2, r3] keeps [H, Pills] and adds
                            // four shimmers, giving six items. With no rail the index is -1, the
                            // range starts at 0, and every item is swapped for shimmers.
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
                                adapter.notifyItemRangeChanged(pillContainerIndex + 1, (adapter.itemCount - (pillContainerIndex + 1)) - 1)
                            } catch (e: Exception) {
                                CrashLogger.logException(e)
                                // If the splice fails, the footer shows a shimmer instead.
                                adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(defaultColor))
                            }
                        } else {
                            adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.STARTED, HomeLoadMoreViewHolder.PayloadLoadingView.SHIMMER(defaultColor))
                        }
                    }
                    RequestType.TAB_REFRESH -> {
                        // The shimmer is transparent when the page has a background gradient, so
                        // the gradient shows behind it. Otherwise it uses defaultColor.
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
                    // Pull to refresh stops the spinner and sets the overlay to type 1, size 5,
                    // with no-content data built from the error message.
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
                        // Shimmer cards from the first one to the end of the list are removed
                        // first. The footer then errors with a SHIMMER payload, whose retry in
                        // LoadMoreProvider goes to getLoadMoreData.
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
                                    adapter.notifyItemRangeChanged(shimmerCardIndex, adapter.itemCount)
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
                    RequestType.FILTERS -> {
                        // In below-filter mode, the overlay shows the error and retries through
                        // OverlayRetryListener2. Otherwise the footer shows FILTER_ERROR, whose
                        // retry in LoadMoreProvider reapplies the filters.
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
                            adapter.updateLoadMoreState(UniversalAdapter.LoadMoreRequestState.ERROR, HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR(errorMessage))
                        }
                    }
                    RequestType.TAB_REFRESH -> {
                        // TAB_REFRESH_ERROR carries the message, the same background choice as the
                        // loading shimmer, and the refreshErrorConfig colours for message and
                        // retry button, which are null without a context. Its retry refreshes tab
                        // and filters.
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
                // When the parent is a SearchV14BottomSheetFragment, any error posts
                // BottomSheetPeekRunnable to the parent's view with the list's measured height.
                recyclerContainer?.let { container ->
                    (parentFragment as? SearchV14BottomSheetFragment)?.let {
                        val measuredHeight = container.measuredHeight
                        it.view?.post(BottomSheetPeekRunnable(it, measuredHeight, true))
                    }
                }
                swipeRefreshLayout?.setRefreshing(false)
            }
            else -> {}
        }
    }

    var aerobarContainer: FrameLayout? = null

    private var goldToggleContainer: View? = null

    private var goldToggle: GoldToggleViewHolder? = null

    private var snippetResponseData: SnippetResponseData? = null

    private var storyPiggybacks: List<ZStoryPiggybackData>? = null

    var imageTextData: V2ImageTextSnippetDataType17? = null

    /**
     * Swaps any other animator, such as the BounceBackItemAnimatorV2 that onResume may set, back
     * to a DefaultItemAnimator. The type check avoids a new instance on every call.
     */
    fun ensureDefaultItemAnimator() {
        val container = recyclerContainer
        if (container != null && container.itemAnimator !is DefaultItemAnimator) {
            recyclerContainer?.itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * The delay is in seconds: 0.5 gives 500 ms. A null delay falls back to defaultDelay, then to
     * 0. onDestroy clears a removal that is still posted.
     */
    fun postRemoveBounceBack(data: RemoveBounceBackSnippetActionData, defaultDelay: Long?) {
        handler?.apply {
            postDelayed(BounceBackSnippetRunnable(data, this@SearchV14Fragment), data.delay?.times(1000)?.toLong() ?: defaultDelay ?: 0L)
        }
    }

    /**
     * LIGHT applies the light status bar, and every other value applies the dark one. EVENTS
     * searches also paint the status bar white or black to match. Nothing happens once the
     * activity is finishing or destroyed.
     */
    fun setStatusBarStyle(bar: CurrentStatusBar) {
        activity?.apply {
            val context = if (!isFinishing and !isDestroyed) this else null
            context?.let {
                when (bar) {
                    CurrentStatusBar.LIGHT -> {
                        if (initModel?.searchType == SearchResultType.EVENTS) {
                            com.zomato.ui.android.utils.ViewUtils.setStatusBarColor(this@SearchV14Fragment.activity, ResourceUtils.getColor(R.color.sushi_white))
                        }
                        StatusBarHelper.applyLightStatusBar(it)
                    }
                    else -> {
                        if (initModel?.searchType == SearchResultType.EVENTS) {
                            com.zomato.ui.android.utils.ViewUtils.setStatusBarColor(this@SearchV14Fragment.activity, ResourceUtils.getColor(R.color.sushi_black))
                        }
                        StatusBarHelper.applyDarkStatusBar(it)
                    }
                }
            }
        }
    }

    /**
     * When on, the view gets a stroked color_black_trans_fifty background with micro padding on
     * all sides. When off, background and padding are cleared. Only the location snippet's
     * left_action view is touched.
     */
    fun setLeftActionHighlight(highlightBG: Boolean) {
        locationSnippet?.findViewById<View>(R.id.left_action)?.let {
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

    /**
     * Location search requests are ignored while isFragmentVisible is false.
     */
    final override fun launchLocationSearch(openPinDrop: Boolean) {
        if (isFragmentVisible) {
            super.launchLocationSearch(openPinDrop)
        }
    }

    /**
     * Title, underline and third action always take the colour. The second action takes it only
     * when the header's right icon at index 1 asks for a colour change on scroll.
     */
    fun updateHeaderColor(color: Int) {
        locationSnippet?.let {
            val navData = viewModel.headerDataLD.value
            val data: NavigationIconData? = ListUtils2.getItemSafely(1, navData?.rightIcons)
            if (data?.shouldChangeColorOnScroll == true) {
                it.setSecondActionColor(color)
            }
            it.setTitleColor(color)
            it.setUnderlineColor(color)
            it.setThirdActionColor(color)
        }
    }

    /**
     * Change the search bar query.
     * @param text The text to assign as the query, to {@link VSearchBar}
     */
    fun setSearchText(text: String?) {
        // Both listeners are detached while the text is set, so the programmatic change cannot
        // reach SearchBarListener2. They are then reattached, with a click listener that carries
        // the new text.
        searchBar?.setDisabledWithClickListener(null)
        searchBar?.setOnTextChangeListener(null)
        searchBar?.text = text ?: ""
        searchBar?.setDisabledWithClickListener(MultiTypeClickListener(24, this, text))
        searchBar?.setOnTextChangeListener(SearchBarListener2(this))
    }

    /**
     * Stores the story data and snippets in fields. The tapped story's image is marked
     * LOADING_CLICKED if it was CLICKED, and LOADING otherwise. Tap tracking is then sent, and the
     * view model updates the story state.
     */
    final override fun updateStoryData(storyData: V2ImageTextSnippetDataType17, storySnippets: List<StorySnippet>, piggybacks: List<ZStoryPiggybackData>?) {
        this.storySnippets = storySnippets
        storyPiggybacks = piggybacks
        imageTextData = storyData

        val imageState: ProgressiveImageView.Status? = storyData.progressiveImageData?.loadingState
        if (imageState == ProgressiveImageView.Status.CLICKED) {
            StoriesHelper.updateStoryImageState(adapter, ProgressiveImageView.Status.LOADING_CLICKED, storyData.id, false)
        } else {
            StoriesHelper.updateStoryImageState(adapter, ProgressiveImageView.Status.LOADING, storyData.id, false)
        }

        UIKitTrackingDispatcher.dispatchAllTrackingData(storyData, "tap", null, null, null)
        viewModel.onUpdateStoryState(storyData)
    }

    fun setupGoldToggle(data: ToggleData?) {
        // A new holder is made on every call, and it is null without goldToggleContainer. It is
        // shown only for non-null data. onSharedPreferenceChanged compares stored values against
        // this holder's toggle data.
        goldToggle = goldToggleContainer?.let { GoldToggleViewHolder(it) }
        goldToggle?.bind(data, ToggleCheckChangeListener(0, data, this))

        data?.apply {
            goldToggle?.show()
        }

        goldToggle?.lastPageSource = "search"
    }

    /**
     * Open for subclasses. onViewInflated calls it after the app bar listeners are added.
     */
    open fun setupRecyclerView() {
        // The height from initModel applies only when there is no fixed bottom-sheet ratio. A null
        // height keeps the current one.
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
            // Removing index 0 until none are left also drops the spacing, background, gradient
            // and TypedStickyHeader decorations added by an earlier call.
            recyclerContainer?.removeItemDecorationAt(0)
        }

        // set caching active and selection logic associated with the RV
        recyclerContainer?.apply {
            cacheManager = CacheManager.DEFAULT
            setPlayerSelector(VideoUtils.playerSelector)
            ignoreNoActiveNetworkState = true
        }

        adapter.apply {
            val rv = recyclerContainer
            // SearchLayoutManager recycles its children on detach. The adapter gets a new
            // RecycledViewPool on each setup.
            rv?.layoutManager = SearchLayoutManager(context, LayoutCallback(this@SearchV14Fragment)).apply { recycleChildrenOnDetach = true }
            rv?.adapter = this
            rv?.setHasFixedSize(true)

            val recycledPool = RecyclerView.RecycledViewPool()
            setRecyclerViewPool(recycledPool)

            loadMoreProvider = LoadMoreProvider()

            setFooterProvider(
                object : FooterProviderType2() {
                    // The footer shows only when no pages remain and the view model allows it.
                    // Without footerData, a default with the footer logo is used.
                    override fun shouldShowFooter(): Boolean = viewModel.run { !hasMore && shouldShowFooter() }

                    override fun getFooterData(): UniversalFooterViewRenderer.FooterData = viewModel.footerData
                        ?: FooterSnippetType2Data(
                            defaultImageRes = R.drawable.zomato_footer_logo
                        )
                }
            )
        }

        setupRecyclerDecorations()

        // The overlay starts as type 3, size 1, with the shimmer_home_order layout.
        // handleResourceState changes the type for each state.
        nitroOverlay?.let {
            it.setItem(NitroOverlayData().apply {
                overlayType = 3
                sizeType = 1
                shimmerLayoutID = R.layout.shimmer_home_order
            })
        }
        nitroOverlay?.overlayClickInterface = OverlayRetryListener(this)

        stickyHeader?.setStickyStateListener(StickyHeadListener(this))
        // TypedStickyHeader pins rows of the listed data types, keyed by the mixed pills list type
        // name, and is itself added as an item decoration. It stays null without stickyHeader.
        stickyController = stickyHeader?.let {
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
                // On idle, the completely-visible pass runs. When a drag starts, an aero bar view
                // holder that implements AeroBarActions is told about it.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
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

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Worked example: dy 10 is ignored, dy 40 hides the aero bar and dy -40 shows
                    // it.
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

            // rankScrollListener is removed before being added, so a repeated setup registers it
            // only once. A NORMAL success without tag data removes it again.
            fetchCallback.let { addOnScrollListener(it) }
            rankScrollListener.let {
                removeOnScrollListener(it)
                addOnScrollListener(it)
            }
        }
    }

    final override fun resetBounceBackInteraction() {
        bounceBackManager.isInteractedWithBounceBackRail = false
    }

    /**
     * Hides the aero bar container and removes the aero bar when the host is a
     * BaseAppCompactActivity. onCancelled shows it again.
     */
    final override fun onRefreshRequested() {
        (activity as? BaseAppCompactActivity)?.apply {
            aerobarContainer?.visibility = View.GONE
            AeroBarHelper.removeAeroBar(this)
        }
    }

    var filterRailLayout: LinearLayout? = null

    var originalToolbarHeight: Float? = null

    var stickyContainer: FrameLayout? = null

    var isPageLoaded = false

    /**
     * For each ID, the first Identifiable with that ID in a snapshot copy is removed. An ID not
     * found gives -1 and is skipped. If the list ends up empty, the first page is fetched again. A
     * null ID list does nothing.
     */
    override fun handleRemoveSnippetItem(removeSnippetItemActionData: RemoveSnippetItemActionData) {
        removeSnippetItemActionData.snippetIds?.forEach { snippetId ->
            val itemsList = adapter.items.toList()
            val index = itemsList.indexOfFirst { snippetId == (it as? Identifiable)?.id }
            if (index in 0..<adapter.itemCount) {
                adapter.removeItem(index)
                if (adapter.itemCount == 0) {
                    viewModel.getInitialData()
                }
            }
        }
    }

    /**
     * Waits for the next layout so the target row can be found. Runs only while the activity is
     * alive.
     */
    override fun onScrollToItem(actionData: ScrollToItemActionData) {
        safeActivity?.let {
            recyclerContainer?.let { recyclerView ->
                ViewUtils2.runAfterLayout(recyclerView) {
                    scrollToItem(actionData)
                }
            }
        }
    }

    /**
     * Open for subclasses. Adds extra spacing, then a per-row background colour from
     * BackgroundColorHolder rows (none without a colour or a context), then a gradient from
     * GradientColorAccessor rows.
     */
    open fun setupRecyclerDecorations() {
        recyclerContainer?.addItemDecoration(
            SpacingItemDecoration(
                HomeSpacingConfigV2(
                    ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                    adapter,
                ),
            ),
        )

        recyclerContainer?.addItemDecoration(BackgroundDecoration(object : BackgroundDecoration.DataProvider {
            override fun getBackgroundColor(position: Int): Int? {
                val item = adapter.items.getOrNull(position)
                val colorInt = (item as? BackgroundColorHolder)
                    ?.bgColor
                    ?.let { color ->
                        context?.let { ctx ->
                            ViewUtils2.getColorFromData(ctx, color)
                        }
                    }

                return colorInt
            }

        }))


        recyclerContainer?.addItemDecoration(GradientDecoration(object : GradientDecoration.DataProvider {
            override fun getItemAt(position: Int): GradientColorAccessor? {
                return adapter.items.getOrNull(position) as? GradientColorAccessor
            }
        }))

    }

    /**
     * Delegates to BounceBackRailHelper, then runs the completely-visible pass again, since the
     * updated rows may have changed.
     */
    override fun handleUpdateSnippet(updateSnippetActionData: UpdateSnippetActionData) {
        val container = recyclerContainer
        val adapter = this.adapter
        BounceBackRailHelper.updateSnippet(
            this, container, adapter, updateSnippetActionData
        )
        notifyCompletelyVisibleItems()
    }

    /**
     * Opens the stories screen only while the activity is alive.
     */
    override fun openStoriesPiggyback(data: ZStoriesPiggybackWrapper) {
        safeActivity?.let { activity ->
            // the stories communicator has to be set up before the stories screen can be opened
            com.library.zomato.commonskit.communicator
            ZStoriesActivity.start(
                activity,
                data,
                "Tastely",
            )
        }
    }

    /**
     * Shows an OrderScheduleSelectorFragment with the home entry point and the API data. Its
     * button sends a refresh through a new SearchRefreshListener on this fragment.
     */
    override fun handleApiCallAction(data: ApiCallActionData?) {
        safeActivity?.let {
            OrderScheduleSelectorFragment.newInstance(
                OrderScheduleSelectorFragment.InitModel(
                    OrderScheduleSelectorFragment.Companion.EntryPoint.TYPE_HOME,
                    data,
                ),
            ).apply {
                buttonClickListener = object : OrderScheduleSelectorFragment.ButtonClickListener {
                    override fun onButtonClicked(actionData: ActionItemData) {
                        RefreshActionHandler.dispatchRefresh(actionData, SearchRefreshListener(this@SearchV14Fragment))
                    }
                }
                show(it.supportFragmentManager, "OrderSchedulingSelectorFragment")
            }
        }
    }

    override fun isScrollingDown(): Boolean = scrollDirectionListener.scrolledDown

    /**
     * With an active tab, a below-filter reload refreshes tab and filters; otherwise a
     * RetainTabRefreshTask carrying dontPropagateFilters is posted. In both cases the method ends
     * there.
     */
    override fun onFiltersApplied() {
        if (viewModel.hasTabSnippetActive()) {
            if (viewModel.shouldReloadDataBelowFilter()) {
                viewModel.refreshPageWithTabAndFilter(true)
            } else {
                val dontPropagateFilters = viewModel.dontPropagateFilters
                recyclerContainer?.post(
                    RetainTabRefreshTask(
                        this,
                        false,
                        false,
                        dontPropagateFilters,
                        true,
                    ),
                )
            }
            return
        }

        val mixedPillsSnippetIndex = findMixedPillsIndex()
        if (viewModel.shouldReloadDataBelowFilter()) {
            viewModel.refreshPageWithTabAndFilter(true)
            return
        }

        adapter.let {
            // Worked example: [A, B, Pills, r1, r2] with the rail at 2. The rail row is refreshed,
            // removing 2 items from 0 gives [Pills, r1, r2], and removing itemCount - 1 = 2 items
            // from 1 gives [Pills]. The sticky header is then recomputed and a notify scheduled
            // before the filtered data is fetched.
            if (mixedPillsSnippetIndex != -1) {
                // keep only the filter rail and drop the items before and after it
                maybeReloadTab(mixedPillsSnippetIndex)
                it.notifyItemChanged(mixedPillsSnippetIndex)
                it.removeItemRange(0, mixedPillsSnippetIndex)
                it.removeItemRange(1, it.itemCount - 1)
                updateStickyHeader()
                autoScrollHelper?.scheduleNotify()
            } else {
                // Without a rail, the whole list is cleared before the fetch.
                it.clearData()
            }
            viewModel.getDataWithAppliedFilters()
        }
    }

    fun reportVideoCompletion() {
        // Reports once when the played duration reaches the full length of the billboard video
        val videoData: NetworkVideoData? = viewModel.billBoardProvider.value?.billboardInfo?.media?.mediaData as? NetworkVideoData
        videoData?.let { networkVideoData ->
            val contentSize = videoView?.videoVM?.getSeekbarState()?.duration ?: 0L
            val playedDuration = videoView?.videoVM?.getSeekbarState()?.currentPosition ?: 0L

            // Worked example: a duration of 30000 and a position of 30000 report once, with var4
            // 30000. A duration of 0 never reports. onPause calls this.
            if (!hasReportedVideoCompletion && contentSize > 0 && contentSize <= playedDuration) {
                hasReportedVideoCompletion = true
                UIKitTrackingDispatcher.trackEvent(
                    networkVideoData,
                    "completed",
                    mapOf("var4" to contentSize),
                )
            }
        }
    }

    /**
     * Set once the billboard video's completion is reported; a newly set up billboard video clears it.
     */
    var hasReportedVideoCompletion = false

    /** A new billboard video was bound, so its completion is reported afresh. */
    fun onBillboardVideoSetup() {
        hasReportedVideoCompletion = false
    }

    /** The location snippet's left action is highlighted while the billboard shows a video. */
    fun onBillboardMediaChanged(isVideo: Boolean) {
        setLeftActionHighlight(isVideo)
    }

    /**
     * The layout manager's own saved state, or null without a list or layout manager.
     */
    override fun getCurrentState(): Parcelable? = recyclerContainer?.layoutManager?.onSaveInstanceState()

    /**
     * Any error is logged and dropped, and true is returned in every case.
     */
    override fun goToTopLevel(): Boolean {
        try {
            RvScrollHelper.handleGoToTopLevel(recyclerContainer, adapter)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        return true
    }

    var lottieView: ZLottieAnimationView? = null

    var animator: ViewPropertyAnimator? = null

    var pauseHelper: TooltipPopup? = null

    /**
     * The recognised text goes to the suggestion screen along with the search bar's own action and
     * tracking list.
     */
    final override fun onSpeechResult(speechResult: String) {
        openAutoSuggestion(
            searchBarData?.actionItemData,
            searchBarData?.trackingDataList,
            speechResult,
            viewModel.enableAutoCompleteFlag
        )
    }

    /**
     * Shows the aero bar again when the host is a BaseAppCompactActivity, undoing
     * onRefreshRequested.
     */
    final override fun onCancelled() {
        val baseActivity = activity as? BaseAppCompactActivity ?: return
        aerobarContainer?.visibility = View.VISIBLE
        AeroBarHelper.showAeroBar(baseActivity, false, false)
    }

    /**
     * While the view is at least RESUMED, the view model gets null. Otherwise it gets the data,
     * and onResume later reads viewModel.addBounceBackSnippetAction back. viewLifecycleOwner
     * throws when no view exists.
     */
    final override fun onAddBounceBackSnippet(addBounceBackSnippetActionData: AddBounceBackSnippetActionData) {
        if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            viewModel.handleAddBounceBackSnippetAction(null)
        } else {
            viewModel.handleAddBounceBackSnippetAction(addBounceBackSnippetActionData)
        }
    }

    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the speech recognizer
        if (requestCode == 7 && data != null && resultCode == Activity.RESULT_OK) {
            // The first match is tracked with the device language, or an empty string when there
            // is none. It then opens the suggestion screen; no match passes null.
            val matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            ZTracker.trackMicTapped(
                Locale.getDefault().language,
                matches?.let { ListUtils2.getSafely(0, it) as String? } ?: ""
            )
            openAutoSuggestion(
                searchBarData?.actionItemData,
                searchBarData?.trackingDataList,
                matches?.let { ListUtils2.getSafely(0, it) as String? },
                viewModel.enableAutoCompleteFlag
            )
        }
    }

    /**
     * initModel is read here, before anything touches viewModel, whose factory captures it. The
     * cast gives null when the argument is missing or not an InitModel. onDestroy undoes the three
     * registrations below.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initModel = arguments?.getSerializable("KEY_SEARCH_INITMODEL") as? SearchV14Activity.InitModel
        BasePreferencesManager.preferences.registerOnSharedPreferenceChangeListener(this)
        LocationHelper.getInstance().addObserver(this)
        UserLoggedInNotifier.getInstance().addUserLoggedInCallBack(this)
    }

    /**
     * Pending posts on both handlers are dropped before super. The fragment's own coroutine scope
     * is cancelled after it.
     */
    final override fun onDestroy() {
        delayHandler?.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        coroutineContext.cancel(null)

        lottieView?.removeAllLottieOnCompositionLoadedListener()
        lottieView?.setFailureListener(null)
        FloatingToastDialog.dismissCurrent()

        BasePreferencesManager.preferences.unregisterOnSharedPreferenceChangeListener(this)
        LocationHelper.getInstance().removeObserver(this)
        UserLoggedInNotifier.getInstance().removeUserLoggedInCallBack(this)
    }

    /**
     * Removes the app bar listeners and the four event bus subscriptions that onViewInflated adds
     * for each view, then releases the player and cancels accordionJob.
     */
    override fun onDestroyView() {
        appBarLayout?.removeOnOffsetChangedListener(appBarOffsetListener)
        appBarLayout?.removeOnOffsetChangedListener(tabData)
        EventBus.unregister(ScrollEvent, dataSource)
        EventBus.unregister(ZCommonsEventKeyAlt, eventListener4)
        EventBus.unregister(LocationEvent, eventListener1)
        EventBus.unregister(SelectionEvent, eventListener2)
        videoView?.videoVM?.releasePlayer()
        accordionJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Order: cancel lottieView2, report video completion before super, dismiss pauseHelper, tell
     * rows the state is STARTED, pause the video if the app bar is expanded, then cancel the aero
     * bar slide.
     */
    final override fun onPause() {
        if (lottieView2?.isAnimating() == true) {
            lottieView2?.cancelAnimation()
        }
        reportVideoCompletion()
        super.onPause()
        pauseHelper?.dismiss()
        recyclerContainer?.let {
            notifyLifecycleEvent(
                Lifecycle.State.STARTED,
                adapter,
                it,
                expandCollapseLayout
            )
        }
        if (tabData?.currentState === AppBarStateChangeListener.State.EXPANDED) {
            pauseVideos(false)
        }
        animator?.cancel()
    }

    /**
     * Tells rows the state is RESUMED, plays the video when the app bar is expanded, exposes the
     * current response's searchID as the aero bar identity and refreshes the status bar.
     */
    final override fun onResume() {
        super.onResume()
        recyclerContainer?.let {
            notifyLifecycleEvent(
                Lifecycle.State.RESUMED,
                adapter,
                it,
                expandCollapseLayout
            )
        }
        if (tabData?.currentState === AppBarStateChangeListener.State.EXPANDED) {
            playVideoIfVisible()
        }

        AeroBarHelper.aeroBarInstance = object : AeroBarIdentifiable {
            override val id: String?
                get() = (viewModel.response.value as? SearchAPIResponse)?.searchID
        }
        setupStatusBar()
        // Without a pending add action, the default animator is used. With one,
        // BounceBackItemAnimatorV2 takes over with BounceBackItemAnimatorListener.
        val bba = viewModel.addBounceBackSnippetAction
        if (bba == null || bba.isActionConsumed) {
            ensureDefaultItemAnimator()
        } else {
            recyclerContainer?.itemAnimator = BounceBackItemAnimatorV2(
                BounceBackItemAnimatorListener(this)
            )
            val data = viewModel.removeBounceBackSnippetAction?.let {
                if (it.isActionConsumed) {
                    null
                } else {
                    it
                }
            }
            // A pending removal waits 100 ms when the bounce-back is not visible. Otherwise it is
            // posted with no delay and BounceBackSnippetActionsRunnable runs after layout. The
            // fallback runnable runs only when no removal is pending.
            if (data != null) {
                if (BounceBackRailHelper.isBounceBackNotVisible(bounceBackManager, recyclerContainer, adapter)) {
                    postRemoveBounceBack(data, 100L)
                } else {
                    postRemoveBounceBack(data, 0L)
                    recyclerContainer?.let {
                        ViewUtils2.runAfterLayout(it, BounceBackSnippetActionsRunnable(this))
                    }
                }
                return
            }
            recyclerContainer?.let {
                ViewUtils2.runAfterLayout(it, BounceBackSnippetFallbackRunnable(this))
            }
        }
    }

    final override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Only gold_mode_status changes count, and only while the fragment is resumed and visible
        // to the user.
        if (key == "gold_mode_status" && isResumed && userVisibleHint) {
            val isSelected = goldToggle?.let {
                // Worked example: stored true and a toggle with isSelected false differ, so the
                // page reloads and the change is tracked. True and true do nothing. Without a
                // holder nothing happens.
                val result = (sharedPreferences?.getBoolean("gold_mode_status", false) ?: false) != it.toggleData?.isSelected
                result
            } ?: false
            if (isSelected) {
                viewModel.getInitialData()
                goldToggle?.trackStateChange(viewModel.searchID, "search")
            }
        }
    }

   // Wires up the app bar, search bar, location snippet and snippets, then subscribes to the
   // view model's LiveData and the event bus.
   override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
      super.onViewInflated(view, savedInstanceState)
      // A new main-looper handler replaces the field for this view.
      this.handler = Handler(Looper.getMainLooper())
      val refreshLayout: SwipeRefreshLayout? = this.swipeRefreshLayout
      if (refreshLayout != null) {
         // Pull to refresh starts disabled and not refreshing, even though its listener is set
         // below.
         refreshLayout.setEnabled(false)
      }

      val refreshLayout1: SwipeRefreshLayout? = this.swipeRefreshLayout
      if (refreshLayout1 != null) {
         refreshLayout1.setRefreshing(false)
      }

      val refreshLayout2: SwipeRefreshLayout? = this.swipeRefreshLayout
      if (refreshLayout2 != null) {
         refreshLayout2.setOnRefreshListener(SearchV14RefreshListener(this))
      }

      this.setStatusBarStyle(CurrentStatusBar.LIGHT)
      val insetsModel: SearchV14Activity.InitModel? = this.initModel
      // shouldApplyInsets false uses LocationMapInsetsListener. A null model or any other value
      // uses InsetsListener.
      if (insetsModel != null && insetsModel.shouldApplyInsets == false) {
         val rootView: View? = this.getView()
         if (rootView != null) {
            rootView.setOnApplyWindowInsetsListener(LocationMapInsetsListener(this, 1))
         }
      } else {
         val rootView: View? = this.getView()
         if (rootView != null) {
            rootView.setOnApplyWindowInsetsListener(InsetsListener(this, 4))
         }
      }

      val separatorView: View? = this.contentView
      if (separatorView != null) {
         // The separator listener exists only when there is a toolbarBottomSeparator view.
         // onDestroyView removes it along with appBarOffsetListener.
         this.tabData = ToolbarSeparatorAppBarListener(separatorView, this.adapter, SetupAppBarLayout31(this), SetupAppBarLayout32(this))
      } else {
         this.tabData = null
      }

      val appBar: AppBarLayout? = this.appBarLayout
      if (appBar != null) {
         appBar.addOnOffsetChangedListener(this.appBarOffsetListener)
      }

      val appBar1: AppBarLayout? = this.appBarLayout
      if (appBar1 != null) {
         appBar1.addOnOffsetChangedListener(this.tabData)
      }

      val button: GameButtonType1? = this.gameButton
      if (button != null) {
         button.setOnClickListener(FragmentClickListener(this, 1))
      }

      // setupRecyclerView runs after the app bar listeners and before the search bar setup below.
      this.setupRecyclerView()
      val space: Space? = this.spacer
      if (space != null) {
         space.setVisibility(View.GONE)
      }

      val secondSearchBar: VSearchBar? = this.searchBar2
      if (secondSearchBar != null) {
         secondSearchBar.setVisibility(View.GONE)
      }

      val snippet: LocationSnippet? = this.locationSnippet
      if (snippet != null) {
         snippet.setBottomSpaceHeight(R.dimen.sushi_spacing_micro)
      }

      val bar: VSearchBar? = this.searchBar
      if (bar != null) {
         bar.setIconColorRes(R.color.z_red)
      }

      val micSearch: String = BasePreferencesManager.getString("micSearch", "")
      // The mic shows only when the micSearch preference is non-empty. showVoiceSearch passes the
      // same value on.
      if (micSearch != "") {
         val bar1: VSearchBar? = this.searchBar
         if (bar1 != null) {
            bar1.setEnableMic(true)
         }

         val bar2: VSearchBar? = this.searchBar
         if (bar2 != null) {
            bar2.setMic(SearchBarMicCallback(this))
         }
      } else {
         val bar1: VSearchBar? = this.searchBar
         if (bar1 != null) {
            bar1.setEnableMic(false)
         }
      }

      val bar3: VSearchBar? = this.searchBar
      if (bar3 != null) {
         // Starts with a click listener carrying null text. setSearchText replaces it once a query
         // exists.
         bar3.setDisabledWithClickListener(MultiTypeClickListener(24, this, null))
      }

      val bar4: VSearchBar? = this.searchBar
      if (bar4 != null) {
         bar4.setOnTextChangeListener(SearchBarListener2(this))
      }

      val locationModel: SearchV14Activity.InitModel? = this.initModel
      // With disableAndHideLocationSnippet, the left action, location container, underline and the
      // whole toolbar are hidden, and location clicks go to a HomeClickListener. Otherwise they go
      // to this fragment.
      if (locationModel != null && locationModel.disableAndHideLocationSnippet) {
         val snippet1: LocationSnippet? = this.locationSnippet
         var child: View?
         if (snippet1 != null) {
            child = snippet1.findViewById(R.id.left_action)
         } else {
            child = null
         }

         if (child != null) {
            child.setVisibility(View.GONE)
         }

         val snippet2: LocationSnippet? = this.locationSnippet
         if (snippet2 != null) {
            child = snippet2.findViewById(R.id.location_inner_container)
         } else {
            child = null
         }

         if (child != null) {
            child.setVisibility(View.GONE)
         }

         val snippet3: LocationSnippet? = this.locationSnippet
         if (snippet3 != null) {
            child = snippet3.findViewById(R.id.location_dashed_underline)
         } else {
            child = null
         }

         if (child != null) {
            child.setVisibility(View.GONE)
         }

         val bar5: Toolbar? = this.toolbar
         if (bar5 != null) {
            bar5.setVisibility(View.GONE)
         }

         val snippet4: LocationSnippet? = this.locationSnippet
         if (snippet4 != null) {
            snippet4.setLocationClickListener(HomeClickListener(3))
         }
      } else {
         val snippet1: LocationSnippet? = this.locationSnippet
         if (snippet1 != null) {
            snippet1.setLocationClickListener(FragmentClickListener(this, 0))
         }
      }

      val snippet5: LocationSnippet? = this.locationSnippet
      if (snippet5 != null) {
         snippet5.setFirstActionClickListener(ClickDispatcher(this, 24))
      }

      val typeModel: SearchV14Activity.InitModel? = this.initModel
      // For EVENTS searches the content frame is set INVISIBLE rather than GONE, so it keeps
      // its layout space while hidden.
      if (typeModel != null && typeModel.searchType === SearchResultType.EVENTS) {
         val frame: FrameLayout? = this.contentFrame
         if (frame != null) {
            frame.setVisibility(View.INVISIBLE)
         }
      }

      // Observers bound to the fragment itself stay until the fragment is destroyed. Those bound
      // to viewLifecycleOwner end with the view.
      viewModel.goldToggleProvider.observe(this, SearchV14Observer(this, 2))
      viewModel.billBoardProvider.observe(this, SearchV14Observer(this, 1))
      viewModel.shouldHideSearchIcon.observe(this, SearchV14Observer2(this, 1))
      val shouldAddDummyBottomSpace = viewModel.shouldAddDummyBottomSpace
      val dummySpaceCallback: BillboardDataObserver = BillboardDataObserver(this)
      shouldAddDummyBottomSpace.observe(this, LambdaObserver(dummySpaceCallback, 18))
      viewModel.bannerSnippetData.observe(this, SearchDataObserver(this, 0))
      viewModel.bannerHeaderSnippetData.observe(this, LambdaObserver(BannerSnippetDataObserver(this), 0))
      viewModel.dataProvider.observe(this, SearchV14Observer(this, 3))
      viewModel.cachedSearchResponseLiveData.observe(this, SearchV14Observer2(this, 3))
      val universalListUpdateEvent = viewModel.universalListUpdateEvent
      val listUpdateCallback: UniversalListProviderObserver = UniversalListProviderObserver(this)
      universalListUpdateEvent.observe(this, LambdaObserver(listUpdateCallback, 20))
      viewModel.updateItemEvent.observe(this.getViewLifecycleOwner(), SearchFragmentObserver(this, 1))
      viewModel.pageBgColorLD.observe(this.getViewLifecycleOwner(), SearchV14Observer2(this, 2))
      val pageBgGradientLD = viewModel.pageBgGradientLD
      val gradientOwner = this.getViewLifecycleOwner()
      val gradientCallback: ContainerColorObserver = ContainerColorObserver(this)
      pageBgGradientLD.observe(gradientOwner, LambdaObserver(gradientCallback, 19))
      val shouldShowElevation = viewModel.shouldShowElevation
      val elevationCallback: AppBarElevationObserver = AppBarElevationObserver(this)
      shouldShowElevation.observe(this, ResourceObserver(elevationCallback, 1))
      val shouldHideGradient = viewModel.shouldHideGradient
      val hideGradientCallback: TopImageForegroundObserver = TopImageForegroundObserver(this)
      shouldHideGradient.observe(this, LambdaObserver(hideGradientCallback, 1))
      val triggerBookmarkSuccessActionLiveData = viewModel.triggerBookmarkSuccessActionLiveData
      val bookmarkOwner = this.getViewLifecycleOwner()
      val bookmarkCallback: BookmarkSuccessObserver = BookmarkSuccessObserver(this)
      triggerBookmarkSuccessActionLiveData.observe(bookmarkOwner, CallbackObserver(bookmarkCallback, 3))
      viewModel.headerDataLD.observe(this.getViewLifecycleOwner(), SearchDataObserver(this, 1))
      val bottomContainerData = viewModel.bottomContainerData
      val bottomContainerCallback: BottomContainerObserver = BottomContainerObserver(this)
      bottomContainerData.observe(this, LambdaObserver(bottomContainerCallback, 1))
      viewModel.searchBarData.observe(this.getViewLifecycleOwner(), SearchObserver(this, 0))
      viewModel.stickySnippetDataBelowSearchBar.observe(this.getViewLifecycleOwner(), SearchLiveDataObserver(this, 1))
      viewModel.currentAppliedFiltersCountLD.observe(this.getViewLifecycleOwner(), SearchEventObserver(this, 1))
      val handlerKey: CoroutineExceptionHandler.Key = CoroutineExceptionHandler.Key
      // This coroutine runs in the fragment's own CoroutineScope and is cancelled in
      // onDestroyView, so each view has one. Failures are routed to the handler built from
      // CoroutineExceptionHandler.Key.
      accordionJob = this.launch(CoroutineExceptionHandlerImpl(handlerKey), block = ObserveAccordionSnippetActionDataChannel2(this, null))
      viewModel.updateFilterPillsTextEvent.observe(this.getViewLifecycleOwner(), SearchObserver(this, 1))
      viewModel.showAeroBarEvent.observe(this.getViewLifecycleOwner(), SearchLiveDataObserver(this, 2))
      val eventBus: EventBus = EventBus
      eventBus.subscribe(ScrollEvent, this.dataSource)
      eventBus.subscribe(ZCommonsEventKeyAlt, this.eventListener4)
      eventBus.subscribe(LocationEvent, this.eventListener1)
      eventBus.subscribe(SelectionEvent, this.eventListener2)
      viewModel.openLoginPageEvent.observe(this.getViewLifecycleOwner(), SearchLiveDataObserver(this, 0))
      val itemToAddWithDelayLD = viewModel.itemToAddWithDelayLD
      val itemToAddCallback: ObserveViewModelData2 = ObserveViewModelData2(this)
      itemToAddWithDelayLD.observe(this, AutoSuggestionEventObserver(itemToAddCallback, 2))
      val zStories = viewModel.zStories
      val storiesOwner = this.getViewLifecycleOwner()
      val storiesCallback: StoriesObserver = StoriesObserver(this)
      zStories.observe(storiesOwner, CallbackObserver(storiesCallback, 2))
      val snippet6: LocationSnippet? = this.locationSnippet
      if (snippet6 != null) {
         snippet6.setBackGroundColor(0)
      }

      val snippet7: LocationSnippet? = this.locationSnippet
      if (snippet7 != null) {
         snippet7.setFirstActionVisibility(false)
      }

      this.updateHeaderColor(ResourceUtils.getColor(R.color.sushi_black))
      val preloadModel: SearchV14Activity.InitModel? = this.initModel
      var preloadedApplied = false
      // A piggybacked preloaded response is used only when it has results. Otherwise the first
      // page is fetched.
      if (preloadModel != null) {
         var preloadedResponse: SearchAPIResponse? = preloadModel.piggyBackedPreloadedResponse
         if (preloadedResponse != null) {
            if (ListUtils2.isEmpty(preloadedResponse.results)) {
               preloadedResponse = null
            }

            if (preloadedResponse != null) {
               viewModel.setInitialSearchResponse(preloadedResponse)
               preloadedApplied = true
            }
         }
      }

      if (!preloadedApplied) {
         viewModel.getInitialData()
      }

      val context: Context? = this.getContext()
      if (context != null) {
         // The translucent black resolves into itemCount and accentColor. Without a context, both
         // keep their defaults.
         val resolvedColor = ViewUtils2.resolveColorWithTransparency(context, TRANSLUCENT_BLACK_COLOR)
         if (resolvedColor != null) {
            this.itemCount = resolvedColor.toInt()
            this.accentColor = this.itemCount
         }
      }

      val snippet8: LocationSnippet? = this.locationSnippet
      if (snippet8 != null) {
         // Margins and paddings of the location snippet's left action icon and first action come
         // from dimension resources, some of them negative.
         ViewUtils2.setOptionalMarginsFromResources(snippet8.leftActionIconFontView, R.dimen.sushi_spacing_micro_negative, R.dimen.sushi_spacing_femto, null, R.dimen.sushi_spacing_femto, 4)
         ViewUtils2.setOptionalMarginsFromResources(snippet8.action1, null, R.dimen.sushi_spacing_femto, R.dimen.sushi_spacing_micro_negative, R.dimen.sushi_spacing_femto, 1)
         snippet8.leftActionIconFontView.setPadding(snippet8.getResources().getDimensionPixelOffset(R.dimen.size9), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_macro), snippet8.getResources().getDimensionPixelOffset(R.dimen.size9), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
         snippet8.action1.setPadding(snippet8.getResources().getDimensionPixelOffset(R.dimen.size_5), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_micro), snippet8.getResources().getDimensionPixelOffset(R.dimen.size_5), snippet8.getResources().getDimensionPixelOffset(R.dimen.sushi_spacing_micro))
      }

      val pills: HorizontalPillView? = this.pillView
      if (pills != null) {
         // The sticky pill view, image text view and tab views send their interactions to the view
         // model, as the list renderers do.
         pills.listener = viewModel
      }

      val imageText: ZV2ImageTextSnippetType59? = this.imageTextSnippet
      if (imageText != null) {
         imageText.interaction = viewModel
      }

      val tab6: ZTabSnippetType6? = this.tabSnippetType6
      if (tab6 != null) {
         tab6.interaction = viewModel
      }

      val tab4: ZTabSnippetType4? = this.tabSnippetType4
      if (tab4 != null) {
         tab4.interaction = viewModel
      }

      val tab5: ZTabSnippetType5? = this.tabSnippetType5
      if (tab5 != null) {
         tab5.interaction = viewModel
      }

      val secondTab5: ZTabSnippetType5? = this.secondTabSnippet
      if (secondTab5 != null) {
         secondTab5.interaction = viewModel
      }
   }

  var contentFrameLayout: FrameLayout? = null

  var secondaryContainer: FrameLayout? = null

  val argbEvaluator: ArgbEvaluator
    get() = analyticsLazy.value

  val adapter: UniversalAdapter
    get() = adapterLazy.value

  /**
   * Function to animate aerobar to show/hide on special cases
   *
   * @param animate, true to show(slide up) the aerobar, false to hide(slide down)
   */
  fun animateAeroBar(animate: Boolean) {
    // Only for aero bar type 2 and while no slide is running. A show translates the bar to 0 and a
    // hide translates it by its own height, each over 100 ms. Worked example: a height of 120
    // hides with translationY 120. A missing container or view stops it.
    if (!AeroBarManager.isAerobarType2() || aeroBarBlocked) {
      return
    }

    val aeroBarContainer =
        AeroBarHelper.findAeroBarContainer(activity as? BaseAppCompactActivity) ?: return
    val aeroBarView =
        AeroBarHelper.findAeroBarView(activity as? BaseAppCompactActivity, aeroBarContainer)
            ?: return
    if (animate) {
      if (aeroBarVisible) {
        return
      }
      aeroBarVisible = true

      animator =
          aeroBarView
              .animate()
              ?.translationY(0f)
              ?.setDuration(100)
              ?.setListener(animatorListener)
      animator?.start()
    } else {
      if (!aeroBarVisible) {
        return
      }

      val aeroBarHeight = aeroBarView.height
      aeroBarVisible = false

      animator =
          aeroBarView
              .animate()
              ?.translationY(aeroBarHeight.toFloat())
              ?.setDuration(100)
              ?.setListener(animatorListener)
      animator?.start()
    }
  }

  final override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    // The billboard lottie resumes and pauses with user visibility.
    if (isVisibleToUser) {
      lottieView?.resumeAnimation()
    } else {
      lottieView?.pauseAnimation()
    }
  }

  final override fun setupStatusBar() {
    super.setupStatusBar()
    // EVENTS gets a black status bar with updated icons. AWARDS asks the parent for dark icons on
    // a transparent bar, then uses navigationBar when bottomSheetHeightRatio exceeds 0.5 and
    // initialStatusBar otherwise: 0.7 gives LIGHT, and null counts as 0 and gives DARK with the
    // defaults. Anything else gets LIGHT.
    if (initModel?.searchType == SearchResultType.EVENTS) {
      com.zomato.ui.android.utils.ViewUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.sushi_black))

      activity?.let { StatusBarHelper.updateStatusBarIcons(it) }
    } else if (initModel?.searchType ?: null == SearchResultType.AWARDS) {
      getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
          StatusBarConfig.DARK_STATUS_ICON_TRANSPARENT_COLOR)
      val lStatusBar =
          if (bottomSheetHeightRatio ?: 0f > 0.5f) navigationBar else initialStatusBar
      lStatusBar.also { setStatusBarStyle(it) }
    } else {
      setStatusBarStyle(CurrentStatusBar.LIGHT)
    }
  }

  /**
   * With null data the icon is the search icon font. The resolved background colour goes to
   * accentColor, the icon colour goes to columnCount and the snippet, and shouldAdd sets
   * visibility.
   */
  fun updateLocationSnippet(shouldAdd: Boolean, data: NavigationIconData?) {
    locationSnippet?.let {
      val icon = data?.code ?: ResourceUtils.getString(R.string.icon_font_search)
      it.setFirstActionIcon(icon)
      it.setFirstActionBackground(data?.bgColor, data?.border)
      ViewUtils2.resolveColorWithTransparency(it.context, data?.bgColor)?.let { color ->
        accentColor = color.toInt()
      }
      ViewUtils2.resolveColorWithTransparency(it.context, data?.color)?.let { color ->
        columnCount = color.toInt()
        it.setFirstActionColor(columnCount)
      }
      it.setFirstActionVisibility(shouldAdd)
    }
  }

  /**
   * Same test as the inline lookups in handleResourceState. Returns -1 when there is no rail.
   */
  fun findMixedPillsIndex(): Int {
    for ((index, item) in adapter.items.withIndex()) {
      if (item is HorizontalListContainer && item.listType == PillsListType.MIXED_PILLS.name) {
        return index
      }
    }
    return -1
  }

  final override fun refreshPositions() {
    bounceBackManager.countOfBounceBackRailsShown += 1
  }

  // Brings the results list back to its first item.
  final override fun scrollToTop() {
    recyclerContainer?.scrollToPosition(0)
  }

  /**
   * True when a bounce-back was already added for that anchor ID.
   */
  final override fun hasItemWithId(id: String?): Boolean {
    return bounceBackManager.bounceBackMap.containsKey(id)
  }

  /**
   * Same lifecycle split as onAddBounceBackSnippet: null while RESUMED, the data otherwise.
   */
  final override fun scrollToBounceBackSnippet(actionData: ScrollToBounceBackSnippetActionData) {
    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      viewModel.handleScrollToBounceBackSnippetAction(null)
    } else {
      viewModel.handleScrollToBounceBackSnippetAction(actionData)
    }
  }

  final fun scrollToItem(data: UniversalRvData) {
    val position = adapter.items.indexOf(data)
    recyclerContainer?.smoothScrollToPosition(position)
  }

  final override val searchSource: LocationSearchSource get() {
    return LocationSearchSource.CONSUMER_SEARCH
  }

  /**
   * With snippet IDs present, the removal is posted with no default delay. Otherwise the same
   * lifecycle split as the other bounce-back actions applies.
   */
  final override fun removeBounceBackSnippet(removeBounceBackSnippetActionData: RemoveBounceBackSnippetActionData) {
    val snippetIds = removeBounceBackSnippetActionData.snippetIds
    if (snippetIds != null && !ListUtils2.isEmpty(snippetIds)) {
      postRemoveBounceBack(removeBounceBackSnippetActionData, 0)
    } else if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
      viewModel.handleRemoveBounceBackSnippetAction(null)
    } else {
      viewModel.handleRemoveBounceBackSnippetAction(removeBounceBackSnippetActionData)
    }
  }

  /**
   * Offline gives contentType 0. Online with no message gives 1. Online with a message gives -1,
   * the custom error style and that message. errorMessage is set in every case, empty for null.
   */
  fun buildNoContentViewData(errMessage: String?): NoContentViewData {

    val noContentViewData = NoContentViewData()

    if (NetworkUtils.isNetworkAvailable()) {
      if (TextUtils.isEmpty(errMessage)) {
        noContentViewData.contentType = 1
      } else {
        noContentViewData.contentType = -1
        noContentViewData.style = NoContentViewDefaults.CUSTOM_ERROR_STYLE
        noContentViewData.message = errMessage ?: ""
      }
    } else {
      noContentViewData.contentType = 0
    }

    noContentViewData.errorMessage = errMessage ?: ""
    return noContentViewData
  }

  /**
   * Logging in reloads the page from its first page.
   */
  final override fun userHasLoggedIn() {
    viewModel.getInitialData()
  }

    var bannerSnippet: ZV2ImageTextSnippetType53? = null

    var billBoardLayout: LinearLayout? = null

    var billBoardSubTitle: ZTextView? = null

    var billBoardTitle: ZTextView? = null

    var billboardVideoStub: ViewStub? = null

    var billboardImage: AppCompatImageView? = null

    var billboardOverlayView: View? = null
    /** The frame holding the result list under the app bar. */
    var container: FrameLayout? = null

    var avatarImage: ZRoundedImageView? = null

    var bottomStartOverlayTitle: ZTextView? = null

    var actionText: ZTextView? = null


    var flBelowSearchBar: FrameLayout? = null


    var bottomContainerBackground: LinearLayout? = null

    var bannerContainer: LinearLayout? = null

    var billboardTextContainer: View? = null

    var billboardPlaceholder: View? = null

    var topImageView: View? = null

    /** The banner snippet last applied, so equal emissions are not applied again. */
    var lastBannerData: SnippetResponseData? = null

    var isAeroBarShown: Boolean = false

    final override fun getLayoutResourceId(): Int = R.layout.fragment_search_v_fourteen

    final fun getSourceName(): String {
        return ""
    }

    final override fun shouldShowAerobarInFragment(): Boolean {
        return false
    }


    /**
     * Binds views from the inflated layout. contentFrame, spacer and searchBar2 are looked up
     * inside location_search_root, which is kept as placeholderView. Every field stays null when
     * view is null.
     */
    final override fun setupViews() {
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
        container = view?.findViewById(R.id.recycler_view_layout)
        coordinatorLayout = view?.findViewById(R.id.root)
        searchBar = view?.findViewById(R.id.searchBar)
        appBarLayout = view?.findViewById(R.id.search_app_bar_layout)
        // recyclerContainer holds the results list that the list, scroll and bounce-back methods
        // all read.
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
        bottomContainerBackground = view?.findViewById(R.id.bottom_container_ll)
        bannerContainer = view?.findViewById(R.id.banner_container)
        billboardTextContainer = view?.findViewById(R.id.billboard_text_container)
        billboardPlaceholder = view?.findViewById(R.id.billboard_placeholder)
        topImageView = view?.findViewById(R.id.top_image_view)
        gameButton = view?.findViewById(R.id.bill_board_animated_button)
    }


    /**
     * Hands the visibility tracking straight to animController.
     */
    final override suspend fun observeCompletelyVisibleItems(
        recyclerView: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        layoutManager: View?,
        visibleItemsFunction: (View) -> Int,
        onChildAppeared: (View) -> Float,
        onChildAppearedAccessibility: (Int) -> Unit,
        onChildLoaded: ((Boolean) -> Unit)?,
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
     * Hands the lifecycle state to animController, which passes it on to the rows.
     */
    final override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        layoutManager: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float,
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
     * animController computes the visible fraction of the child.
     */
    final override fun getChildVisibilityFraction(child: View): Float =
        animController.getChildVisibilityFraction(child)

    final fun shouldConsumeTouches(): Boolean {
        return true
    }

    final override fun onNoLocation() {
        // Nothing to do here
    }

    final fun shouldStartMarquee(): Boolean {
        return true
    }

    final fun getListName(): String {
        return ""
    }
}
