/*
 * Shows the quick-delivery feed as a fragment: a recycler view built lazily around FeedViewModel,
 * a swipe-to-refresh wrapper, a search bar and cart and promotion strips. onScreenVisible does the
 * wiring. It initializes the list and places the strips either inside the fragment or in a parent
 * CartStripHost, then subscribes to view-model and shared LiveData on the view lifecycle. The
 * first feed response drives the host callbacks, the refresh-spinner offset and search-bar
 * visibility, and for one host type it switches on an offloaded mode that empties the local cart.
 * Expand and collapse events insert or remove rows around a collapsible button, and fetch_api
 * actions reach the view model through accepts.
 */
package com.daldelia.quickdelivery.ui.screens.feed.views

import android.os.Bundle
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.CalvizoDeeplinkActionData
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.models.QdFetchApiActionData
import com.calvizo.calvizoCommonsKit.base.preferences.PreferencesHelper
import com.calvizo.calvizoCommonsKit.base.rv.BaseRecyclerViewInitializerImpl
import com.calvizo.calvizoCommonsKit.base.rv.TabItemsHolder
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.BaseRecyclerViewInitializer
import com.calvizo.calvizoCommonsKit.base.rv.interfaces.RvCallbacks
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.models.ApiParams
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid.ImageTextSnippetDataTypeCategoryGrid
import com.calvizo.calvizoCommonsKit.ui.spacing.SpacingHelper
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.calvizo.calvizoCommonsKit.utils.util.SharedLiveData
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.BackgroundServiceManager
import com.calvizo.calvizoCommonsKit.base.viewmodel.factory.SupplierViewModelFactory
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.action.blinkitaction.ActionFilter
import com.daldelia.quickdelivery.common.helpers.CartStateHelper
import com.daldelia.quickdelivery.common.helpers.StripActionListener
import com.daldelia.quickdelivery.common.helpers.setupInformationStrip
import com.daldelia.quickdelivery.databinding.CartSheetBinding
import com.daldelia.quickdelivery.databinding.GenericCartButtonBinding
import com.daldelia.quickdelivery.databinding.InformationStripBinding
import com.daldelia.quickdelivery.databinding.QdFragmentFeedBinding
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.viewmodel.CrystalAerobarProvider
import com.daldelia.quickdelivery.ui.screens.feed.FeedViewModel
import com.daldelia.quickdelivery.ui.screens.feed.models.FeedResponse
import com.daldelia.quickdelivery.ui.screens.feed.utils.StickyItemsHelper
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedHost
import com.daldelia.quickdelivery.ui.screens.feed.utils.FeedSpacingHelper
import com.daldelia.quickdelivery.ui.screens.feed.utils.PromiseTimeDataBinder
import com.daldelia.quickdelivery.ui.screens.searchListing.utils.SearchUtils
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity
import com.daldelia.quickdelivery.ui.utils.CartItemFactory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.zbutton.ZCollapsibleButtonRendererData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable
import com.zomato.ui.lib.utils.CartStripHost
import com.zomato.ui.lib.utils.MenuTabListener

/**
 * Acts as the feed screen, an action filter for fetch_api actions, a listener for the information
 * strip and a source of recycler callbacks such as the spacing helper.
 */
