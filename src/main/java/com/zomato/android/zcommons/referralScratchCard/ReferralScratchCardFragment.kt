/*
 * Shows a paged, grid-based list of reward or scratch-card snippets under a collapsing app-bar
 * header. onCreateView reads the page type and request params from the arguments and builds a
 * ReferralScratchCardVM from a Retrofit-backed repository, a snippet interaction provider and a
 * curator. onCreateView must run before onViewCreated, because onViewCreated dereferences
 * viewModel with !! when it builds the adapter. onViewCreated then observes the view model's live
 * data and starts the first load. Each responseData emission re-applies the header image, titles,
 * colors, right icon, optional sticky band, bottom button and page background. Scratch-card taps
 * open a detail activity with a shared-element transition and a JPEG snapshot of the card overlay,
 * tooltip actions from game snippets show a popup, and ScratchCardEventSource events trigger a
 * reload.
 */
package com.zomato.android.zcommons.referralScratchCard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.zomato.android.zcommons.baseinterface.BaseCommonsKitFragment
import com.zomato.android.zcommons.baseinterface.BaseCommonsInterface
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.init.CommonsKitRegistry
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.SimpleUniversalLoadMoreProvider
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.GameSnippetType1VR
import com.zomato.android.zcommons.referralScratchCard.gamesnippet.GameSnippetType1View
import com.zomato.android.zcommons.utils.CommonsLoadMoreViewHolder
import com.zomato.android.zcommons.utils.ScratchCardEventSource
import com.zomato.android.zcommons.utils.StatusBarUtils
import com.zomato.android.zcommons.utils.ui.CommonsSnippetInteractionProvider
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipDrawable
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZCircularImageView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.data.StickySnippetType1Data
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.data.tooltip.TooltipActionData
import com.zomato.ui.atomiclib.utils.ArgbEvaluator
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.adapter.base.LoadMoreViewHolder
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.rv.helper.UniversalDiffCallback
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type20.V2ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type40.V2ImageTextSnippetDataType40
import com.zomato.ui.lib.utils.RendererUtils
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR
import com.zomato.ui.lib.utils.rv.viewrenderer.StickySnippetType1VR
import java.io.ByteArrayOutputStream

/**
 * GameSnippetType1VR is constructed with this fragment as its listener, so game snippet actions
 * arrive in onActionClick.
 */
