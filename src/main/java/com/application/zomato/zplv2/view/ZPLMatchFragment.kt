/*
 * Shows a match page with a collapsing header above a grid of snippets, all filled from
 * ZPLMatchVM. The header holds a gradient, a Lottie animation, markdown title and subtitle, and a
 * butterfly info view that can carry a text switcher or an image. onViewCreated creates the view
 * model, binds views, wires the adapter and decorations, observes each LiveData stream, registers
 * for payment events and then calls getData. Snippet clicks go to the view model, which sends back
 * action items or API calls for the fragment to dispatch or run. Lobby polling runs from onResume
 * to onStop. onBookmarkUpdated applies bookmark results to matching toggles in the list.
 */
package com.application.zomato.zplv2.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Space
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieCompositionFactory
import com.application.zomato.R
import com.application.zomato.tabbed.home.InsetsListener
import com.application.zomato.zplv2.data.ZPLMatchInitModel
import com.application.zomato.zplv2.viewmodel.ZPLMatchVM
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.home.HomeSpacingConfigV2
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.utils.CheckoutEventKey
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.bookmark.data.BookmarkResponseData
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.ResourceCallback
import com.zomato.gamification.trivia.views.TriviaToolbar
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicDialogUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.ZCarouselGalleryRvData
import com.zomato.ui.lib.organisms.snippets.viewpager2.BaseViewPagerData
import com.zomato.ui.lib.snippets.ButterflyCustomView
import com.zomato.ui.lib.snippets.TextSwitcherCustomView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.data.HorizontalSnapRvData
import kotlin.jvm.internal.Ref

/**
 * Implements ZPLMatchVM.BookmarkUpdateListener, so onBookmarkUpdated below is the entry point for
 * applying bookmark results to the list.
 */
class ZPLMatchFragment : BaseFragment(), ZPLMatchVM.BookmarkUpdateListener {

    /**
     * Read from arguments in onAttach. It is null when the "init_model" key is missing or holds a
     * value of another type.
     */
    var initModel: ZPLMatchInitModel? = null
    /**
     * Created in onViewCreated. Every use goes through ?., so calls made before then do nothing.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Assigned at the start of onViewCreated. Lifecycle callbacks use ?., so they do nothing until
     * it exists.
     */
    var viewModel: ZPLMatchVM? = null

    // Standard View fields
    private var collapsingToolbar: CollapsingToolbarLayout? = null
    private var appBarLayout: AppBarLayout? = null
    private var stickyHeaderToolbar: Toolbar? = null
    private var triviaToolbar: TriviaToolbar? = null
    private var titleView: ZTextView? = null
    private var subtitleView: ZTextView? = null
    private var lottieView: ZLottieAnimationView? = null
    private var recyclerView: ZTouchInterceptRecyclerView? = null // Using Custom RV

    // Header views for Butterfly/TextSwitcher/Image
    private var butterflyView: ButterflyCustomView? = null
    private var middleSpace: Space? = null
    private var textSwitcherView: TextSwitcherCustomView? = null
    private var floatingViewContainer: FrameLayout? = null
    private var headerImageView: ZRoundedImageView? = null

    /**
     * The toolbar at the top of the page; InsetsListener pads it below the status bar.
     */
    val headerView: View?
        get() = triviaToolbar

    /**
     * The floating views over the page; InsetsListener moves them below the status bar.
     */
    val contentContainer: View?
        get() = floatingViewContainer

    // Overlay Views
    private var nitroOverlay: BaseNitroOverlay<NitroOverlayData>? = null

