/*
 * Shows a subscription page whose header and content are two RecyclerViews, fed by a
 * SubscriptionViewModel, under a collapsing app bar with back arrows, bottom buttons and a loading
 * overlay. onViewCreated binds the views, builds the view model from the "init_model" argument,
 * wires adapters, decorations and click listeners, attaches one observer per view-model LiveData,
 * and only then asks the view model to fetch data. A "tab" page type changes the status bar
 * colour, hides the toolbar back arrow and centres the toolbar items. A subscription-intro refresh
 * either resolves the given page action or refetches the initial API data.
 */
package com.application.zomato.subscription.view

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.a0
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.activities.ClickActionDispatcher
import com.application.zomato.bookmarks.views.actionsheets.DispatchingObserver
import com.application.zomato.bookmarks.views.actionsheets.ObserverDispatcher as ObserverDispatcherAlias
import com.application.zomato.brandreferral.view.ObserverDispatcher as ObserverDispatcherBrand
import com.application.zomato.brandreferral.view.ObserverDispatch
import com.application.zomato.collections.v14.views.NitroOverlayDispatcher
import com.application.zomato.faq.viewmodels.GenericFaqObserver
import com.application.zomato.faq.views.ClickDispatcher
import com.application.zomato.newRestaurant.view.OffsetChangedDispatcher
import com.application.zomato.subscription.repo.SubscriptionRepoImpl
import com.application.zomato.subscription.repo.SubscriptionService
import com.application.zomato.subscription.repo.SubscriptionsInitModel
import com.application.zomato.subscription.viewmodel.SubscriptionViewModel
import com.application.zomato.subscription.viewmodel.SubscriptionViewModelImpl
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.action.RefreshSubscriptionPage
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.utils.RefreshActionHandler
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.RefreshGenericCartData
import com.zomato.android.zcommons.refreshAction.data.CartRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.MenuRefreshPageData
import com.zomato.android.zcommons.refreshAction.data.RefreshProfileData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.refreshAction.data.ZomatoPayRefreshCartActionData
import com.zomato.android.zcommons.utils.ScratchCardEventSource
import com.zomato.commons.events.EventBus
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.RvScrollHelper
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.ORPRefreshPageData
import com.zomato.ui.lib.data.action.SearchRefreshData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.data.interfaces.TopLevelNavigable
import com.zomato.ui.lib.organisms.snippets.helper.BackgroundDecoration
import com.zomato.ui.lib.organisms.snippets.helper.BorderItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SnippetItemDecoration
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener
import com.zomato.ui.lib.utils.AnimationHelper
import com.zomato.ui.lib.utils.CurrentStatusBar
import com.zomato.ui.lib.utils.rv.viewrenderer.EmptySnippetVR

open class SubscriptionFragment : BaseFragment(), RefreshActionHandler.SubscriptionIntroListener, SnippetInteractionListener, TopLevelNavigable {

