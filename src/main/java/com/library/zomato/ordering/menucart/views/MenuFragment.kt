/*
 * Hosts the restaurant menu screen and relays the menu view model's streams to views, sheets and
 * popups. onAttach takes the host Context as the MenuCommunicator and gets the view model from the
 * parent's ActivityCallbacks2. onCreateView inflates the binding. onViewCreated finds the menu
 * button, fabs and containers, registers the observers, then tells the view model the view exists.
 * Many view fields are lateinit, so accessors such as getMenuButton, isCheckoutVisible or
 * updateFabBottomMargin must run only after onViewCreated. The companion's static helpers decide
 * fab and tab visibility and rebuild the category tabs from the fab items; scrollToMenuTab reads
 * the same list.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.text.TextData
import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import android.view.ViewStub
import com.library.zomato.ordering.menucart.helpers.MenuSubcategoryRailHelper
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuStoriesData
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.databinding.FragmentOrderMenuBinding
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.fab.MenuFabV2
import com.library.zomato.ordering.menucart.gold.data.GoldUnlockPopupData
import com.library.zomato.ordering.menucart.gold.views.GoldActionListener
import com.library.zomato.ordering.menucart.gold.views.GoldFabController
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.gold.views.GoldSnackBarViewHolder
import com.library.zomato.ordering.menucart.gold.views.GoldUnlockPopupViewHolder
import com.library.zomato.ordering.menucart.models.MenuCheckoutButtonData
import com.library.zomato.ordering.menucart.models.MenuTabsLayoutUiData
import com.library.zomato.ordering.menucart.rv.data.AccordionState
import com.library.zomato.ordering.menucart.rv.data.MenuAccordionUpdateData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.android.zcommons.baseClasses.BaseFragment
import com.zomato.android.zcommons.genericsnippetslist.GenericSnippetDialogFragment
import com.zomato.commons.common.EventObserver
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData

/**
 * The restaurant menu: category tabs over a pager of menu tabs, the menu button and fabs at the
 * bottom, and the popups the menu view model asks for. The hosting activity is its communicator
 * and hands it the view model.
 */
class MenuFragment : BaseFragment() {

    /**
     * What the menu needs from its host activity.
     */
    interface MenuCommunicator {
        /**
         * The open* calls hand the host the data for one screen, sheet or dialog to show; the
         * fragment does no presenting of its own for them.
         */
        fun openCustomization(data: CustomizationHelperData)
        fun openCustomizationSheet(data: CustomizationHelperData)
        fun openCustomizationHealthy(data: CustomizationHelperData)
        fun openCustomizationDialog(data: CustomizationHelperData)
        fun openRepeatCustomizationSheet(data: CustomizationHelperData)
        fun openEditCustomizationSheet(data: CustomizationHelperData)
        fun openRemoveCustomizationSheet(data: CustomizationHelperData)
        fun openGenericBottomSheet(data: GenericBottomSheetData)
        fun openPromoDetails(initModel: PromoDetailsFragment.InitModel)
        fun openGoldPlanPage(initModel: GoldPlanBottomSheetFragment.InitModel)
        fun openPageWithBundle(bundle: Bundle)
        fun openVideoPlayer(videoData: BaseVideoData, playbackInfo: PlaybackInfo)
        fun openMenu(dcId: String?, source: String?, isFromDeeplink: Boolean)
        fun showSearchSheet(colorConfig: SearchBottomSheetColorConfig?, query: String?)
        fun showMenuStories(storiesData: MenuStoriesData?)
        fun showProgress()
        fun onBottomButtonClicked(bottomButtons: BottomButtons?)
        fun onButtonClicked(buttonData: ButtonData?)
        fun onAppBarCollapsed()
        fun onIdChanged(id: Int)
        fun onDisplayAddressTap()
        fun onFireResInfo()
        fun onCartCleared()
        fun onMenuRefreshed()
        fun onStatusChanged(status: Resource.Status)
        fun onFabListVisibilityChanged(isVisible: Boolean)
        fun onStoriesVisibilityChanged(isVisible: Boolean)
        fun onCartVisibilityChanged(isVisible: Boolean)
        fun onLoadingChanged(isLoading: Boolean)
        fun onSmartMenuClosed()
        fun resetCartState()
        fun refreshMenu(canResetTrack: Boolean, isUpdateResumeTab: Boolean)
        fun updateInterstitialState(isShowing: Boolean, isShown: Boolean)
        fun notifyEvent()
        fun isBottomSheetShowing(): Boolean
        fun isInteractionBlocked(): Boolean
        fun isMenuSearchShowing(): Boolean
        fun isCartFragmentVisible(): Boolean
        fun getRecyclerView(): RecyclerView?
        fun onMenuRendered()
        fun setLastItemVisible(isLastItemVisible: Boolean)
        fun setScrolledFromTop(isScrolledFromTop: Boolean)
        fun getBackgroundView(): View?
        fun switchToTab(tabName: String, data: Any?, source: String, isSmooth: Boolean)