    // Lottie overlay container and handler for delayed Lottie callbacks
    private var lottieOverlayContainer: FrameLayout? = null
    /**
     * Runs the delayed Lottie fallback on the main thread. onDestroyView clears every pending
     * callback here, so none runs against a destroyed view.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Runs on each layout change of butterflyView and sizes the sticky toolbar as the butterfly
     * height plus the status bar plus size_70, minus size_50. For example, with a butterfly of 400
     * px, a 60 px status bar and dimensions of 140 px and 100 px, the height is 400 + 200 - 100 =
     * 500 px. Nothing happens while butterflyView is null.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        butterflyView?.let {
            val bHeight = it.height

            // Offsets used for the sticky header height
            val shift = ViewUtils.getStatusBarHeight() + ResourceUtils.getDimensionPixelOffset(R.dimen.size_70)
            val baseHeight = ResourceUtils.getDimensionPixelOffset(R.dimen.size_50)

            // 1. Title top margin
            titleView?.let { tView ->
                ViewUtils2.setOptionalMarginsFromResources(
                    tView,
                    topMargin = R.dimen.size_100
                )
            }

            // 2. Calculate dynamic height for the sticky header bar
            stickyHeaderToolbar?.apply {
                // The result is truncated by toInt. If the toolbar has no layout params yet, the
                // assignment is skipped.
                layoutParams?.height = (bHeight.toFloat() + shift - baseHeight).toInt()
            }
            // Without this request, the new height stays in the params and is not applied until
            // some other layout pass.
            stickyHeaderToolbar?.requestLayout()
        }
    }

    /**
     * Reads the init model as soon as the fragment is attached, before any view exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast turns a missing or wrongly typed argument into null instead of throwing.
        initModel = arguments?.getSerializable("init_model") as? ZPLMatchInitModel
    }

    /**
     * Only inflates the layout. All lookups and wiring happen in onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.layout_fragment_zpl_match, container, false)

    /**
     * Undoes what onViewCreated registered: the payment listener, the butterfly layout listener
     * and the Lottie listeners. It also drops queued handler work, so a later getData or Lottie
     * fallback does not touch a view that is gone.
     */
    override fun onDestroyView() {
        EventBus.unregister(CheckoutEventKey.ON_PAYMENT_SUCCESS, eventListener)
        super.onDestroyView()
        butterflyView?.removeOnLayoutChangeListener(layoutChangeListener)

        // Lottie cleanup
        lottieView?.removeAllLottieOnCompositionLoadedListener()
        lottieView?.setFailureListener(null)
        // A null token removes every pending runnable and message on mainHandler, including the
        // 2-second Lottie fallback.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Polling is tied to viewLifecycleOwner and starts on each resume. It is paired with
     * stopLobbyPolling in onStop.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.startLobbyPolling(viewLifecycleOwner)
    }

    /**
     * Stops polling once the fragment is no longer visible, so no requests run in the background.
     */
    override fun onStop() {
        super.onStop()
        viewModel?.stopLobbyPolling()
    }

