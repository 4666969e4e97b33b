/*
 * Shows the Pro plan page as a tab: it reads a serialized init model from its arguments, wires one
 * of two NestedContainer lists to a UniversalAdapter built from home snippets, and hands loading
 * and state to a view model created through a factory. The view model publishes LiveData for the
 * overlay, list items, header, bottom container and one-off events, and each is observed with the
 * view lifecycle. Tab snippet clicks insert curated child snippets right after the tab row, and
 * unselects remove a range of the same length. A location observer and an event bus listener are
 * registered at the end of view setup and removed in onDestroyView, while a main-thread handler
 * drives optional auto refresh on resume.
 */
package com.application.zomato.pro.planPage.v2.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.zomato.R
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.brandreferral.view.ObserverDispatcher
import com.application.zomato.brandreferral.view.ObserverDispatcher2
import com.application.zomato.pro.common.ProCommonApi
import com.application.zomato.pro.common.snippets.assistedBuying.AssistedBuyingViewHolder
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.planPage.v1.data.ProHomePageData
import com.application.zomato.pro.planPage.v2.domain.PlanPageActions
import com.application.zomato.pro.planPage.v2.domain.ProPlanPageV2Curator
import com.application.zomato.pro.planPage.v2.domain.ProPlanPageV2CuratorImpl
import com.application.zomato.pro.planPage.v2.domain.ProPlanPageV2RepoImpl
import com.application.zomato.pro.planPage.v2.domain.ProPlanPageV2ViewModelImpl
import com.application.zomato.pro.planPage.v2.domain.ProPlanV2SpacingConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.HomeSpacingConfigurationProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.gold.GoldPlanResultListener
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.tabbed.home.base.TabFragment
import com.zomato.android.zcommons.utils.ContextActionHandler
import com.zomato.commons.events.EventBus
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.crystal.data.SelfKeyedEventB
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ZFadeSlideUpDecelerateItemAnimator
import com.zomato.ui.atomiclib.utils.setOptionalMarginsIfChanged
import com.zomato.ui.atomiclib.utils.video.toro.DefaultCacheManager
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetItem
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3Data
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type3.TabSnippetType3ItemData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetItemDataType4
import com.zomato.ui.lib.organisms.snippets.video.toro.widget.NestedContainer
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import com.zomato.ui.lib.utils.SwipeRefreshLayout

class ProPlanPageV2Fragment : TabFragment(), GoldPlanResultListener {

    /**
     * Contract the hosting context may implement; onAttach picks it up with a safe cast, so
     * listener stays null when the host does not implement it.
     */
    interface PlanPageListener : ContextActionHandler {
        fun getHomePageData(): ProHomePageData?

        fun onInitModelReceived(initModel: ProHomePageInitModel)

        fun onRetryClicked()
    }

    /**
     * Registered with EventBus for SelfKeyedEventB at the end of onViewInflated and unregistered
     * in onDestroyView; the same instance is passed to both calls so the unregister matches the
     * register.
     */
    private var crystalEventListener = AssistedBuyingObserver(this, 0)

    /**
     * Added to LocationHelper at the end of onViewInflated and removed in onDestroyView; a
     * location update only calls setLoading(false) on the view model, and a missing location does
     * nothing.
     */
    private val locationCallback = object : LocationUpdateListener {
        override fun onNoLocation() {}

        override fun onLocationUpdated(zomatoLocation: ZomatoLocation) {
            refreshOnLocation(zomatoLocation)
        }

        private fun refreshOnLocation(zomatoLocation: ZomatoLocation) {
            viewModel?.setLoading(false)
        }
    }

    /**
     * The curator is built on first use by the tab click handlers; insert and remove both call
     * curate on the same tab's snippets, so the removed range lines up with the inserted one only
     * while curate returns the same count.
     */
    val curatorLazy = lazy<ProPlanPageV2Curator> { ProPlanPageV2CuratorImpl() }
    private val serviceLazy = lazy { CommonsKitHelper.createService(ProCommonApi::class.java) }
    /**
     * Building the repo reads serviceLazy.value, so the API service is created no earlier than the
     * repo.
     */
    val repoLazy = lazy { ProPlanPageV2RepoImpl(serviceLazy.value) }

    /**
     * These lateinit views are assigned only when an init model is present; reading them after the
     * early return in onViewInflated throws UninitializedPropertyAccessException.
     */
    lateinit var cardView: CardView
    lateinit var headerImage: ZRoundedImageView
    lateinit var headerBgImage: ZRoundedImageView
    lateinit var label: ZTextView
    /**
     * Points at either the full or the mini list depending on useSmallDesign, and stays null when
     * onViewInflated returns early.
     */
    var recyclerView: NestedContainer? = null
    lateinit var bottomContainer: LinearLayout
    var floatingPill: View? = null
    var pillView: ZIconFontTextView? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    lateinit var overlay: NitroOverlay<NitroOverlayData>
    private lateinit var rootLayout: FrameLayout

