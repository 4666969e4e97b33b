/*
 * Hosts a restaurant page and its menu and cart in one pager of tabs. onCreate reads the
 * ResMenuInitModel from the intent, builds ResMenuViewModelImpl and observes its tab list and
 * restaurant metadata. The first tab list builds a TabsPagerAdapter: the tab with id "menu" gets a
 * menu fragment, and every other tab gets a RestaurantFragment bound to
 * snippetRestaurantViewModel. The menu's MenuRepoImpl and the restaurant tab's view model are both
 * built on the page view model's repo, so one master load feeds both. Menu fragments fetch their
 * view model, repository and scope through get(clazz), which builds menuRepo lazily. The stored
 * app bar state then decides the title's alpha, the search bar and whether the top video plays.
 */
package com.application.zomato.newRestaurant.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.zomato.ui.android.tabs.customtablayout.CustomTabItem
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dynamicApiCall.DynamicApiCoordinator
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.menucart.filter.MenuFilterCheckerImpl
import com.library.zomato.ordering.menucart.filter.MenuOfflineSearchManager
import com.library.zomato.ordering.menucart.footerData.MenuFooterDataFetcher
import com.library.zomato.ordering.menucart.footerData.MenuFooterSnippetTransformer
import com.library.zomato.ordering.menucart.helpers.MenuFilterHelper
import com.library.zomato.ordering.menucart.helpers.MenuRvDataCuratorImpl
import com.library.zomato.ordering.menucart.helpers.MenuSortingHelperImpl
import com.library.zomato.ordering.menucart.models.OrderType
import com.library.zomato.ordering.menucart.network.MenuDataFetcherImpl
import com.library.zomato.ordering.menucart.repo.MenuCartSharedModelImpl
import com.library.zomato.ordering.menucart.repo.MenuRepoImpl
import com.library.zomato.ordering.menucart.repo.CartOosRepoAdapter
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryApiService
import com.library.zomato.ordering.menucart.repo.menuInventory.MenuInventoryDataSource
import com.library.zomato.ordering.menucart.tracking.MenuTrackingImpl
import com.library.zomato.ordering.menucart.utils.CartItemCurator
import com.library.zomato.ordering.menucart.viewmodels.FilterStateCallback
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModelImpl
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.databinding.ResMenuCartBinding
import com.application.zomato.newRestaurant.tabs.TabsPagerAdapter
import com.application.zomato.newRestaurant.viewholders.ItemResInfoBarViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteractionImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantAdapterInteractionImpl
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.application.zomato.newRestaurant.viewmodel.ResMenuViewModel
import com.application.zomato.newRestaurant.viewmodel.ResMenuViewModelImpl
import com.google.ar.core.ArCoreApk
import com.zomato.commons.network.Resource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.data.BottomButtons
import com.library.zomato.ordering.data.CustomizationHelperData
import com.library.zomato.ordering.data.MenuStoriesData
import com.zomato.android.zcommons.zStories.StoriesHelper
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import kotlinx.coroutines.delay
import com.library.zomato.ordering.data.SearchBottomSheetColorConfig
import com.library.zomato.ordering.menucart.helpers.MenuCartNavigatorImpl
import com.library.zomato.ordering.menucart.repo.CartMode
import com.library.zomato.ordering.menucart.views.MenuStoriesFragment
import com.library.zomato.ordering.menucart.views.PromoDetailsFragment
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.library.zomato.ordering.data.NavigationActions
import com.library.zomato.ordering.data.TabData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.views.MenuCartActivity
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.view.nitro.nitroTooltip.NitroTooltipController
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantNavigatorImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.RestaurantActivityListenerImpl
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.SnippetRestaurantViewModel
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.RestaurantFragment
import com.zomato.ui.atomiclib.atom.AppBarStateChangeListener
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.DismissListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.organisms.snippets.imagetext.type30.ImageTextSnippetDataType30
import com.zomato.ui.lib.organisms.snippets.media.MediaSnippetType1VideoView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.V2RestaurantCardDataType4
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import com.zomato.ui.lib.utils.NudgeInfoData
import java.lang.ref.WeakReference
import android.os.Handler
import android.os.Looper
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantActivityInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantListInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.interfaces.RestaurantPageCallbacks
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo.RestaurantPageRepository
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.BottomContainer
import com.zomato.ui.atomiclib.data.zbutton.ZButtonItemRendererData
import com.zomato.android.zcommons.nocontentview.NoContentView

/**
 * The restaurant page with its menu and cart: the DINING flow opens the restaurant tabs, the MENU
 * flow the menu. Built by buildIntent/newIntent from the restaurant id, the flow and the caller's
 * bundle; the ResMenuInitModel travels in the intent under INIT_MODEL_KEY.
 */
