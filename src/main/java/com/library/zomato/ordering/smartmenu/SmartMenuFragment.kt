/*
 * Shows a full-screen AR view of menu dishes with a horizontal strip of snapping dish cards below
 * it, where the card that settles in view chooses the 3D model that SmartMenuARViewHelper
 * displays. Menu rows come from a tab view model's live data. populateAdapterData keeps only the
 * dish rows as cards and maps each list position to a card index. onValue runs when a snap settles
 * or after layout: it pushes the chosen dish's model url, scale and rotation into the helper and
 * preloads up to two neighbouring models on each side. While attached, the fragment hides several
 * host views, saving their visibility in onAttach and restoring it in onDestroyView, so those two
 * calls must stay paired.
 */
package com.library.zomato.ordering.smartmenu

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.npsreview.view.NpsReviewTouchListener
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabButtonData
import com.library.zomato.ordering.menucart.communicator.MenuViewCommunicator
import com.library.zomato.ordering.menucart.helpers.MenuCartUIHelper
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.library.zomato.ordering.menucart.rv.data.MenuCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableCategoryHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuExpandableHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuFabData
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.library.zomato.ordering.menucart.viewmodels.MenuTabFragmentViewModelImpl
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.smartmenu.gesture.GestureManager
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.library.zomato.ordering.smartmenu.helpers.AsciiStringHelper
import com.library.zomato.ordering.smartmenu.helpers.CustomRvSnapListener
import com.library.zomato.ordering.smartmenu.helpers.IntCallback
import com.library.zomato.ordering.smartmenu.helpers.ModelCache
import com.library.zomato.ordering.smartmenu.views.SmartMenuItemVR
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.android.mvvm.recyclerview.SpacingItemDecoration
import com.zomato.ui.android.utils.StatusBarHelper
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.dranovex.screenshotcallback.ScreenshotObserver

/**
 * The fragment is its own IntCallback: the snap listener added in onViewCreated calls onValue with
 * the position of the settled card.
 */
