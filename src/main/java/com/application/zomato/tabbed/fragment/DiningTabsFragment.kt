/*
 * Hosts a dining tab made of an app bar with a location snippet, a search bar, and a child list
 * fragment built from the tab's first sub-tab provider. In onViewInflated it reads the tab id,
 * resolves the sub-tab providers from the host's tab data, and commits the list fragment. It then
 * sets up the search bar either with rotating placeholder views in a flipper or with a plain hint.
 * setSearchHeader stores the header and status bar colours, which resolveBgColor, the scroll
 * callbacks, onResume, setupStatusBar and setUserVisibleHint later read. The host activity must
 * implement HomeFragmentCallbacks, which onAttach enforces by throwing otherwise.
 */
package com.application.zomato.tabbed.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.lifecycleScope
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeFragmentCallbacks
import com.application.zomato.tabbed.home.HomePageTracker
import com.application.zomato.tabbed.location.ConsumerLocationFragment
import com.google.android.material.appbar.AppBarLayout
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.home.BounceBackRailHelper
import com.library.zomato.ordering.home.DiningHomeListFragment
import com.library.zomato.ordering.home.HomeListFragment
import com.library.zomato.ordering.searchv14.tracking.SearchTracker
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.filters.data.SearchTrackingHelperData
import com.zomato.android.zcommons.search.EnterSourceForTracking
import com.zomato.android.zcommons.search.SearchTrackerHelper
import com.zomato.android.zcommons.search.data.LocationHeaderPillData
import com.zomato.android.zcommons.tabbed.data.SearchBarTopData
import com.zomato.android.zcommons.tabbed.data.SearchHeaderData
import com.zomato.android.zcommons.tabbed.fragment.TitleProvider
import com.zomato.android.zcommons.tabbed.location.LocationSnippetData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.baseClasses.StatusBarConfig
import com.zomato.ui.android.baseClasses.StatusBarListener
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.OpenDelightFlowActionData
import com.zomato.ui.lib.data.tab.SubTabProvider
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.HomeTabSnippet
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Acts as its own provider for several list callbacks: get hands out this instance when a caller
 * asks for one of those callback types, so the child list fragment can call back into the header,
 * search and refresh logic here.
 */