        /** A menu tab rebound its filter row (MenuTabFragmentObserver2); nothing by default. */
        fun onFilterViewUpdated() {}

        /** The menu's search placeholder changed (MenuFragmentObserver2); nothing by default. */
        fun updateSearchPlaceholder(placeholder: TextData) {}

        object Defaults {
            @JvmStatic
            fun openMenu(communicator: MenuCommunicator, dcId: String?, source: String?, isFromDeeplink: Boolean) =
                communicator.openMenu(dcId, source, isFromDeeplink)
        }
    }

    interface Listener {
        fun shouldPauseArSession(): Boolean
    }

    /**
     * Updates a snippet of the menu page in place, for example when a closed restaurant opens.
     */
    interface MenuInteraction {
        /**
         * oldSnippetId may be null.
         */
        fun triggerSnippetUpdateAction(action: UpdateSnippetActionData, oldSnippetId: String?)
    }

    /**
     * Assigned in onAttach from the host Context; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var communicator: MenuCommunicator
    /**
     * Fetched in onAttach and null when no parent ActivityCallbacks2 supplies one; every
     * view-model call in this class goes through ?. and is then skipped.
     */
    var viewModel: MenuFragmentViewModel? = null

    /**
     * The subcategory rail, inflated from its stub on the first rail update (observeSubcategoryRail);
     * without the stub the helper runs with no views.
     */
    val subcategoryRailController: Lazy<MenuSubcategoryRailHelper> = lazy {
        // A ViewStub inflates only once; lazy runs this block only on the first access of value,
        // so the stub is never inflated twice. If view is null at that moment, the helper is built
        // with a null view and lazy keeps that instance.
        val railView = view?.findViewById<ViewStub>(R.id.menuSubcategoryRailViewStub)?.inflate()
        MenuSubcategoryRailHelper(railView, null, viewModel)
    }
    var adapter: UniversalAdapter? = null
    // Renderers of the menu list, made with its adapter (MenuLiveDataObserver); the mini cart reuses them.
    var itemList: ArrayList<Any>? = null
    /**
     * Assigned in onCreateView; binding(), requireBinding(), the tab helpers and
     * canHideToolbarTitle all throw if they run before it.
     */
    lateinit var binding: FragmentOrderMenuBinding
    /**
     * Main-looper handler created in onViewCreated; onDestroyView drops everything still queued on
     * it.
     */
    var handler: Handler? = null
    var menuInteraction: MenuInteraction? = null
    var fabAnimator: Animator? = null
    /**
     * Set by updateCategoryTabs in tab order, so an item's index in this list is also its tab
     * index for scrollToMenuTab.
     */
    var fabList: List<MenuFab.FabListData>? = null
    /**
     * True while the fab live data holds a non-null value; shouldShowMenuFab, getMenuFabIfEnabled
     * and shouldShowFab all require it.
     */
    var fabEnabled = false
    var fabTabSelected = false
    var isFabItemSelected = false
    var isFabShadowVisible = false
    var skipScrollToTab = false

