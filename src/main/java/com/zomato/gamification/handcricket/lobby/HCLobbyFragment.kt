/*
 * Runs the lobby screen as a fragment that binds views, feeds server-driven snippet lists into two
 * UniversalAdapters and renders whatever HCLobbyVM publishes. onAttach reads the HCLobbyInitModel
 * from the arguments, and onViewCreated then runs its steps in order: it creates the view model,
 * looks up the views, optionally shows a timed splash, builds both adapters, attaches one observer
 * per LiveData stream (background, header, toolbar, list items, overlay, alerts, click actions and
 * API-call actions) and finally calls getData. Visibility and lifecycle callbacks for list items
 * are handed to a CrystalBaseAnimControllerImpl. The mainHandler callbacks and the OrderingEvent
 * subscription are tied to the view, so onDestroyView removes the callbacks and ends the
 * subscription.
 */
package com.zomato.gamification.handcricket.lobby

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.AppBarOffsetChangeListener
import com.application.zomato.zomatoMoney.WindowInsetsListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.menucart.views.MenuEventObserver
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ApiCallActionHelper
import com.library.zomato.ordering.utils.OrderingEvent
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.gameButton.GameButtonType1
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener
import com.zomato.commons.events.EventManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.crystal.util.CrystalBaseAnimControllerImpl
import com.zomato.gamification.GamificationCuratorImpl
import com.zomato.gamification.trivia.lobby.TriviaLobbySpacingConfiguration
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AlertUtils
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.data.interfaces.LifecycleEventNotifier
import com.zomato.ui.lib.data.interfaces.VisibilityObserver
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type47.ProgressDataType2
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.snippets.LinearProgressBar
import com.zomato.ui.lib.utils.SnippetUtils
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Acts as the view model's Communicator and as the visibility and lifecycle target for list
 * snippets, which it forwards to animController, while onViewCreated wires every UI stream from
 * HCLobbyVM.
 */