class FeedFragment :
    ViewBindingFragment<QdFragmentFeedBinding>(),
    TopLevelNavigable,
    ActionFilter,
    StripActionListener,
    RvCallbacks {

    /**
     * Set only when a parent CartStripHost exists; it then points into the inflated cart sheet
     * instead of the fragment's own layout.
     */
    private var promotionStripBinding: InformationStripBinding? = null
    /**
     * Root of the cart sheet handed to the host, and the only view the bottom-strip hide and show
     * animation moves; without a host it stays null and that observer does nothing.
     */
    private var cartStripLayout: LinearLayout? = null
    /**
     * Non-null only in the host case; setBackgroundColor uses it to decide which bottom strip gets
     * the colour.
     */
    private var bottomStripBinding: GenericCartButtonBinding? = null

    /**
     * Built on first access, which needs binding and an attached activity, so it must not be
     * touched before the view exists; onScreenVisible forces creation through
     * baseRvInitializer.init().
     */
    private val baseRvView by lazy {
        BaseRecyclerViewInitializerImpl<Any>(
            recyclerView = binding.qdRv,
            lifecycleOwner = this,
            viewModel = feedViewModel,
            verticalRenders = TabItemsHolder.create(feedViewModel),
            activity = requireActivity(),
            decorationFactory = { getSpacingConfigProvider(it) },
            loadingErrorOverlay = binding.loadingErrorOverlay,
            stickyOverlay = binding.stickyOverlay,
            stickyHelper = StickyItemsHelper(::computeTopInset),
            layoutManager = object :
                SpanLayoutConfigGridLayoutManager(
                    requireContext(),
                    itemAtPositionProvider = object : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
                        // Reads through baseRvInitializer, the same lazy instance, so it only
                        // works once that instance has been built; the layout manager asks for
                        // items only after the adapter is attached.
                        override fun getItemAtPosition(position: Int): Any? =
                            baseRvInitializer.getUniversalAdapter().getItem(position)
                    }
                ) {
                // Replaces the default smooth scroll with a LinearSmoothScroller that has a fixed
                // speed, targeting the requested adapter position.
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView,
                    state: RecyclerView.State,
                    anInt: Int
                ) {
                    val linearSmoothScroller: LinearSmoothScroller =
                        object : LinearSmoothScroller(this@FeedFragment.activity) {
                            // Gives 50 ms per inch of screen. At 440 dpi that is about 0.114 ms
                            // per pixel, so 1000 px scroll in about 114 ms. A null DisplayMetrics
                            // divides by 1 instead.
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                                return 50f / (displayMetrics?.densityDpi?.toFloat() ?: 1f)
                            }
                        }
                    linearSmoothScroller.targetPosition = anInt
                    startSmoothScroll(linearSmoothScroller)
                }
            }
        )
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so it survives configuration changes; the
     * factory receives the fragment itself.
     */
    val feedViewModel: FeedViewModel by lazy {
        ViewModelProvider(
            this,
            SupplierViewModelFactory(FeedViewModel::class.java, FeedViewModelFactory(this))
        ).get(FeedViewModel::class.java)
    }

    override fun getViewModel(): BaseViewModel = feedViewModel

    val baseRvInitializer: BaseRecyclerViewInitializer
        get() = baseRvView

    /**
     * Becomes true only when the first feed response is flagged as offloading. FeedSpacingHelper
     * reads it through a lambda, so spacing sees the current value and not a snapshot.
     */
    var offloaded = false
        protected set
    /**
     * Taken from the context in onAttach; null when the activity does not implement
     * FeedLoadListener.
     */
    private var feedLoadListener: FeedLoadListener? = null
    var feedHost: FeedHost? = null
    /**
     * Reset to 0 each time a first feed response arrives.
     */
    internal var pendingOffset = 0

    /**
     * Returns 0 unless the host reports a positive top offset. Otherwise it adds that offset to
     * the top of the window's visible frame: a frame top of 63 and an offset of 120 give 183.
     */
    private fun computeTopInset(): Int {
        var inset = 0
        feedHost?.getTopOffset()?.takeIf { it > 0 }?.let { statusBar ->
            val frame = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(frame)
            inset = frame.top + statusBar
        }
        return inset
    }

    override fun getLayoutThemeRes(): Int {
        return R.style.QDBaseTheme
    }

    /**
     * Clears the strip's remembered rule state on every pause, so the strip does not keep the last
     * rule state once the screen resumes.
     */
    override fun onPause() {
        super.onPause()
        promotionStripBinding?.informationStrip?.lastRuleState = null
    }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdFragmentFeedBinding =
        QdFragmentFeedBinding::inflate

    /**
     * Ignored unless the fragment is alive and resumed. With a CartStripHost and a non-null
     * bottomStripBinding the call yields Unit, so only the host strip is coloured. A null result,
     * whether from a missing host or a null binding, colours the fragment's own bottom strip.
     */
    override fun setBackgroundColor(color: Int) {
        if (isAliveAndResumed()) {
            val parent = parentFragment ?: context
            val hostStripUpdated = if (parent is CartStripHost) {
                bottomStripBinding?.root?.setBackgroundColor(ResourceUtils.getColor(color))
            } else {
                null
            }
            if (hostStripUpdated == null) {
                binding.bottomStrip.root.setBackgroundColor(ResourceUtils.getColor(color))
            }
        }
    }

    override fun getScreenInstanceId(): String = ScreenEventName.Homepage.event
    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.MANUAL
    override fun getScreenType(): ScreenType = ScreenType.Home

    /**
     * Only layout_id comes from arguments, from a serialized QuicklinkFeedModel under "model".
     * When the installed parameter is null the whole result is null, so template_version and
     * layout_id are dropped too.
     */
    override fun getApiParams(): ApiParams? {
        val params = mutableMapOf("template_version" to "9")
        val arguments = arguments
        val model = arguments?.getSerializable("model") as? FeedActivity.QuicklinkFeedModel
        val layoutId = model?.layoutId
        val calvizoInstalled = NetworkUtils.getCalvizoInstalledParam(context)
        return if (calvizoInstalled != null) {
            params["is_calvizo_app_installed"] = calvizoInstalled
            layoutId?.let { params["layout_id"] = it }
            ApiParams(null, params, null, null)
        } else {
            null
        }
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    /**
     * Returns false without scrolling when the fragment is not alive and resumed, so the caller
     * can tell the request was not handled.
     */
    override fun goToTopLevel(): Boolean {
        if (!isAliveAndResumed()) return false
        RvScrollHelper.handleGoToTopLevel(binding.qdRv, baseRvInitializer.getUniversalAdapter())
        return true
    }

    /**
     * Claims every fetch_api action, even when its data is not QdFetchApiActionData; in that case
     * it returns true and makes no backend call. All other action types and null return false.
     */
    override fun accepts(actionItemData: ActionItemData?): Boolean {
        if (actionItemData == null || actionItemData.actionType != "fetch_api") return false
        val data = actionItemData.actionData
        val actionData = data as? QdFetchApiActionData
        if (actionData != null) feedViewModel.callBackendActionApi(actionData)
        return true
    }

    /**
     * Passes a lambda rather than the flag's value, so later changes to offloaded still reach the
     * spacing helper.
     */
    override fun createSpacingHelper(adapter: UniversalAdapter): SpacingHelper {
        return FeedSpacingHelper(adapter) { offloaded }
    }

    /**
     * Runs all view setup and subscriptions. Each observer is bound to viewLifecycleOwner, so
     * calling this again on the same view adds duplicate listeners, for example the scroll
     * listener and the search bar click handler.
     */
    override fun onScreenVisible() {
        baseRvInitializer.init()
        QuickDeliveryLib.activityLifecycleHandler.initialize()
        binding.qdSwipeRefreshLayout.setColorSchemeColors(
            ThemeUtils.getColorFromAttr(R.attr.themeColor500, requireContext())
        )
        if (HostAppProvider.getHostAppType() == HostAppType.CALVIZO) {
            binding.qdFeedSearchBar.visibility = View.GONE
        }
        binding.qdRv.itemAnimator = ReuseAllItemAnimator()
        // The host is the parent fragment if one exists, otherwise the context; the parent
        // fragment wins even when it does not implement CartStripHost.
        val cartStripHost = run {
            val host = parentFragment ?: context
            if (host is CartStripHost) host else null
        }
        // With a host, the in-layout bottom strip is hidden and a separate cart sheet is given to
        // the host. Strip setup is posted to the main looper so it runs in a later message, after
        // onScreenVisible and addCartStrip have returned.
        if (cartStripHost != null) {
            binding.bottomStrip.root.visibility = View.GONE
            val cartSheetBinding = CartSheetBinding.inflate(
                LayoutInflater.from(context), null, false
            )
            bottomStripBinding = cartSheetBinding.bottomStrip
            promotionStripBinding = cartSheetBinding.promotionStrip
            cartStripLayout = cartSheetBinding.root as LinearLayout
            cartStripHost.addCartStrip(cartSheetBinding.root)
            Handler(Looper.getMainLooper()).post {
                bottomStripBinding?.let {
                    CartItemFactory.setupCartStrip(
                        it,
                        this,
                        null,
                        feedViewModel.universalListUpdateEvent,
                        26
                    )
                }
                promotionStripBinding?.let {
                    setupInformationStrip(it, this, activity as? MenuTabListener)
                }
            }
        } else {
            // Without a host, the fragment's own bottom and promotion strips are set up at once,
            // and the three strip fields stay null.
            val bottomStripCartButtonFooter = binding.bottomStrip
            CartItemFactory.setupCartStrip(
                bottomStripCartButtonFooter,
                this,
                null,
                feedViewModel.universalListUpdateEvent,
                26
            )
            val promotionStripCartButtonFooter = binding.promotionStrip
            val menuTab = activity as? MenuTabListener
            setupInformationStrip(
                promotionStripCartButtonFooter,
                this,
                menuTab
            )
        }
        binding.qdRv.addOnScrollListener(FeedScrollListener(this))
        // Only an explicit false stops the spinner; true and null emissions are ignored.
        feedViewModel.isSwipeRefreshLayoutTriggered.observe(viewLifecycleOwner) { refreshing ->
            if (refreshing == false) {
                binding.qdSwipeRefreshLayout.isRefreshing = false
            }
        }
        // Notifies the activity listener on every emission of pre-transformation data, not just
        // the first one.
        feedViewModel.preTransformationData.observe(viewLifecycleOwner) {
            feedLoadListener?.onFeedLoaded()
        }
        // The whole block runs only for one host type; for the others the first response updates
        // nothing here.
        feedViewModel.firstFeedResponseData.observe(viewLifecycleOwner) { response ->
            if (HostAppProvider.getHostAppType() == HostAppType.ZOMATO) {
                // Offloaded mode empties the stored cart id and promo code, marks the cart
                // creation time as -1, clears the cart database and posts a null cart state. It
                // then removes most bottom padding and turns off pull-to-refresh and nested
                // scrolling. offloaded is never set back to false here.
                if (response?.meta?.isBInZOffloadingFeed == true) {
                    val preferences = PreferencesHelper.preferencesManager
                    preferences.putString("cart_id", "")
                    preferences.putString("promo_code", "")
                    synchronized(preferences) {
                        preferences.preferences?.edit()?.putLong("cart_created_time", -1L)?.apply()
                    }
                    QuickDeliveryLib.cartDBManager.clearCart()
                    CartStateHelper.cartLiveData.postValue(null)
                    offloaded = true
                    binding.qdRv.setPaddingDimens(bottom = R.dimen.sushi_spacing_femto)
                    binding.qdSwipeRefreshLayout.isEnabled = false
                    binding.qdSwipeRefreshLayout.isNestedScrollingEnabled = false
                }
                pendingOffset = 0
                feedHost?.onFeedMetaLoaded(response?.meta, response?.layoutConfig?.statusBar?.theme)
                // computeTopInset is evaluated twice: the spinner starts at the inset and ends at
                // 1.8 times it, truncated. An inset of 183 gives an end of 329. With no host
                // offset both values are 0.
                binding.qdSwipeRefreshLayout.setProgressViewOffset(
                    false,
                    computeTopInset(),
                    (computeTopInset() * 1.8).toInt()
                )
                // The search bar is shown only when the feed contains a widget of type 136
                val searchBarWidget = response?.objects?.firstOrNull { it.type == 136 }
                // The search bar icon is tinted only while a context is available; visibility is
                // set either way.
                if (searchBarWidget != null) {
                    binding.qdFeedSearchBar.visibility = View.VISIBLE
                    context?.let {
                        binding.qdFeedSearchBar.setIconColor(
                            ThemeUtils.getColorFromAttr(R.attr.themeColor500, it)
                        )
                    }
                } else {
                    binding.qdFeedSearchBar.visibility = View.GONE
                }
            }
        }
        // The observers below are bound to the view lifecycle.
        feedViewModel.placedOrdersDetail.observe(viewLifecycleOwner) { orders ->
            if (orders != null) {
                // Nothing happens when the orders value is null or the fragment has no activity.
                activity?.let { CrystalAerobarProvider.initCrystal(orders, it) }
            }
        }
        feedViewModel.expandCollapseEventLd.observe(viewLifecycleOwner) { snippetIdentifier ->
            handleExpandCollapse(snippetIdentifier)
        }
        // Refreshes the promise-time widget only on true emissions of the background state.
        BackgroundServiceManager.backgroundStateLiveData.observe(viewLifecycleOwner) {
            if (it) {
                feedViewModel.refreshPTWidget()
            }
        }
        // A new binder is made per emission and attached to the current adapter.
        feedViewModel.promiseTimeSnippetData.observe(viewLifecycleOwner) { model ->
            PromiseTimeDataBinder(model).attachAdapter(baseRvInitializer.getUniversalAdapter())
        }
        // Maps each history entry to its display name; a null history passes through as null.
        SearchUtils.getSearchHistoryLiveDataFromPref()
            .map { history -> history?.map { it.displayName } }
            .observe(viewLifecycleOwner) { strings -> feedViewModel.onSearchHistoryStringsChange(strings) }
        // Actions run against the current activity, which may be null; a response without actions
        // is ignored.
        feedViewModel.fetchApiLiveData.observe(viewLifecycleOwner) { fetchApiResponseModel ->
            val list = fetchApiResponseModel?.actions
            if (list != null) {
                ActionManager.performActions(activity, list)
            }
        }
        // Any emission of the shared refresh signal reloads the feed, the same call used by
        // pull-to-refresh.
        SharedLiveData.refreshLiveData.observe(viewLifecycleOwner) {
            feedViewModel.fetchRefreshData()
        }
        binding.qdFeedSearchBar.setCompleteSearchBarClickListener {
            startActivity(Intent(activity, SearchListingActivity::class.java))
        }
        binding.qdSwipeRefreshLayout.setOnRefreshListener {
            feedViewModel.fetchRefreshData()
        }
        // The strip moves up by the size_56 dimension in pixels when the bottom bar is hidden and
        // returns to 0 otherwise. The translationY check skips starting an animation when the
        // layout is already at its target.
        val listener = activity as? MenuTabListener
        listener?.getBottomStripHiddenLiveData()?.observe(viewLifecycleOwner) { hidden ->
            if (hidden == true) {
                val layout = cartStripLayout
                val offset = -AtomicLibGlobals.getDimensionPixelOffset(R.dimen.size_56).toFloat()
                if (layout != null && layout.translationY != offset) {
                    val animator = ObjectAnimator.ofFloat(layout, "translationY", offset)
                    animator.duration = 300L
                    animator.start()
                }
            } else {
                val layout = cartStripLayout
                if (layout != null && layout.translationY != 0f) {
                    val animator = ObjectAnimator.ofFloat(layout, "translationY", 0f)
                    animator.duration = 300L
                    animator.start()
                }
            }
        }
    }

    /**
     * Work is deferred with launchWhenStarted until the fragment is at least started, so the
     * adapter is touched only then. The view model's isExpanded decides the direction, and nothing
     * changes when no matching ZCollapsibleButtonRendererData is in the adapter.
     */
    private fun handleExpandCollapse(snippetIdentifier: String?) {
        if (snippetIdentifier == null) return
        lifecycleScope.launchWhenStarted {
            val adapter = baseRvInitializer.getUniversalAdapter()
            // Expanding marks the button expanded, rebinds it, then inserts the expanded rows at
            // the button's index so they sit above it. With the button at 9 and three rows, the
            // rows take 9 to 11 and the button moves to 12.
            if (!feedViewModel.isExpanded(snippetIdentifier)) {
                val expandedData = feedViewModel.getExpandedData(snippetIdentifier)
                if (expandedData != null) {
                    val button = adapter.items.firstOrNull {
                        it is ZCollapsibleButtonRendererData &&
                            it.clickAction.snippetIdentifier == snippetIdentifier
                    } as? ZCollapsibleButtonRendererData
                    button?.isExpanded = true
                    if (button != null) {
                        adapter.replaceItem(button)
                        val buttonIndex = adapter.items.indexOf(button)
                        adapter.insertItems(buttonIndex, expandedData)
                    }
                }
            } else {
                // Collapsing needs the first collapsed item to be an
                // ImageTextSnippetDataTypeCategoryGrid to find an anchor; with an empty or
                // non-grid list, gridIndex stays -1.
                val collapsedData = feedViewModel.getCollapsedData(snippetIdentifier)
                if (collapsedData != null) {
                    val firstCollapsedItem = collapsedData.firstOrNull()
                    // Last feed item whose deeplink matches the first collapsed grid item
                    var gridIndex = -1
                    // Scans the whole list without breaking, so when several grid items share the
                    // deeplink the last match wins. Deeplinks are compared only when both sides
                    // carry CalvizoDeeplinkActionData.
                    adapter.items.forEachIndexed { index, item ->
                        if (item is ImageTextSnippetDataTypeCategoryGrid &&
                            firstCollapsedItem is ImageTextSnippetDataTypeCategoryGrid &&
                            item.clickAction?.actionData is CalvizoDeeplinkActionData &&
                            firstCollapsedItem.clickAction?.actionData is CalvizoDeeplinkActionData
                        ) {
                            val itemDeeplink =
                                (item.clickAction?.actionData as CalvizoDeeplinkActionData?)?.deeplink
                            val collapsedDeeplink =
                                (firstCollapsedItem.clickAction?.actionData as CalvizoDeeplinkActionData?)?.deeplink
                            if (itemDeeplink == collapsedDeeplink) {
                                gridIndex = index
                            }
                        }
                    }
                    val button = adapter.items.firstOrNull {
                        it is ZCollapsibleButtonRendererData &&
                            it.clickAction.snippetIdentifier == snippetIdentifier
                    } as? ZCollapsibleButtonRendererData
                    // The button is rebound as collapsed even when no anchor was found, so it can
                    // show a collapsed state while the expanded rows remain.
                    button?.isExpanded = false
                    if (button != null) {
                        adapter.replaceItem(button)
                        val buttonIndex = adapter.items.indexOf(button)
                        // Removes the rows strictly between gridIndex and the button, the expanded
                        // items inserted earlier. Example: gridIndex 4 and button at 9 removes 4
                        // rows starting at index 5. If no grid item matched, gridIndex stays -1
                        // and no rows are removed.
                        if (gridIndex >= 0) {
                            adapter.removeItems(gridIndex + 1, buttonIndex - gridIndex - 1)
                            // Rebinds the anchor grid item after the rows below it are removed.
                            adapter.notifyItemChanged(gridIndex)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The activity's extras become the fragment's arguments unchanged.
         */
        fun newInstance(bundle: Bundle?): FeedFragment = FeedFragment().apply { arguments = bundle }
    }

    /**
     * Both references come from the same context by safe cast, and each is null when the activity
     * lacks that interface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        feedLoadListener = context as? FeedLoadListener
        feedHost = context as? FeedHost
    }

    /**
     * Called on each preTransformationData emission while the activity implements it.
     */
    interface FeedLoadListener {
        fun onFeedLoaded()
    }
}