    /**
     * Set when a refresh of the menu was started from outside the fragment and is outstanding.
     */
    var refreshPending = false
    var genericDialogFragment: GenericSnippetDialogFragment? = null
    /**
     * Built in onViewCreated only when the layout has the gold snackbar container; otherwise it
     * stays null.
     */
    var goldCartHelper: GoldSnackBarViewHolder? = null
    /** The menu button's shared menu/cart entries (MenuLiveDataObserver branch 1). */
    val menuButtonHelper = MenuButtonHelper()
    /**
     * Same rule as goldCartHelper, for the gold fab container.
     */
    var goldFabController: GoldFabController? = null
    var tooltipView: View? = null

    /**
     * lateinit and assigned in onViewCreated; every accessor and updater that touches it throws
     * before then.
     */
    private lateinit var menuButtonView: MenuButton
    lateinit var menuFabView: MenuFab
    var menuFabSecondaryView: MenuFab? = null
    var menuFabV2View: MenuFabV2? = null
    private lateinit var contentContainerView: FrameLayout
    private lateinit var fabOverlayView: View
    private var floatingView: View? = null
    private var menuLayoutView: ConstraintLayout? = null
    private var secondaryView: View? = null
    private var lottieView: ZLottieAnimationView? = null
    lateinit var fabListContainer: View
    lateinit var fabContainer: View
    lateinit var cartContainer: View
    var tabSnippetContainer: View? = null
    var snackbarContainer: FrameLayout? = null

    /**
     * Alert dialogs of the menu report the tapped button back here; its click action is run.
     */
    val menuFragmentDineCallback: (String, AlertActionData) -> Unit = { action, data ->
        val item = if (action == "action_pos_button_tap") data.postivedialogActionItem else data.negativedialogActionItem
        item?.clickActionItemData?.let { handleAction(it) }
    }

    /**
     * binding() and requireBinding() return the same field and add no check of their own.
     */
    fun binding(): FragmentOrderMenuBinding = binding

    fun requireBinding(): FragmentOrderMenuBinding = binding

    /**
     * getMenuButton and menuButton return the same view; getMenuFab and findMenuFab likewise
     * return the same fab.
     */
    fun getMenuButton(): MenuButton = menuButtonView

    fun menuButton(): MenuButton = menuButtonView

    fun getMenuFab(): MenuFab = menuFabView

    /** The checkout button shows while updateCheckoutButton's data asks for it. */
    fun isCheckoutVisible(): Boolean = menuButtonView.visibility == View.VISIBLE

    /** The menu is expanded while the menu fab's category list is open. */
    fun isMenuExpanded(): Boolean = menuFabView.isFabListVisible()

    fun findMenuFab(): MenuFab = menuFabView

    /**
     * Null whenever the fab data is null, even though the fab view exists.
     */
    fun getMenuFabIfEnabled(): MenuFab? = menuFabView.takeIf { fabEnabled }

    fun getMenuFabSecondary(): MenuFab? = menuFabSecondaryView

    fun getMenuFabV2(): MenuFabV2? = menuFabV2View

    fun findMenuFabV2(): MenuFabV2? = menuFabV2View

    fun getContentContainer(): FrameLayout = contentContainerView

    fun getFabOverlayView(): View = fabOverlayView

    fun getFloatingView(): View? = floatingView

    fun getMenuLayout(): ConstraintLayout? = menuLayoutView

    fun getSecondaryView(): View? = secondaryView

    fun getTabsLayout(): ZTabsLayout? = binding.menuCatTabs

    /**
     * Cast to ViewGroup; it throws if the bound view is not a ViewGroup.
     */
    fun findBottomContainer(): ViewGroup = binding.bottomContainer as ViewGroup