@Suppress("DEPRECATION")
@SuppressLint("NotifyDataSetChanged")
class SmartMenuFragment :
    BaseBottomSheetProviderFragment(),
    IntCallback {

    /**
     * Main-thread scope; preloadModel launches its download work from here on the IO dispatcher.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    data class ScreenPosition(val x: Float, val y: Float)

    lateinit var rootView: View
    /**
     * Created in onViewCreated. onValue writes the selected dish's model fields into it, and the
     * screenshot listener reads them back.
     */
    var arViewHelper: SmartMenuARViewHelper? = null

    var titleView: ZTextView? = null
    var recyclerView: RecyclerView? = null
    var recyclerViewContainer: ViewGroup? = null
    var logoView: ZRoundedImageView? = null
    var adapter: UniversalAdapter? = null
    private var modelCache: ModelCache? = null
    var viewModelImpl: MenuFragmentViewModel? = null
    var viewModel: SmartMenuViewContract? = null
    var communicator: MenuViewCommunicator? = null
    private var fragmentListener: MenuFragment.MenuCommunicator? = null
    var sharedModel: MenuCartRepository2? = null
    /**
     * Shared by the RecyclerView and the CustomRvSnapListener, so both use the same notion of
     * which card is snapped.
     */
    private val snapHelper = PagerSnapHelper()

    /**
     * Reports a screenshot event for the dish shown at that moment. The helper's fallbackUrl and
     * posterUrl hold the card's category and sub-category names, as set by onValue. Watching
     * starts in onAttach and stops in onDestroyView.
     */
    private val screenshotListener = object : ScreenshotObserver() {
        override fun onScreenshotTaken(path: String) {
            ARMetricsTracker.trackEventWithDefaults(
                event = MenuARMetrics.EventName.EVENT_SCREENSHOT,
                resId = sharedModel?.resId,
                itemId = arViewHelper?.modelId,
                categoryName = arViewHelper?.fallbackUrl,
                subCategoryName = arViewHelper?.posterUrl
            )
        }
    }

    /**
     * Main-looper handler for the first card selection and the preload timeout tasks;
     * onDestroyView clears every callback still pending on it.
     */
    val handler = Handler(Looper.getMainLooper())
    var animator: Animator? = null

    /**
     * Host view visibilities captured in onAttach. A null value means nothing was read, and
     * onDestroyView then leaves that view as it is.
     */
    private var savedMenuVisibility: Int? = null
    private var savedCartVisibility: Int? = null
    private var savedSearchVisibility: Int? = null
    var savedFabVisibility: Int? = null

    /**
     * Model settings per id, filled in onViewCreated from menuMap. Index 0 is the url, 1 the
     * default scale and 2 the default orientation. onValue reads them back with casts to String,
     * Float and Int, and a value of any other type becomes null.
     */
    private val modelData = HashMap<String, ArrayList<Any?>>()

    /**
     * Only the dish cards shown in the strip, in list order, so a card's index here is also its
     * adapter position.
     */
    val items = ArrayList<MenuItemData>()
    /**
     * Maps a position in the view model's full row list, headers included, to a card index in
     * items. A header row maps to the index the next dish card will take.
     */
    private val positionToItemIndex = HashMap<Int, Int>()
    /**
     * Model urls whose download has already been started, so each url is requested at most once
     * while this fragment lives.
     */
    @JvmField
    val preloadedModels = HashMap<String, Boolean>()

    /**
     * Card position last passed to onValue.
     */
    var currentPosition = 0
    /**
     * Source reported with the next item impression; onValue switches it to SOURCE_FAB after
     * reporting.
     */
    var source = MenuARMetrics.Source.SOURCE_ITEM

    /**
     * Rebuilds items and positionToItemIndex from the full row list and turns each dish row into a
     * fresh MenuItemData built from the repository's menu item. Rows that are not MenuItemData,
     * and dishes the repository cannot resolve, get no card but still get a map entry. A null list
     * clears all cards. It ends by selecting card 0 through onValue.
     */
    @Suppress("UseKtx")
    fun populateAdapterData(universalRvData: ArrayList<UniversalRvData>?) {
        items.clear()

        var categoryName: String? = null
        var count = 0
        universalRvData?.forEachIndexed { index, rvData ->
            val item = rvData as? MenuItemData
            positionToItemIndex[index] = items.size

            if (item != null) {
                val zMenuItem = sharedModel?.getMenuItem(item.id)
                val currentSubCatId = item.categoryId
                // count is the dish's 1-based place within a run of consecutive rows sharing a
                // categoryId: categories A, A, B give 1, 2, 1.
                if (categoryName == null || categoryName != item.categoryId) {
                    categoryName = item.categoryId
                    count = 0
                }
                // The total comes from the first menu whose matching category has a non-null
                // itemCountAR, and falls back to 0 below when there is none.
                count ++
                val totalCategoryItemsCount = sharedModel?.menuInfo?.menus?.firstNotNullOfOrNull { menu ->
                    menu.categories.find { it.id == currentSubCatId }?.itemCountAR
                }

                // Name of the dish's parent menu, or empty when its menu id is not found.
                val menuName = sharedModel?.menuInfo?.menus?.find { it.id == item.menuId }?.name ?: ""

                zMenuItem?.also { menuItem ->
                    val menuItemData = MenuItemData(
                        item = menuItem,
                        tagData = MenuCartUIHelper.buildTagData(
                            zMenuItem = menuItem,
                            foodTags = sharedModel?.menuInfo?.foodTags,
                            itemTagGroups = null
                        ),
                        tertiaryTagData =  MenuCartUIHelper.getTertiaryPillTag(menuItem, sharedModel?.menuInfo?.foodTags),
                        footerTags = item.footerTags,
                        currencySign = sharedModel?.menuInfo?.currency.orEmpty(),
                        isCurryPayFeatureEnabled = true,
                        count = item.count,
                        isExpanded = false,
                        stepperEnabled = item.stepperEnabled,
                        isGoldUnlocked = sharedModel?.curatorModel?.isGoldUnlocked() ?: false,
                        isGoldApplied = sharedModel?.curatorModel?.goldState != null,
                        isVeg = sharedModel?.curatorModel?.isVeg ?: false,
                        rank = item.rank,
                        menuName = item.menuName,
                        menuId = item.menuId,
                        parentMenuName = menuName,
                        categoryId = item.categoryId,
                        isRecommendedItem = item.isRecommendedItem,
                        minLines = item.minLines,
                        isHasDetailPage = menuItem.isHasDetailPage,
                        itemImageAR = "",
                        containsVariants = !ListUtils.isEmpty(menuItem.groups),
                        containsFooterSlugs = item.containsFooterSlugs,
                        shouldAddBorder = item.shouldAddBorder,
                        isDisabled = false,
                        sourceForDishModification = "ar_menu"
                    )
                    // Set after construction: the dish's place in its category run, the
                    // sub-category name and the category total used by the card.
                    menuItemData.currentItemCategory = count
                    menuItemData.subCategoryName = getCategoryName(item.categoryId)
                    menuItemData.totalItemsInCategory = totalCategoryItemsCount ?: 0
                    menuItemData.sourceForDishModification = "ar_menu"
                    menuItemData.sharingMetaData = item.sharingMetaData
                    menuItemData.shouldShowCardCount = sharedModel?.menuInfo?.menuConfig?.arConfig?.arScreenConfig?.shouldShowCardCount

                    items.add(menuItemData)

                    // One presence event per card built; itemCount is the number of cards so far,
                    // so the n-th card reports n.
                    ARMetricsTracker.trackEventWithDefaults(
                        event = MenuARMetrics.EventName.EVENT_WINDOW_ITEM_PRESENT,
                        resId = sharedModel?.resId,
                        itemId = item.id,
                        categoryName = menuName,
                        subCategoryName = getCategoryName(item.categoryId),
                        itemCount = items.size
                    )
                }
            }
        }

        // Both branches clear the adapter. A non-empty list then appends the cards and scrolls
        // back to the first one after the next layout pass.
        if (items.isEmpty()) {
            adapter?.clearItems()
        } else {
            adapter?.clearItems()
            adapter?.addItemsToEnd(items)
            recyclerView?.let { rv ->
                ViewUtils2.runAfterLayout(rv) {
                    recyclerView?.scrollToPosition(0)
                }
            }
        }
        // Selects card 0 even when no cards were built, in which case onValue skips the model work
        // and only tries the FAB highlight.
        onValue(0)
    }

    /**
     * Called after the cards were refreshed for a cart update. The update re-shows the host's
     * menu-button messages, which stay hidden while this screen is open.
     */
    fun onItemsUpdated() {
        communicator?.getMenuButton()?.apply {
            showMovMessage(null, null)
            setTopMessage("", false)
        }
    }

    /**
     * Waits for the root view's next layout pass, then selects card 0 only if the fragment is
     * still resumed and visible.
     */
    fun postInitialLayout() {
        rootView.post {
            if (isResumed && isVisible) {
                onValue(0)
            }
        }
    }

    /**
     * Tells the menu host whether the menu is loading, as the back press and attach paths do.
     */
    fun setMenuLoading(isLoading: Boolean) {
        fragmentListener?.onLoadingChanged(isLoading)
    }

    /**
     * Rebuilds the cards from the current list, which reselects card 0 and its model.
     */
    fun resetMenu() {
        populateAdapterData(viewModel?.getUniversalRvLiveData()?.value)
    }

    /**
     * The reloaded rows arrive through the observer set in onViewCreated, which rebuilds the
     * cards.
     */
    fun refreshMenu() {
        viewModel?.refreshMenu()
    }

    fun getFabView(): MenuFab = rootView.findViewById(R.id.smart_menu_fab)

    fun getFabShadowView(): View = rootView.findViewById(R.id.smart_menu_layout_fab_shadow)

    /**
     * Scrolls the strip to the first dish of a sub-category, else of a category, else to a dish
     * matched by menu and item id, else by item id alone. Positions are found in the full row list
     * and converted to card indices by scrollToPosition.
     */
    fun scrollToTarget(
        categoryId: String?,
        subCategoryId: String?,
        menuId: String?,
        itemId: String?
    ) {
        // Sub-category headers match on id; a null subCategoryId matches nothing and yields -1.
        var categoryPosition =
            viewModel?.getUniversalRvLiveData()?.value?.indexOfFirst {
                subCategoryId != null && ((it is MenuCategoryHeaderData && it.id == subCategoryId) || (it is MenuExpandableCategoryHeaderData && it.id == subCategoryId))
            }

        if (categoryPosition == null || categoryPosition == -1) {
            // Category headers match on highlightId instead of id.
            categoryPosition =
                viewModel?.getUniversalRvLiveData()?.value?.indexOfFirst {
                    categoryId != null && ((it is MenuHeaderData && it.highlightId == categoryId) || (it is MenuExpandableHeaderData && it.highlightId == categoryId))
                }
        }

        if ((categoryPosition != null) && (categoryPosition != -1)) {

            val newSize = viewModel?.getUniversalRvLiveData()?.value?.size ?: 0

            // Looks for the first dish row after the header. If the header is followed by no dish
            // row, nothing scrolls, and the menu and item id paths are not tried.
            for (loopPos in categoryPosition + 1 until newSize) {

                val id =
                    viewModel?.getUniversalRvLiveData()?.value?.get(loopPos) as? MenuItemData

                if (id?.id != null) {
                    scrollToPosition(loopPos)
                    return
                }
            }
        } else if (!TextUtils.isEmpty(menuId)) {
            // With a menuId, both the menuId and the item id must match; the item id alone is used
            // only when menuId is null or empty.
            val position = viewModel?.getUniversalRvLiveData()?.value?.indexOfFirst {
                (it is MenuItemData) && (it.menuId == menuId) && (it.id == itemId)
            }
            if (position != null && position != -1) {
                scrollToPosition(position)
            }
        } else if (!TextUtils.isEmpty(itemId)) {
            val position = viewModel?.getUniversalRvLiveData()?.value?.indexOfFirst {
                (it is MenuItemData) && (it.id == itemId)
            }
            if (position != null && position != -1) {
                scrollToPosition(position)
            }
        }
    }

    companion object

    /**
     * Runs before the view exists. It wires the host callbacks, switches to full screen and hides
     * the host's menu, snackbar, secondary and fragment views, saving their visibility for
     * onDestroyView.
     */
    @SuppressLint("MissingPermission")
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // communicator is set only when the host is MenuCartActivity; otherwise every host view
        // call below does nothing.
        if (context is MenuCartActivity) {
            communicator = context.smartMenuCommunicator
        }
        if (context is MenuFragment.MenuCommunicator) {
            fragmentListener = context
        }
        KeyboardUtils.hideKeyboard(activity)
        fragmentListener?.onCartVisibilityChanged(true)
        setFullscreenMode(true)
        fragmentListener?.onLoadingChanged(false)


        // While the menu search is showing, the menu layout is recorded as VISIBLE, so closing
        // this screen shows it again.
        savedMenuVisibility = if (fragmentListener?.isMenuSearchShowing() == true) View.VISIBLE else communicator?.getMenuLayout()?.visibility
        communicator?.getMenuLayout()?.visibility = View.GONE
        communicator?.getSnackbarFrame()?.visibility = View.GONE
        // Clears the menu button's messages; onItemsUpdated repeats this after cart updates.
        communicator?.getMenuButton()?.apply {
            showMovMessage(null, null)
            setTopMessage("", false)
        }
        communicator?.getSnackbarContainer()?.visibility = View.GONE
        communicator?.getSnackbarFrame()?.visibility = View.GONE
        savedFabVisibility = communicator?.getSecondaryView()?.visibility
        communicator?.getSecondaryView()?.visibility = View.GONE

        // The snackbar progress view's state goes into savedSearchVisibility and the fragment
        // view's into savedCartVisibility; onDestroyView restores each to the same view.
        savedSearchVisibility = communicator?.getSnackbarProgress()?.visibility
        communicator?.getSnackbarProgress()?.visibility = View.GONE
        savedCartVisibility = communicator?.getFragmentView()?.visibility
        communicator?.getFragmentView()?.visibility = View.GONE

        screenshotListener.observers?.forEach { it.startWatching() }

        // The AR tooltip is not shown again once the AR screen has been opened
        BasePreferencesManager.putBoolean("SHOULD_SHOW_TOOLTIP.AR_TOOLTIP_ID", false)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without attaching; the container only supplies layout params.
        rootView = LayoutInflater.from(activity)
            .inflate(R.layout.fragment_smart_menu, container, false)

        titleView = rootView.findViewById(R.id.title)

        // The index passed here is 0; setupFabList passes 1 for the FAB shadow.
        rootView.findViewById<ZIconFontTextView>(R.id.backButton)?.setOnClickListener(SmartMenuClickListener(this, 0))

        // Vertical gradient from the first colour at the top to transparent at the bottom.
        rootView.findViewById<View?>(R.id.top_gradient_view)?.let {
            it.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                colors = intArrayOf(
                    ResourceUtils.getColor(R.color.color_black_alpha_eighty),
                    ResourceUtils.getColor(R.color.color_transparent)
                )
            }
        }
        recyclerView = rootView.findViewById(R.id.recycler_view)
        recyclerViewContainer = rootView.findViewById(R.id.recycler_view_container)
        rootView
            .findViewById<ZIconFontTextView?>(R.id.share_button)
            ?.setOnClickListener(CartClickListener(this, 20))

        logoView = rootView.findViewById(R.id.zomato_logo)

        return rootView
    }

    /**
     * Cancels pending handler work, including preload timeouts and the delayed first selection,
     * marks the repository closed, notifies the host and restores each saved host view visibility
     * with a fade.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        communicator?.updateCheckoutButton()
        fragmentListener?.onCartVisibilityChanged(false)
        arViewHelper?.sceneView?.q()
        screenshotListener.observers?.forEach { it.stopWatching() }
        sharedModel?.isSmartMenuFragmentOpen = false
        fragmentListener?.onSmartMenuClosed()
        // The menu layout is restored only when the host menu is not expanded.
        if (communicator?.isMenuExpanded() != true) {
            savedMenuVisibility?.let {
                NitroClickFeedback.fadeIn(communicator?.getMenuFab(), false)
                communicator?.getMenuLayout()?.visibility = it
            }
        }

        savedSearchVisibility?.let {
            NitroClickFeedback.fadeIn(communicator?.getMenuFab(), false)
            communicator?.getSnackbarProgress()?.visibility = it
        }
        savedFabVisibility?.let {
            NitroClickFeedback.fadeIn(communicator?.getMenuFab(), false)
            communicator?.getSecondaryView()?.visibility = it
        }
        savedCartVisibility?.let {
            NitroClickFeedback.fadeIn(communicator?.getFragmentView(), false)
            communicator?.getFragmentView()?.visibility = it
        }
        super.onDestroyView()
    }

    /**
     * Sends the exit event with the current battery percentage before detaching.
     */
    override fun onDetach() {
        val resId = sharedModel?.resId
        val batteryLevel = context?.let { context ->
            try {
                val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                // Registering a null receiver for the sticky battery broadcast returns the last
                // battery intent without keeping a registration.
                val batteryStatus = context.registerReceiver(null, iFilter)
                // level / scale * 100 gives a percentage: level 45 at scale 100 gives 45.0, which
                // is sent as 45. Any thrown error is logged, and the level is then sent as null.
                val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                (level.toFloat() / scale.toFloat() * 100)
            } catch (t: Throwable) {
                ExceptionLogger.logException(t)
                null
            }
        }
        ARMetricsTracker.trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_AR_SCREEN_EXIT,
            resId = resId,
            batteryLevel = batteryLevel?.toInt()
        )

        super.onDetach()
    }

    /**
     * Setup runs in a fixed order: repository and view models, observers, model settings, the AR
     * helper with its gestures, the card strip with snapping, the first selection and the entry
     * event. populateAdapterData reads sharedModel, so the repository is fetched before the
     * observers are added.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView.setOnClickListener(null)

        // Marked open here and closed in onDestroyView.
        sharedModel = get(MenuCartRepository2::class.java)
        sharedModel?.isSmartMenuFragmentOpen = true

        get(MenuFragmentViewModel::class.java)?.let { globalViewModel ->
            viewModel = ViewModelProvider(
                this,
                MenuTabFragmentViewModelImpl.MenuTabViewModelFactory(
                    "menu_tab_o2_id",
                    globalViewModel,
                    MenuTrackingImpl,
                    "search"
                )
            ).get(MenuTabFragmentViewModelImpl::class.java)
        }

        // Both references come from the tab view model built just above. If the shared
        // MenuFragmentViewModel is missing, viewModel stays null and no observers or initial
        // layout callback are set.
        val menuTabViewModel = viewModel?.getMenuTabViewModel()
        viewModelImpl = menuTabViewModel
        menuTabViewModel?.let { menuTabFragmentViewModel ->
            viewModel?.getUniversalRvLiveData()?.observe(viewLifecycleOwner) {
                populateAdapterData(it)
            }
            menuTabFragmentViewModel.getUpdateItemEvent().observe(viewLifecycleOwner) {
                // no op
            }
            viewModel?.getMenuFabLiveData()?.observe(viewLifecycleOwner) {
                setupFabList(it)
            }
            menuTabFragmentViewModel.getMenuFabButtonLiveData().observe(viewLifecycleOwner) {
                setupFabStyle(it)
            }
            postInitialLayout()
        }

        // Only menus with AR model data get an entry. For ids without one, onValue passes null
        // model settings to the helper.
        sharedModel?.menuMap?.forEach { (_, menu) ->
            menu.arModelsData?.let { modelData ->
                val id = menu.id
                val value = ArrayList<Any?>()
                value.add(modelData.url)
                value.add(modelData.defaultScale)
                value.add(modelData.defaultOrientation)
                this@SmartMenuFragment.modelData[id] = value
            }
        }

        titleView?.text = sharedModel?.restaurant?.name ?: ""

        // The logo is hidden only when the AR screen config says so; a missing config shows it.
        val shouldHideLogo = sharedModel?.menuInfo?.menuConfig?.arConfig?.arScreenConfig?.shouldHideLogo?:false

        if (shouldHideLogo) {
            logoView?.visibility = View.GONE
        } else {
            logoView?.visibility = View.VISIBLE
        }

        // Built before the helper below is assigned, so it receives the url held by any earlier
        // helper, or null.
        modelCache = ModelCache(
            activity,
            coroutineScope,
            arViewHelper?.modelUrl
        )

        val arViewBase = rootView
        val activity = activity
        // The host is passed as a listener only if it also implements MenuFragment.Listener;
        // otherwise null is passed.
        arViewHelper = SmartMenuARViewHelper(
            arViewBase,
            activity,
            sharedModel,
            modelCache,
            fragmentListener as? MenuFragment.Listener
        )

        arViewHelper?.let { arViewHelper ->

            arViewHelper.createUx()

            val displayMetrics = ResourceUtils.getDisplayMetrics()
            val gestureListener = GestureManager(displayMetrics)
            arViewHelper.gestureListener = gestureListener

            // The contains check keeps a second equal handler off a recognizer that already has
            // one.
            gestureListener.rotationRecognizer?.let { rotationRecognizer ->
                val listener = RotateGestureHandler(arViewHelper)
                if (!rotationRecognizer.listeners.contains(listener)) {
                    rotationRecognizer.listeners.add(listener)
                }
            }
            arViewHelper.gestureListener?.scaleRecognizer?.let { scaleRecognizer ->
                val listener = ScaleGestureHandler(arViewHelper)
                if (!scaleRecognizer.listeners.contains(listener)) {
                    scaleRecognizer.listeners.add(listener)
                }
            }
            arViewHelper.sceneView.setOnTouchListener(NpsReviewTouchListener(arViewHelper, 3))
        }

        val itemActionListener = SmartMenuItemActionListener(this)

        // A single renderer type, SmartMenuItemVR, draws every card and sends its actions to
        // SmartMenuItemActionListener.
        adapter = UniversalAdapter(
            arrayListOf(
                SmartMenuItemVR(itemActionListener)
            )
        )
        recyclerView?.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        recyclerView?.adapter = adapter
        recyclerView?.addItemDecoration(
            SpacingItemDecoration(
                resources.getDimensionPixelSize(R.dimen.size_12),
                resources.getDimensionPixelSize(R.dimen.size_6)
            )
        )

        snapHelper.attachToRecyclerView(recyclerView)

        recyclerView?.let { rv ->
            snapHelper.attachToRecyclerView(rv)
            // Snap position changes reach onValue through this fragment's IntCallback.
            rv.addOnScrollListener(CustomRvSnapListener(snapHelper, CustomRvSnapListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE, this))
        }

        // Selects card 0 shortly after setup, so a model is requested even before any snap. The
        // callback is dropped if the view is destroyed first.
        handler.postDelayed({
            onValue(0)
        }, 10L)

        val resId = sharedModel?.resId
        val batteryLevel = context?.let { context ->
            try {
                val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                val batteryStatus = context.registerReceiver(null, iFilter)
                val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                (level.toFloat() / scale.toFloat() * 100)
            } catch (t: Throwable) {
                ExceptionLogger.logException(t)
                null
            }
        }

        // The entry event carries the source field, which is SOURCE_ITEM unless a caller changed
        // it before the view was created.
        ARMetricsTracker.trackArScreenEntered(resId, batteryLevel?.toInt(), source, AsciiStringHelper.getPrintableAsciiString())
    }

    /**
     * Searches the categories of all menus; returns null when the id is not found or the name is
     * empty.
     */
    fun getCategoryName(categoryId: String?): String? {
        return sharedModel?.menuInfo?.menus?.flatMap { it.categories }?.find { it.id == categoryId }?.name?.takeIf { it.isNotEmpty() }
    }

    /**
     * Takes a position in the full row list; a position with no map entry does nothing.
     */
    private fun scrollToPosition(position: Int) {
        positionToItemIndex[position]?.let { release ->
            recyclerView?.let { rv ->
                ViewUtils2.scrollRecyclerSmoothly(release, rv)
            }
        }
    }

    /**
     * Restores full screen, resumes the helper's AR session and sends an entry event with source
     * SOURCE_CART, using the same battery calculation as onDetach.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun resumeArSession() {
        setFullscreenMode(true)
        arViewHelper?.let {
            it.isPaused = true
            it.sceneView.arSession?.resume()
        }

        val resId = sharedModel?.resId
        val batteryLevel = context?.let { context ->
            try {
                val iFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
                val batteryStatus = context.registerReceiver(null, iFilter)
                val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
                val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
                (level.toFloat() / scale.toFloat() * 100)
            } catch (t: Throwable) {
                ExceptionLogger.logException(t)
                null
            }
        }

        ARMetricsTracker.trackArScreenEntered(resId, batteryLevel?.toInt(), MenuARMetrics.Source.SOURCE_CART, null)
    }

    /**
     * Returns true only when it consumed the press by collapsing the open FAB list. Otherwise it
     * returns false so the host handles the press. If the cart fragment is hidden and the menu
     * button is expanded, it marks the menu as loading; in every other case it resumes the AR
     * session first.
     */
    fun handleBackPress(): Boolean {
        if (getFabView().isFabListVisible()) {
            getFabView().viewHolder?.collapse(null)
            return true
        }
        else {
            if (fragmentListener?.isCartFragmentVisible() == false) {
                communicator?.getMenuButton()?.let { menuButton ->
                    if (!menuButton.isCollapsed) {
                        fragmentListener?.onLoadingChanged(true)
                        return false
                    }
                }
            }

            resumeArSession()
            return false
        }
    }

    /**
     * Selects a card: it loads the card's model settings into the AR helper, marks that id as
     * loading, reports an impression, preloads nearby models and highlights the FAB entry of the
     * card's header. A position past the last card skips all the model work.
     */
    override fun onValue(position: Int) {
        currentPosition = position
        if (items.size > position) {
            val id = items[position].id
            val modelUrl = modelData[id]?.let { ListUtils2.getItemSafely(0, it) } as? String
            val scaleUnits = modelData[id]?.let { ListUtils2.getItemSafely(1, it) } as? Float
            val rotationDegrees = modelData[id]?.let { ListUtils2.getItemSafely(2, it) } as? Int

            arViewHelper?.modelUrl = modelUrl
            arViewHelper?.scaleUnits = scaleUnits
            arViewHelper?.rotationDegrees = rotationDegrees
            // modelReady false, progress 5 and a fresh start time mark the new id as just started
            // loading in the helper's per-id maps.
            arViewHelper?.modelReady = false
            arViewHelper?.modelId = id
            val modelName = items[position].name

            // The helper's fallbackUrl and posterUrl fields carry the category and sub-category
            // names here; the screenshot listener reports them under those names.
            arViewHelper?.fallbackUrl = items[position].categoryName
            arViewHelper?.downloadProgressMap?.put(id, 5)
            arViewHelper?.downloadStartTimeMap?.put(id, System.currentTimeMillis())
            arViewHelper?.posterUrl = getCategoryName(items[position].categoryId)

            // itemCount is the 1-based card number: position 2 reports 3.
            ARMetricsTracker.trackEventWithDefaults(
                event = MenuARMetrics.EventName.EVENT_WINDOW_ITEM_IMPRESSION,
                resId = sharedModel?.resId,
                itemId = arViewHelper?.modelId,
                categoryName = items[position].categoryName,
                subCategoryName = arViewHelper?.posterUrl,
                itemCount = position + 1,
                source = source ?: MenuARMetrics.Source.SOURCE_FAB
            )
            // Only the first impression after a source change carries that source; later ones
            // report SOURCE_FAB.
            source = MenuARMetrics.Source.SOURCE_FAB

            // Preloads the card itself, then its neighbours in the order +1, -1, +2, -2, skipping
            // any beyond the ends. With 5 cards, position 0 preloads 0, 1, 2 and position 4
            // preloads 4, 3, 2.
            if (position in items.indices) {
                preloadModel(modelUrl, id)
            }

            if (position + 1 < items.size) {
                val nextId = items[position + 1].id
                val nextUrl = modelData[nextId]?.let { ListUtils2.getItemSafely(0, it) } as? String
                preloadModel(nextUrl, nextId)
            }

            if (position - 1 >= 0) {
                val prevId = items[position - 1].id
                val prevUrl = modelData[prevId]?.let { ListUtils2.getItemSafely(0, it) } as? String
                preloadModel(prevUrl, prevId)
            }

            if (position + 2 < items.size) {
                val nextId = items[position + 2].id
                val nextUrl = modelData[nextId]?.let { ListUtils2.getItemSafely(0, it) } as? String
                preloadModel(nextUrl, nextId)
            }

            if (position - 2 >= 0) {
                val prevId = items[position - 2].id
                val prevUrl = modelData[prevId]?.let { ListUtils2.getItemSafely(0, it) } as? String
                preloadModel(prevUrl, prevId)
            }
        }

        // Finds the header above the selected card by walking the full row list and keeping the
        // last header's highlightId until the matching dish row is reached. If no row matches, the
        // last header in the list is used.
        var fabHighlightId: String? = null

        val universalRvData = viewModel?.getUniversalRvLiveData()?.value
        // An empty or missing row list leaves the FAB highlight unchanged.
        if (universalRvData.isNullOrEmpty()) {
            return
        }

        var count = 0

        if (position < items.size) {
            for (rvData in universalRvData) {
                if (rvData is MenuHeaderData) {
                    fabHighlightId = rvData.highlightId
                } else if (rvData is MenuExpandableHeaderData) {
                    fabHighlightId = rvData.highlightId
                }
                // The row must match the card's id and also map back to the same card index, so a
                // dish listed twice stops at the copy for this card. Example: rows Header A, Dish
                // X, Header B, Dish Y map row 3 to card 1, so position 1 stops there with
                // highlight B.
                if ((rvData is MenuItemData) && items[position].id == rvData.id && position == positionToItemIndex[count]) {
                    break
                }
                count++
            }
        }
        fabHighlightId?.let {
            getFabView().applyHighlight(it)
        }
    }

    /**
     * Starts a background download of one model unless the url is empty, already started or
     * already in the model cache, or the id is null. A cache hit instead records a cache load
     * time.
     */
    @SuppressLint("NotifyDataSetChanged", "DEPRECATION")
    private fun preloadModel(modelUrl: String?, modelId: String?) {
        try {
            // Millisecond clock truncated to Int; subtracting two truncated values still gives the
            // elapsed time for intervals under about 24 days.
            val startTime = System.currentTimeMillis().toInt()
            if (modelUrl.isNullOrEmpty() || preloadedModels.containsKey(modelUrl) || modelId == null || modelCache?.loadModel(modelUrl, modelId) != null) {

            }
            else {
                coroutineScope.launch(Dispatchers.IO) {
                    // Marked as started before the request, so later calls for the same url are
                    // skipped.
                    preloadedModels[modelUrl] = true
                    // PreloadModelLambda receives the start time so it can measure the download.
                    arViewHelper?.let { arViewHelper ->
                        val callback = PreloadModelLambda(this@SmartMenuFragment, startTime)
                        arViewHelper.getGLBModelInstance(modelUrl, callback, modelId)
                    }

                    // After the helper's downloadTimeoutMs, or 12000 ms if there is no helper,
                    // SmartMenuRemoveTask runs on the main thread for this url.
                    handler.postDelayed(
                        SmartMenuRemoveTask(this@SmartMenuFragment, modelUrl),
                        arViewHelper?.downloadTimeoutMs ?: 12000L
                    )
                }

                return
            }
            // Reached only through the skip branch; when the cache returns the model, the load
            // time is logged as a cache load.
            if (modelCache?.loadModel(modelUrl, modelId) != null) {
                ARMetricsTracker.trackLoadingTime(
                    resId = sharedModel?.resId,
                    itemId = arViewHelper?.modelId,
                    loadTime = System.currentTimeMillis().toInt() - startTime,
                    modelSource = MenuARMetrics.ARModelSource.AR_MODEL_SOURCE_CACHE
                )
            }
        }
        catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

    /**
     * Applies the FAB button style from the view model to the FAB view.
     */
    fun setupFabStyle(buttonData: MenuFabButtonData) {
        val fabStyleLambda: (MenuFab) -> Unit = { fab ->
            SetupFabStyleLambda(buttonData)(fab)
        }
        fabStyleLambda(getFabView())
    }

    /**
     * Runs on each FAB list update. It sets the shadow click handler, the FAB listener and
     * position 3, fills the list, then sends a menu impression with the number of FAB items.
     */
    private fun setupFabList(fabData: MenuFabData) {
        val listener = SmartMenuFabListener(this@SmartMenuFragment)

        getFabShadowView().setOnClickListener(
            SmartMenuClickListener(
                this@SmartMenuFragment,
                1
            )
        )
        getFabView().setupView(listener)
        getFabView().updateFabPosition(3)
        val fabListLambda: (MenuFab) -> Unit = { fab ->
            SetupFabListLambda(fabData, this@SmartMenuFragment)(fab)
        }
        fabListLambda(getFabView())

        ARMetricsTracker.trackEventWithDefaults(
            event = MenuARMetrics.EventName.EVENT_AR_MENU_IMPRESSION,
            resId = sharedModel?.resId,
            categoryCount = viewModel?.getMenuFabLiveData()?.value?.items?.size
        )
    }

    /**
     * Full screen makes the status bar transparent and hides the system bars; otherwise the bars
     * are shown again. requireActivity throws when the fragment is detached, and that error is
     * caught and logged.
     */
    fun setFullscreenMode(fullScreen: Boolean) {
        try {
            if (fullScreen) {
                ViewUtils.makeStatusBarTransparent(requireActivity().window)
                ViewUtils.setStatusBarColor(
                    requireActivity(),
                    android.R.color.transparent
                )

                StatusBarHelper.hideSystemBars(requireActivity())
            } else {
                StatusBarHelper.showSystemBars(requireActivity())
            }
        }
        catch (e: Exception) {
            ExceptionLogger.logException(e)
        }
    }

}