    /**
     * Stays null when there is no init model, so every viewModel call in this class is a safe call
     * that silently does nothing in that case.
     */
    var viewModel: PlanPageActions? = null
    val planPageActions: PlanPageActions?
        get() = viewModel
    var adapter: UniversalAdapter? = null
    var listener: PlanPageListener? = null
    var assistedBuyingSnippet: AssistedBuyingViewHolder? = null
    /**
     * Only exactly true turns auto refresh on; null and false both leave it off.
     */
    var autoRefreshEnabled: Boolean? = null
    var autoRefreshIntervalMs: Long? = null
    /**
     * Bound to the main looper, so the posted refresh runs on the UI thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    private var isPageVisible = false

    /** Whether the card currently carries the scroll elevation. */
    var isElevated = false

    /** Set once the assisted-buying pill has been shown; later events are ignored. */
    var assistedBuyingShown = false

    /** Keeps the list's last items clear of the floating pill. */
    fun adjustBottomPaddingForFloatingPill() {
        // The bottom padding equals the pill's height, or 0 when there is no pill; before the pill
        // is laid out its height is also 0.
        recyclerView?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, floatingPill?.height ?: 0) }
    }

    /** Runs the pill's launch animation. */
    fun startAssistedBuyingAnimation() = androidx.activity.k(this, 10).run()

    /**
     * The parent fragment is preferred over the context; if a parent exists but does not implement
     * the listener, the result is dropped without trying the context.
     */
    override fun onPlanResult(result: GoldPlanResult) {
        // Check if host implements plan result listener and forward if so
        ((parentFragment ?: context) as? GoldPlanResultListener)?.onPlanResult(result)
    }

    /**
     * Always reports the request as handled.
     */
    override fun goToTopLevel(): Boolean {
        RvScrollHelper.handleGoToTopLevel(recyclerView, adapter)
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? PlanPageListener
    }

    override fun onDestroy() {
        // Clears every pending callback whatever autoRefreshEnabled says, so a refresh posted in
        // onResume cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocationHelper.getInstance().removeObserver(locationCallback)
        EventBus.unregister(SelfKeyedEventB, crystalEventListener)
    }

    override fun onPause() {
        super.onPause()
        // Pauses the assisted-buying animation while the page is not in front; onResume resumes
        // the same animator set.
        assistedBuyingSnippet?.animatorSet?.pause()
        // Pending refreshes are dropped only when auto refresh is on, matching the only case in
        // which onResume posts one.
        if (autoRefreshEnabled == true) {
            handler.removeCallbacksAndMessages(null)
        }
    }

    override fun onResume() {
        super.onResume()
        assistedBuyingSnippet?.animatorSet?.resume()
        if (autoRefreshEnabled == true) {
            // Only when autoRefreshEnabled is exactly true is a single refresh posted on every
            // resume; null skips it. With no interval set the delay is 3 * 1000 = 3000 ms.
            handler.postDelayed({
                // The refresh runs once per resume and is not rescheduled here, so a new refresh
                // needs another resume.
                viewModel?.refresh()
            }, autoRefreshIntervalMs ?: (3 * 1_000L))
        }
    }

    private var isFirstLoad = false

    private var initModel: ProHomePageInitModel? = null

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        // Reads the same key that newInstance writes.
        val model = arguments?.getSerializable("init_model") as? ProHomePageInitModel
        this.initModel = model
        // Without a model nothing below runs: no views are looked up, and no adapter, view model,
        // observers, location observer or event listener is set up.
        if(model == null) return

        cardView = view.findViewById(R.id.cardView)
        headerBgImage = view.findViewById(R.id.headerBgImageView)
        headerImage = view.findViewById(R.id.headerImageView)
        label = view.findViewById(R.id.label)
        bottomContainer = view.findViewById(R.id.llBottomContainer)
        overlay = view.findViewById(R.id.overlay)
        rootLayout = view.findViewById(R.id.root)

        floatingPill = view.findViewById(R.id.floating_pill)
        pillView = floatingPill?.findViewById(R.id.pillView1)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        val firstContainer = view.findViewById<NestedContainer>(R.id.planPageRv)
        val miniContainer = view.findViewById<NestedContainer>(R.id.miniPlanPageRv)
        // The mini design hides the pull-to-refresh container and the full list; the full design
        // hides the mini list and enables pull-to-refresh.
        if (model?.useSmallDesign == true) {
            swipeRefreshLayout?.visibility = View.GONE
            firstContainer?.visibility = View.GONE
            recyclerView = miniContainer
        } else {
            swipeRefreshLayout?.visibility = View.VISIBLE
            miniContainer?.visibility = View.GONE
            recyclerView = firstContainer
            swipeRefreshLayout?.setOnRefreshListener {
                viewModel?.refresh()
            }
        }

        // Adapter and list setup are wrapped so that a failure is logged together with whether the
        // list was found and its type; view model wiring below still runs after a failure.
        try {
            // The adapter is built only while the fragment is attached and its activity is neither
            // finishing nor destroyed; otherwise adapter stays null and the list gets no adapter
            // or adapter-based spacing.
            if (isAdded && activity?.isFinishing == false && activity?.isDestroyed == false) {
                adapter = UniversalAdapter(
                    HomeSnippetBuilder.buildSnippetList(
                        object : SnippetInteractionProvider(
                            activity!!,
                            "key_interaction_source_pro_plan_page"
                        ) {
                            override fun onTabSnippetItemUnSelected(
                                baseTabSnippetData: BaseTabSnippet,
                                item: BaseTabSnippetItem?
                            ) {
                                // Returns when the list is null or in the middle of a layout pass,
                                // because RecyclerView rejects adapter changes during layout.
                                if (recyclerView?.isComputingLayout != false) {
                                    return
                                }
                                val clickedItemId = item?.id ?: return
                                val items = adapter?.items ?: ArrayList()
                                // Finds the first row whose type pairs with the item's type: a
                                // type-4 tab row for a type-4 item, a type-3 row for a type-3
                                // item.
                                val idx = items.indexOfFirst {
                                    (it is TabSnippetDataType4 && item is TabSnippetItemDataType4) ||
                                            (it is TabSnippetType3Data && item is TabSnippetType3ItemData)
                                }
                                if (idx == -1) return
                                val clickedData = viewModel?.tabData
                                    ?.find { it.id != null && it.id == clickedItemId }
                                // Example: with the tab row at index 2 and curate giving 3 items,
                                // positions 3, 4 and 5 are removed.
                                val list = curatorLazy.value.curate(clickedData?.snippets, null)
                                adapter?.removeItemRange(idx + 1, list.size)
                            }

                            override fun onTabSnippetItemClicked(
                                baseTabSnippetData: BaseTabSnippet,
                                item: BaseTabSnippetItem?,
                                position: Int?
                            ) {
                                if (recyclerView?.isComputingLayout != false) {
                                    return
                                }
                                val clickedItemId = item?.id
                                // An item without an id is only tracked; nothing is inserted.
                                if (clickedItemId == null) {
                                    viewModel?.trackClick(item)
                                    return
                                }
                                val items = adapter?.items ?: ArrayList()
                                val idx = items.indexOfFirst {
                                    (it is TabSnippetDataType4 && item is TabSnippetItemDataType4) ||
                                            (it is TabSnippetType3Data && item is TabSnippetType3ItemData)
                                }
                                // When no matching tab row exists nothing is inserted, but the
                                // click is still tracked.
                                if (idx != -1) {
                                    val clickedData = viewModel?.tabData
                                        ?.find { it.id != null && it.id == clickedItemId }
                                    val list = curatorLazy.value.curate(clickedData?.snippets, null)
                                    // The curated child snippets go directly after the tab row,
                                    // pushing later rows down.
                                    adapter?.insertItems(idx + 1, list)
                                }
                                viewModel?.trackClick(item)
                            }
                        }
                    )
                )
            }
            recyclerView?.apply {
                // Adds a size_54 bottom margin to the root only when the init model asks for
                // bottom spacing.
                if (initModel?.shouldHaveBottomSpacing == true) {
                    rootLayout.setOptionalMarginsIfChanged(marginBottom = resources.getDimensionPixelOffset(R.dimen.size_54))
                }
                this.addOnScrollListener(ElevationScrollListener(this@ProPlanPageV2Fragment, this))
                this@ProPlanPageV2Fragment.adapter?.setLoadMoreProvider(ProPlanPageV2LoadMoreProvider(this@ProPlanPageV2Fragment))
                // The load-more provider is attached, but the state starts as FINISHED, so no
                // load-more request is made at first.
                this@ProPlanPageV2Fragment.adapter?.setLoadMoreState(UniversalAdapter.LoadMoreRequestState.FINISHED)
                val layoutManager: LinearLayoutManager = SpanLayoutConfigGridLayoutManager(
                    recyclerView!!.context,
                    spanLayoutConfigProvider = ProPlanPageV2ItemProvider(this@ProPlanPageV2Fragment)
                )
                // Child views are recycled when the list detaches from the window, returning them
                // to the pool.
                layoutManager.recycleChildrenOnDetach = true
                recyclerView!!.layoutManager = layoutManager
                // Spacing from the home configuration needs the adapter, so it is added only when
                // the adapter was built.
                this@ProPlanPageV2Fragment.adapter?.let {
                    recyclerView!!.adapter = it
                    recyclerView!!.addItemDecoration(
                        SpacingItemDecoration(
                            ProPlanV2SpacingConfig(
                                HomeSpacingConfigurationProvider(adapter = it),
                                it
                            )
                        )
                    )
                }
                // The background decoration is added before the plan page spacing decoration, and
                // decorations apply in the order they are added.
                recyclerView!!.addItemDecoration(BackgroundDecoration(PlanPageSnippetHelper(this@ProPlanPageV2Fragment, this)))
                recyclerView!!.addItemDecoration(SpacingItemDecoration(PlanPageSpacingProvider(this@ProPlanPageV2Fragment)))
                // Sets the cache manager and the selector that picks which video to autoplay or
                // keep playing.
                setCacheManager(DefaultCacheManager)
                setPlayerSelector(VideoUtils.autoplayOrPlayingSelector)
                // New rows fade and slide up, including tab children inserted by clicks.
                itemAnimator = ZFadeSlideUpDecelerateItemAnimator()
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            ExceptionLogger.logMessage(
                "RV is NestedContainer : ${recyclerView != null}\n" +
                        "RV is ZTouchInterceptRV : ${(recyclerView as Any?) is ZTouchInterceptRecyclerView}"
            )
        }

        // Scoped to this fragment, so the same view model instance survives view recreation while
        // the fragment lives; the factory receives the fragment and the init model.
        viewModel = initModel?.let {
            ViewModelProvider(
                this,
                ProPlanPageV2ViewModelFactory(
                    this@ProPlanPageV2Fragment,
                    it
                )
            )[ProPlanPageV2ViewModelImpl::class.java]
        }
        viewModel?.apply {
            // Every observer is bound to viewLifecycleOwner, so it detaches in onDestroyView and a
            // later re-inflation does not stack duplicate observers.
            nitroOverlayLD.observe(viewLifecycleOwner, ProPlanPageV2OverlayObserver(this@ProPlanPageV2Fragment, 0))
            rvItemsLD.observe(viewLifecycleOwner, ProHomePageDataObserver(this@ProPlanPageV2Fragment, 0))
            headerLD.observe(viewLifecycleOwner, ObserverDispatcher2(this@ProPlanPageV2Fragment, 9))
            bottomContainerLD.observe(viewLifecycleOwner, ObserverDispatch(this@ProPlanPageV2Fragment, 8))
            bottomSheetEvent.observe(viewLifecycleOwner, AssistedBuyingObserver(this@ProPlanPageV2Fragment, 1))
            closeEvent.observe(viewLifecycleOwner, ObserverDispatcher(this@ProPlanPageV2Fragment, 6))
            actionItemEvent.observe(viewLifecycleOwner, GoldPlanObserver(this@ProPlanPageV2Fragment, 1))
            goldPlanEvent.observe(viewLifecycleOwner, GoldPlanObserver(this@ProPlanPageV2Fragment, 0))
            animationEvent.observe(viewLifecycleOwner, BottomSheetObserver(this@ProPlanPageV2Fragment, 1))
            refreshEvent.observe(viewLifecycleOwner, ProHomePageDataObserver(this@ProPlanPageV2Fragment, 1))
            // Reuses goToTopLevel, so a scroll-to-top event behaves like the tab's go-to-top
            // action.
            scrollToTopEvent.observe(viewLifecycleOwner) { this@ProPlanPageV2Fragment.goToTopLevel() }
            toastEvent.observe(viewLifecycleOwner, BottomSheetObserver(this@ProPlanPageV2Fragment, 0))
        }

        viewModel?.setLoading(false)

        // Registered last, once the view model exists, so callbacks that use viewModel find it
        // set.
        LocationHelper.getInstance().addObserver(locationCallback)
        EventBus.register(SelfKeyedEventB, crystalEventListener)
    }

    override fun setupStatusBar() {
        super.setupStatusBar()
        // Asks the nearest parent that implements StatusBarListener for dark status icons on a
        // light bar; nothing happens when there is none.
        getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
            StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR
        )
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_pro_plan_page_v2
    }

    companion object {
        /**
         * Stores the init model under the key onViewInflated reads; a fragment created without
         * this factory has no model and skips all view setup.
         */
        fun newInstance(initModel: ProHomePageInitModel): ProPlanPageV2Fragment {
            val fragment = ProPlanPageV2Fragment()
            val bundle = Bundle()
            bundle.putSerializable("init_model", initModel)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