class HCLobbyFragment :
    BaseFragment(),
    HCLobbyVM.Communicator,
    VisibilityObserver,
    LifecycleEventNotifier {
    // Cancels a still running visibility check before starting a new one
    internal fun notifyCompletelyVisibleItemEvent() {
        // Only an active job is cancelled, so a job that has already finished or was never started
        // is simply replaced.
        if (job?.isActive == true) {
            job?.cancel()
        }
        // The job runs in lifecycleScope on Dispatchers.Default, so it is cancelled with the
        // fragment's lifecycle, and failures go to the CoroutineErrorHandler built here.
        job = lifecycleScope.launch(Dispatchers.Default + CoroutineErrorHandler(CoroutineExceptionHandler.Key)) {
            // If either the main list or its adapter is null, nothing is observed and the job ends
            // at once.
            recyclerView?.let { rv ->
                adapter?.let {
                    observeCompletelyVisibleItems(rv, it)
                }
            }
        }
    }

    companion object {

        /**
         * Shared entry point that sends an ActionItemData to the view model with a null second
         * argument, and it does nothing when the view model is not created yet; the API-call
         * callbacks in onViewCreated use it for success and failure actions.
         */
        fun handleActionItem(fragment: HCLobbyFragment, data: ActionItemData?) {
            fragment.viewModel?.handleActionItemData(data, null)
        }
    }

    /**
     * Filled in onAttach from the "init_model" argument, and it stays null when the argument is
     * missing or of another type, which hides the splash.
     */
    internal var initModel: HCLobbyInitModel? = null
    /**
     * Adapter of the main list; updateBookmarkState, onPause, onResume and
     * notifyCompletelyVisibleItemEvent all work on this one and never on secondaryAdapter.
     */
    private var adapter: UniversalAdapter? = null
    /**
     * Holds the latest visibility job, so at most one is started per call to
     * notifyCompletelyVisibleItemEvent.
     */
    private var job: Job? = null

    /**
     * Adapter of headerRecyclerView, filled with curated header items when headerLD emits a header
     * that has items.
     */
    private var secondaryAdapter: UniversalAdapter? = null

    internal var viewModel: HCLobbyVM? = null

    private var headerRoot: ConstraintLayout? = null
    var dataContainer: FrameLayout? = null
    var appBarLayout: AppBarLayout? = null
    var stickyHeaderContainer: Toolbar? = null
    private var toolbar: TriviaToolbar? = null
    private var headerTopImage: ZRoundedImageView? = null
    private var headerBgImage: ZRoundedImageView? = null
    private var headerTitle: ZTextView? = null
    private var headerSubtitle: ZTextView? = null
    var recyclerView: ZTouchInterceptRecyclerView? = null
    private var headerRecyclerView: ZTouchInterceptRecyclerView? = null
    internal var overlay: BaseNitroOverlay<NitroOverlayData>? = null
    private var stickyHeaderOverlayView: View? = null
    private var stickyToolbarOverlay: View? = null
    private var headerBottomButton: GameButtonType1? = null
    private var backgroundContainer: FrameLayout? = null
    private var bgImageView1: ZRoundedImageView? = null
    private var bgImageView2: ZRoundedImageView? = null
    private var bgImageView3: ZRoundedImageView? = null
    private var splashContainer: ConstraintLayout? = null
    var splashLoader: LinearProgressBar? = null
    private var splashTopImage: ZRoundedImageView? = null
    private var splashTitle: ZTextView? = null
    internal var overlayLottie: ZLottieAnimationView? = null
    internal var overlayContainer: FrameLayout? = null

    /**
     * Receives every visibility and lifecycle callback that this fragment exposes through
     * VisibilityObserver and LifecycleEventNotifier.
     */
    private val animController = CrystalBaseAnimControllerImpl()

    internal val rgbEvaluator by lazy { ArgbEvaluator() }
    internal var transparentColor = ResourceUtils.getColor(R.color.color_transparent)
    internal var blueColor = ResourceUtils.getColor(R.color.sushi_blue_600)

    /**
     * Runs the splash timers and overlay updates on the main thread, and onDestroyView clears all
     * of its pending callbacks so none of them touches views after they are gone.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Single-color blue 600 gradient that is used for the app bar background only when headerLD
     * emits null.
     */
    private val headerGradientData =
        GradientColorData(listOf(ColorData("blue", "600")))
    private var appBarOffsetListener = AppBarOffsetChangeListener(this, 6)
    /**
     * Corner radius used for the sticky header overlay, the header background image and the bottom
     * corners of the header root.
     */
    private val spacingAlone = ResourceUtils.getDimension(R.dimen.sushi_spacing_alone)
    /**
     * Subscribed to OrderingEvent near the end of onViewCreated and unsubscribed in onDestroyView,
     * so each view instance holds exactly one subscription.
     */
    private val eventListener = MenuEventObserver(this, 18)

    /**
     * Pushes a bookmark change into every adapter item that can hold it: children of horizontal
     * lists, carousel gallery entries, view pager data and the top-level item itself.
     */
    override fun updateBookmarkState(
        resId: String,
        bookmarkResponse: Any?,
        sourceId: String,
        isBookmarked: Boolean
    ) {
        // For example, if item 3 is a horizontal list with 5 children, updateItemBookmark runs for
        // (3, 0) through (3, 4) and then once more for item 3 through the call below.
        adapter?.items?.forEachIndexed { sourceIndex, data ->
            val horizontalData: HorizontalListContainer? = data as? HorizontalRvData ?: data as? HorizontalSnapRvData
            horizontalData?.horizontalListItems?.forEachIndexed { index, it ->
                SnippetUtils.updateItemBookmark(
                    adapter,
                    it,
                    isBookmarked,
                    resId,
                    sourceIndex,
                    index,
                    true,
                    bookmarkData = bookmarkResponse,
                    sourceId = sourceId,
                    bookmarkId = (bookmarkResponse as? BookmarkResponseData)?.bookmarkId
                )
            }
            if (data is ZCarouselGalleryRvData) {
                // Carousel entries whose itemData is null are skipped, but their index is still
                // counted, so later entries keep their real positions.
                data.data?.forEachIndexed { index, it ->
                    if (it.itemData != null) {
                        SnippetUtils.updateCarouselItemBookmark(
                            adapter,
                            it.itemData as? UniversalRvData,
                            isBookmarked,
                            resId,
                            sourceIndex,
                            index,
                            false,
                            data,
                            bookmarkResponse,
                            sourceId,
                            (bookmarkResponse as? BookmarkResponseData)?.bookmarkId
                        )
                    }
                }
            }
            if (data is BaseViewPagerData) {
                SnippetUtils.updateViewPagerBookmark(
                    adapter,
                    data,
                    isBookmarked,
                    resId,
                    sourceIndex,
                    bookmarkResponse,
                    sourceId,
                    (bookmarkResponse as? BookmarkResponseData)?.bookmarkId
                )
            }
            // Runs for every item whatever its type, so containers are updated both at child level
            // and as a whole.
            SnippetUtils.updateItemBookmark(
                adapter,
                data,
                isBookmarked,
                resId,
                sourceIndex,
                bookmarkData = bookmarkResponse,
                sourceId = sourceId,
                bookmarkId = (bookmarkResponse as? BookmarkResponseData)?.bookmarkId
            )
        }
    }

    /**
     * Builds a fresh renderer list on each call, and onViewCreated calls it twice so the main and
     * header adapters do not share renderer instances.
     */
    private fun createSnippetRenderers(): MutableList<in ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>> {
        // The interaction provider carries the hand cricket source key and page name, so snippet
        // interactions from either list are attributed to this lobby page.
        val renderers = HomeSnippetBuilder.buildSnippetList(
            object : SnippetInteractionProvider(
                requireActivity(),
                "key_interaction_source_hand_cricket",
                "hand_cricket_lobby_page"
            ) {
                override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
                    // The base handling runs first, and the bookmark or login step below then runs
                    // on top of it.
                    super.onToggleInteracted(data, sourceId)
                    // Logged-in users have the bookmark change sent to the view model, while
                    // guests are sent to the login page and no bookmark state is changed.
                    if (CommonLib.isUserLoggedIn()) {
                        viewModel?.checkAndUpdateBookmarkState(data, sourceId)
                    } else {
                        this@HCLobbyFragment.activity?.let {
                            OrderSDK.getInstance().openLoginPage(it, "")
                        }
                    }
                }
            }
        )
        // The provided renderers already hold the empty snippet's (EmptySnippetVR); a second one for
        // the same type makes the adapter throw.
        return renderers
    }

    /**
     * Gives a list its adapter, a span-aware grid layout, a touch listener and three item
     * decorations, and both the main and header lists are set up through this method.
     */
    private fun setupRecyclerView(
        view: ZTouchInterceptRecyclerView?,
        adapter: UniversalAdapter?
    ) {
        view?.setAdapter(adapter)
        // The grid layout asks AdapterItemProvider for the item at each position, so span sizes
        // follow the adapter's current data.
        view?.layoutManager =
            SpanLayoutConfigGridLayoutManager(
                context = requireContext(),
                itemAtPositionProvider = AdapterItemProvider(adapter)
            )
        view?.setOnTouchListener(SnippetTouchListener(0, view, adapter))
        // With a null adapter no decorations are added, although the adapter and layout manager
        // are still assigned above.
        adapter?.let {
            if (view != null) {
                // Decorations are added as spacing, then background, then border, and RecyclerView
                // runs them in the order they were added, so the border pass comes after the
                // background pass.
                view.addItemDecoration(
                    SpacingConfigItemDecoration(
                        TriviaLobbySpacingConfiguration(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                            it
                        )
                    )
                )
            }
            if (view != null) {
                view.addItemDecoration(
                    BackgroundDecoration(
                        dataProvider = SnippetStyleProvider(this, it),
                        context = context
                    )
                )
            }
            if (view != null) {
                view.addItemDecoration(BorderItemDecoration(BorderStyleProvider(this, it)))
            }
        }
    }

    /**
     * Reads the init model early so that it is ready before onViewCreated checks pageType for the
     * splash.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initModel = arguments?.getSerializable("init_model") as? HCLobbyInitModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_fragment_hc_lobby, container, false)

    /**
     * Unsubscribes and clears pending handler work before super, while the view fields still point
     * at the views being torn down.
     */
    override fun onDestroyView() {
        EventManager.unsubscribe(OrderingEvent, eventListener)
        mainHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * On pause the adapter's snippets are moved back to STARTED, and onResume moves them to
     * RESUMED, so animations follow whether the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        animController.dispatchLifecycleState(adapter, Lifecycle.State.STARTED)
    }

    override fun onResume() {
        super.onResume()
        animController.dispatchLifecycleState(adapter, Lifecycle.State.RESUMED)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The factory receives this fragment, which is the Communicator the view model calls back
        // into.
        val factory = HCLobbyVMFactory(this)
        viewModel =
            ViewModelProvider(this, factory).get(HCLobbyVM::class.java)

        activity?.let { StatusBarHelper.setupStatusBar(it) }

        dataContainer = view.findViewById(R.id.data_container)
        headerRoot = view.findViewById(R.id.header_root)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        stickyHeaderContainer = view.findViewById(R.id.stickyHeaderContainer)
        toolbar = view.findViewById(R.id.toolbar)
        headerTitle = view.findViewById(R.id.header_title)
        headerSubtitle = view.findViewById(R.id.header_subtitle)
        recyclerView = view.findViewById(R.id.recyclerView)
        headerRecyclerView = view.findViewById(R.id.header_recyclerView)
        overlay = view.findViewById(R.id.overlay)
        stickyHeaderOverlayView = view.findViewById(R.id.stickyHeaderContainerOverlay)
        stickyToolbarOverlay = view.findViewById(R.id.stickyHeaderToolbarOverlay)
        headerTopImage = view.findViewById(R.id.header_top_image)
        headerBgImage = view.findViewById(R.id.header_bg_image_view)
        headerBottomButton = view.findViewById(R.id.header_bottom_button)
        backgroundContainer = view.findViewById(R.id.background_container)
        bgImageView1 = view.findViewById(R.id.bg_image_view_1)
        bgImageView2 = view.findViewById(R.id.bg_image_view_2)
        bgImageView3 = view.findViewById(R.id.bg_image_view_3)
        splashContainer = view.findViewById(R.id.hc_lobby_splash_container)
        val splashBgImage = view.findViewById<ZRoundedImageView>(R.id.hc_lobby_splash_bg_image)
        val splashLoaderLottie = view.findViewById<ZLottieAnimationView>(R.id.splash_loader_lottie)
        splashLoader = view.findViewById(R.id.hc_lobby_splash_loader)
        splashTopImage = view.findViewById(R.id.hc_lobby_splash_top_image)
        splashTitle = view.findViewById(R.id.hc_lobby_splash_title)
        overlayLottie = view.findViewById(R.id.hc_overlay_lottie)
        overlayContainer = view.findViewById(R.id.overlay_container)

        // Consumes every touch while the splash is shown, so the lobby underneath cannot be tapped
        // through it.
        splashContainer?.setOnTouchListener { v, event ->
            true
        }

        headerBottomButton?.setOnClickListener(DispatchingClickListener(this, 13))
        // Header clicks and toolbar interactions go to helper objects that hold this fragment, and
        // those helpers decide what each click does.
        headerRoot?.setOnClickListener(HCLobbyHeaderClickListener(this))

        // Gives the overlay container a default blue 700 to 300 gradient, which bgGradientLD can
        // replace later.
        overlayContainer?.let {
            ViewUtils.setGradientBackground(
                it,
                GradientColorData(
                    listOf(
                        ColorData(
                            "blue",
                            "700"
                        ),
                        ColorData(
                            "blue",
                            "300"
                        )
                    ),
                    cornerRadius = resources.getDimension(R.dimen.sushi_spacing_femto)
                )
            )
        }

        // The page type is upper-cased before it is compared, so "lobby" and "Lobby" also show the
        // splash, while a null init model or page type hides it.
        if (initModel?.pageType?.uppercase() == "LOBBY") {
            splashContainer?.visibility = View.VISIBLE
            // A logo URL saved in preferences takes priority, and when it is null or empty the
            // bundled hc_logo drawable is used with the same size arguments.
            val topImageUrl = BasePreferencesManager.getString("hand_cricket_logo_image_url", "")
            if (topImageUrl.isNullOrEmpty()) {
                splashTopImage?.setImageResource(R.drawable.hc_logo)
                splashTopImage?.visibility = View.VISIBLE
                splashTopImage?.let {
                    ViewUtils.setImageSize(
                        it,
                        null,
                        1.55f,
                        R.dimen.size_100
                    )
                }
            } else {
                val data = ImageData(topImageUrl)
                splashTopImage?.let { ViewUtils.setImageData(it, data, null) }
                splashTopImage?.let {
                    ViewUtils.setImageSize(
                        it,
                        data,
                        1.55f,
                        R.dimen.size_100
                    )
                }
            }

            // The six alpha keyframes spread over 4000 ms make the title blink three times, and
            // the animation ends at alpha 0.
            val objectAnimator =
                ObjectAnimator.ofFloat(
                    splashTitle,
                    View.ALPHA,
                    1.0f,
                    0.0f,
                    1.0f,
                    0.0f,
                    1.0f,
                    0.0f
                )
            objectAnimator.startDelay = 100 // 0.1s
            objectAnimator.duration = 4000
            objectAnimator.start()

            // The loader is given a progress value of 0 with white and green colors, and it is
            // hidden after 200 ms.
            splashLoader?.let {
                it.setData(
                    ProgressDataType2(
                        0,
                        listOf(ColorData("white", "500")),
                        ColorData(
                            "green",
                            "600",
                            alpha = 0.3
                        ),
                        ColorData(
                            "green",
                            "800",
                            alpha = 0.3
                        )
                    )
                )
            }
            mainHandler.postDelayed({ splashLoader?.visibility = View.GONE }, 200)
            // The whole splash is hidden after 3000 ms, which is before the 100 ms delay plus 4000
            // ms title animation has finished.
            mainHandler.postDelayed({ splashContainer?.visibility = View.GONE }, 3000)
        } else {
            splashContainer?.visibility = View.GONE
        }

        toolbar?.interaction = TriviaButtonClickListener(this)
        // The offset listener stays registered until the AppBarLayout goes away, because this
        // fragment never removes it.
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)
        stickyHeaderOverlayView?.let { ViewUtils.applyCornerRadius(it, spacingAlone) }
        headerBgImage?.let { ViewUtils.applyCornerRadius(it, spacingAlone) }
        // Each list gets its own renderer list from a separate call.
        adapter = UniversalAdapter(createSnippetRenderers())
        secondaryAdapter = UniversalAdapter(createSnippetRenderers())

        // Applies the same default blue gradient to the page background as the overlay container,
        // and bgGradientLD can override both.
        backgroundContainer?.let {
            ViewUtils.setGradientBackground(
                it,
                GradientColorData(
                    listOf(
                        ColorData(
                            "blue",
                            "700"
                        ),
                        ColorData(
                            "blue",
                            "300"
                        )
                    ),
                    cornerRadius = resources.getDimension(R.dimen.sushi_spacing_femto)
                )
            )
        }
        // The scroll listener is only attached to the main list and not to the header list.
        recyclerView?.addOnScrollListener(IdleScrollListener(this))

        setupRecyclerView(recyclerView, adapter)
        setupRecyclerView(headerRecyclerView, secondaryAdapter)

        // Window insets for the root view are handled by a WindowInsetsListener that holds this
        // fragment.
        this.view?.setOnApplyWindowInsetsListener(
            WindowInsetsListener(
                this,
                2
            )
        )

        viewModel?.let {
            // A null list hides all three background images, and otherwise items 0, 1 and 2 go to
            // the three views, each with its own size dimension.
            it.backgroundImagesLD?.observe(
                viewLifecycleOwner,
                Observer { t ->
                    if (t == null) {
                        bgImageView1?.visibility = View.GONE
                        bgImageView2?.visibility = View.GONE
                        bgImageView3?.visibility = View.GONE
                    } else {
                        bgImageView1?.let { image -> ViewUtils.setImageData(image, ListUtils.getItemAt(0, t), null) }
                        ViewUtils.setImageSize(
                            bgImageView1,
                            ListUtils.getItemAt(0, t),
                            0.7735f,
                            R.dimen.size_120
                        )
                        bgImageView2?.let { image -> ViewUtils.setImageData(image, ListUtils.getItemAt(1, t), null) }
                        ViewUtils.setImageSize(
                            bgImageView2,
                            ListUtils.getItemAt(1, t),
                            0.7735f,
                            R.dimen.size_200
                        )
                        bgImageView3?.let { image -> ViewUtils.setImageData(image, ListUtils.getItemAt(2, t), null) }
                        ViewUtils.setImageSize(
                            bgImageView3,
                            ListUtils.getItemAt(2, t),
                            0.7735f,
                            R.dimen.size_140
                        )
                    }
                }
            )
        }

        viewModel?.let {
            // Null gradients are ignored and the defaults set above stay, while a non-null
            // gradient gets its corner radius set on the emitted object itself before being
            // applied.
            it.bgGradientLD?.observe(
                viewLifecycleOwner,
                Observer { t ->
                    if (t != null) {
                        backgroundContainer?.let { backgroundView ->
                            ViewUtils.setGradientBackground(
                                backgroundView,
                                t.apply { cornerRadius = resources.getDimension(R.dimen.sushi_spacing_femto) }
                            )
                        }
                        overlayContainer?.let { overlayView -> ViewUtils.setGradientBackground(overlayView, t.apply { cornerRadius = resources.getDimension(R.dimen.sushi_spacing_femto) }) }
                        // The top margin is the negative measured height of the app bar, so a 300
                        // px app bar gives a margin of -300 and pulls the background up behind it.
                        backgroundContainer?.let { backgroundView -> ViewUtils.setMargins(backgroundView, topMargin = appBarLayout?.measuredHeight?.times(-1)) }
                    }
                }
            )
        }

        viewModel?.let {
            // Shows the toolbar only for non-null navigation data and forces its background to
            // transparent, overwriting any bgColor that came with the data.
            it.navigationData?.observe(
                viewLifecycleOwner,
                Observer { t ->
                    if (t != null) {
                        toolbar?.visibility = View.VISIBLE
                        toolbar?.let { bar ->
                            t.bgColor = context?.let { ctx -> ContextCompat.getColor(ctx, R.color.color_transparent) }
                            bar.setData(t)
                        }
                    } else {
                        toolbar?.visibility = View.GONE
                    }
                }
            )
        }

        viewModel?.let {
            // A null header keeps the list under a size_170 top padding with a plain blue app bar
            // and no data container, while a header uses size_190 padding and fills the header
            // views.
            it.headerLD?.observe(
                viewLifecycleOwner,
                Observer { t ->
                    if (t == null) {
                        recyclerView?.setPadding(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_170),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        )
                        context?.let { ctx ->
                            val gradientDrawable = headerGradientData.getLinearGradientColorDrawable(
                                ctx,
                                orientation = GradientDrawable.Orientation.BOTTOM_TOP
                            )
                            gradientDrawable?.let { drawable -> appBarLayout?.background = drawable }
                        }
                        dataContainer?.visibility = View.GONE
                    } else {
                        // An impression is tracked each time a non-null header is emitted,
                        // including when the same header is emitted again.
                        UIKitTrackingDispatcher.track(t, "impression", null, null, null)
                        recyclerView?.setPadding(
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.size_190),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                            ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
                        )
                        dataContainer?.visibility = View.VISIBLE
                        val topImage = t.topImage
                        // The top image is shown only when the data has an image and the view
                        // exists, and in every other case the view is hidden below.
                        val isHeaderTopImageShown = if (topImage != null) {
                            headerTopImage?.visibility = View.VISIBLE
                            headerTopImage?.let { image -> ViewUtils.setImageData(image, topImage, null) }
                            headerTopImage?.let { image ->
                                ViewUtils.setImageSize(image, topImage, 1.0f, R.dimen.size_70)
                                true
                            } ?: false
                        } else {
                            false
                        }
                        if (!isHeaderTopImageShown) {
                            headerTopImage?.visibility = View.GONE
                        }
                        val bgImage = t.bgImage
                        // The same rule as the top image applies to the header background image,
                        // but without any resize call.
                        val isHeaderBgImageShown = if (bgImage != null) {
                            headerBgImage?.visibility = View.VISIBLE
                            headerBgImage?.let { imageView ->
                                ViewUtils.setImageData(
                                    imageView,
                                    bgImage,
                                    null
                                )
                                true
                            } ?: false
                        } else {
                            false
                        }
                        if (!isHeaderBgImageShown) {
                            headerBgImage?.visibility = View.GONE
                        }
                        // Without a background image, the header root gets a gradient with square
                        // top corners and bottom corners of radius spacingAlone.
                        if (t.bgImage == null) {
                            context?.let { ctx ->
                                headerRoot?.let { root ->
                                    val bgColorData = t.bgColorData
                                    SnippetUtils.setBackgroundWithRadii(
                                        root,
                                        t.gradientBgData ?: if (bgColorData != null) {
                                            GradientColorData(listOf(bgColorData))
                                        } else {
                                            GradientColorData(listOf(ColorData("blue", "600")))
                                        },
                                        floatArrayOf(
                                            0f,
                                            0f,
                                            0f,
                                            0f,
                                            spacingAlone,
                                            spacingAlone,
                                            spacingAlone,
                                            spacingAlone
                                        ),
                                        GradientDrawable.Orientation.TOP_BOTTOM,
                                        ContextCompat.getColor(ctx, R.color.color_transparent),
                                        context?.let { it1 -> ViewUtils.resolveColor(it1, bgColorData ?: ColorData("white", "800", alpha = 0.3)) }
                                            ?: ContextCompat.getColor(ctx, R.color.sushi_blue_600)
                                    )
                                }
                            }
                        } else {
                            // With a background image, the header root is made transparent so the
                            // image shows through.
                            context?.let { ctx ->
                                headerRoot?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_transparent))
                            }
                        }
                        headerTitle?.let { title ->
                            ViewUtils.setTextData(
                                title,
                                ZTextData.Companion.create(
                                    49,
                                    t.titleData,
                                    defaultTextColor = R.color.sushi_white
                                )
                            )
                        }
                        headerSubtitle?.let { subtitle ->
                            ViewUtils.setTextData(
                                subtitle,
                                ZTextData.Companion.create(
                                    35,
                                    t.subtitleData,
                                    defaultTextColor = R.color.sushi_white
                                )
                            )
                        }
                        val headerItems = t.items
                        // Header items pass through GamificationCuratorImpl before reaching
                        // secondaryAdapter, and a null list hides the header list.
                        val isHeaderRecyclerViewShown = if (headerItems != null) {
                            headerRecyclerView?.visibility = View.VISIBLE
                            secondaryAdapter?.let { headerAdapter ->
                                headerAdapter.setItems(GamificationCuratorImpl().curate(headerItems))
                                true
                            } ?: false
                        } else {
                            false
                        }
                        if (!isHeaderRecyclerViewShown) {
                            headerRecyclerView?.visibility = View.GONE
                        }
                        // The bottom button gets the header's bottomButton data even when that
                        // value is null.
                        headerBottomButton?.setData(t.bottomButton)
                    }
                }
            )
        }

        viewModel?.let {
            // Each overlay update is posted to mainHandler, with a 100 ms delay for overlayType 0
            // and none for other types, so onDestroyView can cancel it.
            it.overlayLD?.observe(
                viewLifecycleOwner,
                Observer { t ->
                    mainHandler.postDelayed(
                        OverlayUpdateRunnable(t, this),
                        if (t.overlayType == 0) 100L else 0L
                    )
                }
            )
        }

        viewModel?.let {
            // A null list clears the adapter, and a non-null list replaces the items and then
            // schedules FragmentRefreshTask.
            it.itemsLD?.observe(
                viewLifecycleOwner,
                Observer { items ->
                    items?.let { list ->
                        adapter?.setItems(list)
                        // doOnLayout waits for a layout pass and then posts the task, so it runs
                        // after the list has laid out the new items.
                        recyclerView?.let { rv ->
                            rv.doOnLayout { recycler ->
                                recycler.post(FragmentRefreshTask(this))
                            }
                        }
                    } ?: run {
                        adapter?.clearItems()
                    }
                }
            )
        }

        viewModel?.let {
            // Alerts are shown only while the fragment is added and its activity is neither
            // finishing nor destroyed, and a button's clickAction goes back to the view model.
            it.customAlertLD?.observe(
                viewLifecycleOwner,
                Observer { t ->
                    if (this.isAdded) {
                        activity?.let { act ->
                            if (!act.isFinishing && !act.isDestroyed) {
                                AlertUtils.showAlert(
                                    t,
                                    context,
                                    { buttonData ->
                                        viewModel?.handleActionItemData(buttonData?.clickAction)
                                    }
                                )
                            }
                        }
                    }
                }
            )
        }

        viewModel?.let {
            it.actionItemDataLD?.observe(
                viewLifecycleOwner,
                Observer { t ->
                    val first = t?.first ?: return@Observer
                    if (this.isAdded) {
                        activity?.let { act ->
                            if (!act.isFinishing && !act.isDestroyed) {
                                // The pair's second value is passed to the click action resolver
                                // together with the activity, under the action item resolver flow
                                // type.
                                ZomatoClickActionHandler.resolveAction(
                                    first,
                                    act,
                                    t.second,
                                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                                )
                            }
                        }
                    }
                }
            )
        }

        viewModel?.let {
            // Starts the API call described by the pair's first value and reports start, success
            // or failure to the optional tracker in the second.
            it.apiCallActionLD?.observe(
                this.viewLifecycleOwner,
                Observer { t ->
                    val first = t?.first
                    val tracker = t?.second
                    if (first != null) {
                        tracker?.onStarted()
                        ApiCallActionHelper.triggerApiCall(
                            first,
                            object : ResourceCallback<Any?> {
                                // On a failed request the tracker gets null arguments and only the
                                // request's failureAction is run.
                                override fun onFailure(e: Throwable?) {
                                    tracker?.onFailure(null, null)
                                    val action = first.failureAction
                                    handleActionItem(this@HCLobbyFragment, action)
                                }

                                override fun onSuccess(response: Any?) {
                                    // The response is turned into a JSON tree and parsed as
                                    // APICallMultiActionResponse, and a response that is not a
                                    // JSON object throws, which is logged and leaves the model
                                    // null.
                                    val type = object : TypeToken<APICallMultiActionResponse>() {}.type
                                    var responseModel: APICallMultiActionResponse? = null
                                    try {
                                        val gson = CommonsKitHelper.getGson()
                                        responseModel = gson.fromJson(gson.toJsonTree(response).asJsonObject, type)
                                    } catch (e: Exception) {
                                        ExceptionLogger.logException(e)
                                    }

                                    // The tracker hears onSuccess even when parsing failed and the
                                    // model is null.
                                    tracker?.onSuccess(responseModel)
                                    // Only the exact status "success" picks successActionList; any
                                    // other status, or a null model, picks failureActionList,
                                    // which is null when the model is null, so no actions run.
                                    val actions = if ("success" == responseModel?.status) {
                                        responseModel?.successActionList
                                    } else {
                                        responseModel?.failureActionList
                                    }

                                    actions?.forEach {
                                        handleActionItem(
                                            this@HCLobbyFragment,
                                            it
                                        )
                                    }
                                }
                            },
                            true,
                            null,
                            null,
                            null,
                            true
                        )
                    }
                }
            )
        }

        EventManager.subscribe(OrderingEvent, eventListener)

        // Data loading is started last, after every observer and the event subscription are in
        // place.
        viewModel?.getData()
    }

    /**
     * Forwards to animController unchanged, so the visibility logic for fully visible snippets
     * lives there.
     */
    override suspend fun observeCompletelyVisibleItems(
        view: ZTouchInterceptRecyclerView,
        adapter: UniversalAdapter,
        headerView: View?,
        isVerticalScrolling: (View) -> Int,
        isRecyclerViewFlinged: (View) -> Float,
        updateLayerType: (Int) -> Unit,
        getSnippetBounds: ((Boolean) -> Unit)?
    ) {
        animController.observeCompletelyVisibleItems(view, adapter, headerView, isVerticalScrolling, isRecyclerViewFlinged, updateLayerType, getSnippetBounds)
    }

    /**
     * Forwards lifecycle state changes for the list's snippets to animController, keeping the
     * header and exclusion callbacks that were passed in.
     */
    override fun notifyLifecycleEvent(
        type: Lifecycle.State,
        adapter: UniversalAdapter?,
        recyclerView: Container,
        headerView: View?,
        excludeArea: (View) -> Int,
        minVisibilityRange: (View) -> Float
    ) {
        animController.notifyLifecycleEvent(type, adapter, recyclerView, headerView, excludeArea, minVisibilityRange)
    }

    /**
     * The visibility fraction of a child view is computed by animController, not by this fragment.
     */
    override fun getChildVisibilityFraction(child: View): Float = animController.getChildVisibilityFraction(child)
}
