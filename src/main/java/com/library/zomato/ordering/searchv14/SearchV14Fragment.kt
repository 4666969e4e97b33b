package com.library.zomato.ordering.searchv14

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
import kotlinx.coroutines.u1
import java.lang.reflect.Type
import java.util.HashMap
import kotlin.coroutines.CoroutineContext

/**
 * This class is open because newInstance can return SearchV18Fragment through this type. Overrides
 * in the subclass therefore change behaviour for every caller of newInstance.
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
    ActionPerformer {

    /**
     * These constants are shared by every instance, including the V18 subclass.
     */
    companion object {
        @JvmField
        val TRANSLUCENT_BLACK_COLOR: ColorData = ColorData("black", "100", opacity = 0.6)

        // Pages configured as "v18" get the V18 variant of this fragment.
        @JvmStatic
        fun newInstance(model: SearchV14Activity.InitModel): SearchV14Fragment {
            // Both the null-safe call and the string comparison fall through to the base class. So
            // a null pageConfig, a null pageType or any other value gives a plain
            // SearchV14Fragment.
            val fragment = if (model.pageConfig?.pageType == "v18") {
                SearchV18Fragment()
            } else {
                SearchV14Fragment()
            }

            // The init model is carried in the fragment's arguments rather than a constructor. The
            // framework restores arguments when it recreates the fragment, and it needs a
            // no-argument constructor to do so.
            val bundle = Bundle()
            // putSerializable only accepts a Serializable, so InitModel has to stay Serializable.
            // The key string must match the one used wherever the model is read back.
            bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * This is an inner class so that each call reads the fragment's current viewModel rather than
     * a copy taken at construction.
     */
    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        /**
         * Load-more is offered only while the view model reports more data. Once hasMore is false,
         * no further page requests are triggered from the list.
         */
        override fun isLoadMoreAvailable(): Boolean {
            return viewModel.hasMore
        }

        override fun onLoadMoreData(oldData: Any?) {
            // The branch depends on the payload of the load-more row that failed. A filter error
            // re-runs the filtered fetch, and a tab-refresh error re-runs the tab refresh with
            // false. Anything else, including a null payload, requests the next page.
            when (oldData) {
                is HomeLoadMoreViewHolder.PayloadLoadingView.FILTER_ERROR ->
                    viewModel.getDataWithAppliedFilters()
                is HomeLoadMoreViewHolder.PayloadLoadingView.TAB_REFRESH_ERROR ->
                    viewModel.refreshPageWithTabAndFilter(false)
                else -> viewModel.getLoadMoreData()
            }
        }

        /**
         * The view holder receives this provider as its second argument, tying the load-more row
         * to this provider.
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
    var headerSnippetData: SnippetResponseData? = null
    var coordinatorLayout: CoordinatorLayout? = null
    /**
     * The measurements from here on are plain Ints starting at zero, so code reading them must
     * tolerate zero before they are measured.
     */
    var scrollOffset: Int = 0
    var searchBar: VSearchBar? = null
    var appBarLayout: AppBarLayout? = null
    var pendingJob: u1? = null
    var recyclerView: Container? = null
    var runningJob: u1? = null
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
    var locationTitle: ZTextView? = null
    var isViewCreated: Boolean = false
    var locationSubtitle: ZTextView? = null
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
    /**
     * These two alphas are nullable, unlike the Int measurements below, so null has to be handled
     * wherever they are read.
     */
    var headerAlpha: Float? = null
    var toolbarAlpha: Float? = null
    var isAnimating: Boolean = false
    var genericHeaderSnippet: GenericHeaderSnippet? = null
    var isRefreshing: Boolean = false
    val animController = BaseAnimControllerImpl()
    /**
     * This context backs the CoroutineScope implementation, so coroutines launched on the fragment
     * itself run in it.
     */
    override val coroutineContext: CoroutineContext
    val scrollListener: SearchScrollListener
    val offsetChangeListener: SearchOffsetChangeListener
    val viewModelLazy: Lazy<*>
    val adapterLazy: Lazy<*>
    val layoutChangeListener: SearchLayoutChangeListener
    val analyticsLazy: Lazy<*>
    var statusBarHeight: Int
    var toolbarHeight: Int
    var searchBarHeight: Int
    var tabHeight: Int
    var pillHeight: Int
    var headerTopMargin: Int
    var scrollRangeStart: Int
    var scrollRangeEnd: Int
    var appBarOffset: Int
    var lastAppBarOffset: Int
    var currentStatusBar: CurrentStatusBar
    var defaultStatusBar: CurrentStatusBar
    var scrolledStatusBar: CurrentStatusBar
    var currentScrollY: Int
    var handler: Handler
    var isStatusBarUpdated: Boolean
    val stickyHeaderLogicHandler: SearchStickyHeaderLogicHandler
    var stickyHeaderPosition: Int
    val activityCallback: k
    val toolbarElevation: Float
    var scrollDirectionListener: ScrollDirectionListener
    val bounceBackManager: BounceBackManager
    val refreshListener: SearchRefreshListener
    var appBarOffsetListener: AppBarOffsetListener2
    val headerElevation: Float
    /**
     * The handlers are keyed by java.lang.reflect.Type, and putting the same Type twice replaces
     * the earlier handler.
     */
    val typeHandlers: HashMap<Type, () -> Unit>
    var autoScrollHandler: Handler
    val delayedTask: SearchDelayedTask
}