@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class ReferralScratchCardFragment : BaseCommonsKitFragment(), GameSnippetType1View.ActionListener {

    var selectedCardId: String = "-1"

    /**
     * Main-thread handler; its only use here is re-enabling canStartTransition 300 ms after a
     * type-20 card tap.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Only the NU_REWARDS app-bar listener reads this, so it is created on the first offset change
     * of such a page.
     */
    private val rgbEvaluator by lazy {
        ArgbEvaluator()
    }
    /**
     * End color of the NU_REWARDS toolbar blend, reached when the app bar is fully collapsed.
     */
    private val transparentColor = ResourceUtils.getColor(R.color.color_transparent)

    /**
     * Stays null if onCreateView ran without an attached activity; onViewCreated would then throw
     * at viewModel!!.
     */
    var viewModel: ReferralScratchCardVM? = null

    /**
     * Read from the "page_type" argument. A null value takes neither the NU_REWARDS nor the
     * LOYALTY_REWARDS branches below, and the view model gets GENERIC_REWARDS instead.
     */
    private var pageType: ReferralScratchCardActivity.PageType? = null

    /**
     * The "map" argument, passed unchanged to every hitInitialData call: the first load, overlay
     * retry and event-bus reload.
     */
    var params: Map<String, String>? = null

    /**
     * Debounce flag for type-20 card taps. It goes false on a tap and true again 300 ms later, so
     * a second tap inside that window does not start a second detail activity.
     */
    private var canStartTransition = true

    /**
     * The lateinit views below are assigned in onViewCreated. Touching them earlier, for example
     * from an app-bar callback, throws UninitializedPropertyAccessException.
     */
    lateinit var restaurantName: ZTextView

    lateinit var cardTitle: ZTextView

    lateinit var subtitle: ZTextView

    lateinit var headerParent: FrameLayout

    lateinit var image: ZRoundedImageView

    lateinit var contentRecyclerView: ZTouchInterceptRecyclerView

    lateinit var referralFragmentNitroOverlay: BaseNitroOverlay<NitroOverlayData>

    lateinit var restaurantAppBarLayout: AppBarLayout

    lateinit var toolbarArrowBack: ZIconFontTextView

    lateinit var toolbarRestaurant: Toolbar

    var snippetAdapter: UniversalAdapter? = null

    /**
     * Observed inside the responseData observer. Every value posted here adds another
     * ReferralScrollListener to the list.
     */
    val scrollRequest = MutableLiveData<Int?>()

    /** Index of the first sticky header row (StickySnippetType1Data) after a refresh, -1 when none. */
    var holderItemPosition: MutableLiveData<Int>? = MutableLiveData()

    /** Shown by ReferralScrollListener once the list is scrolled past the requested position. */
    var scrollToTop: View? = null

    private var collapsingLayout: CollapsingToolbarLayout? = null

    /**
     * Runs whenever ScratchCardEventSource fires while registered, re-requesting the first page
     * with the same params.
     */
    private val eventListener = EventListener {
        viewModel?.hitInitialData(params, null)
    }

    /**
     * A ViewStub removes itself from its parent when inflated; the sticky-header code relies on
     * this to inflate at most once.
     */
    private var stickyHeaderStub: ViewStub? = null

    /**
     * Looked up after the band is inflated and kept GONE at that point.
     */
    private var stickyHeader: View? = null

    /**
     * When this button ends up not visible, the coordinator layout is stretched to MATCH_PARENT.
     */
    private var bottomButton: ZButton? = null

    private var preferencesLayout: ConstraintLayout? = null

    private var toolbarContainer: ConstraintLayout? = null

    private var rightIcon: ZIconFontTextView? = null

    private var coordinatorLayout: CoordinatorLayout? = null

    //region interface overrides
    override fun onActionClick(actionItemData: ActionItemData?, view: View?) {
        // Fallback for any action that is not a tooltip: it goes through the shared click-action
        // handler.
        fun handleClick() {
            handleClickAction(actionItemData, FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER, null)
        }

        // A detached fragment has no activity, and both the popup and the click handling need one.
        if (!isAdded) {
            return
        }

        // Showing a popup against a finishing or destroyed activity would attach it to a window
        // that is going away, so the click is dropped.
        val currentActivity = activity
        if (
            currentActivity == null ||
            currentActivity.isFinishing ||
            currentActivity.isDestroyed
        ) {
            //handle case when activity is destroyed/ detached
            return
        }

        val tooltipActionData = actionItemData?.actionData

        // The tooltip path needs both TooltipActionData and a view with a context to anchor to;
        // any other case falls through to handleClick.
        if (
            tooltipActionData is TooltipActionData &&
            view?.context != null
        ) {
            // Declared before the closure so the dismiss function captures the variable and
            // reaches the controller assigned by build() just below.
            var tooltip: NitroTooltipController? = null
            val function = fun() {
                tooltip?.dismiss()
            }

            // Anchored above the tapped view. Outside touches do not close it, so dismissal comes
            // only from the listeners set here and the root click handler.
            tooltip = NitroTooltipController.Builder(view.context).apply {
                anchorView = view
                gravity = Gravity.TOP
                isFocusable = true
                isTouchable = true
                isOutsideTouchable = false
                showArrow = true
                arrowDrawable = NitroTooltipDrawable(ResourceUtils.getColor(R.color.sushi_white), 3)
                showOverlay = false
                verticalOffset = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro_negative)
                setContentLayout(R.layout.layout_game_snippet_tooltip)
                dismissListener = View.OnClickListener {
                    function.invoke()
                }
                unhandledKeyPressListener = View.OnClickListener {
                    function.invoke()
                }
            }.build()

            // A tap anywhere on the popup's root view also dismisses it.
            tooltip?.contentView?.rootView?.setOnClickListener {
                function.invoke()
            }

            // Views from layout_game_snippet_tooltip; the nullable casts give null for a missing
            // id, and the ?. calls below then skip that view.
            val tooltipContainer = tooltip?.findViewById(R.id.content_container) as FrameLayout?
            val title = tooltip?.findViewById(R.id.tooltip_title) as ZTextView?
            val subtitle = tooltip?.findViewById(R.id.tooltip_subtitle) as ZTextView?
            val tooltipImage = tooltip?.findViewById(R.id.tooltip_image) as ZRoundedImageView?
            val btn = tooltip?.findViewById(R.id.tooltip_rightButton) as ZButton?

            val bgColor = ResourceUtils.getColor(R.color.sushi_white)
            // The corner radius is applied only when this dimension is positive.
            val radius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)

            tooltipContainer?.background = androidx.activity.q.e(0, bgColor).apply {
                if (radius > 0f) setCornerRadius(radius)
            }

            tooltipContainer?.background = androidx.activity.q.e(0, bgColor).apply {
                if (radius > 0f) setCornerRadius(radius)
            }

            ViewUtils2.setDataAndVisibility(title, ZTextData.create(17, tooltipActionData.title))
            ViewUtils2.setDataAndVisibility(subtitle, ZTextData.create(15, tooltipActionData.subtitle))
            ViewUtils2.loadImageOrHide(tooltipImage, tooltipActionData.image)
            btn?.setDataAndVisibility(tooltipActionData.btn, R.dimen.dimen_0)

            //click listener for the button
            btn?.setOnClickListener() {
                tooltipActionData.btn?.clickAction?.let { clickAction ->
                    CommonsKitRegistry.getClickActionHandler(commonsKitTag)?.handleClickAction(
                        actionItemData = clickAction,
                        flowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
                    )
                }
            }
            // Shown only after every field and listener is bound.
            tooltip?.show()
        } else {
            handleClick()
        }
    }

    //endregion

    private fun setupAppBarListener() {
        // Each call adds a new listener and none is removed. Since the responseData observer calls
        // this on every emission with a header, repeated emissions stack listeners.
        if (pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
            restaurantAppBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                    appBarLayout?.let {
                        // Fraction collapsed: with totalScrollRange 300 and verticalOffset -150,
                        // absoluteOffset is 0.5. The toolbar is then halfway from toolbarColor to
                        // transparent and the header is half faded; at 0 the toolbar is fully
                        // toolbarColor and the header fully opaque.
                        val absoluteOffset: Float = Math.abs(verticalOffset) / it.totalScrollRange.toFloat()
                        toolbarRestaurant.setBackgroundColor(
                            rgbEvaluator.evaluate(
                                absoluteOffset, toolbarColor, transparentColor
                            ) as Int
                        )
                        headerParent.alpha = 1f - absoluteOffset
                    }
                }
            })
            toolbarArrowBack.visibility = View.VISIBLE
        } else {
            // For every page type except NU_REWARDS, the toolbar switches between two fixed looks
            // by app-bar state instead of blending.
            restaurantAppBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
                override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                    when (state) {
                        // Fully collapsed: white toolbar with the title shown.
                        AppBarStateChangeListener.State.COLLAPSED -> {
                            //show toolbar
                            showCollapsedToolbar()
                        }

                        else -> {
                            // transparent toolbar while the header is visible
                            toolbarArrowBack.setTextColor(Color.BLACK)
                            // Any non-collapsed state: transparent toolbar and status bar, title
                            // hidden, dark back arrow and light-status-bar icons.
                            toolbarArrowBack.visibility = View.VISIBLE
                            toolbarRestaurant.setBackgroundColor(Color.TRANSPARENT)
                            restaurantName.visibility = View.GONE
                            activity?.let {
                                StatusBarUtils.setStatusBarColor2(it, R.color.color_transparent)
                                StatusBarUtils.setLightStatusBar(it)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Can run from the data observer or an app-bar callback; the context check skips it once the
     * fragment is detached.
     */
    private fun showCollapsedToolbar() {
        if (context == null) return
        toolbarRestaurant.visibility = View.VISIBLE
        toolbarArrowBack.setTextColor(Color.BLACK)
        restaurantName.visibility = View.VISIBLE
        toolbarArrowBack.visibility = View.VISIBLE
        toolbarRestaurant.setBackgroundColor(Color.WHITE)

        activity?.let {
            StatusBarUtils.setLightStatusBar(it)
        }
    }

    /**
     * Sizes the header image to the screen width. With a 1080 px wide screen and aspectRatio 1.8,
     * the height becomes 600 px; without an aspect ratio the height is left as it is.
     */
    private fun setHeaderImage(data: ImageData?) {
        data?.aspectRatio?.let { ratio ->
            val minHeight = (ViewUtils2.getAppScreenWidth() / ratio).toInt()
            UiViewUtils.setViewHeight(minHeight, image)
        }
        ViewUtils2.setImageWithDefaults(image, ZImageData.create(data))
    }

    /**
     * Called from both onCreateView and onViewCreated. Missing arguments leave pageType and params
     * null, and the map cast is unchecked.
     */
    private fun readArguments() {
        pageType = arguments?.getSerializable("page_type") as? ReferralScratchCardActivity.PageType
        params = arguments?.getSerializable("map") as? Map<String, String>
    }

    /**
     * The view model is built only when an activity is attached, while the layout is inflated in
     * every case.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = activity
        if (activity != null) {
            readArguments()
            // The API service uses the network module registered for this fragment's
            // commonsKitTag.
            val retrofit = RetrofitHelper.createService(
                ReferralScratchCardApi::class.java,
                CommonsKitRegistry.getNetworkModule(commonsKitTag)
            )
            val repository = ReferralScratchCardRepoImpl(retrofit)

            // Extends the shared snippet click handling: type-20 taps open the detail screen with
            // a transition, and type-40 taps on loyalty pages open the detailed card.
            val interactionProvider = object : CommonsSnippetInteractionProvider(
                commonsKitTag,
                activity,
                "key_interaction_source_referral_scratch_card_flow"
            ) {
                override fun onZV2ImageTextSnippetType20Clicked(view: View, item: V2ImageTextSnippetDataType20?) {
                    super.onZV2ImageTextSnippetType20Clicked(view, item)
                    // Debounce trace: a first tap sets the flag false and schedules reset; a
                    // second tap 100 ms later sees false and is ignored; a tap after 300 ms
                    // proceeds.
                    if (item?.clickAction != null && canStartTransition) {
                        canStartTransition = false
                        mainHandler.postDelayed(
                            Runnable {
                                canStartTransition = true
                            },
                            300L
                        )

                        // Stays null when the overlay is missing or not yet measured, and the
                        // intent then carries a null snapshot.
                        var bitmapByteArray : ByteArray? = null
                        val scratchCardView = view.findViewById<CardView>(R.id.scratchviewcontainer)
                        val navigationBarBackground: View? =
                            activity.findViewById(android.R.id.navigationBarBackground)

                        // Shared elements: the scratch card is added only while visible, so the
                        // pair list can be empty.
                        val pairList = ArrayList<Pair<View, String>>()

                        if (scratchCardView != null && scratchCardView.visibility == View.VISIBLE) {
                            pairList.add(Pair<View, String>(scratchCardView, scratchCardView.transitionName))
                        }

                        // The navigation bar background is paired under the platform's own
                        // transition name, which makes the system bar part of the shared
                        // transition instead of animating with the content.
                        if (navigationBarBackground != null) {
                            val sp1 = Pair<View, String>(navigationBarBackground, "android:navigation:background")
                            pairList.add(sp1)
                        }

                        val intent = Intent(activity, ReferralScratchCardDetailActivity::class.java)
                        intent.putExtra("key_data", item)
                        intent.putExtra("commons_kit_tag", commonsKitTag)

                        val overlayView = scratchCardView?.findViewById<View>(R.id.overlay_container)
                        // Bitmap.createBitmap rejects a zero width or height, so an overlay that
                        // has not been laid out yet is not snapshotted.
                        if (overlayView != null && overlayView.width > 0 && overlayView.height > 0) {
                            val bitmap = Bitmap.createBitmap(overlayView.width, overlayView.height, Bitmap.Config.ARGB_8888)
                            overlayView.draw(Canvas(bitmap))
                            val baos = ByteArrayOutputStream()
                            // Encoded as JPEG at quality 100, so the snapshot loses any alpha
                            // channel; the bytes travel in the intent extras.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                            bitmapByteArray = baos.toByteArray()
                        }

                        intent.putExtra("key_overlay_bitmap", bitmapByteArray)

                        // Works with an empty pair list as well; the activity then starts with a
                        // scene transition but no shared views.
                        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            activity,
                            *pairList.toTypedArray()
                        )

                        this@ReferralScratchCardFragment.startActivity(intent, optionsCompat.toBundle())
                    }
                }

                // On LOYALTY_REWARDS pages the base handler is not called. The card opens through
                // DetailedScratchCardLauncher with the source "loyalty_reward_page", and only
                // after the same attachment and activity checks as onActionClick.
                override fun onZV2ImageTextSnippetType40Clicked(view: View, item: V2ImageTextSnippetDataType40?) {
                    if (pageType == ReferralScratchCardActivity.PageType.LOYALTY_REWARDS) {
                        if (!this@ReferralScratchCardFragment.isAdded) {
                            return
                        }
                        val safeActivity = this@ReferralScratchCardFragment.activity
                        if (safeActivity == null || safeActivity.isFinishing || safeActivity.isDestroyed) {
                            return
                        }
                        DetailedScratchCardLauncher.startDetailedScratchCard(
                            safeActivity,
                            item?.clickAction,
                            "loyalty_reward_page",
                            commonsKitTag
                        )
                    } else {
                        super.onZV2ImageTextSnippetType40Clicked(view, item)
                    }
                }
            }
            // A null page type reaches the view model as GENERIC_REWARDS.
            val viewModelType = pageType ?: ReferralScratchCardActivity.PageType.GENERIC_REWARDS
            val curator = ReferralScratchCardCurator()
            val viewModelFactory = ReferralScratchCardVM.Factory(repository, interactionProvider, viewModelType, curator)
            // Scoped to this fragment, so an existing view model is returned as is after
            // recreation. The factory, along with the repository and interaction provider built
            // above, is only used when none exists yet.
            val viewModelProvider = ViewModelProvider(this, viewModelFactory)
            viewModel = viewModelProvider.get(ReferralScratchCardVM::class.java)
            viewModel?.setBundle(arguments)
        }
        return inflater.inflate(R.layout.fragment_referral_scratchcard, container, false)
    }

    /**
     * Pairs with the registration in onStart. onStart can run several times before onDestroy,
     * while removal happens once here.
     */
    override fun onDestroy() {
        EventBus.unregister(ScratchCardEventSource, eventListener)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        EventBus.register(ScratchCardEventSource, eventListener)
    }

    /**
     * Binds views, builds the adapter and observers, then requests the first page; it relies on
     * viewModel already set by onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardTitle = view.findViewById(R.id.card_title)
        contentRecyclerView = view.findViewById(R.id.contentRecyclerView)
        headerParent = view.findViewById(R.id.header_parent)
        image = view.findViewById(R.id.image)
        referralFragmentNitroOverlay = view.findViewById(R.id.referralFragmentNitroOverlay)
        restaurantAppBarLayout = view.findViewById(R.id.restaurantAppBarLayout)
        restaurantName = view.findViewById(R.id.restaurantName)
        subtitle = view.findViewById(R.id.subtitle)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        toolbarRestaurant = view.findViewById(R.id.toolbar_restaurant)
        scrollToTop = view.findViewById(R.id.scroll_to_top)

        stickyHeaderStub = view.findViewById(R.id.stickyHeaderStub)
        bottomButton = view.findViewById(R.id.bottomBtn)
        preferencesLayout = view.findViewById(R.id.layoutPreferences)
        toolbarContainer = view.findViewById(R.id.toolbar_container)
        rightIcon = view.findViewById(R.id.rightIcon)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout)
        collapsingLayout = view.findViewById(R.id.collapsingLayout)


        // Re-reads the arguments so pageType and params are set even when onCreateView skipped
        // them.
        readArguments()

        // Only sticky, game and empty snippet renderers are listed here; RendererUtils supplies
        // the rest with viewModel as the interaction target.
        snippetAdapter = UniversalAdapter(
            RendererUtils.getViewRenderers(
                viewModel!!,
                listOf(
                    StickySnippetType1VR(),
                    GameSnippetType1VR(this),
                    EmptySnippetVR()
                )
            )
        )
        // Type-20 and type-40 cards match by id; any other row matches any row of the same class.
        snippetAdapter?.diffCallback = object : UniversalDiffCallback<UniversalRvData>() {
            override fun isSameItem(oldItem: UniversalRvData, newItem: UniversalRvData) =
                if (oldItem is V2ImageTextSnippetDataType20 && newItem is V2ImageTextSnippetDataType20) {
                    oldItem.id == newItem.id
                } else if (oldItem is V2ImageTextSnippetDataType40 && newItem is V2ImageTextSnippetDataType40) {
                    oldItem.id == newItem.id
                } else {
                    oldItem.javaClass == newItem.javaClass
                }

            // Cards count as unchanged only while both versions have an overlay or both lack one.
            // A card whose overlay disappears between updates is rebound, and every other row kind
            // is always rebound.
            override fun isSameContent(oldItem: UniversalRvData, newItem: UniversalRvData) =
                if (oldItem is V2ImageTextSnippetDataType20 && newItem is V2ImageTextSnippetDataType20) {
                    oldItem.overlayContainer == null && newItem.overlayContainer == null || oldItem.overlayContainer != null && newItem.overlayContainer != null
                } else if (oldItem is V2ImageTextSnippetDataType40 && newItem is V2ImageTextSnippetDataType40) {
                    oldItem.overlayContainer == null && newItem.overlayContainer == null || oldItem.overlayContainer != null && newItem.overlayContainer != null
                } else {
                    false
                }
        }
        // Pagination asks the view model: more pages are offered only while hasMore is true, and a
        // null view model counts as no more.
        snippetAdapter?.setLoadMoreProvider(
            object : SimpleUniversalLoadMoreProvider() {
                override fun isLoadMoreAvailable(): Boolean {
                    return viewModel?.hasMore ?: false
                }

                override fun onLoadMoreData(nextParams: Any?) {
                    viewModel?.hitPaginationData()
                }

                override fun createLoadMoreViewHolder(context: Context): LoadMoreViewHolder {
                    return CommonsLoadMoreViewHolder(context, this)
                }
            }
        )

        snippetAdapter?.setFooterProvider(ReferralFooterProvider(this))
        toolbarArrowBack.setOnClickListener { activity?.finish() }
        // ReferralItemProvider gives the grid layout manager the item at each position for its
        // span decisions.
        val onSpanSizeRequest = ReferralItemProvider(this)
        contentRecyclerView.setLayoutManager(
            SpanLayoutConfigGridLayoutManager(
                requireContext(),
                itemAtPositionProvider = onSpanSizeRequest
            )
        )
        contentRecyclerView.setAdapter(snippetAdapter)

        // Spacing first, then background; both decorations read their configuration from this
        // adapter and fragment.
        snippetAdapter?.let {
            contentRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    ReferralSpacingConfigurationProvider(
                        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side),
                        it
                    )
                )
            )

            val backgroundDecoration = BackgroundDecoration(
                ReferralSnippetConfigProvider(this)
            )
            contentRecyclerView.addItemDecoration(backgroundDecoration)
        }

        // Shimmer overlay shown while loading; the same overlay's click retries the first page
        // with the original params.
        val data = NitroOverlayData()
        data.overlayType = 3
        data.sizeType = 1
        data.shimmerLayoutID = R.layout.shimmer_home_order
        referralFragmentNitroOverlay.setItem(data)
        referralFragmentNitroOverlay.setOverlayClickInterface {
            viewModel?.hitInitialData(params, null)
        }
        // The overlay is visible only during LOADING; success, error and a null resource all hide
        // it.
        viewModel?.responseLiveData?.observe(viewLifecycleOwner, Observer { resource ->
            when (resource?.status) {
                Resource.Status.LOADING -> referralFragmentNitroOverlay.visibility = View.VISIBLE
                else -> referralFragmentNitroOverlay.visibility = View.GONE
            }
        })
        viewModel?.responseLiveData?.observe(viewLifecycleOwner, com.library.zomato.ordering.menucart.views.LifecycleObserverDispatcher(this, 16))

        // Rebinds the whole page chrome each time the response changes; a null value leaves the
        // screen as it is.
        viewModel?.responseData?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val headerData = it.headerData
                // Three header cases: a header bgImage URL gives the full header with titles;
                // otherwise a collapsible image gives an image-only header; with neither, the
                // toolbar starts collapsed and the header is hidden.
                if (headerData?.bgImage?.url.isNullOrBlank()) {
                    val collapsibleImageUrl = it.collapsibleBgImage?.url
                    if (collapsibleImageUrl.isNullOrBlank()) {
                        showCollapsedToolbar()
                        headerParent.visibility = View.GONE
                    } else {
                        headerParent.visibility = View.VISIBLE
                        setupAppBarListener()
                        setHeaderImage(it.collapsibleBgImage)
                    }
                } else {
                    ViewUtils2.setDataAndVisibility(restaurantName, ZTextData.create(16, headerData?.titleData))
                    setHeaderImage(headerData?.bgImage)
                    ViewUtils2.setDataAndVisibility(cardTitle, ZTextData.create(39, headerData?.titleData))
                    ViewUtils2.setDataAndVisibility(subtitle, ZTextData.create(13, headerData?.subtitleData))
                    headerParent.visibility = View.VISIBLE
                    setupAppBarListener()
                }

                // Overrides the restaurantName text set above. NU_REWARDS pages get a centered
                // title with a top margin; others get the other text style.
                if (pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
                    ViewUtils2.setDataAndVisibility(restaurantName, ZTextData.create(12, headerData?.titleData))
                    restaurantName.gravity = Gravity.CENTER_HORIZONTAL
                    ViewUtils2.setMarginsFromResources(
                        restaurantName,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.size24,
                        R.dimen.sushi_spacing_femto,
                        R.dimen.sushi_spacing_femto
                    )
                } else {
                    ViewUtils2.setDataAndVisibility(restaurantName, ZTextData.create(35, headerData?.titleData))
                }

                // Only the first result whose snippet is StickySnippetType1Data drives the band.
                val stickySnippetData = it.results?.firstOrNull { result ->
                    result.snippetData is StickySnippetType1Data
                }?.snippetData as? StickySnippetType1Data

                if (stickySnippetData != null) {
                    val stub = stickyHeaderStub
                    // a stub without parent has already been inflated
                    if (stub == null || stub.parent != null) {
                        if (stub != null) {
                            stub.layoutResource = R.layout.nu_rewards_sticky_header_band
                            val layout = stub.inflate()
                            layout?.elevation = ResourceUtils.getDimension(R.dimen.sushi_spacing_nano)
                            ViewUtils2.setBackgroundWithCornerRadius(
                                ResourceUtils.getDimension(R.dimen.sushi_spacing_femto),
                                ResourceUtils.getColor(R.color.sushi_white),
                                layout
                            )
                            stickySnippetData.container1?.let { container ->
                                layout.findViewById<ZTextView>(R.id.title)?.let { titleView ->
                                    ViewUtils2.setDataAndVisibility(titleView, ZTextData.create(23, container.title))
                                }
                                layout.findViewById<ZTextView>(R.id.subtitle)?.let { subtitleView ->
                                    ViewUtils2.setDataAndVisibility(subtitleView, ZTextData.create(45, container.subtitle))
                                }
                                layout.findViewById<ZCircularImageView>(R.id.image)?.let { imageView ->
                                    ViewUtils2.setImageData(imageView, container.imageData, null)
                                }
                            }
                            // The separator and second column appear only when the band has a
                            // second container.
                            stickySnippetData.container2?.let { container ->
                                layout.findViewById<View>(R.id.separator)?.visibility = View.VISIBLE
                                layout.findViewById<ZTextView>(R.id.title2)?.let { titleView ->
                                    ViewUtils2.setDataAndVisibility(titleView, ZTextData.create(23, container.title))
                                }
                                layout.findViewById<ZTextView>(R.id.subtitle2)?.let { subtitleView ->
                                    ViewUtils2.setDataAndVisibility(subtitleView, ZTextData.create(45, container.subtitle))
                                }
                                layout.findViewById<ZCircularImageView>(R.id.image2)?.let { imageView ->
                                    ViewUtils2.setImageData(imageView, container.imageData, null)
                                }
                            }
                        }
                        // Looked up from the fragment root and hidden immediately after inflation.
                        stickyHeader = this.view?.findViewById(R.id.stickyHeader)
                        stickyHeader?.visibility = View.GONE
                    }
                }

                // The header bgColor becomes toolbarColor, which the NU_REWARDS blend reads, and
                // also colors the toolbar, collapsing layout and status bar. Setting
                // systemUiVisibility to 0 clears the light-status-bar flag.
                context?.let { ctx ->
                    ViewUtils2.resolveColorWithTransparency(ctx, headerData?.bgColor)?.toInt()?.let { color ->
                        toolbarColor = color
                        toolbarRestaurant.setBackgroundColor(color)
                        collapsingLayout?.setBackgroundColor(color)
                        activity?.window?.decorView?.systemUiVisibility = 0
                        activity?.window?.statusBarColor = color
                    }
                }

                // The header textColor tints the back arrow and title; without it they keep their
                // earlier colors.
                context?.let { ctx ->
                    ViewUtils2.resolveColorWithTransparency(ctx, headerData?.textColor)?.toInt()?.let { textColor ->
                        toolbarArrowBack.setTextColor(textColor)
                        restaurantName.setTextColor(textColor)
                    }
                }

                // Only the first right icon is used. Its presence re-constrains the title's end to
                // the icon's start so the two do not overlap.
                val iconData = headerData?.rightIcons?.getOrNull(0)
                iconData?.let { iconData ->
                    rightIcon?.let { icon ->
                        ViewUtils2.bindIconData(icon, iconData)
                    }
                    rightIcon?.setOnClickListener {
                        handleClickAction(
                            iconData.clickAction,
                            FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                            null
                        )
                    }
                    val set = ConstraintSet()
                    set.apply {
                        clone(toolbarContainer)
                        clear(R.id.restaurantName, ConstraintSet.END)
                        connect(R.id.restaurantName, ConstraintSet.END, R.id.rightIcon, ConstraintSet.START)
                    }.also {
                        it.applyTo(toolbarContainer)
                    }
                } ?: run {
                    if (pageType == ReferralScratchCardActivity.PageType.NU_REWARDS) {
                        val set = ConstraintSet()
                        set.apply {
                            clone(toolbarContainer)
                            clear(R.id.restaurantName, ConstraintSet.START)
                            connect(R.id.restaurantName, ConstraintSet.START, R.id.toolbar_container, ConstraintSet.START)
                        }.also {
                            it.applyTo(toolbarContainer)
                        }
                    }
                }

                // The button shows the response's bottom button data; a click listener is set only
                // when that data carries a click action.
                val bottomButtonData = it.bottomButtonData
                bottomButton?.let { btn ->
                    btn.setDataAndVisibility(bottomButtonData, R.dimen.dimen_0)
                    bottomButtonData?.clickAction?.let { clickAction ->
                        btn.setOnClickListener {
                            handleClickAction(
                                clickAction,
                                FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                                null
                            )
                        }
                    }
                }

                // When the button is not visible, the coordinator fills the parent height.
                if (bottomButton?.visibility != View.VISIBLE) {
                    val layoutParams = coordinatorLayout?.layoutParams
                    layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                // A new scrollRequest observer is registered on every responseData emission.
                scrollRequest.observe(viewLifecycleOwner, Observer {
                    contentRecyclerView.addOnScrollListener(ReferralScrollListener(this))
                })

                // The full-screen background color applies to both the preferences layout and the
                // list; unresolved color data leaves both unchanged.
                ViewUtils2.getColorFromData(ResourceUtils.getContext(), it.fullScreenBgColor)?.let { color ->
                    preferencesLayout?.setBackgroundColor(color)
                    contentRecyclerView.setBackgroundColor(color)
                }
            }
        })

        // Blocker data is treated as an action item and sent through the same click-action
        // handler.
        viewModel?.blockerData?.observe(viewLifecycleOwner, Observer { blockerItemData: BlockerItemData? ->
            handleClickAction(
                blockerItemData?.blockerData as? ActionItemData,
                FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
                null
            )
        })
        // First-page request. Results arrive through the responseLiveData and responseData
        // observers registered above.
        viewModel?.hitInitialData(params, null)
    }

    /** Whether a card may be scratched now (MultiActionRunnable kind 10 sets it once the page allows it). */
    var isScratchAllowed: Boolean = false

    companion object {
        /**
         * Hands page data to the fragment (ObserverDispatcher kind 16). Worked out: the fragment binds
         * its page in the viewModel.responseData observer, so the data is posted there; null is ignored.
         */
        @JvmStatic
        fun handleScratchCardData(fragment: ReferralScratchCardFragment, data: ReferralScratchCardDataWrapper?) {
            // Null data is dropped, and so is a fragment whose view model is not built yet.
            if (data == null) return
            val liveData = fragment.viewModel?.responseData ?: return
            // The identity check avoids setting the same instance again, since LiveData would
            // notify observers and rebind the page even for an unchanged value.
            if (liveData.value !== data) liveData.value = data
        }
    }

    /**
     * Exposes the view model as the host for the base fragment.
     */
    override val commonsKitHost: BaseCommonsInterface? get() = viewModel

    /**
     * Starts white and is replaced by the header bgColor when it resolves; the NU_REWARDS offset
     * blend starts from this color.
     */
    var toolbarColor = ResourceUtils.getColor(R.color.sushi_white)
}
