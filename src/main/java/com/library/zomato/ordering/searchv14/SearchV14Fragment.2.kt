package com.library.zomato.ordering.searchv14

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetListener2
import com.library.zomato.ordering.home.BounceBackManager
import com.library.zomato.ordering.home.HomeLoadMoreViewHolder
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.ScrollToTopUtils
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.data.ScrollToTopConfig
import com.library.zomato.ordering.searchv14.filterv14.SearchStickyHeaderLogicHandler
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.searchv14.viewmodels.SearchViewModel
import com.library.zomato.ordering.utils.ScrollDirectionListener
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.OpenSearchResultBottomsheetData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.helper.StorySnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type6.TabSnippetType6Data
import com.zomato.ui.lib.snippets.ZExpandCollapseLayout
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.TooltipPopup
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetType6VR
import com.zomato.ui.lib.utils.rv.viewrenderer.TabSnippetViewRenderer
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.zcommons.fragment.helper.AerobarHelper
import com.zomato.ui.android.sticky.StickyViewHelper
import com.zomato.ui.lib.data.action.ActionCallback
import com.zomato.ui.lib.data.action.ActionConsumer
import com.zomato.ui.lib.data.action.ActionHandler
import com.zomato.ui.lib.data.action.ActionReceiver
import com.zomato.ui.lib.data.action.OnLinkActionListener
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.data.interfaces.ListPositionProvider
import com.zomato.ui.lib.utils.autoscroll.ScrollToItemListener