    /**
     * The order matters. The view model comes first because the listeners and observers below
     * reference it. Views are bound before they are wired. getData is called last, so every
     * observer is already attached when data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize ViewModel
        viewModel = ViewModelProvider(this, ZPLMatchVMFactory(this)).get(ZPLMatchVM::class.java)

        activity?.let { StatusBarHelper.setupStatusBar(it) }

        // 1. View Binding
        collapsingToolbar = view.findViewById(R.id.collapsingToolbarLayout)
        appBarLayout = view.findViewById(R.id.appBarLayout)
        stickyHeaderToolbar = view.findViewById(R.id.stickyHeaderContainer)
        triviaToolbar = view.findViewById(R.id.toolbar) // Connected Trivia Toolbar
        titleView = view.findViewById(R.id.header_title)
        subtitleView = view.findViewById(R.id.header_subtitle)
        lottieView = view.findViewById(R.id.lottie_animation_view)

        // Header view binding
        butterflyView = view.findViewById(R.id.butterfly_view)
        // Init floating view container
        floatingViewContainer = view.findViewById(R.id.floating_view_container)
        textSwitcherView = view.findViewById(R.id.custom_text_switcher)
        headerImageView = view.findViewById(R.id.header_image)

        recyclerView = view.findViewById(R.id.recyclerView)

        // Overlay Binding
        nitroOverlay = view.findViewById(R.id.overlay)
        view.findViewById<ZLottieAnimationView>(R.id.lottie_overlay)
        lottieOverlayContainer = view.findViewById(R.id.lottie_overlay_container)

        // Resolve Space ID from within the included ButterflyView for size calculations
        middleSpace = butterflyView?.findViewById(R.id.space_middle)

        // Removed again in onDestroyView with the same listener instance.
        butterflyView?.addOnLayoutChangeListener(layoutChangeListener)

        triviaToolbar?.interaction = ZPLTriviaClickListener(this)
        // Each offset change recolours the status bar. See appBarOffsetListener below.
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)

        // Routes two kinds of snippet event to the view model: bookmark toggles and the right
        // button on type-60 image-text snippets. Other events use the base provider's behaviour.
        val interactionProvider = object : SnippetInteractionProvider(
            requireActivity(),
            "key_interaction_source_zpl_v2",
            ""
        ) {
            override fun onToggleInteracted(data: ToggleButtonData?, sourceId: String) {
                super.onToggleInteracted(data, sourceId)
                // The base handling in super runs first. A logged-in user's toggle is then sent to
                // the view model, while a guest gets the login flow and no view-model call.
                if (CommonLib.isUserLoggedIn()) {
                    viewModel?.checkAndUpdateBookmarkState(data, sourceId)
                } else {
                    activity?.let {
                        OrderSDK.getInstance().openLoginFlow(
                            it,
                            ""
                        )
                    }
                }
            }

            override fun onV2ImageTextSnippetType60RightButtonClicked(
                buttonData: ButtonData?,
                callback: ActionCallback?
            ) {
                // Passes the button's click action together with the snippet's callback, so the
                // snippet can be told how the action went.
                viewModel?.handleActionItemData(buttonData?.clickAction, callback)
            }
        }

        // 2. Setup RecyclerView
        val itemList = HomeSnippetBuilder.buildSnippetList(
            interaction = interactionProvider
        )

        adapter = UniversalAdapter(itemList)
        recyclerView?.adapter = adapter
        // Span sizes for each item come from ZPLMatchItemProvider, which receives the fragment.
        recyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(
            context,
            spanLayoutConfigProvider = ZPLMatchItemProvider(this)
        )

        // The adapter is non-null here because it was just assigned. Three decorations are added
        // in order: provider-based spacing, backgrounds, then HomeSpacingConfigV2 spacing built
        // from sushi_spacing_extra and this adapter.
        adapter?.let {
            recyclerView?.addItemDecoration(
                SpacingItemDecoration(ZPLMatchSpacingProvider(this))
            )

            recyclerView?.addItemDecoration(BackgroundDecoration(ZPLMatchItemProvider2(this)))

            val spacingConfig = HomeSpacingConfigV2(
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra),
                it
            )

            recyclerView?.addItemDecoration(
                SpacingItemDecoration(
                    spacingConfig
                )
            )
        }

        // Apply insets
        this.view?.setOnApplyWindowInsetsListener(InsetsListener(this, 2))

        // The server response decides whether polling continues. Non-null pollingData starts it
        // again with the view lifecycle, and null pollingData stops it.
        viewModel?.pollingResponse?.observe(viewLifecycleOwner, Observer { response ->
            val pollingData = response?.pollingData
            if (pollingData != null) {
                viewModel?.startLobbyPolling(viewLifecycleOwner)
            } else {
                viewModel?.stopLobbyPolling()
            }
        })

        // Patches single rows in place instead of replacing the whole list. Each update replaces
        // the first adapter item whose Identifiable id equals the update's id.
        viewModel?.updateItemsLD?.observe(viewLifecycleOwner, Observer { updatedData ->
            for (itemUpdate in updatedData) {
                // Find existing item by ID to update its state dynamically
                val existingItem = adapter?.items?.firstOrNull { item ->
                    (item as? Identifiable)?.id == (itemUpdate as? Identifiable)?.id
                }

                // If not found safely ignore the update
                val index = existingItem?.let { adapter?.items?.indexOf(it) }
                // indexOf returns -1 when the item is no longer in the list. In that case the
                // update is dropped.
                if (index != null && index != -1 && index != Int.MIN_VALUE) {
                    adapter?.setItemAt(index, itemUpdate)
                }
            }
        })

        // Non-null data shows the trivia toolbar, and null data hides it.
        viewModel?.navigationData?.observe(viewLifecycleOwner, Observer { toolbarData ->
            if (toolbarData != null) {
                triviaToolbar?.visibility = View.VISIBLE
                triviaToolbar?.let {
                    // Replaces the server's background colour with transparent, so the collapsing
                    // gradient shows behind the toolbar. The value is null when the context is
                    // gone.
                    toolbarData.bgColor = context?.let { ctx -> ContextCompat.getColor(ctx, R.color.color_transparent) }
                    it.setData(toolbarData)
                }
            } else {
                triviaToolbar?.visibility = View.GONE
            }

        })

        // Binds the whole header from one emission. A null emission changes nothing, so the
        // previous header stays on screen.
        viewModel?.headerLD?.observe(viewLifecycleOwner, Observer { headerData ->
            if (headerData != null) {

                val context = context
                if (context != null) {
                    collapsingToolbar?.let {
                        // Without gradientBgData from the server, the header falls back to two red
                        // shades. fallbackResId is handed to the helper as well.
                        ViewUtils2.applyGradientBackground(
                            view = it,
                            gradientData = headerData.gradientBgData ?: GradientColorData(
                                listOf(
                                    ColorData(
                                        color = "red",
                                        shade = "600"
                                    ),
                                    ColorData(
                                        color = "red",
                                        shade = "800"
                                    )
                                )
                            ),
                            fallbackResId = R.color.sushi_red_700
                        )
                    }
                }

                // Bind Lottie
                lottieView?.let { lView ->
                    val lData = headerData.lottieData

                    // Define cleanup logic
                    val cleanupResources: () -> Unit = { viewModel?.removeShimmer() }

                    // Check URL before proceeding
                    if (lData?.url.isNullOrBlank().not()) {
                        // Returns a Lottie task that loads asynchronously. The success and failure
                        // listeners below are attached to it.
                        val composition = LottieCompositionFactory.fromUrl(lView.context, lData?.url)

                        // Define Failure Listener Reference
                        // Using Ref to hold the listener object so we can add/remove it in logic
                        val failureListenerRef = Ref.ObjectRef<LottieFailureHandler>()
                        failureListenerRef.element = LottieFailureHandler(composition, lView, cleanupResources, failureListenerRef)

                        // Attach Listeners
                        composition.addListener { lottieComposition ->
                            // Success listener
                            if (lottieComposition != null) {
                                lView.setVisibility(View.VISIBLE)
                                lView.setComposition(lottieComposition)
                            }
                        }

                        // Attach Failure Handler
                        composition.addFailureListener(failureListenerRef.element)

                        // Fallback callback after 2 seconds
                        mainHandler.postDelayed(
                            LottieFailureRunnable(
                                fragment = this,
                                lottie = lView,
                                failureListener = composition,
                                failureListenerRef = failureListenerRef as Ref.ObjectRef<LottieFailureHandler?>,
                                completionCallback = cleanupResources
                            ), 2000
                        )

                        // Registered on the view, not on the task. onDestroyView removes all such
                        // listeners.
                        lView.addLottieOnCompositionLoadedListener(
                            LottieLoadedListener(
                                fragment = this,
                                lottie = lView,
                                failureListener = composition,
                                failureListenerRef = failureListenerRef as Ref.ObjectRef<LottieFailureHandler?>,
                                animationData = lData,
                                completionCallback = cleanupResources
                            )
                        )

                    } else {
                        lView.visibility = View.GONE
                    }
                }

                // Bind Text using Markdown
                titleView?.let {
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        textView = it,
                        data = ZTextData.create(
                            38,
                            headerData.titleData
                        )
                    )
                }
                subtitleView?.let {
                    ViewUtils2.bindMarkdownTextWithDefaults(
                        textView = it,
                        data = ZTextData.create(
                            35,
                            headerData.subtitleData
                        )
                    )
                }

                // The butterfly view is shown only when info container data exists. The floating
                // views are resized only when all four related views were found.
                val infoContainer = headerData.infoContainerData
                if (infoContainer != null) {
                    butterflyView?.visibility = View.VISIBLE
                    butterflyView?.setData(infoContainer)

                    // If Overlay is present, hide the Image.

                    // Ensure necessary views are available before modifying layout
                    if (floatingViewContainer != null && textSwitcherView != null && headerImageView != null && middleSpace != null) {

                        floatingViewContainer?.visibility = View.VISIBLE
                        // With overlay data, the text switcher takes half the screen width minus
                        // sushi_spacing_alone. For example, on a 1080 px screen with a 16 px
                        // spacing, that is 540 - 16 = 524 px. The container, the switcher and the
                        // middle spacer all get the same width, so the spacer reserves matching
                        // room inside the butterfly.
                        if (headerData.overlayData != null) {
                            // Case: Show TextSwitcher, Hide Image.
                            textSwitcherView?.visibility = View.VISIBLE
                            headerImageView?.visibility = View.GONE

                            val desiredWidth = (ViewUtils2.getAppScreenWidth() / 2f - resources.getDimension(R.dimen.sushi_spacing_alone)).toInt()

                            // Set width on container, view and spacer
                            floatingViewContainer?.layoutParams?.width = desiredWidth
                            textSwitcherView?.layoutParams?.width = desiredWidth
                            middleSpace?.layoutParams?.width = desiredWidth

                            // Request Layout
                            floatingViewContainer?.requestLayout()
                            textSwitcherView?.requestLayout()
                            middleSpace?.requestLayout()

                        } else if (headerData.middleImage != null) {
                            // Case: Show Image, Hide TextSwitcher.
                            textSwitcherView?.visibility = View.GONE
                            headerImageView?.visibility = View.VISIBLE

                            // Without an overlay but with a middle image, a third of the width is
                            // used instead. On the same 1080 px screen with 16 px spacing, that is
                            // 360 - 16 = 344 px for the container, the image and the spacer.
                            val desiredWidth2 = (ViewUtils2.getAppScreenWidth() / 3f - resources.getDimension(R.dimen.sushi_spacing_alone)).toInt()

                            // Set width on container, view and spacer
                            floatingViewContainer?.layoutParams?.width = desiredWidth2
                            headerImageView?.layoutParams?.width = desiredWidth2
                            middleSpace?.layoutParams?.width = desiredWidth2

                            // Request Layout
                            floatingViewContainer?.requestLayout()
                            headerImageView?.requestLayout()
                            middleSpace?.requestLayout()

                        } else {
                            // Neither Overlay nor Image is present. Hide both.
                            floatingViewContainer?.visibility = View.GONE
                            headerImageView?.visibility = View.GONE
                            textSwitcherView?.visibility = View.GONE
                        }
                    }
                } else {
                    // Without info container data, only the butterfly view is hidden. The floating
                    // container keeps whatever visibility it had before.
                    butterflyView?.visibility = View.GONE
                }

                // Runs whether or not the info container exists. It sets the switcher's final
                // visibility and gives it the overlay data.
                val overlayData = headerData.overlayData
                if (overlayData != null) {
                    textSwitcherView?.visibility = View.VISIBLE
                    textSwitcherView?.setData(overlayData)
                } else {
                    textSwitcherView?.visibility = View.GONE
                }
                // The header image is always handed the current middleImage, which may be null.
                headerImageView?.let { ViewUtils2.loadImageOrHide(it, headerData.middleImage, null) }

                // The spacer is shown only when there is an overlay or an image.
                if (headerData.overlayData != null || headerData.middleImage != null) {
                    middleSpace?.visibility = View.VISIBLE
                } else {
                    middleSpace?.visibility = View.GONE
                }
            }
        })

        // Each emission is handed to the overlay as it arrives, with no null check here.
        viewModel?.overlayLD?.observe(viewLifecycleOwner, Observer {
            nitroOverlay?.setItem(it)
        })

        // A non-null list replaces every row, and null empties the adapter.
        viewModel?.itemsLD?.observe(viewLifecycleOwner, Observer { items ->
            if (items != null) {
                adapter?.replaceItems(items)
            } else {
                adapter?.clearItems()
            }
        })

        // The popup is shown only while the fragment is attached and its activity is neither
        // finishing nor destroyed. The negative button's click action goes back to the view model
        // without a callback.
        viewModel?.customAlertLD?.observe(viewLifecycleOwner, Observer {
            if (isAdded && activity != null && activity?.isFinishing == false && activity?.isDestroyed == false) {
                 AtomicDialogUtils.showPopupWithDefaults(
                    popupData = it,
                    context = context,
                    negCallback = { data: ButtonData? ->
                        viewModel?.handleActionItemData(data?.clickAction)
                    }
                )
            }
        })

        // Each emission is a pair of an action and an optional callback. It is dispatched through
        // ZomatoClickActionHandler only when the action exists and the activity is alive, and
        // otherwise it is dropped.
        viewModel?.actionItemDataLD?.observe(
            viewLifecycleOwner,
            Observer { actionItemAndCallback ->
                val actionItem = actionItemAndCallback?.first
                val callback = actionItemAndCallback?.second
                val safeActivity = activity
                if (actionItem != null && isAdded && safeActivity != null && !safeActivity.isFinishing && !safeActivity.isDestroyed) {
                    ZomatoClickActionHandler.dispatchClickAction(
                        data = actionItem,
                        activity = safeActivity,
                        actionCallback = callback,
                        flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                    )
                }
            }
        )

        // Runs an API action emitted by the view model. The callback's onStarted fires first, and
        // the request runs with a loader and with UI updates handled by the helper.
        viewModel?.apiCallActionLD?.observe(viewLifecycleOwner, Observer { data ->
            val apiData = data?.first
            val actionCallback = data?.second
            if (apiData != null) {
                actionCallback?.onStarted()
                ClickActionApiOnTapExecutionHelper.triggerNetworkCall(
                    commonsKitTag = "Zomato",
                    actionData = apiData,
                    callback = object : ResourceCallback<Any> {
                        override fun onSuccess(result: Any) {

                            // The type token keeps the generic target type for Gson.
                            val rawData = object : TypeToken<APICallMultiActionResponse>() {}.type
                            val rawResponse = try {
                                val gson = CommonsKitHelper.getGson()
                                // The result is turned into a JSON tree and then parsed. Any
                                // result that is not a JSON object throws here, and the error is
                                // logged with the response becoming null.
                                gson.fromJson<APICallMultiActionResponse>(gson.toJsonTree(result).asJsonObject, rawData)
                            } catch (e: Exception) {
                                ExceptionLogger.logException(e)
                                null
                            }

                            // The caller's callback receives the parsed response, which may be
                            // null.
                            actionCallback?.onSuccess(rawResponse)
                            // Only a status of exactly "success" picks successActionList. Any
                            // other status picks failureActionList, for example "failed" or a
                            // missing status. A null response yields no actions at all.
                            val actionItemList = if ("success" == rawResponse?.status) {
                                rawResponse?.successActionList
                            } else {
                                rawResponse?.failureActionList
                            }
                            // Each follow-up action goes back through the view model without a
                            // callback.
                            actionItemList?.forEach {
                                viewModel?.handleActionItemData(it, null)
                            }
                        }

                        // On a network failure, the callback gets onFailure with null arguments,
                        // and the action's own failureAction is sent to the view model.
                        override fun onFailure(failureError: Throwable?) {
                            actionCallback?.onFailure(null, null)
                            val actionItem = apiData.failureAction
                            viewModel?.handleActionItemData(actionItem, null)
                        }
                    },
                    showLoader = true,
                    handleUIUpdates = true
                )
            }
        })

        // Registered after all observers are in place. It is unregistered in onDestroyView.
        EventBus.register(CheckoutEventKey.ON_PAYMENT_SUCCESS, eventListener)
        // Starts the first fetch. Results arrive through the observers above.
        viewModel?.getData()
    }

    /**
     * Walks every top-level row and asks UiViewUtils to update any toggle matching resId. It
     * checks nested horizontal lists, carousel gallery items, view pagers and the row itself.
     * bookmarkId is taken from the response only when that response is BookmarkResponseData, and
     * is null otherwise.
     */
    override fun onBookmarkUpdated(
        resId: String,
        response: Any?,
        sourceId: String,
        isBookmarked: Boolean
    ) {
        val bookmarkData = response as? BookmarkResponseData
        val bookmarkId = bookmarkData?.bookmarkId
        adapter?.items?.forEachIndexed { index, listItem ->
            val horizontalItem = listItem as? HorizontalRvData ?: listItem as? HorizontalSnapRvData
            horizontalItem?.horizontalListItems?.forEachIndexed { innerIndex, innerRecord ->
                UiViewUtils.updateToggleButton(
                    adapter = adapter,
                    item = innerRecord,
                    toggleState = isBookmarked,
                    toggleId = resId,
                    outerIndex = index,
                    innerIndex = innerIndex,
                    isNested = true,
                    responseData = response,
                    sourceId = sourceId,
                    bookmarkId = bookmarkId
                )
            }

            val zCarouselGalleryRvData = listItem as? ZCarouselGalleryRvData
            // Carousel children are updated with isNested false and the carousel passed as parent.
            // Their inner data must be UniversalRvData, and otherwise null is passed.
            zCarouselGalleryRvData?.data?.forEachIndexed { innerIndex, itemData ->
                itemData.data?.let {
                    UiViewUtils.updateToggleButton(
                        adapter = adapter,
                        item = it as? UniversalRvData,
                        toggleState = isBookmarked,
                        toggleId = resId,
                        outerIndex = index,
                        innerIndex = innerIndex,
                        isNested = false,
                        parent = zCarouselGalleryRvData,
                        responseData = response,
                        sourceId = sourceId,
                        bookmarkId = bookmarkId
                    )
                }
            }

            // View pagers have their own helper, which searches their pages for the item.
            val baseViewPagerData = listItem as? BaseViewPagerData
            if (baseViewPagerData != null) {
                UiViewUtils.updateToggleInViewPager(
                    adapter = adapter,
                    baseViewPagerData = baseViewPagerData,
                    isToggled = isBookmarked,
                    itemId = resId,
                    parentIndex = index,
                    responseData = response,
                    sourceId = sourceId,
                    bookmarkId = bookmarkId
                )
            }
            // Every row is also checked directly, so a toggle on the row itself updates too.
            UiViewUtils.updateToggleButton(
                adapter = adapter,
                item = listItem,
                toggleState = isBookmarked,
                toggleId = resId,
                outerIndex = index,
                responseData = response,
                sourceId = sourceId,
                bookmarkId = bookmarkId
            )
        }
    }