    /**
     * Looked up by id on each call, so it is null before the view exists, after it is gone, or
     * when the layout has no such id.
     */
    fun getMainRecyclerView(): RecyclerView? = view?.findViewById(R.id.recycler_view)

    /**
     * Returns the layout's animation view when onViewCreated found one. Otherwise it builds one
     * from requireContext() once and keeps it; requireContext throws when the fragment is
     * detached.
     */
    fun lottieAnimationView(): ZLottieAnimationView = lottieView ?: ZLottieAnimationView(requireContext()).also { lottieView = it }

    /**
     * Unlike lottieAnimationView, this never creates a view, so it is null when none was found.
     */
    fun alertAnimationView(): ZLottieAnimationView? = lottieView

    fun fabStyleLambda(buttonData: MenuFabButtonData?, fragment: MenuFragment): FabStyleLambda = FabStyleLambda(buttonData, fragment)

    fun fabStyleLambdaV2(buttonData: MenuFabButtonData?): FabStyleLambdaV2 = FabStyleLambdaV2(buttonData)

    fun setSnackbarVisibility(visibility: Int) {
        snackbarContainer?.visibility = visibility
    }

    /**
     * Both conditions must hold. A fab that is visible but has no fab data answers false.
     */
    fun shouldShowMenuFab(): Boolean = fabEnabled && menuFabView.visibility == View.VISIBLE

    /**
     * The toolbar title can give way only while the category tabs are on screen.
     */
    fun canHideToolbarTitle(): Boolean = binding.menuCatTabs.visibility == View.VISIBLE

    /**
     * True only when the repository is a MenuCartSharedModelImpl whose menu config has an AR
     * config. Any other repository type, a null config or a null view model gives false.
     */
    fun isArMenuAvailable(): Boolean =
        (viewModel?.getMenuRepository() as? com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl)?.menuConfig?.arConfig != null

    fun handleActionItemData(actionItemData: ActionItemData) {
        viewModel?.handleActionItem(actionItemData)
    }

    fun handleAction(actionItemData: ActionItemData) = handleActionItemData(actionItemData)

    fun onMenuItemClicked(data: MenuItemData?) {
        // A null item is dropped; the second argument passed to the view model is always null
        // here.
        data ?: return
        viewModel?.onMenuItemActionClicked(data, null)
    }

    fun onBackPressed() {
        viewModel?.onBackPressed()
    }

    fun clearCart() {
        viewModel?.onCartClearCompleted()
    }

    fun selectMenuId(menuId: String?) {
        menuId ?: return
        // Raised before the call, so it is already true for anything the view model triggers
        // during onCategorySelected.
        skipScrollToTab = true
        viewModel?.onCategorySelected(menuId)
    }

    fun clearHighlight(highlightIdentifier: String?) {
        // orEmpty turns a null identifier into an empty string, so both fabs always get a non-null
        // value.
        menuFabView.applyHighlight(highlightIdentifier.orEmpty())
        menuFabSecondaryView?.applyHighlight(highlightIdentifier.orEmpty())
    }

    /**
     * Moves the category tab strip to the section's tab without selecting it again.
     */
    fun scrollToMenuTab(sectionId: String) {
        // Example: with fab items whose menuIds are a, b and c, section b gives index 1. An
        // unknown id gives -1 from indexOfFirst, and a null fabList gives -1 through the elvis;
        // either way nothing moves.
        val index = fabList?.indexOfFirst { it.menuId == sectionId } ?: -1
        if (index < 0) return
        // setScrollPosition moves the indicator with offset 0, placing it exactly on the tab. It
        // does not select the tab, so MenuFabTabListener is not called.
        binding.menuCatTabs.setScrollPosition(index, 0f, true)
    }