open class SearchV14Fragment :
    LocationFragment(),
    SearchViewModel.PageInteractionListener,
    UserLoginListener,
    LocationUpdateListener,
    OnLinkActionListener,
    SharedPreferences.OnSharedPreferenceChangeListener,
    AerobarHelper,
    VisibilityObserver,
    CoroutineScope,
    StickyViewHelper.Listener,
    VoiceListeningBottomsheet.SpeechResultListener,
    ActionConsumer,
    ListPositionProvider,
    ScrollToItemListener,
    ActionReceiver,
    ActionHandler,
    ActionCallback {

    companion object {
        fun newInstance(model: SearchV14Activity.InitModel): SearchV14Fragment {
            val pageConfig: OpenSearchResultBottomsheetData.PageConfig? = model.pageConfig
            // A page type of exactly "v18" builds the subclass. A null page config or any other
            // type builds this class.
            val fragment: SearchV14Fragment = if (pageConfig?.pageType == "v18") {
                SearchV18Fragment()
            } else {
                SearchV14Fragment()
            }
            val bundle = Bundle()
            // The init model travels as a Serializable argument under this key. Code reading it
            // back must use the same key string.
            bundle.putSerializable("KEY_SEARCH_INITMODEL", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    inner class LoadMoreProvider : SimpleUniversalLoadMoreProvider() {
        /**
         * Load-more is offered only while the view model reports more pages.
         */
        override val isLoadMoreAvailable: Boolean
            get() = getViewModel().hasMore

        override fun onLoadMoreData(o: Any?) {
            // Retry taps are routed by payload. A filter error re-applies the filters, a tab
            // refresh error refreshes with false, and any other payload (null included) fetches
            // the next page.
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

    var animationOverlay: FrameLayout? = null
    var tooltipPopup: TooltipPopup? = null
    var scrollOffset: Int = 0
    var pageNumber: Int = 0
    var searchBarData: SearchBarData? = null
    var tagView: ZTag? = null
    var placeholderView: View? = null
    var contentFrame: FrameLayout? = null
    var bottomOverlay: LinearLayout? = null
    var storySnippets: List<StorySnippet>? = null
    var lottieView2: ZLottieAnimationView? = null
    var initModel: SearchV14Activity.InitModel? = null
    var expandCollapseLayout: ZExpandCollapseLayout? = null
    var bottomSheetHeightRatio: Float? = null
    var aeroBarBlocked: Boolean = false
    var aeroBarVisible: Boolean = false
    /**
     * Coroutines launched from this scope run on the main dispatcher.
     */
    override val coroutineContext: CoroutineContext = kotlinx.coroutines.t.b().plus(Dispatchers.Main)
    val eventListener1: SearchEventObserver = SearchEventObserver(this, 0)
    val eventListener2: SearchV14Observer = SearchV14Observer(this, 0)
    /**
     * This is built on first access, so initModel must already be set by then. requireActivity()
     * throws if the fragment isn't attached at that point. The view model holds the fragment only
     * through a weak reference, so it doesn't keep the fragment alive.
     */
    val searchViewModel: SearchViewModel by lazy {
        val initModel = initModel
        val curatorFactory = SearchResultCurator()
        val reference = WeakReference(this)
        val activity = requireActivity()
        val callbacks = ViewModelCallbacks(this, activity)
        val searchViewModelFactory = SearchViewModel.Factory(initModel, curatorFactory, reference, callbacks)
        // The provider is scoped to this fragment, so the factory is used only when no instance
        // exists yet.
        ViewModelProvider(this, searchViewModelFactory).get(SearchViewModel::class.java)
    }
    val searchAdapter: UniversalAdapter by lazy {
        val viewModel = getViewModel()
        val list = arrayListOf(
            HorizontalPillVR(getViewModel(), getViewModel()),
            TabSnippetViewRenderer(getViewModel()),
            TabSnippetType6VR(getViewModel())
        )
        val list2 = arrayListOf(PillRenderer(getViewModel()))
        // viewLifecycleOwner throws before the view exists or after it is destroyed. The lazy
        // adapter also keeps the first owner it sees.
        val snippets = HomeSnippetBuilder.buildSnippetList(viewModel, list, list2, lifecycleOwner = viewLifecycleOwner)
        UniversalAdapter(snippets)
    }
    val dataSource: SearchV14Observer2 = SearchV14Observer2(this, 0)
    val rgbEvaluator: ArgbEvaluator by lazy { ArgbEvaluator() }
    var savedPosition: Int = ResourceUtils.getColor(R.color.sushi_white)
    var columnCount: Int = ResourceUtils.getColor(R.color.sushi_white)
    var pageIndex: Int = ResourceUtils.getColor(R.color.sushi_white)
    var initialOffset: Int = ResourceUtils.getColor(R.color.sushi_black)
    var itemCount: Int = ResourceUtils.getColor(R.color.sushi_grey_100)
    var accentColor: Int = ResourceUtils.getColor(R.color.sushi_grey_100)
    var firstVisible: Int = ResourceUtils.getColor(R.color.color_transparent)
    var lastVisible: Int = ResourceUtils.getColor(R.color.color_transparent)
    var totalCount: Int = ResourceUtils.getColor(R.color.sushi_white)
    var defaultColor: Int = ResourceUtils.getColor(R.color.sushi_white)
    var initialStatusBar: CurrentStatusBar = CurrentStatusBar.DARK
    var navigationBar: CurrentStatusBar = CurrentStatusBar.LIGHT
    var statusBarBottom: CurrentStatusBar = CurrentStatusBar.LIGHT
    var scrollOffset2: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_loose)
    var handler: Handler = Handler(Looper.getMainLooper())
    var isFragmentVisible: Boolean = true
    val stickyHeaderHandler: SearchStickyHeaderLogicHandler = SearchStickyHeaderLogicHandler()
    var headerHeight: Int = -1
    val backCallback: androidx.activity.k = androidx.activity.k(this, 28)
    val scrollThreshold: Float = 0.15f
    var scrollDirectionListener: ScrollDirectionListener = ScrollDirectionListener()
    /**
     * aeroBarBlocked is true only while an animation runs; both end and cancel clear it.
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
    val bounceBackManager: BounceBackManager = BounceBackManager()
    val eventListener4: SearchStateObserver = SearchStateObserver(this, 0)
    var appBarOffsetListener: AppBarOffsetListener2 = AppBarOffsetListener2(this, 1)
    val bottomInset: Float = 10.0f

    // Actions run for a sticky view, keyed by the data type it shows.
    val stickyViewsActionMap: HashMap<Type, () -> Unit> = HashMap<Type, () -> Unit>().apply {
        put(TabSnippetType6Data::class.java) {
            // An index of -1 means no such tab snippet is in the list, so nothing is refreshed.
            val index = findTabSnippetType6Index().takeIf { it != -1 }
            if (index != null) {
                getAdapter().notifyItemChanged(index, BaseTabSnippetView.Payload.UPDATE)
            }
        }
    }

    val fetchCallback: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // A state of 0 is RecyclerView's idle state, so visibility is reported once scrolling
            // settles rather than on every frame.
            if (newState == 0) {
                notifyCompletelyVisibleItems()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            tooltipPopup?.dismiss()
            // The rail only reacts to the list once the app bar is fully collapsed.
            if (Math.abs(scrollOffset) == pageNumber && getViewModel().shouldHideRailOnScrollDown(false)) {
                val manager = recyclerView.layoutManager as? GridLayoutManager
                // Without a GridLayoutManager the position falls back to -1, which counts as being
                // at the top.
                val isAtTop = (manager?.i1() ?: -1) < 1
                if (expandCollapseLayout?.shouldExpand(dy) == true) {
                    expandCollapseLayout?.let {
                        it.expand()
                        // After expanding, this event is not also passed to handleScroll.
                        return
                    }
                }
                expandCollapseLayout?.handleScroll(dy, isAtTop)
            } else if (Math.abs(scrollOffset) != pageNumber) {
                expandCollapseLayout?.reset()
            }
        }
    }

    // Shows the scroll-to-top tag while scrolling up past the configured rank and hides it otherwise.
    val rankScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        var isTagShown: Boolean = false
        var canHideTag: Boolean = true

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scroll steps under 10 pixels either way are ignored, so slow drags don't toggle the
            // tag.
            if (Math.abs(dy) < 10) {
                return
            }
            val items: ArrayList<UniversalRvData> = getAdapter().items
            val config: ScrollToTopConfig? = getViewModel().scrollToTopConfigData.value
            // This stays null when the rank, its index or the first visible position is missing.
            // The tag is then hidden outright below.
            var handled: Unit? = null
            val index = ScrollToTopUtils.getRankItemIndex(config?.minimumVisibilityRank, items)
            if (index != null) {
                // -1 means no item matches the minimum visibility rank.
                val rankIndex = index.takeIf { it != -1 }
                if (rankIndex != null) {
                    val manager = recyclerView.layoutManager as? LinearLayoutManager
                    val firstPosition = manager?.i1()
                    if (firstPosition != null) {
                        // At or past the ranked item, scrolling down hides the tag and scrolling
                        // up shows it. isTagShown stops the same toggle from repeating on every
                        // event.
                        if (firstPosition >= rankIndex) {
                            val scrollingDown = dy > 0
                            if (scrollingDown && isTagShown) {
                                ScrollToTopUtils.toggleScrollToTopTag(tagView, false)
                                isTagShown = false
                            } else if (!scrollingDown && !isTagShown) {
                                ScrollToTopUtils.toggleScrollToTopTag(tagView, true)
                                isTagShown = true
                            }
                            // Reaching the rank again re-arms the single hide that runs above it.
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
            if (handled == null) {
                tagView?.visibility = View.GONE
            }
        }
    }
    var delayHandler: Handler = Handler(Looper.getMainLooper())
    val lifecycleObserver: SearchPendingTask = SearchPendingTask(this, 0)
    /**
     * Taps on the overlay are blocked while the animation plays. A cancel restores clickability
     * and hides the lottie view.
     */
    var lifecycleListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationCancel(animation: Animator) {
            animationOverlay?.isClickable = true
            lottieView2?.visibility = View.GONE
        }

        override fun onAnimationEnd(animation: Animator) {
            lottieView2?.c()
        }

        override fun onAnimationStart(animation: Animator) {
            animationOverlay?.isClickable = false
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }
}