    /**
     * View references start null and are set from the inflated layout in onViewCreated; every
     * later use goes through a safe call, so a missing view skips that step.
     */
    var bottomButton: ZButton? = null
    var bottomButtonLayout: LinearLayout? = null
    var bottomButtonWithGradientContainer: FrameLayout? = null
    var bottomButtonWithGradientTv: ZTextView? = null
    var appBarLayout: AppBarLayout? = null
    var toolbar: Toolbar? = null
    var noToolbarArrowBack : ZIconFontTextView ? = null
    var contentContainerLayout: FrameLayout? = null
    var contentRecyclerView: RecyclerView? = null
    var headerRecyclerView: RecyclerView? = null
    var footerLabel: ZTextView? = null
    var headerImage: AppCompatImageView? = null
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    var toolbarArrowBack : ZIconFontTextView ? = null
    var topContainer : LinearLayout? = null
    var statusBarView : View? = null
    var subscriptionRootLayout : CoordinatorLayout? = null
    var pageTitle : ZTextView? = null
    var headerSubtitle : ZTextView? = null
    var bottomTitle : ZTextView? = null
    var bottomButton2 : ZButton? = null
    var bottomImage : ZRoundedImageView? = null
    var contentAdapter: UniversalAdapter? = null
    var headerAdapter: UniversalAdapter? = null
    /**
     * Stays null when the activity is finishing or destroyed at view creation; every view-model
     * call is then a no-op.
     */
    var viewModel: SubscriptionViewModel? = null
    /**
     * Starts at Integer.MAX_VALUE rather than zero.
     */
    var lastScrollOffset : Int = Integer.MAX_VALUE
    var isAppBarCollapsed : Boolean = false
    /**
     * Read from the fragment arguments under "init_model" in onViewCreated; null when the key is
     * absent or holds another type.
     */
    var initModel: SubscriptionsInitModel? = null
    /**
     * Starts as IDLE, and isAppBarCollapsed starts false; neither is changed in this class's own
     * methods.
     */
    var appBarState : AppBarStateChangeListener.State = AppBarStateChangeListener.State.IDLE
    /**
     * Holds a Lazy, not the evaluator itself: readers need .value, and a single ArgbEvaluator is
     * created on first access.
     */
    val rgbEvaluator = lazy { ArgbEvaluator() }
    /**
     * Both colours are resolved once, when the fragment instance is constructed.
     */
    var transparentColor : Int = ResourceUtils.getColor(R.color.color_transparent)
    var blackColor : Int = ResourceUtils.getColor(R.color.sushi_black)
    /** The header's navigation background colour; the back icon's colour is picked against it. */
    var navigationBgColor: Int = ResourceUtils.getColor(R.color.black)
    var toolbarItemContainer : LinearLayout ? = null

    /**
     * Registered with EventBus for ScratchCardEventSource in onViewCreated and unregistered in
     * onDestroyView, so it is subscribed only while the view exists.
     */
    val eventListener = androidx.camera.view.f(this, 7)

    /**
     * Added to appBarLayout in onViewCreated.
     */
    var appBarOffsetListener = OffsetChangedDispatcher(this, 2)

    /**
     * A non-null page is handed to the view model as an action; a null page refetches using the
     * init model's apiData, or null if there is no init model.
     */
    override fun onSubscriptionIntroRefresh(page: RefreshSubscriptionPage?) {
        if (page is RefreshSubscriptionPage) {
            viewModel?.resolveActionItemData(action = page)
        } else {
            viewModel?.fetchData(initModel?.apiData)
        }
    }

    /**
     * Without an activity the status bar is left alone, but the back arrow is still recoloured.
     */
    fun setStatusBarStyle(currentStatusBar: CurrentStatusBar) {
        activity?.let { activity ->
            if (currentStatusBar == CurrentStatusBar.LIGHT) {
                StatusBarHelper.setLightStatusBar(activity)
            } else {
                StatusBarHelper.setDarkStatusBar(activity)
            }
        }
        // The two checks test different constants, so a value that is neither LIGHT nor DARK gets
        // a dark status bar and a black arrow.
        if (currentStatusBar == CurrentStatusBar.DARK) {
            toolbarArrowBack?.setTextColor(ResourceUtils.getColor(R.color.sushi_white))
        } else {
            toolbarArrowBack?.setTextColor(ResourceUtils.getColor(R.color.sushi_black))
        }
    }