    /**
     * Keeps the fabs above the menu button.
     */
    fun updateFabBottomMargin() {
        // Example: a visible menu button 56 px tall gives a 56 px bottom margin; a gone button
        // gives 0. The height is also 0 until the button's first layout pass.
        val bottom = if (menuButtonView.visibility == View.VISIBLE) menuButtonView.height else 0
        (fabContainer.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.bottomMargin = bottom
            // Reassigning the params requests a new layout; changing only the field would not be
            // applied.
            fabContainer.layoutParams = it
        }
    }

    fun setupBottomButtons(data: BottomButtons?) {
        // Returns without doing anything before the view exists or when the layout has no bottom
        // button.
        val button = view?.findViewById<View>(R.id.bottom_button) ?: return
        button.visibility = if (data?.actionButtonData == null) View.GONE else View.VISIBLE
        // The listener captures this call's data, so each call replaces the previous listener and
        // its data.
        button.setOnClickListener { communicator.onBottomButtonClicked(data) }
    }

    fun updateCheckoutButton(data: MenuCheckoutButtonData?) {
        // show must be exactly true for the button to be visible. Null data or a null show hides
        // it, and a null enabled likewise disables it.
        menuButtonView.visibility = if (data?.show == true) View.VISIBLE else View.GONE
        menuButtonView.isEnabled = data?.enabled == true
        // The checkout views (as MenuLiveDataObserver sets them up) then the cart's count and price.
        menuButtonView.setupViews(viewModel?.getMenuRepository()?.menuInfo?.getMenuConfig()?.checkoutConfig?.type)
        data?.let { menuButtonView.updateCart(it) }
        // A new click dispatcher is installed on every update.
        menuButtonView.setCheckoutClickListener(com.application.zomato.notification.ViewClickDispatcher(20, this, menuButtonView))
        // Runs last so the margin is computed from the visibility set above.
        updateFabBottomMargin()
    }

    private val accordionController = MenuAccordionController()

    /**
     * Expanded/collapsed state of the accordions by key (MenuToggleCallback).
     */
    fun getAccordionController(): MenuAccordionController = accordionController

    /**
     * Adds, removes or replaces the rows under an accordion of the list.
     */
    fun updateAccordion(adapter: UniversalAdapter?, data: MenuAccordionUpdateData) {
        adapter ?: return
        // ADD inserts dataList at position, REMOVE drops count rows starting at position, and
        // UPDATE replaces the row at position. A null payload for the chosen state leaves the list
        // unchanged.
        when (data.state) {
            AccordionState.ADD -> data.dataList?.let { adapter.insertItems(data.position, it) }
            AccordionState.REMOVE -> data.count?.let { adapter.removeItemRange(data.position, it) }
            AccordionState.UPDATE -> data.updateItemData?.let { adapter.setItemAt(data.position, it) }
        }
    }