open class ResMenuCartActivity : MenuCartActivity(), ResMenuViewModelImpl.ResMenuInteraction,
    com.library.zomato.ordering.menucart.views.MenuFragment.MenuCommunicator, ActivityCallbacks2,
    RestaurantActivityInteraction by RestaurantActivityInteractionImpl() {

    /**
     * Null when the intent has no ResMenuInitModel extra; onCreate then builds no view model and
     * starts no load.
     */
    var resMenuInitModel: ResMenuInitModel? = null
    /**
     * Set only when onCreate has an init model; the casts below assume the factory builds a
     * ResMenuViewModelImpl.
     */
    var resMenuViewModel: ResMenuViewModel? = null
    /**
     * Set by setContentView in onCreate; every view access uses safe calls, so calls made before
     * that do nothing.
     */
    var binding: ResMenuCartBinding? = null

    /**
     * The list whose story ring animateStoriesFirstTime updates.
     */
    var adapter: UniversalAdapter? = null
    var adapter2: UniversalAdapter? = null
    /**
     * Handed out by both getTopSnippetsRecyclerView and getRecyclerView.
     */
    var menuRecyclerView: RecyclerView? = null
    /**
     * Null until setupTabs first runs, and that null means "no tabs yet": the master-error
     * observer shows the error view only then, and TabPages reads the tab ids from this adapter.
     */
    var tabsAdapter: TabsPagerAdapter? = null
    /**
     * shouldShowPromoButton needs its searchConfig to be present.
     */
    var navigationActions: NavigationActions? = null
    /**
     * Built in onCreate and bound into every RestaurantFragment by TabPages; getSnippetViewModel
     * and getRepository expose it, and both return null before onCreate.
     */
    var snippetRestaurantViewModel: SnippetRestaurantViewModel? = null
    /**
     * Its presence enables the AR button, and the play and pause calls all go through its videoVM.
     */
    var topVideoView: MediaSnippetType1VideoView? = null
    /**
     * animateStoriesFirstTime reads its progressiveImageData; with no card the animation is
     * skipped.
     */
    var cardData: V2RestaurantCardDataType4? = null
    /**
     * The JVM getter is renamed so that it does not clash with the getRestaurantMetaData()
     * override below.
     */
    @get:JvmName("getRestaurantMetaDataValue")
    var restaurantMetaData: RestaurantMetaData? = null

    var reviewInteractionSource: ReviewInteractionSource = ReviewInteractionSource.TAB_ICON
    var tabIndex = 0
    var selectedTabIndex = 0
    var pendingScrollOffset = 0
    var nudgeTooltipOffset = 0
    /**
     * False by default, which keeps updateToolbarState hiding the search bar and makes
     * updateSearchBarAnimation and shouldShowPromoButton do nothing or answer false.
     */
    var canAnimateSearchBar = false
    /**
     * Cleared by checkArCoreAvailability once ARCore reports itself installed.
     */
    var arInstallPending = false
    /**
     * The init model's restaurant id as text, or null when there is no init model.
     */
    var resId: String? = null
    /**
     * The caller's "Source" string extra, if any.
     */
    var sourceId: String? = null

    /** Toolbar colour while the bar is expanded (start of the scroll blend) and when collapsed. */
    var tabLimit = Color.TRANSPARENT
    var toolbarTextColor = Color.WHITE
    val whiteColor = Color.WHITE

    /**
     * A Lazy holder, so the evaluator is only created the first time its value is read.
     */
    val rgbEvaluator = lazy(RgbEvaluatorFactory)
    /**
     * Kept as a Lazy object rather than a delegate, so that shouldShowNudgeTooltip can ask
     * isInitialized().
     */
    val tooltipHelper = lazy(NitroTooltipHelperFactory)
    /**
     * The first read creates the helper; after that, shouldShowNudgeTooltip answers false.
     */
    val nitroTooltipHelper get() = tooltipHelper.value

    /**
     * Written only by setAppBarState. It is null until the first report, and every check here
     * compares against COLLAPSED, so null counts as not collapsed.
     */
    private var currentAppBarState: AppBarStateChangeListener.State? = null
    /** The restaurant page's listener and navigator, set by i(activity, 8). */
    var activityListener: RestaurantActivityListenerImpl? = null
    /**
     * Returned as the page callbacks by getPageCallbacks; it stays null until something assigns
     * it.
     */
    var navigator: RestaurantNavigatorImpl? = null

    /** Hears the answer to the notification permission request (i0(activity, 0)). */
    var notificationPermissionCallback: NotificationPermissionCallback? = null

    interface NotificationPermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    /**
     * Holds this activity only through a WeakReference, so the navigator does not keep it
     * reachable. All customisation, promo, photo, video and search openings go through it.
     */
    private val menuCartNavigator = MenuCartNavigatorImpl().apply { activityRef = WeakReference(this@ResMenuCartActivity) }
    /**
     * Reported by isStatusBarColorFixed; it starts as false.
     */
    private var statusBarColorFixed = false

    /**
     * A read-only view of the state that setAppBarState stores.
     */
    val appBarState: AppBarStateChangeListener.State?
        get() = currentAppBarState

    /**
     * The inherited initModel, which menuRepo creates when it is still absent.
     */
    val menuCartInitModel: MenuCartInitModel?
        get() = initModel

    /** The menu tab's fragment, when it has been added. */
    @get:JvmName("menuFragmentValue")
    val menuFragment: MenuFragment?
        get() = supportFragmentManager.fragments.firstOrNull { it is MenuFragment } as? MenuFragment

    /**
     * Renamed on the JVM so the getter does not clash with getMenuFragment2().
     */
    @get:JvmName("menuFragment2Value")
    val menuFragment2: MenuFragment?
        get() = getMenuFragment2()

    /** The restaurant tab's fragment, when it has been added. */
    val restaurantFragment: RestaurantFragment?
        get() = supportFragmentManager.fragments.firstOrNull { it is RestaurantFragment } as? RestaurantFragment

    /** Set once back is pressed; the tabs are then rebuilt for the selected tab. */
    var isBackPressed = false

    /**
     * Set before the one-second wait, so a second call made during that wait returns at once.
     */
    private var storiesAnimated = false

    /**
     * The first time the menu shows a card with stories, its ring plays the loading state for a
     * moment and then settles on seen (CLICKED) or unseen (UNCLICKED).
     */
    suspend fun animateStoriesFirstTime() {
        // Runs at most once per activity instance.
        if (storiesAnimated) return
        // With no card or image data it returns without setting the flag, so a later call that has
        // data can still animate.
        val imageData = cardData?.progressiveImageData ?: return
        storiesAnimated = true
        // An explicit loadingState wins. Otherwise hasSeen true gives CLICKED, and false or null
        // gives UNCLICKED.
        val endState = imageData.loadingState
            ?: if (imageData.hasSeen == true) ProgressiveImageView.Status.CLICKED else ProgressiveImageView.Status.UNCLICKED
        StoriesHelper.updateStoryImageState(adapter, ProgressiveImageView.Status.LOADING, imageData.id, true)
        // Suspends only the calling coroutine, not the main thread.
        delay(1000L)
        // The page may close during the wait; the final ring update is skipped then.
        if (isFinishing || isDestroyed) return
        StoriesHelper.updateStoryImageState(adapter, endState, imageData.id, true)
    }

    override fun onBackPressed() {
        // Set before super, so anything the back handling triggers already sees it.
        isBackPressed = true
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The base MenuCartActivity setup runs first; the code below reads the intent and sets up
        // views on top of it.
        super.onCreate(savedInstanceState)
        // The safe cast turns a missing or wrongly typed extra into null instead of throwing.
        val model = intent?.getSerializableExtra(INIT_MODEL_KEY) as? ResMenuInitModel
        resMenuInitModel = model
        resId = model?.resId?.toString()
        sourceId = intent?.getStringExtra("Source")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_res_menu_cart)
        // Lets LiveData used in the layout's bindings update the views while this activity is
        // started.
        binding?.lifecycleOwner = this
        // The info bar under the header, bound as the restaurant page binds its own (RestaurantActivity).
        binding?.setViewHolder(ItemResInfoBarViewModel(RestaurantAdapterInteractionImpl(RestaurantActivityInteractionImpl())))
        // Registers AppBarOffsetListener2 with kind 0 on the app bar's offset changes.
        binding?.appBar?.addOnOffsetChangedListener(AppBarOffsetListener2(this, 0))
        // Without a model, none of the view models, observers or loads below are set up.
        if (model != null) {
            // ViewModelProvider keeps the view model across configuration changes; the factory is
            // used only when none is stored yet.
            resMenuViewModel = ViewModelProvider(
                this,
                ResMenuViewModelImpl.ResMenuViewModelFactory(model, ResMenuInteractionProvider(this), WeakReference(this))
            )[ResMenuViewModelImpl::class.java]
            // The restaurant tab's page loads through this page's master API, as RestaurantActivity builds its own.
            snippetRestaurantViewModel = SnippetRestaurantViewModel(this, restaurantListInteraction, null, null,
                Bundle(intent?.extras ?: Bundle()).apply { putInt("res_id", model.resId) }, (resMenuViewModel as ResMenuViewModelImpl).repo)
            (resMenuViewModel as ResMenuViewModelImpl).tabsLD.observe(this, ResMenuCartObserver(this, 0))
            (resMenuViewModel as ResMenuViewModelImpl).resMetaData.observe(this, ResMenuCartObserver(this, 1))
            // A failed first load (no tabs yet) shows the page's error view, as a failed tab load does.
            (resMenuViewModel as ResMenuViewModelImpl).repo.getMasterLiveData().observe(this) {
                // Only a failure before any tabs exist shows the error view; once tabs are up, a
                // later master error leaves them on screen. The empty title is not
                // "orp_response_invalid", so onTitleUpdated shows the no-content view.
                if (it?.status == Resource.Status.ERROR && tabsAdapter == null) restaurantListInteraction.onTitleUpdated("")
            }
            // The MENU flow loads the menu repository straight away; every other flow goes through
            // refreshMenu, which reloads the page view model.
            if (model.flow == ResMenuInitModel.Flow.MENU) menuRepo.refreshMenu() else refreshMenu(false, false)
        }
    }

    /**
     * The menu's repository on this page's master API: its menu requests go through
     * MenuResSharedModelImpl, which hands it the menu tab's answer.
     */
    val menuRepo: MenuRepoImpl by lazy {
        // Built the first time get() or a MENU-flow onCreate touches it. The default init model is
        // a delivery order for this restaurant, or for id 0 when there is no init model.
        if (initModel == null) initModel = MenuCartInitModel(resMenuInitModel?.resId ?: 0, OrderType.DELIVERY)
        // The page's one menu/cart model, held by its view model as MenuCartActivity sets it up (s, case 21).
        if (viewModel == null) androidx.camera.camera2.internal.s(21, this, null).run()
        // The !! requires that the step above has left a view model in place.
        val sharedModel = viewModel!!.getSharedModel() as MenuCartSharedModelImpl
        // The fetcher runs in lifecycleScope, so its requests are cancelled when the activity is
        // destroyed.
        MenuRepoImpl(
            sharedModel, (resMenuViewModel as ResMenuViewModelImpl).repo, MenuDataFetcherImpl(lifecycleScope), menuSearchManager,
            MenuInventoryDataSource.getInstance(CommonsKitHelper.createService(MenuInventoryApiService::class.java)),
            DynamicApiCoordinator(MenuFooterDataFetcher(), MenuFooterSnippetTransformer(sharedModel))
        )
    }

    /**
     * Lazy, and shared by menuRepo and every curator that get() builds.
     */
    private val menuSearchManager by lazy { MenuOfflineSearchManager(lifecycleScope, OrderSDK.getInstance().searchConfig) }

    /** The menu's filters that are on, by key. */
    private val menuFilterState = object : FilterStateCallback {
        // Maps each active filter key to its value. Switching a filter off removes its key, so
        // with "veg" applied and then removed the map is empty again.
        val applied = HashMap<String, Any?>()
        override fun applyFilter(key: String, value: Any?, type: String, isFilterApplied: Boolean) {
            if (isFilterApplied) applied[key] = value else applied.remove(key)
        }
        // True while at least one filter key remains.
        override fun isFilterApplied(): Boolean = applied.isNotEmpty()
        override fun getDialogContext(): Context = this@ResMenuCartActivity
    }

    /**
     * What the menu's fragments take from this page: the menu view model, its repository (also as
     * the customisation sheets' contract, through CartOosRepoAdapter) and this page's scope.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T> get(clazz: Class<T>): T? = when {
        // The branches are tried in order and the first match wins. isAssignableFrom is also true
        // for any supertype of MenuFragmentViewModelImpl, so asking for such a broad type, even
        // Object, returns the view model.
        clazz.isAssignableFrom(MenuFragmentViewModelImpl::class.java) -> {
            val curator = MenuRvDataCuratorImpl(MenuFilterCheckerImpl, menuSearchManager, null)
            // A new curator and new helpers are built on every call, but the provider passes them
            // to the factory only when no view model is stored yet; later calls get the same
            // instance.
            ViewModelProvider(this, MenuFragmentViewModelImpl.Factory(
                menuRepo, curator, CartItemCurator(menuRepo), MenuTrackingImpl, menuFilterState,
                MenuFilterHelper(curator, menuRepo), MenuSortingHelperImpl(menuRepo)
            ))[MenuFragmentViewModelImpl::class.java].also { vm ->
                // The menu's view-cart opens the cart over the menu.
                if (!vm.openCartEvent.hasObservers()) vm.openCartEvent.observe(this) { _: Void? -> openCart() }
            }
        }
        // isInstance matches when menuRepo is an instance of the asked class or interface.
        clazz.isInstance(menuRepo) -> menuRepo
        clazz.isInstance(menuRepo.sharedModel) -> menuRepo.sharedModel
        // While initModel is null, isInstance(null) is false and the search moves on.
        clazz.isInstance(initModel) -> initModel
        // A new adapter around the same repository on every call.
        clazz.isAssignableFrom(CartOosRepoAdapter::class.java) -> CartOosRepoAdapter(menuRepo)
        clazz.isInstance(lifecycleScope) -> lifecycleScope
        else -> null
    } as T?

    fun getMenuFragment2(): MenuFragment? = menuFragment

    /**
     * The same list that getRecyclerView returns.
     */
    fun getTopSnippetsRecyclerView(): RecyclerView? = menuRecyclerView

    /**
     * The first SmartMenuFragment in the fragment manager, or null.
     */
    fun getSmartMenuFragment(): SmartMenuFragment? =
        supportFragmentManager.fragments.firstOrNull { it is SmartMenuFragment } as? SmartMenuFragment

    /** The first tab list builds the pager (the menu tab holds the menu); a new list replaces the old one in place. */
    fun setupTabs(tabs: List<TabData>) {
        // The first call creates the adapter, attaches it to the pager and links the tab layout to
        // the pager; later calls reuse it.
        val pagerAdapter = tabsAdapter ?: TabsPagerAdapter(supportFragmentManager, tabs, TabPages()).also {
            tabsAdapter = it
            binding?.pager?.adapter = it
            binding?.tabLayout?.setupWithViewPager(binding?.pager)
        }
        // The list is assigned even on the first call, where it is the same list;
        // notifyDataSetChanged then redraws the tabs.
        pagerAdapter.tabList = tabs
        pagerAdapter.notifyDataSetChanged()
    }

    private inner class TabPages : CustomTabItem.TabLayoutListener {
        /**
         * Reports every existing page as unchanged when the tab list is replaced.
         */
        override fun getFragmentPosition(obj: Any): Int = PagerAdapter.POSITION_UNCHANGED
        /**
         * getOrNull gives a null id for a position outside the list, so such a position gets a
         * RestaurantFragment as well.
         */
        override fun getFragment(position: Int): Fragment =
            if (tabsAdapter?.tabList?.getOrNull(position)?.id == "menu") MenuFragmentFactory()
            else RestaurantFragment().apply { snippetRestaurantViewModel?.let { bindViewModel(it) } }
        /**
         * A page's id is its index, so it follows the position rather than the tab.
         */
        override fun getFragmentId(position: Int): Long = position.toLong()
    }

    override fun getSnippetViewModel(): SnippetRestaurantViewModel? = snippetRestaurantViewModel

    override fun getRepository(): RestaurantPageRepository? = snippetRestaurantViewModel?.restaurantRepo

    override fun getRestaurantMetaData(): RestaurantMetaData? = restaurantMetaData

    override fun getPageCallbacks(): RestaurantPageCallbacks? = navigator

    /** The restaurant tab's list: its items go to the tab's fragment (b, case 6) and end this page's loader. */
    private val restaurantListInteraction = object : RestaurantListInteraction {
        // Ends the loader. Any title except "orp_response_invalid" shows the no-content view with
        // a retry.
        override fun onTitleUpdated(title: String) {
            findViewById<View>(R.id.res_shimmer_layout)?.visibility = View.GONE
            if (title != "orp_response_invalid") findViewById<NoContentView>(R.id.noContentView)?.run {
                visibility = View.VISIBLE
                // Its retry shows the loader and asks the page again for its selected tab, as the menu's own retry does.
                setOnRefreshClickListener { clearList(); refreshMenu(false, false) }
            }
        }

        // Swaps the no-content view back for the loader.
        override fun clearList() {
            findViewById<View>(R.id.noContentView)?.visibility = View.GONE
            findViewById<View>(R.id.res_shimmer_layout)?.visibility = View.VISIBLE
        }

        override fun setItems(items: ArrayList<UniversalRvData>?) {
            // The loader is hidden at once, while the items are handed on 50 ms later on the main
            // looper.
            findViewById<View>(R.id.res_shimmer_layout)?.visibility = View.GONE
            Handler(Looper.getMainLooper()).postDelayed(androidx.asynclayoutinflater.view.b(6, this@ResMenuCartActivity, items), 50)
        }

        override fun removeItem(position: Int) {
            // These list calls act on the restaurant tab's fragment and do nothing while it is not
            // added.
            restaurantFragment?.adapter?.removeItem(position)
        }

        @Suppress("UNCHECKED_CAST")
        override fun insertItems(position: Int, items: ArrayList<*>) {
            // The cast is unchecked, so the list must really hold UniversalRvData.
            restaurantFragment?.adapter?.addItems(position, items as ArrayList<UniversalRvData>)
        }

        @Suppress("UNCHECKED_CAST")
        override fun replaceItems(sameContentCommand: String, diffListForUpdation: ArrayList<*>) {
            restaurantFragment?.addSectionItems(sameContentCommand, diffListForUpdation as ArrayList<UniversalRvData>)
        }

        override fun setTabSnippet(tabSnippet: BaseTabSnippet?) {
            restaurantFragment?.setupTabSnippet(tabSnippet)
        }

        // Bottom containers are ignored on this page.
        override fun setBottomContainer(bottomContainer: BottomContainer?) {}

        override fun updateButton(position: Int, button: ZButtonItemRendererData) {
            restaurantFragment?.adapter?.updateItem(position, button)
        }

        // An empty list shows nothing of its own here.
        override fun showEmptyState() {}
    }

    fun setAppBarState(state: AppBarStateChangeListener.State?) {
        // Only stores the state; the header and search bar change the next time updateToolbarState
        // or updateHeaderStyle runs.
        currentAppBarState = state
    }

    /** The title shows only once the bar has collapsed over it. */
    fun updateHeaderStyle(isAnimated: Boolean) {
        // Does nothing before the layout is bound.
        val title = binding?.titleText ?: return
        val visible = appBarState == AppBarStateChangeListener.State.COLLAPSED
        if (isAnimated) {
            // The animated path fades the title towards 1 or 0; the other path sets the alpha at
            // once.
            title.animate().alpha(if (visible) 1f else 0f).start()
        } else {
            title.alpha = if (visible) 1f else 0f
        }
    }

    fun updateToolbarState() {
        updateHeaderStyle(false)
        // The search bar shows only when animating it is allowed and the bar is collapsed; in
        // every other case it is GONE.
        toggleSearchBar(canAnimateSearchBar && appBarState == AppBarStateChangeListener.State.COLLAPSED)
    }

    fun toggleSearchBar(show: Boolean) {
        binding?.searchBar?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateSearchBarAnimation(recyclerView: RecyclerView?) {
        // While animating is off, scrolling leaves the search bar as it is.
        if (!canAnimateSearchBar) return
        // canScrollVertically(-1) is true once the list has moved down from its top; a null list
        // hides the bar.
        toggleSearchBar(recyclerView?.canScrollVertically(-1) == true)
    }

    /**
     * Needs both a search config and permission to animate the search bar.
     */
    fun shouldShowPromoButton(): Boolean = navigationActions?.searchConfig != null && canAnimateSearchBar

    fun shouldShowArButton(): Boolean = topVideoView != null

    /**
     * False once the page is closing or once the tooltip helper has been created.
     */
    fun shouldShowNudgeTooltip(): Boolean = !isFinishing && !isDestroyed && !tooltipHelper.isInitialized()

    /** A tab snaps once the list has scrolled past the bar's top less its margin. */
    fun shouldSnapToTab(barTop: Int, margin: Int, scrollY: Int): Boolean = scrollY >= barTop - margin

    fun trackAndScrollToTab(position: Int, expand: Boolean) {
        // Expands or collapses the bar with animation, then moves the pager to the tab.
        binding?.appBar?.setExpanded(expand, true)
        binding?.pager?.currentItem = position
    }

    fun slideContent(toReviews: Boolean) {
        // Moving to reviews shifts the pager left by its own width, so a 1080 px pager goes to
        // -1080; false brings it back to 0. Before layout the width is 0, so nothing moves.
        binding?.pager?.animate()?.translationX(if (toReviews) -(binding?.pager?.width ?: 0).toFloat() else 0f)?.start()
    }

    fun playTopVideoIfExpanded() {
        // Also plays while no state has been reported yet.
        if (appBarState != AppBarStateChangeListener.State.COLLAPSED) {
            topVideoView?.videoVM?.showPlayState()
        }
    }

    fun toggleTopVideo() {
        // Collapsed pauses the video; any other state plays it.
        if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
            topVideoView?.videoVM?.showPauseState()
        } else {
            playTopVideoIfExpanded()
        }
    }

    /**
     * A tap on the top video while its header is hidden brings the header back: the app bar
     * expands and the video plays on under it.
     */
    fun startHeaderAnimation() {
        // Expands the bar with animation.
        binding?.appBar?.setExpanded(true, true)
        topVideoView?.videoVM?.showPlayState()
    }

    /**
     * A tap on the top video while its header shows pauses the video.
     */
    fun stopVideoAndTrack() {
        topVideoView?.videoVM?.showPauseState()
    }

    fun onAppBarExpandedVideo() {
        // Same check as playTopVideoIfExpanded.
        playTopVideoIfExpanded()
    }

    override fun loadIcon(source: String) {
        // The icon source is not used; only the toolbar state is refreshed.
        updateToolbarState()
    }

    /**
     * Can be null when the colour data gives no colour.
     */
    fun resolveColor(colorData: ColorData?): Int? = ViewUtils2.getColor(this, colorData)

    fun isStatusBarColorFixed(): Boolean = statusBarColorFixed

    /**
     * Tests the fullscreen flag in the decor view's system UI visibility.
     */
    fun isStatusBarHidden(): Boolean = window?.decorView?.systemUiVisibility?.and(View.SYSTEM_UI_FLAG_FULLSCREEN) != 0

    open fun updateStatusBarColor(isLight: Boolean, color: Int?) {
        // A null colour leaves the status bar as it is.
        if (color != null) window?.statusBarColor = color
    }

    /** An install asked for earlier stays pending until ARCore reports itself installed. */
    fun checkArCoreAvailability() {
        // Any other availability result leaves the pending flag unchanged.
        if (ArCoreApk.getInstance().checkAvailability(this) == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
            arInstallPending = false
        }
    }

    override fun handleClickAction(actionItemData: ActionItemData?) {
        // Every click and action callback below ends here.
        ZomatoClickActionHandler.handleActionItem(actionItemData, this)
    }

    /** Click actions raised by the page's snippets (e.g. the write-a-review button), tagged with a source and position. */
    interface AdapterInteraction {
        fun handleClickAction(source: String, position: Double, actionItemData: ActionItemData?)
    }

    /** Runs a snippet's click action on this page; the source and position only tag the tap. */
    val adapterInteraction: AdapterInteraction? = object : AdapterInteraction {
        override fun handleClickAction(source: String, position: Double, actionItemData: ActionItemData?) {
            this@ResMenuCartActivity.handleClickAction(actionItemData)
        }
    }

    /**
     * Updated, selected, tapped and handled action items all run the item's click action.
     */
    override fun onActionItemUpdated(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onActionItemSelected(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onActionItemTapped(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onTitleAction() {
        binding?.appBar?.setExpanded(true, true)
    }

    /**
     * A dismissed action item needs no step here.
     */
    override fun onActionItemDismissed(actionItemData: ActionItemData) {
    }

    override fun onRestaurantCardClicked(item: V2RestaurantCardDataType4?) {
        // A null card passes a null action to the handler.
        handleClickAction(item?.clickAction)
    }

    override fun onVideoPlayback(videoData: BaseVideoData, playbackInfo: PlaybackInfo) {
        // Playback reported while the bar is collapsed is paused straight away, so the video does
        // not run hidden.
        if (appBarState == AppBarStateChangeListener.State.COLLAPSED) topVideoView?.videoVM?.showPauseState()
    }

    override fun onEventTracked(eventId: String, eventPayload: Any?, eventType: String, trackNow: Boolean) {
    }

    override fun onActionItemViewed(actionItemData: ActionItemData) {
    }

    override fun onActionItemHandled(actionItemData: ActionItemData) {
        handleClickAction(actionItemData)
    }

    override fun onNudgeShown(tooltipRef: View, nudgeData: NudgeInfoData) {
        // Posted to the anchor view's queue on the UI thread, handing this page, kind 4, the nudge
        // data and the anchor to DispatchRunnable2.
        tooltipRef.post(androidx.camera.camera2.internal.DispatchRunnable2(this, 4, nudgeData, tooltipRef))
    }

    override fun onImageTextType30Click(data: ImageTextSnippetDataType30?) {
        handleClickAction(data?.clickAction)
    }

    override fun onTextButtonSnippetType5Clicked(item: ActionItemData?) {
        handleClickAction(item)
    }

    /**
     * Each customisation variant maps to its own navigator method with the same data.
     */
    override fun openCustomization(data: CustomizationHelperData) = menuCartNavigator.openMenuCustomisationFragment(data)

    override fun openCustomizationSheet(data: CustomizationHelperData) = menuCartNavigator.openDetailCustomisationFragment(data)

    override fun openCustomizationHealthy(data: CustomizationHelperData) = menuCartNavigator.openCDMenuCustomisationFragment(data)

    override fun openCustomizationDialog(data: CustomizationHelperData) = menuCartNavigator.openEDVCustomisationFragment(data)

    override fun openRepeatCustomizationSheet(data: CustomizationHelperData) = menuCartNavigator.openMenuRepeatCustomisationFragment(data)

    override fun openEditCustomizationSheet(data: CustomizationHelperData) = menuCartNavigator.openCartCustomisationFragment(data)

    override fun openRemoveCustomizationSheet(data: CustomizationHelperData) = menuCartNavigator.openMenuRemoveCustomisationFragment(data)

    override fun openGenericBottomSheet(data: GenericBottomSheetData) {
        // No sheet is shown once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) return
        GenericBottomSheetV2.newInstance(data).show(supportFragmentManager, "GenericBottomSheetV2")
    }

    override fun openPromoDetails(initModel: PromoDetailsFragment.InitModel) = menuCartNavigator.openPromoBottomSheet(initModel)

    override fun openPageWithBundle(bundle: Bundle) = menuCartNavigator.openIndividualPhoto(bundle)

    /**
     * The restaurant id is passed as null when there is no init model.
     */
    override fun openVideoPlayer(videoData: BaseVideoData, playbackInfo: PlaybackInfo) =
        menuCartNavigator.openVideos(videoData, playbackInfo, resMenuInitModel?.resId)

    /** The menu of this restaurant opens in the MENU flow; the caller's dc id and source are not carried. */
    override fun openMenu(dcId: String?, source: String?, isFromDeeplink: Boolean) {
        // Starts a new page in the MENU flow with the same extras; the id falls back to 0, and the
        // null query params fall back to the extras' KEY_QUERY_PARAMS.
        startActivity(buildIntent(this, intent?.extras, resMenuInitModel?.resId ?: 0, ResMenuInitModel.Flow.MENU, null))
    }

    override fun showSearchSheet(colorConfig: SearchBottomSheetColorConfig?, query: String?) =
        menuCartNavigator.openMenuSearch(colorConfig, query, null, null)

    override fun showMenuStories(storiesData: MenuStoriesData?) {
        // Skipped once the page is closing; the stories data travels in the fragment's arguments
        // under "menu_stories_data".
        if (isFinishing || isDestroyed) return
        MenuStoriesFragment().apply { arguments = Bundle().apply { putSerializable("menu_stories_data", storiesData) } }
            .show(supportFragmentManager, "MenuStoriesFragment")
    }

    override fun showProgress() {}

    override fun onBottomButtonClicked(bottomButtons: BottomButtons?) {
        // The page view model decides what the bottom buttons do.
        resMenuViewModel?.onBottomButtonClicked(bottomButtons)
    }

    override fun onButtonClicked(buttonData: ButtonData?) = handleClickAction(buttonData?.clickAction)

    override fun onAppBarCollapsed() {
        // Collapses the bar, with the default animation.
        binding?.appBar?.setExpanded(false)
    }

    override fun onIdChanged(id: Int) {}

    override fun onDisplayAddressTap() {}

    override fun onFireResInfo() {}

    /**
     * A cleared cart goes back behind the menu without animation.
     */
    override fun onCartCleared() = resetCartState()

    override fun onMenuRefreshed() {}

    override fun onStatusChanged(status: Resource.Status) {}

    override fun onFabListVisibilityChanged(isVisible: Boolean) {}

    override fun onStoriesVisibilityChanged(isVisible: Boolean) {}

    override fun onCartVisibilityChanged(isVisible: Boolean) {
        cartVisibleLiveData.value = isVisible
    }

    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onSmartMenuClosed() {}

    /**
     * Non-animated, unlike onCartCloseClicked, which animates the same move.
     */
    override fun resetCartState() = updateCartMode(CartMode.BACKGROUND, false)

    /** The cart's close button sends the cart back behind the menu, animated. */
    fun onCartCloseClicked() = updateCartMode(CartMode.BACKGROUND, true)

    override fun refreshMenu(canResetTrack: Boolean, isUpdateResumeTab: Boolean) {
        // Always reloads through the page view model with a null argument, in either flow.
        resMenuViewModel?.refresh(null)
    }

    override fun updateInterstitialState(isShowing: Boolean, isShown: Boolean) {}

    override fun notifyEvent() {}

    /**
     * True while any bottom sheet fragment is visible.
     */
    override fun isBottomSheetShowing(): Boolean = supportFragmentManager.fragments.any { it is BottomSheetDialogFragment && it.isVisible }

    override fun isInteractionBlocked(): Boolean = isFinishing || isDestroyed

    /**
     * Matches by tag, so the search fragment counts while it is added, even if hidden.
     */
    override fun isMenuSearchShowing(): Boolean = supportFragmentManager.findFragmentByTag("MenuSearchFragment") != null

    /**
     * The cart counts as visible only in FOREGROUND mode.
     */
    override fun isCartFragmentVisible(): Boolean = cartMode == CartMode.FOREGROUND

    override fun getRecyclerView(): RecyclerView? = menuRecyclerView

    /** The page background behind the menu, coloured with the menu's background colour. */
    override fun getBackgroundView(): View? = binding?.rootBackground

    /** Moves the pager to the tab whose id is tabName (the tooltip's CTA); unknown names do nothing. */
    override fun switchToTab(tabName: String, data: Any?, source: String, isSmooth: Boolean) {
        // indexOfFirst gives -1 for an unknown id, and a null adapter also gives -1. With tabs
        // [overview, menu], "menu" gives 1.
        val index = tabsAdapter?.tabList?.indexOfFirst { it.id == tabName } ?: -1
        if (index >= 0) binding?.pager?.setCurrentItem(index, isSmooth)
    }

    /** The menu list was handed to its adapter; this screen takes no step of its own on it. */
    override fun onMenuRendered() {}

    /** The menu's last item came into or left view; nothing on this screen follows it. */
    override fun setLastItemVisible(isLastItemVisible: Boolean) {}

    /** The menu list moved away from (or back to) its top; nothing on this screen follows it. */
    override fun setScrolledFromTop(isScrolledFromTop: Boolean) {}

    /** Nudge tooltip buttons run the nudge's own click actions. */
    class NudgePrimaryClickHandler(activity: ResMenuCartActivity, data: NudgeInfoData) :
        NitroTooltipController.NitroTooltipDismisser by NudgeButtonClickListener(activity, data)

    /** Closing the nudge tooltip takes no action of its own. */
    class NudgeSecondaryClickHandler(val activity: ResMenuCartActivity, val data: NudgeInfoData) : DismissListener

    /**
     * Builds the same intent as the companion, for callers that go through this object.
     */
    object IntentFactory {
        fun buildIntent(
            context: Context,
            bundle: Bundle?,
            resId: Int,
            flow: ResMenuInitModel.Flow,
            queryParams: String?
        ): Intent = Companion.buildIntent(context, bundle, resId, flow, queryParams)
    }

    companion object {
        /**
         * The extra key that buildIntent writes and onCreate reads.
         */
        const val INIT_MODEL_KEY = "res_menu_init_model"

        /** Query params not given fall back to the bundle's KEY_QUERY_PARAMS. */
        fun buildIntent(
            context: Context,
            bundle: Bundle?,
            resId: Int,
            flow: ResMenuInitModel.Flow,
            queryParams: String?
        ): Intent {
            // Only the query params are taken from the bundle; its other extras are not put on the
            // intent. With no params given and no key in the bundle, the value is "".
            val params = queryParams ?: bundle?.getString(ZUtil.KEY_QUERY_PARAMS) ?: ""
            return Intent(context, ResMenuCartActivity::class.java)
                .putExtra(INIT_MODEL_KEY, ResMenuInitModel(resId, flow, params))
        }

        /**
         * Identical to buildIntent.
         */
        fun newIntent(
            context: Context,
            bundle: Bundle?,
            resId: Int,
            flow: ResMenuInitModel.Flow,
            queryParams: String?
        ): Intent = buildIntent(context, bundle, resId, flow, queryParams)
    }
}