    /**
     * Expands the app bar and scrolls the content list to its top; any exception is logged, and
     * the method returns true either way.
     */
    override fun goToTopLevel(): Boolean {
        try {
            appBarLayout?.setExpanded(true)
            RvScrollHelper.handleGoToTopLevel(contentRecyclerView, contentAdapter)
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
        return true
    }

    /**
     * False when there is no init model or its page type is null.
     */
    fun isTabPage() = initModel?.pageType == "tab"

    /**
     * Only changes the height in the app bar's CoordinatorLayout params: wrap content when
     * expandable, zero otherwise; nothing happens if the params are of another type.
     */
    fun setAppBarExpandable(isExpandable: Boolean) {
        val p = appBarLayout?.layoutParams as? CoordinatorLayout.LayoutParams
        p?.run {
            if(isExpandable) {
                height = CoordinatorLayout.LayoutParams.WRAP_CONTENT
            } else {
                height = 0
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_subscription, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.instance.unregister(ScratchCardEventSource, eventListener)
    }

    /**
     * Tab pages reapply the night status bar colour on each resume.
     */
    override fun onResume() {
        super.onResume()
        if (isTabPage()) {
            ViewUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.sushi_night_100))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomButton = view.findViewById(R.id.bottom_button)
        bottomButtonLayout = view.findViewById(R.id.bottom_button_layout)
        bottomButtonWithGradientContainer = view.findViewById(R.id.bottom_button_with_gradient_container)
        bottomButtonWithGradientTv = view.findViewById(R.id.bottom_button_with_gradient_tv)
        appBarLayout = view.findViewById(R.id.subscription_appbar_layout)
        toolbar = view.findViewById(R.id.toolbar_subscription_page)
        val collapsingToolbarLayout: CollapsingToolbarLayout? = view.findViewById(R.id.collapsingLayout)
        noToolbarArrowBack = view.findViewById(R.id.no_toolbar_arrow_back)
        contentContainerLayout = view.findViewById(R.id.content_container_layout)
        contentRecyclerView = view.findViewById(R.id.content_recyclerview)
        headerRecyclerView = view.findViewById(R.id.header_rv)
        footerLabel = view.findViewById(R.id.footer_label)
        headerImage = view.findViewById(R.id.header_image)
        nitroOverlay = view.findViewById(R.id.subscription_nitro_overlay)
        toolbarArrowBack = view.findViewById(R.id.toolbar_arrow_back)
        topContainer = view.findViewById(R.id.top_container)
        statusBarView = view.findViewById(R.id.status_bar_view)
        subscriptionRootLayout = view.findViewById(R.id.subscription_root_layout)
        pageTitle = view.findViewById(R.id.pageTitle)
        headerSubtitle = view.findViewById(R.id.header_subtitle)
        bottomTitle = view.findViewById(R.id.bottom_title)
        bottomButton2 = view.findViewById(R.id.bottom_button_2)
        toolbarItemContainer = view.findViewById(R.id.toolbar_item_container)
        bottomImage = view.findViewById(R.id.bottom_image)

        // Listeners are attached only after the views above are bound, since each attachment is
        // skipped when its view is null.
        appBarLayout?.addOnOffsetChangedListener(appBarOffsetListener)

        toolbarArrowBack?.setOnClickListener(SubscriptionFooterClickListener(this, 0))

        noToolbarArrowBack?.setOnClickListener(SubscriptionBottomButtonClickListener(this, 0))

        // The view model is built only while the activity is neither finishing nor destroyed;
        // otherwise viewModel stays null.
        val appCompatActivity = this.activity?.let { if(!it.isFinishing && !it.isDestroyed) it else null }
        appCompatActivity?.apply {
            // Inside apply the receiver is the activity, hence the this@SubscriptionFragment
            // qualifiers below. The key matches the one used by newInstance.
            initModel = arguments?.getSerializable("init_model") as? SubscriptionsInitModel
            val pageType = initModel?.pageType ?: "intro"
            val serviceWrapper = CommonsKitHelper.createService(SubscriptionService::class.java)
            val repoImpl = SubscriptionRepoImpl(serviceWrapper, initModel)
            // ViewModelProvider keeps the instance in the fragment's store, so the factory runs
            // only when no instance exists yet, and a recreated view gets the same view model
            // back. The page type defaults to "intro".
            viewModel = ViewModelProvider(this@SubscriptionFragment, SubscriptionViewModelImpl.Factory(pageType, repoImpl, InitializeViewModelCallback(this@SubscriptionFragment))).get(SubscriptionViewModelImpl::class.java)
        }
        // Both adapters use the same snippet builder and interaction source key; only the content
        // adapter is given the view lifecycle owner.
        contentAdapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(interaction = SnippetInteractionProvider(requireActivity(), "key_interaction_source_subscription"), extras = arrayListOf(EmptySnippetVR()), lifecycleOwner = viewLifecycleOwner))
        headerAdapter = UniversalAdapter(HomeSnippetBuilder.buildSnippetList(interaction = SnippetInteractionProvider(requireActivity(), "key_interaction_source_subscription"), extras = arrayListOf(EmptySnippetVR())))
        headerRecyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext(), spanLayoutConfigProvider = SubscriptionItemProvider2(this))
        headerRecyclerView?.adapter = headerAdapter
        AnimationHelper.loadLayoutAnimationDefault(R.anim.layout_animation_fall, headerRecyclerView)

        headerAdapter?.let {
            // Decorations draw in the order they are added, so the spacing, then the background,
            // then the border is applied, and borders paint over backgrounds.
            headerRecyclerView?.addItemDecoration(SpacingItemDecoration(SubscriptionHeaderSnippetSpacingConfigurationProvider(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), it)))
            headerRecyclerView?.addItemDecoration(BackgroundDecoration(SubscriptionSnippetHelper(it, this, true)))
            headerRecyclerView?.addItemDecoration(BorderItemDecoration(SubscriptionBorderHelper(this, it)))
        }