    /**
     * Turns the collapse progress into a status bar colour. The fraction is the absolute offset
     * over half the total scroll range, capped at 1. For example, with a range of 600 px, an
     * offset of -150 gives 150 / 300 = 0.5, and an offset of -450 gives 1.5, which is capped to
     * 1.0. The colour is therefore at its final value once the bar is half collapsed.
     */
    private val appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        val parentLayout = view

        parentLayout?.let { parent ->
            val scrollLimit = appBarLayout.totalScrollRange / 2f
            val normalizedFraction = Math.abs(verticalOffset / scrollLimit.toDouble())
            val safeFraction = minOf(1.0, normalizedFraction)
            val config = ViewUtils2.getStatusBarConfigForFraction(safeFraction)
            // The config pair is passed to setStatusBarColor as second and then first.
            ViewUtils2.setStatusBarColor(parent.context, config.second, config.first)
        }
    }

    // A payment made from the page changes the match's state, so the page is fetched again.
    private val eventListener = Observer<Any?> { viewModel?.getData() }

    companion object {
        /**
         * Stores the model under the same "init_model" key that onAttach reads. A null model is
         * stored as null, and initModel then stays null.
         */
        fun newInstance(initModel: ZPLMatchInitModel?): ZPLMatchFragment = ZPLMatchFragment().apply {
            arguments = Bundle().apply { putSerializable("init_model", initModel) }
        }
    }
}