class DiningTabsFragment :
    ConsumerLocationFragment(),
    HomeListFragment.PullRefreshCallback,
    DiningHomeListFragment.Callbacks,
    HomeListFragment.FragmentVisibilityCallback,
    TitleProvider {

    /**
     * Bound to the main looper; its pending callbacks and messages are removed in onDestroy and
     * when the search bar has no placeholder items.
     */
    private var mainHandler = Handler(Looper.getMainLooper())



    /**
     * Fallback for resolveBgColor when there is no context or the header colour does not resolve.
     */
    private val defaultBgColor: Int = ResourceUtils.getColor(R.color.sushi_black)
    /**
     * Set by setSearchHeader before any background is drawn, and read by resolveBgColor on every
     * scroll callback.
     */
    private var headerBgColor: ColorData? = null
    /**
     * The start padding and the vertical padding below are shared by the autocomplete view and
     * every placeholder text view, so all flipper texts line up; the vertical value is also used
     * as end padding.
     */
    private val paddingStart: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
    private val paddingVertical: Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)
    private var locationContainer: FrameLayout? = null

    private var appBarLayout: AppBarLayout? = null
    private var searchBarContainer: ViewGroup? = null
    private var searchBar: VSearchBar? = null
    /**
     * Created in onViewInflated from the first sub-tab provider; other methods cast it to
     * DiningHomeListFragment or SearchTrackerHelper and skip their work when the cast fails.
     */
    private var listFragment: Fragment? = null

    /**
     * Assigned in onAttach, which throws when the context does not implement
     * HomeFragmentCallbacks.
     */
    private var communicator: HomeFragmentCallbacks? = null
    /**
     * Defaults to sushi_black until setSearchHeader resolves a colour; reused whenever the tab
     * becomes visible or resumes.
     */
    private var statusBarColor: Int = ResourceUtils.getColor(R.color.sushi_black)

    private var tabId: String? = null
    /**
     * Only the first entry is ever read in this class: page type, search bar data, track id and
     * the list fragment all come from index 0.
     */
    private var subTabProviders: List<SubTabProvider>? = null


    /**
     * Attached to the app bar in onViewInflated.
     */
    private val offsetListener = DiningTabsOffsetListener()

    /**
     * Written at the end of setUserVisibleHint; setSearchHeader, onResume and setupStatusBar
     * change the status bar only while it is true.
     */
    private var userVisible = false

    /**
     * True after onScrolledPastHeader and false after onScrolledBeforeHeader, so repeated scroll
     * events redraw the container only when its state actually changes.
     */
    private var roundedHeaderApplied = false


    override fun isTabbed(): Boolean = false


    /**
     * Passes three conditions to BounceBackRailHelper.allTrue: this fragment is visible, the host
     * reports the aero bar visible, and the host's selected tab id equals tabId. With no
     * communicator, the second value is null.
     */
    override fun isFlowVisible(): Boolean {
    return BounceBackRailHelper.allTrue(isVisible,
            communicator?.isAeroBarVisible(),communicator?.selectedTab?.id == tabId)
    }

    override fun onStoriesFetched(data: Resource<Pair<String, ZStoriesResponseData>>) {
    }

    // Opens search in the list fragment and tracks the tap on the search bar
    fun trackSearchEntry() {
    // Runs only while an activity exists and is neither finishing nor destroyed; the current hint
    // is sent as the search text.
    activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
            val hint = searchBar?.getHint()
            val searchHelper = listFragment as? SearchTrackerHelper
            searchHelper?.trackSearch(null, null, hint, null)

            // Tap tracking happens only when the list fragment implements SearchTrackerHelper;
            // otherwise the tap records nothing.
            if (searchHelper != null) {
            // The page type may be null here, unlike in getSearchTrackingData, which falls back to
            // an empty string.
            SearchTracker.trackSearchBarTapped(tabId, subTabProviders?.getOrNull(0)?.pageTypeEnum?.pageType, com.zomato.android.zcommons.search.EnterSourceForTracking.HOME.name)
            }
        }
            }

    override fun getSearchTrackingData(): SearchTrackingHelperData? {
        // Page type falls back to an empty string when there is no first provider or it has no
        // page type.
        return SearchTrackingHelperData(
            tabId,
            subTabProviders?.getOrNull(0)?.pageTypeEnum?.pageType ?: "",
            EnterSourceForTracking.HOME.name
        )
    }

    override fun setLocationHeaderItems(data: LocationHeaderPillData?) {
        // The click lambda reads the pill's click action from the same data object, so a null data
        // object dispatches a null action.
        locationSnippet?.setLocationPill(data?.rightPillContainer) {
            val clickAction = data?.rightPillContainer?.clickAction
            ZomatoClickActionHandler.dispatchClickActionWithDefaults(clickAction, activity)
        }
    }

    override fun setSearchHeader(
        data: SearchHeaderData?,
        pullToRefreshListener: () -> Unit
    ) {
        // Stored first because resolveBgColor, called by the scroll callbacks and at the end of
        // this method, reads it.
        headerBgColor = data?.bgColor

        // Title, subtitle and all three action colours are forced to white whatever the data says;
        // only the left image comes from the data.
        locationSnippet?.apply {
            setTitleColor(Color.WHITE)
            setSubtitleColor(Color.WHITE)
            setLeftImage(data?.locationHeaderData?.leftImage)
            setFirstActionColor(Color.WHITE)
            setSecondActionColor(Color.WHITE)
            setThirdActionColor(Color.WHITE)
        }

        locationContainer?.visibility = View.VISIBLE
        searchBarContainer?.visibility = View.VISIBLE


        // Background and stroke resolve from the same search bar colour, so the stroke matches the
        // fill; with no context both are null.
        searchBar?.setContainerStyle(
            backgroundColor = context?.let { ViewUtils2.resolveColorWithTransparency(it, data?.searchBarData?.bgColor) },
            strokeColor   = context?.let { ViewUtils2.resolveColorWithTransparency(it, data?.searchBarData?.bgColor)},
            cornerRadius  = R.dimen.size32,
            strokeWidth   = resources.getDimensionPixelSize(R.dimen.sushi_spacing_nano),
        )

        // Passing true bypasses the roundedHeaderApplied guard. Without header items the container
        // is rounded at once; with items it starts flat.
        if (data?.items.isNullOrEmpty()) {
            onScrolledPastHeader(true)
        } else {
            onScrolledBeforeHeader(true)
        }

        if (userVisible) {
            // Falls back to DARK_STATUS_ICON_LIGHT_COLOR when there is no context or the status
            // bar colour does not resolve.
            getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
                context?.let { ctx ->
                    ViewUtils2.resolveColorWithTransparency(ctx, data?.statusBarColor)?.let {
                        StatusBarConfig(false, StatusBarConfig.StatusBarColorType.DARK, it)
                    }
                } ?: StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR
            )
        }

        // Stored even while hidden so that onResume, setupStatusBar and setUserVisibleHint apply
        // the latest colour later.
        statusBarColor = context?.let { ViewUtils2.resolveColorWithTransparency(it, data?.statusBarColor) }
            ?: ResourceUtils.getColor(R.color.sushi_black)

        // Both views share one resolved colour, so the location area and the snippet blend into a
        // single header.
        locationContainer?.setBackgroundColor(resolveBgColor())
        locationSnippet?.setBackGroundColor(resolveBgColor())
    }

    override val searchSource: LocationSearchSource?
        get() = LocationSearchSource.DINE_OUT

    /**
     * Resolves headerBgColor against the current context; a detached fragment or an unresolvable
     * colour yields defaultBgColor (sushi_black).
     */
    private fun resolveBgColor(): Int {
        return context?.let {
            ViewUtils2.resolveColorWithTransparency(it, headerBgColor)
        } ?: defaultBgColor
    }

    override fun onScrolledBeforeHeader(forceUpdate: Boolean?) {
        // Returns early unless forced or currently rounded; e.g. two scroll-back events in a row
        // redraw only once.
        if (forceUpdate != true && !roundedHeaderApplied) return
        // The rounded drawable is cleared before the flat colour is set, so no corner shape
        // remains.
        searchBarContainer?.background = null
        searchBarContainer?.setBackgroundColor(resolveBgColor())
        roundedHeaderApplied = false
    }

    /**
     * Reads the same "id" argument that onViewInflated stores in tabId, but on every call.
     */
    override fun getTabId(): String? = arguments?.getString("id")

    override val backgroundColor: Int? get() = resolveBgColor()

    override fun onScrolledPastHeader(forceUpdate: Boolean?) {
        // Skips when already rounded unless forced. The call below sets four radii to zero and
        // four to size16.
        if (forceUpdate != true && roundedHeaderApplied) return
        ViewUtils2.setRoundedBackground(
            resolveBgColor(),
            searchBarContainer,
            0f,
            0f,
            0f,
            0f,
            ResourceUtils.getDimension(R.dimen.size16),
            ResourceUtils.getDimension(R.dimen.size16),
            ResourceUtils.getDimension(R.dimen.size16),
            ResourceUtils.getDimension(R.dimen.size16)
        )
        roundedHeaderApplied = true
    }

    override fun <T> get(clazz: Class<T>): T? {
        // isAssignableFrom is true when clazz is the interface itself or one of its supertypes.
        // Checks run in order, the first match returns this, and anything else goes to the parent
        // lookup.
        if (clazz.isAssignableFrom(HomeListFragment.FragmentVisibilityCallback::class.java)) {
            return this as T
        }

        if (clazz.isAssignableFrom(HomeListFragment.Callbacks::class.java)) {
            return this as T
        }

        if (clazz.isAssignableFrom(DiningHomeListFragment.Callbacks::class.java)) {
            return this as T
        }

        if (clazz.isAssignableFrom(HomeListFragment.PullRefreshCallback::class.java)) {
            return this as T
        }

        return super.get(clazz)
    }

    /**
     * The boolean from goToTopLevel is discarded.
     */
    override fun resetToTopLevel() {
        goToTopLevel()
    }

    override fun goToTopLevel(): Boolean {
        // Expands the app bar first, then asks the list fragment to scroll up; returns false when
        // the list is not a DiningHomeListFragment.
        appBarLayout?.setExpanded(true)
        return (listFragment as? DiningHomeListFragment)?.goToTopLevel() ?: false
    }

    override val locationLiveData: LiveData<LocationSnippetData>? get() {
        // Builds a new mapped LiveData on every access; with no communicator or no header data, it
        // maps an empty MutableLiveData that never emits.
        return (communicator?.getHeaderData() ?: MutableLiveData()).map { headerData ->
            LocationSnippetData(headerData?.locationHeaderData)
        }
    }

    override val snippetContainer: FrameLayout? get() = locationContainer

    override fun onResume() {
        super.onResume()



        // Reapplies the stored colour on resume because another screen may have changed the status
        // bar while this one was away.
        if (userVisible) {
            getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
                StatusBarConfig(false, StatusBarConfig.StatusBarColorType.DARK, statusBarColor)
            )
        }
    }

    override fun getLayoutResourceId(): Int = R.layout.fragment_dining_tab

    /**
     * Looks views up on the inflated view; if no view exists yet, every field stays null and later
     * calls do nothing.
     */
    override fun setupViews() {
        locationContainer     = view?.findViewById(R.id.location_container)
        searchBarContainer    = view?.findViewById(R.id.searchBarContainer)
        appBarLayout          = view?.findViewById(R.id.app_bar_layout)
        view?.findViewById<FrameLayout>(R.id.listViewContainer)
        searchBar             = view?.findViewById(R.id.searchbar)
    }

    override fun setupStatusBar() {
        if (userVisible) {
            getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
                StatusBarConfig(false, StatusBarConfig.StatusBarColorType.DARK, statusBarColor)
            )
        }
    }

    /**
     * Fails fast at attach time so that communicator can be assumed to be set in every later
     * lifecycle call.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(context is HomeFragmentCallbacks) {
            communicator = context
        } else {
            throw RuntimeException(
                "Activity must implement " + HomeFragmentCallbacks::class.java.name
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops anything still queued on the handler so nothing runs after the fragment is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * When shown, the list fragment is raised to RESUMED and the host learns the page type; when
     * hidden, the list drops to STARTED and the status bar returns to the default config.
     * userVisible is updated last.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (visible) {
            getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
                StatusBarConfig(false, StatusBarConfig.StatusBarColorType.DARK, statusBarColor)
            )
            (listFragment as? DiningHomeListFragment)
                ?.setLifecycleState(Lifecycle.State.RESUMED)
            communicator?.onPageTypeChanged(subTabProviders?.getOrNull(0)?.pageTypeEnum)
        } else {
            getFromParent(StatusBarListener::class.java)?.setStatusBarConfig(
                StatusBarConfig.DARK_STATUS_ICON_LIGHT_COLOR,
            )
            (listFragment as? DiningHomeListFragment)
                ?.setLifecycleState(Lifecycle.State.STARTED)
        }
        userVisible = visible
    }

    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)

        // Must be set before findTab below; a missing id is looked up as an empty string.
        tabId = arguments?.getString("id")
        appBarLayout?.addOnOffsetChangedListener(offsetListener)

        val tab = communicator?.findTab(tabId ?: "")
        // Resolution order: a HomeTabSnippet whose first item is non-null gives its items.
        // Otherwise a BaseTabSnippet whose first item's data is a SubTabProvider gives every item
        // whose data is a provider; e.g. [A provider, B other, C provider] gives [A, C]. If
        // neither holds but data exists, the current value is kept. Without subTabsV2 data, the
        // legacy subtabs list is cast.
        subTabProviders = when {
            tab?.subTabsV2?.data != null && (tab.subTabsV2?.data as? HomeTabSnippet)?.items?.getOrNull(0) != null ->
                (tab.subTabsV2?.data as? HomeTabSnippet)?.items
            tab?.subTabsV2?.data != null ->
                if ((tab.subTabsV2?.data as? BaseTabSnippet)?.items?.getOrNull(0)?.tabData?.data is SubTabProvider) {
                    arrayListOf<SubTabProvider>().also { list ->
                        (tab.subTabsV2?.data as? BaseTabSnippet)?.items?.forEach { item ->
                            (item?.tabData?.data as? SubTabProvider)?.let(list::add)
                        }
                    }
                } else {
                    subTabProviders
                }
            else -> tab?.subtabs as? List<SubTabProvider>
        }




        val fragmentTransaction = childFragmentManager.beginTransaction()
        // The fragment comes from the first provider only; if the factory returns null, no
        // transaction is committed and the container stays empty.
        listFragment = TabFragmentFactory.createSubTabFragment(subTabProviders?.getOrNull(0), "", 0)

        listFragment?.let { fragment ->
            fragmentTransaction.replace(R.id.listViewContainer, fragment, null)
            fragmentTransaction.commit()
        }

        // Both the disabled search bar and its container route taps to trackSearchEntry.
        searchBar?.setDisabledWithClickListener { trackSearchEntry() }
        searchBarContainer?.setOnClickListener { trackSearchEntry() }
            val searchBarData = subTabProviders?.getOrNull(0)?.searchBarData
        // With placeholder items, the search bar is prepared for rotation: the edit text frame
        // shows a static text now, and the flipper is filled but kept hidden until
        // searchBarDataResourceFetched swaps them.
        if (!searchBarData?.placeHolderItems.isNullOrEmpty()) {
            val viewFlipper = searchBar?.viewFlipper
            searchBar?.getAutoCompleteTextView()?.visibility = View.VISIBLE
            // Uses the last placeholder item's text; e.g. three items pick index 2. A null text
            // falls back to the default search hint string.
            val text = searchBarData?.placeHolderItems?.getOrNull(
                searchBarData.placeHolderItems?.size?.minus(
                    1
                ) ?: 0
            )?.text
                ?: ResourceUtils.getString(R.string.tabbed_order_search_hint)
            (searchBar?.getAutoCompleteTextView() as? ZTextView)?.apply {
                // Styled exactly like the flipper children below, so the swap from static text to
                // flipper does not shift the text.
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                gravity = Gravity.CENTER_VERTICAL
                setPaddingRelative(
                    this@DiningTabsFragment.paddingStart,
                    paddingVertical,
                    paddingVertical,
                    paddingVertical
                )
                background = null
                ViewUtils2.setTextData(
                    this,
                    ZTextData.create(
                        type = 24,
                        text = text,
                        color = R.color.sushi_grey_200,
                        maxLines = 1,
                        ellipsize = TextUtils.TruncateAt.END
                    )
                )
                typeface = ResourcesCompat.getFont(ResourceUtils.context, R.font.okra_regular)
            }
            searchBar?.setHint(
                subTabProviders?.getOrNull(0)?.searchBarData?.placeHolder
                    ?: ResourceUtils.getString(R.string.tabbed_order_search_hint)
            )
            searchBar?.setHintColor(ResourceUtils.getColor(R.color.sushi_grey_200))
            // The edit text is hidden and its frame layout shown, so only the styled static text
            // is visible while the flipper stays GONE.
            searchBar?.editText?.visibility = View.GONE
            searchBar?.getEditTextFrameLayout()?.visibility = View.VISIBLE
            searchBar?.viewFlipper?.visibility = View.GONE
            searchBar?.viewFlipper?.let {
                ViewUtils2.setPaddingDimens(
                    it,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_nano,
                    R.dimen.sushi_spacing_micro,
                    R.dimen.sushi_spacing_nano
                )
            }
                // Adds one text view per placeholder item to the flipper, in list order; items are
                // skipped entirely when there is no context.
                searchBarData?.placeHolderItems?.forEach {
                    context?.let { itContext ->
                        val zTextView =
                            ZTextView(itContext)
                        zTextView.apply {
                            layoutParams = FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT
                            )
                            gravity = Gravity.CENTER_VERTICAL
                            setPaddingRelative(
                                this@DiningTabsFragment.paddingStart,
                                paddingVertical,
                                paddingVertical,
                                paddingVertical
                            )
                            background = null
                            ViewUtils2.setTextData(
                                this,
                                ZTextData.create(
                                    type = 24,
                                    text = it.text,
                                    color = R.color.sushi_grey_200,
                                    maxLines = 1,
                                    ellipsize = TextUtils.TruncateAt.END
                                )
                            )
                            typeface = ResourcesCompat.getFont(ResourceUtils.context, R.font.okra_regular)
                        }
                        viewFlipper?.addView(zTextView)
                    }
                }
            // New text enters from 1.2 parent heights below and settles at zero; the out animation
            // below leaves to 1.2 parent heights above.
            viewFlipper?.inAnimation =
                createFlipAnimation(fromYDelta = 1.2f, toYDelta = 0f)
            viewFlipper?.setAnimation(
                createFlipAnimation(
                    fromYDelta = 0f,
                    toYDelta = -1.2f
                )
            )
            // 3.4 seconds per item, the same as the delay in searchBarDataResourceFetched.
            viewFlipper?.flipInterval = (1000 * 3.4).toInt()
            viewFlipper?.outAnimation = createFlipAnimation(fromYDelta = 0f, toYDelta = -1.2f)
            // Flipping stays stopped here; searchBarDataResourceFetched starts it.
            viewFlipper?.setAnimateFirstView(false)
            viewFlipper?.stopFlipping()

        } else {
            searchBar?.setHint(
                subTabProviders?.getOrNull(0)?.searchBarData?.placeHolder
                    ?: ResourceUtils.getString(R.string.tabbed_order_search_hint)
            )
            searchBar?.setHintColor(ResourceUtils.getColor(R.color.sushi_grey_200))
            // Without placeholders, the plain edit text shows the hint and the flipper stays
            // hidden.
            searchBar?.editText?.visibility = View.VISIBLE
            searchBar?.getEditTextFrameLayout()?.visibility = View.VISIBLE
            searchBar?.viewFlipper?.visibility = View.GONE
            // With no rotating placeholders, pending posts on mainHandler are dropped.
            mainHandler.removeCallbacksAndMessages(null)
        }
    }

    override fun onTabReselected() {
        (subTabProviders?.getOrNull(0))?.pageTypeEnum?.pageType?.let {
            HomePageTracker.trackTabLoaded(it)
        }
    }

    override fun onRetry() {

    }

    override fun canGoBack(): Boolean {
        return true
    }

    override fun onPageLoaded() {

    }


    override fun onDelightFlowAction(delightFlowActionData: OpenDelightFlowActionData) {}

    /**
     * The side menu action logs an event with the tab and track id and then asks the host to
     * navigate back; every other action goes to the shared click action handler.
     */
    override fun onActionClicked(clickAction: ActionItemData) {
        if ("open_side_menu" == clickAction.actionType) {
            // A missing track id becomes an empty string, so the event is still sent.
            val trackId = subTabProviders?.getOrNull(0)?.extraData?.trackId.orEmpty()
            val currentTabId = getTabId()
            EventRecord.EventRecordBuilder().apply {
                eventName = "SideMenuButtonTapped"
                this.tabId = currentTabId
                this.trackId = trackId
                send()
            }
            communicator?.onNavigateBack()
        } else {
            activity?.let {
                ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                    clickAction = clickAction,
                    context = it,
                    flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                )
            }
        }
    }

    /**
     * Ignores status and resource. After 3400 ms, if the flipper exists and is not already
     * flipping, the static text slides up by 0.6 of the parent over 500 ms and flipping starts.
     * 500 ms later the frame is hidden and the flipper shown. The isFlipping check keeps repeated
     * fetches from restarting it. The empty handler swallows coroutine errors, and lifecycleScope
     * cancels the work when the fragment is destroyed.
     */
    override fun searchBarDataResourceFetched(status: String?, resource: Resource<*>) {
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            delay(3400)
            withContext(Dispatchers.Main) {
                val viewFlipper = searchBar?.viewFlipper
                if (viewFlipper != null && !viewFlipper.isFlipping) {
                    viewFlipper.setAnimateFirstView(false)
                    val flipInAnimation = createFlipAnimation(fromYDelta = 0F, toYDelta = -0.6f)
                    flipInAnimation.duration = 500
                    searchBar?.getEditTextFrameLayout()
                        ?.startAnimation(flipInAnimation)
                    viewFlipper.startFlipping()
                    lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                        delay(500)
                        withContext(Dispatchers.Main) {
                            // Waits for the 500 ms slide to finish before hiding the frame, so the
                            // slide is seen before the flipper takes its place.
                            searchBar?.getEditTextFrameLayout()?.visibility = View.GONE
                            viewFlipper.visibility = View.VISIBLE

                        }
                    }
                }
            }
        }
    }

    override fun onSearchSelected(enterSource: Int?, searchVal: String?) {

    }

    override fun onSearchQueryChanged(query: String?) {
    // Reports the query against the first provider's page type; nothing is tracked without one.
    subTabProviders?.getOrNull(0)?.pageTypeEnum?.pageType?.let {
            HomePageTracker.trackEmptyTabList(it, query)
        }
    }

    override fun onFilterToggled(initApplied: Boolean) {

    }

    override fun onSearchBarTopData(data: SearchBarTopData?) {
    }

    override fun getDefaultPageIndex(): Int? = null

    companion object {
        @JvmStatic
        fun newInstance(id: String, trackId: String?, subTabTrackId: String?): DiningTabsFragment =
            DiningTabsFragment().apply { arguments = TabsFragment.buildArguments(id, trackId, subTabTrackId) }

        @JvmStatic
        fun trackSearchEntry(fragment: DiningTabsFragment) = fragment.trackSearchEntry()

        /** A tap on the toolbar takes the tab back to its top. */
        @JvmStatic
        fun handleToolbarClick(fragment: DiningTabsFragment) {
            // The boolean result of goToTopLevel is dropped.
            fragment.goToTopLevel()
        }

        @JvmStatic
        fun createFlipAnimation(fromYDelta: Float, toYDelta: Float): TranslateAnimation {
            val flipInAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromYDelta,
                Animation.RELATIVE_TO_PARENT, toYDelta
            )
            flipInAnimation.duration = 1000
            flipInAnimation.interpolator = AccelerateDecelerateInterpolator()
            return flipInAnimation
        }
    }
}