        contentRecyclerView?.layoutManager = SpanLayoutConfigGridLayoutManager(requireContext(), spanLayoutConfigProvider = SubscriptionItemProvider(this))
        contentRecyclerView?.adapter = contentAdapter
        AnimationHelper.loadLayoutAnimation2(R.anim.layout_animation_fall, contentRecyclerView, null)

        // The scroll listener and the decorations need a non-null adapter, so they are attached
        // only when one exists.
        contentAdapter?.let {
            contentRecyclerView?.addOnScrollListener(SubscriptionScrollListener(this, it))
            contentRecyclerView?.addItemDecoration(SpacingItemDecoration(SubscriptionSpacingConfigurationProvider(ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side), it)))
            contentRecyclerView?.addItemDecoration(BackgroundDecoration(SubscriptionSnippetHelper(it, this, false)))
            contentRecyclerView?.addItemDecoration(BorderItemDecoration(SubscriptionBorderHelper(this, it)))
        }

        (nitroOverlay as? NitroOverlay<NitroOverlayData>)?.let { nitroOverlay ->
            val nitroOverlayData = NitroOverlayData()
            // Sets up the initial overlay with the home shimmer layout before any data is fetched;
            // later values from nitroOverlayLD replace it through setItem.
            nitroOverlayData.overlayType = 3
            nitroOverlayData.sizeType = 1
            nitroOverlayData.shimmerLayoutID = R.layout.shimmer_home_order
            nitroOverlay.setItem(nitroOverlayData)
        }
        nitroOverlay?.overlayClickInterface = NitroOverlayDispatcher(this, 1)
        bottomButton?.setOnClickListener(ClickActionDispatcher(this, 8))
        bottomButtonWithGradientContainer?.setOnClickListener(SubscriptionFooterClickListener(this, 1))
        bottomButton2?.setOnClickListener(SubscriptionBottomButtonClickListener(this, 1))
        bottomImage?.setOnClickListener(ClickDispatcher(this, 10))
        // Pairs with the unregister in onDestroyView, so each created view registers exactly once.
        EventBus.instance.register(ScratchCardEventSource, eventListener)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again on the next onViewCreated.
        viewModel?.rvDataList?.observe(viewLifecycleOwner, SubscriptionStateObserver(this, 0))
        viewModel?.nitroOverlayLD?.observe(viewLifecycleOwner, GenericFaqObserver<NitroOverlayData>({ nitroOverlay?.setItem(it) }, 8))
        // A null header list is treated as empty, which clears the header adapter.
        viewModel?.headerRvDataList?.observe(viewLifecycleOwner, GenericFaqObserver<List<UniversalRvData>>({ headerAdapter?.replaceItems(it ?: emptyList()) }, 11))
        viewModel?.headerContentLD?.observe(viewLifecycleOwner, ObserverDispatcherBrand(this,  11))
        viewModel?.updateButtonLoaderStatusLD?.observe(viewLifecycleOwner, CoverPhotosObserver(0))
        viewModel?.footerContentLD?.observe(viewLifecycleOwner,  a0(this,  12))
        viewModel?.pageBgColorLD?.observe(viewLifecycleOwner,  DispatchingObserver(this, 12))
        viewModel?.showAlertLiveEvent?.observe(viewLifecycleOwner, ObserverDispatcherAlias(this, 16))
        viewModel?.showToast?.observe(viewLifecycleOwner, SubscriptionStateObserver(this, 1))
        viewModel?.dismissPageLD?.observe(viewLifecycleOwner, ObserverDispatch( this, 12))
        // Tab pages hide the toolbar back arrow and centre the remaining toolbar items.
        if(isTabPage()){
            toolbarArrowBack?.visibility = View.GONE
            toolbarItemContainer?.gravity = Gravity.CENTER
        }
        // Called last, after every adapter and observer is attached, so results the view model
        // posts find the views ready.
        viewModel?.fetchData(initModel?.apiData)
    }

    override fun updateToolbarGradient(centerColor: Int) {
        // Does nothing before the toolbar is bound.
        toolbar?.let { ViewUtils2.setGradientBackground(view = it, centerColor = centerColor) }
    }

    /**
     * These refresh callbacks are left empty, so each of these refresh types is ignored here; only
     * onSubscriptionIntroRefresh acts on a refresh.
     */
    override fun refreshDefault() {
    }

    override fun refreshProfile(refreshProfileData: RefreshProfileData?) {
    }

    override fun refreshCurrentPage() {
    }

    override fun refreshMenu(refreshMenuPageData: MenuRefreshPageData?) {
    }

    override fun refreshGenericCart(cartData: RefreshGenericCartData?) {
    }

    override fun refreshTrBooking(refreshTrBookingPageActionData: RefreshTrBookingPageActionData?) {
    }

    override fun refreshZomatoPayCart(zomatoPayRefreshCartActionData: ZomatoPayRefreshCartActionData?) {
    }

    override fun refreshGeneric(genericRefreshData: GenericRefreshData?) {
    }

    override fun refreshSearch(searchRefreshData: SearchRefreshData?) {
    }

    override fun refreshBottomSheet(genericBottomSheetData: GenericBottomSheetData?) {
    }

    override fun refreshOrp(orpRefreshPageData: ORPRefreshPageData?) {
    }

    override fun refreshCart(cartRefreshPageData: CartRefreshPageData?) {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Tab pages take a dark status bar with the night colour when they become visible; with no
        // activity the method returns early.
        if (isVisibleToUser && isTabPage()) {
            val context = activity ?: return
            StatusBarHelper.setDarkStatusBar(context)
            ViewUtils.setStatusBarColor(context, ResourceUtils.getColor(R.color.sushi_night_100))
        }
    }

    companion object {
        /**
         * The init model travels in the arguments under "init_model"; a null model is stored as
         * null.
         */
        @JvmStatic
        fun newInstance(initModel: SubscriptionsInitModel?): SubscriptionFragment = SubscriptionFragment().apply {
            arguments = Bundle().apply {
                putSerializable("init_model", initModel)
            }
        }

        /**
         * Rates the colour by weighted luminance, with red 0.299, green 0.587 and blue 0.114,
         * ignoring alpha; for example, white gives darkness 0 (not dark), and pure red gives 1 -
         * 0.299 = 0.701 (dark).
         */
        @JvmStatic
        fun isColorDark(color: Int): Boolean {
            val darkness = 1-(0.299*Color.red(color) + 0.587*Color.green(color) + 0.114*Color.blue(color))/255
            // The cut-off is 0.5: grey 128 gives 1 - 128/255 ≈ 0.498, which is not dark, while
            // grey 127 gives ≈ 0.502, which is dark.
            return if(darkness<0.5){
                false
            }else {
                true
            }
        }
    }
}