    fun showGoldUnlockPopup(data: GoldUnlockPopupData) {
        val activity = activity ?: return
        // Showing a dialog for a finishing or destroyed activity, or from a detached fragment,
        // would fail, so the popup is skipped in those cases.
        if (activity.isFinishing || activity.isDestroyed || !isAdded) return
        val dialog = AppCompatDialog(activity)
        // Inflated with no parent; setContentView below attaches it to the dialog's window.
        val popupView = LayoutInflater.from(activity).inflate(R.layout.layout_gold_unlock_popup, null)
        // The listener receives this fragment, the dialog and the data; assigning unlockPopupData
        // binds the popup's content.
        GoldUnlockPopupViewHolder(popupView, GoldUnlockPopupListener(this, dialog, data)).unlockPopupData = data
        dialog.setContentView(popupView)
        dialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The fragment can only be attached to a Context that implements MenuCommunicator; any
        // other host throws right here.
        communicator = context as? MenuCommunicator ?: throw Exception("MenuCommunicator not attached")
        viewModel = getFromParent(ActivityCallbacks2::class.java)?.get(MenuFragmentViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentOrderMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        menuButtonView = view.findViewById(R.id.menu_button)
        menuFabView = view.findViewById(R.id.menu_fab)
        menuFabSecondaryView = view.findViewById(R.id.menu_fab_secondary)
        menuFabV2View = view.findViewById(R.id.menu_fab_v2)
        contentContainerView = view.findViewById(R.id.content_container)
        fabOverlayView = view.findViewById(R.id.fab_overlay)
        floatingView = view.findViewById(R.id.floating_view)
        menuLayoutView = view.findViewById(R.id.menu_layout)
        secondaryView = view.findViewById(R.id.secondary_view)
        lottieView = view.findViewById(R.id.lottie_animation_view)
        fabListContainer = view.findViewById(R.id.fab_list_container)
        fabContainer = view.findViewById(R.id.fab_container)
        cartContainer = view.findViewById(R.id.cart_container)
        tabSnippetContainer = view.findViewById(R.id.tab_snippet_container)
        snackbarContainer = view.findViewById(R.id.snackbar_container)
        // Each gold helper receives the view model as it stands now, which may be null.
        view.findViewById<View>(R.id.gold_snackbar_container)?.let { goldCartHelper = GoldSnackBarViewHolder(it, viewModel) }
        view.findViewById<View>(R.id.gold_fab_container)?.let { goldFabController = GoldFabController(it, viewModel) }
        // The fab listener and tab listener both hold this fragment, so fab taps and tab
        // selections come back here.
        menuFabView.setupView(MenuFabListener(this))
        binding.menuCatTabs.addOnTabSelectedListener(MenuFabTabListener(this))
        // Observers are registered before the view model hears of onViewCreated.
        setupObservers()
        viewModel?.onViewCreated()
    }

    /**
     * Binds the view model's events to the views, sheets and popups of the menu.
     */
    private fun setupObservers() {
        // Without a view model no stream is observed, and the view never updates from data.
        val vm = viewModel ?: return
        // Observing with viewLifecycleOwner removes each observer when the view is destroyed. A
        // recreated view therefore registers fresh observers without doubling them.
        val owner = viewLifecycleOwner
        vm.getMenuFabLiveData().observe(owner) { data ->
            fabEnabled = data != null
            FabListLambda(data, this).invoke(menuFabView)
            // menuFabV2View is passed even when the layout has no such view and it is null.
            FabListLambdaV2(data, this).invoke(menuFabV2View)
        }
        vm.getOverlayLD().observe(owner, MenuFragmentObserver3(this, 1))
        vm.getMenuFabButtonLiveData().observe(owner, MenuObserver(this, 0))
        vm.getConfirmDialogLiveData().observe(owner, MenuObserver(this, 1))
        vm.getOfferActionLiveData().observe(owner, MenuObserver(this, 2))
        vm.getOfferSnackBarLiveData().observe(owner, MenuObserver(this, 3))
        vm.getSearchBottomSheetColorConfigLiveData().observe(owner, MenuFragmentLiveDataObserver(this, 0))
        vm.getBottomButtonLD().observe(owner, MenuFragmentLiveDataObserver(this, 3))
        vm.getMenuCheckoutButtonLiveData().observe(owner) { updateCheckoutButton(it) }
        vm.getGoldUnlockPopupEvent().observe(owner, EventObserver { GoldUnlockPopupObserver(this).invoke(it) })
        vm.getAlertPopupEvent().observe(owner, EventObserver { CustomAlertPopupObserver(this).invoke(it) })
        // One tabs-layout callback instance serves every tab event. The other event streams below
        // build a new handler object for each event.
        val tabsLayoutCallback = MenuTabsLayoutCallback(this)
        vm.getTabsLayoutEvent().observe(owner, EventObserver { tabsLayoutCallback.invoke(it) })
        vm.getCustomizationEvent().observe(owner, EventObserver { SetupObserver26(this).invoke(it) })
        vm.getRepeatCustomizationEvent().observe(owner, EventObserver { SetupObserver27(this).invoke(it) })
        vm.getItemCustomizationEvent().observe(owner, EventObserver { SetupObserver28(this).invoke(it) })
        vm.getBottomSheetCustomizationEvent().observe(owner, EventObserver { CustomizationSheetObserver(this).invoke(it) })
        vm.getPromoDetailsEvent().observe(owner, EventObserver { SetupObserver32(this).invoke(it) })
        vm.getOpenIndividualPhotoEvent().observe(owner, EventObserver { SetupObserver34(this).invoke(it) })
        vm.getToastEvent().observe(owner, EventObserver { SetupObserver35(this).invoke(it) })
        vm.getVideoPlaybackEvent().observe(owner, EventObserver { SetupObserver37(this).invoke(it) })
        vm.getGoldActionEvent().observe(owner, EventObserver { SetupObserver39(this).invoke(it) })
        vm.getGoldPlanBottomSheetEvent().observe(owner, EventObserver { SetupObserver40(this).invoke(it) })
        vm.getActionItemEvent().observe(owner, EventObserver { SetupObserver41(this).invoke(it) })
        vm.getResourceStatusEvent().observe(owner, EventObserver { MenuResourceStatusCallback(this).invoke(it) })
        vm.getStoriesLiveData().observe(owner) { MenuStoriesCallback(this).invoke(it) }
        vm.getMessageEvent().observe(owner, EventObserver {
            // Blank or whitespace-only messages show no toast.
            if (it.isNotBlank()) Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })
    }

    override fun onDestroyView() {
        // A null token removes every pending callback and message of this handler.
        handler?.removeCallbacksAndMessages(null)
        // Stops a running fab animation before its views are torn down.
        fabAnimator?.cancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * The fab list shows only for a menu with fab items, and only while the fab is enabled.
         */
        @JvmStatic
        fun shouldShowFab(fabData: MenuFabData?, fragment: MenuFragment): Boolean =
            fabData != null && fabData.items.isNotEmpty() && fragment.fabEnabled

        /**
         * Rebuilds the category tabs from the fab items, one tab per item.
         */
        @JvmStatic
        fun updateCategoryTabs(fragment: MenuFragment, items: List<MenuFab.FabListData>) {
            // fabList is replaced first, so scrollToMenuTab's indexes match the tabs built below.
            fragment.fabList = items
            val tabs = fragment.binding.menuCatTabs
            // All old tabs are removed before the new ones are added, so tab i always shows
            // items[i].
            tabs.removeAllTabs()
            items.forEach { item -> tabs.addTab(tabs.newTab().setText(item.title)) }
        }

        /**
         * A single tab, or a layout the data hides, shows no tabs.
         */
        @JvmStatic
        fun shouldHideTabs(uiData: MenuTabsLayoutUiData): Boolean = uiData.hideTabLayout || uiData.menuTabs.size <= 1

        /**
         * Null data never shows tabs; otherwise the result is the inverse of shouldHideTabs.
         */
        @JvmStatic
        fun shouldShowTabs(uiData: MenuTabsLayoutUiData?): Boolean = uiData != null && !shouldHideTabs(uiData)

        /**
         * A tap on the menu button's checkout folds an open button and asks the host for the cart.
         */
        @JvmStatic
        fun onMenuButtonClicked(fragment: MenuFragment, menuButton: MenuButton) {
            // Ignored once the fragment is detached.
            if (!fragment.isAdded) return
            // An expanded button is collapsed with its listener invoked before the cart is asked
            // for. Only a MenuFragmentViewModelImpl view model has its open-cart event raised; any
            // other view model gets only the collapse.
            if (!menuButton.isCollapsed) menuButton.collapse(invokeListener = true)
            (fragment.viewModel as? com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl)?.openCartEvent?.call()
        }
    }
}
