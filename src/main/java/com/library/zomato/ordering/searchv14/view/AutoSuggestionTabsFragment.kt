/*
 * Hosts the tabbed search screen. It binds the header, search bar, overlay and aerobar views,
 * builds a SearchTabsState view model from AutoSuggestRepoImpl and AutoSuggestCurator, and reacts
 * to that view model's LiveData streams. Launch arguments set the theme, header, placeholder,
 * keyboard action and initial keyword, and then the blank state is requested. An empty tab list
 * switches to a single AutoSuggestionV14Fragment child, while tabbed pages are built per position
 * with tab-specific arguments. Registered AutoSuggestionPageListener objects hear about filter
 * changes, resets and closes; location updates and logins re-send the current search text; scroll
 * deltas slide the aerobar in or out with an animator guarded by shared flags.
 */
package com.library.zomato.ordering.searchv14.view

import com.zomato.android.zcommons.baseClasses.ActivityCallbacks
import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.PagerAdapter
import com.application.zomato.R
import com.library.zomato.ordering.location.fragment.LocationFragment
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Fragment
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.source.AutoSuggestRepoImpl
import com.library.zomato.ordering.searchv14.source.curators.AutoSuggestCurator
import com.library.zomato.ordering.searchv14.viewmodels.SearchTabsState
import com.library.zomato.ordering.utils.TrackerHelper
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.fetcher.communicators.LocationCommunicator
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.zcommons.aerobar.AeroBarHelper
import com.zomato.android.zcommons.aerobar.AeroBarManager
import com.zomato.android.zcommons.baseClasses.BackPressHandler
import com.zomato.android.zcommons.baseinterface.KeyboardVisibilityListener
import com.zomato.android.zcommons.baseinterface.UserLoggedInNotifier
import com.zomato.android.zcommons.baseinterface.UserLoginListener
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.search.data.ResultPreFetchConfig
import com.zomato.android.zcommons.search.data.SearchAutoCompleteData
import com.zomato.android.zcommons.search.data.SearchBarRightContainerConfig
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.search.data.ThemeContext
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.android.tabs.customtablayout.listeners.TabLayoutListener
import com.zomato.ui.android.utils.StatusBarUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.VSearchBar
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.applyIconData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.getItemSafely
import com.zomato.ui.atomiclib.utils.loadImageData
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.updateMargins
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippetView
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type4.TabSnippetDataType4
import kotlin.math.abs

/**
 * Acts as its own location-screen host, back-press handler, login observer and tab-page
 * communicator, and the listeners and flags below are shared across these roles.
 */
class AutoSuggestionTabsFragment :
    LocationFragment(),
    LocationCommunicator,
    com.zomato.android.locationkit.fetcher.communicators.LocationUpdateListener,
    BackPressHandler,
    TabLayoutListener,
    UserLoginListener,
    AutoSuggestionTabsCommunicator,
    ActivityCallbacks {
    var prefetchConfig: ResultPreFetchConfig? = null
    var isDarkTheme: Boolean = false
    /**
     * Set and cleared by animatorListener; while it is true, animateAeroBar starts nothing and
     * onResume skips its show call.
     */
    var isAnimating: Boolean = false
    /**
     * Records which way the last started aerobar animation was heading, so a repeated show or hide
     * request in the same direction starts no new animation.
     */
    var isAeroBarShown: Boolean = false
    var animator: ViewPropertyAnimator? = null
    /**
     * Set through setSearchText; when non-null it replaces the inherited location title.
     */
    private var customSubtitle: String? = null
    var pagerAdapter: AutoSuggestionTabsPagerAdapter? = null
    var overlay: NitroOverlay<NitroOverlayData>? = null
    var autoSuggestContainer: FrameLayout? = null
    var pageParentContainer: LinearLayout? = null
    var headerLayout: LinearLayout? = null
    var customHeaderTitle: ZTextView? = null
    var leftIconHeaderTitle: ZIconFontTextView? = null
    var bgImageHeader: ZRoundedImageView? = null
    var frameLayout: FrameLayout? = null
    var viewPager: NoSwipeViewPager? = null
    @JvmField
    var searchBar: VSearchBar? = null
    var stickyTabSnippet: BaseTabSnippetView? = null
    var aerobarContainer: FrameLayout? = null
    var viewModel: SearchTabsState? = null
    var autoCompleteData: SearchAutoCompleteData? = null
    /**
     * Default placeholder, replaced in onViewInflated by the KEY_SEARCH_BAR_PLACEHOLDER argument
     * when that argument is present.
     */
    private var searchHint: String = ResourceUtils.getString(R.string.start_typing)

    var isSearchActive: Boolean? = false
    var isSearchFocused: Boolean? = false
    /**
     * Reset to false on every resume, and the keyboard-hidden callback clears the inline
     * completion only while it is false.
     */
    var isKeyboardShown: Boolean? = false

    /**
     * Starts at 16 and is overwritten whenever incoming auto complete data carries its own limit.
     */
    var configurableLimit: Int = 16

    /**
     * Pages told about filter changes, resets and closes. addSearchListener keeps entries unique,
     * and onDestroy empties the list.
     */
    val listeners = ArrayList<AutoSuggestionPageListener>()

    /**
     * Remembers whether setLoading last left the aerobar container visible, so each change in
     * loading state toggles visibility only once.
     */
    private var isViewVisible: Boolean = true

    /**
     * Shared by the show and hide animations. Cancel clears isAnimating just as end does, so a
     * cancelled animation does not block later ones.
     */
    private val animatorListener: Animator.AnimatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            isAnimating = true
        }

        override fun onAnimationEnd(animation: Animator) {
            isAnimating = false
        }

        override fun onAnimationCancel(animation: Animator) {
            isAnimating = false
        }

        override fun onAnimationRepeat(animation: Animator) {
        }
    }

    /**
     * Does not replace the stored snippet. For each incoming item whose id matches an item already
     * held by tabSnippetEvent, it copies the new item's tracking data into the old item. Items
     * without an id, or whose id matches nothing, are skipped, and nothing happens while the view
     * model or the snippet is null.
     */
    override fun setTabSnippet(snippet: BaseTabSnippet?) {
        val viewModel = viewModel
        if (viewModel != null && snippet != null) {
            snippet.items?.forEach { item ->
                viewModel.tabSnippetEvent.value?.items?.find { it.id != null && it.id == item.id }
                    ?.let { oldItem ->
                        if (oldItem is BaseTrackingData && item is BaseTrackingData) {
                            oldItem.extractAndSaveBaseTrackingData(item)
                        }
                    }
            }
        }
    }

    /**
     * Sends the left action through the activity's back dispatcher and reports the click as
     * consumed, even when the fragment has no activity.
     */
    override val leftActionClickListener: () -> Boolean get() =
        {
            activity?.let { it.onBackPressedDispatcher.onBackPressed() }
            true
        }

    override val leftActionIconCode: String? get() {
        return ResourceUtils.getString(R.string.icon_font_back)
    }

    override val leftActionColor: Int? get() {
        return ResourceUtils.getColor(R.color.sushi_black)
    }

    override val firstActionIconCode: String get() = ""

    override val secondActionIconCode: String get() = ""

    override val searchSource: LocationSearchSource get() {
        return LocationSearchSource.CONSUMER_SEARCH
    }

    override val snippetContainer: FrameLayout? get() = null

    /**
     * Looks each view up in the inflated layout. An id missing from the layout leaves its field
     * null, and the code below reaches these views through null-tolerant calls.
     */
    override fun setupViews() {
        overlay = view?.findViewById(R.id.auto_suggest_overlay)
        customHeaderTitle = view?.findViewById(R.id.custom_header_title)
        leftIconHeaderTitle = view?.findViewById(R.id.left_icon_header_title)
        bgImageHeader = view?.findViewById(R.id.bg_image_header)
        frameLayout = view?.findViewById(R.id.frame_layout)
        pageParentContainer = view?.findViewById(R.id.as_page_parent_container)
        headerLayout = view?.findViewById(R.id.header_layout)
        autoSuggestContainer = view?.findViewById(R.id.auto_suggest_container)
        viewPager = view?.findViewById(R.id.auto_suggest_view_pager)
        searchBar = view?.findViewById(R.id.search_edit_text)
        stickyTabSnippet = view?.findViewById(R.id.stickyTabSnippet)
        aerobarContainer = view?.findViewById(R.id.aerobar_container)
    }

    /**
     * Re-sends the current search bar text so the active query runs again for the new location,
     * then tells every registered page that its filter changed.
     */
    fun onLocationChanged(zomatoLocation: ZomatoLocation) {
        searchBar?.let { searchBar ->
            searchBar.dispatchTextChange(searchBar.editText.text.toString())
        }

        listeners.forEach { it.onSearchFilterChanged() }
    }

    // LocationCommunicator: the device fetch itself needs nothing from this screen; a resolved
    // location reaches it through onLocationChanged, which re-runs the current search.
    override fun onFetchStarted() {}

    override fun onLocationReceived(location: android.location.Location) {}

    override fun onSettingsResolutionRequired(activity: android.app.Activity) {}

    override fun onError(errorMessage: String?) {}

    override fun onSettingsFailed() {}

    override fun onLocationTimeout() {}

    // LocationUpdateListener (registered in onCreate): a new location re-runs the search.
    override fun onLocationUpdated(location: ZomatoLocation) = onLocationChanged(location)

    override fun onNoLocation() {}

    /**
     * Text pushed in through setSearchText takes priority over the inherited title.
     */
    override val locationTitle: String? get() {
        return customSubtitle ?: super.locationTitle
    }

    /**
     * Read from the launch arguments on each access, and null when the key was not passed.
     */
    override val locationSubtitle: String? get() {
        return arguments?.getString("KEY_LOCATION_SUBTITLE_DATA")
    }

    /**
     * When the screen was opened with piggyback search state, the location search is not launched;
     * otherwise the inherited behaviour runs.
     */
    override fun launchLocationSearch(smoothFlag: Boolean) {
        if (arguments?.get("KEY_PIGGYBACK_SEARCH_DATA") == null) {
            super.launchLocationSearch(smoothFlag)
        }
    }

    /**
     * Finishes the host activity with its exit transition, not just this fragment, and always
     * reports the press as handled.
     */
    fun onBackPressed(): Boolean {
        activity?.let { androidx.core.app.ActivityCompat.finishAfterTransition(it) }
        return true
    }

    /** The back press is not consumed here; onBackPressed handles the screen's own back. */
    override fun handleBackPress(): Boolean = super<ActivityCallbacks>.handleBackPress()

    /** Dependencies are looked up on the parent fragments and the host activity. */
    override fun <T> get(clazz: Class<T>): T? = super<LocationFragment>.get(clazz)

    /**
     * Only passes the source and session id to the tracker; the result itself is not handled here.
     */
    override fun onLocationSearchResult(source: String, sessionId: String) {
        TrackerHelper.trackLocationButtonTap(source, sessionId)
    }

    /**
     * Auto suggest is off only while the current tab snippet is a TabSnippetDataType4. When no
     * snippet has loaded yet, the check counts as enabled.
     */
    override fun isAutoSuggestEnabled(): Boolean {
        return viewModel?.tabSnippetEvent?.value !is TabSnippetDataType4
    }

    override fun setPreFetchConfig(config: ResultPreFetchConfig?) {
        prefetchConfig = config
    }

    override fun getSearchBar(): VSearchBar? {
        return searchBar
    }

    /**
     * Returns the repository's cached blank state only when it belongs to the requested tab. If
     * both ids are empty, the cache is returned as is. If tabId is empty but a result tab id is
     * set, the result is null. Otherwise ids are compared ignoring case: tabId "Delivery" with
     * resultTabId "delivery" returns the response, while "dining" returns null.
     */
    override fun getCachedBlankStateResponse(tabId: String?): SearchBlankStateAPIResponse? {
        val viewModel = viewModel ?: return null
        val response = viewModel.autoSuggestRepo.getCachedBlankState()
        val resultTabId = response?.tabData?.resultTabId
        if (tabId.isNullOrEmpty() && resultTabId.isNullOrEmpty()) {
            return response
        }
        if (tabId.isNullOrEmpty()) {
            return null
        }
        return if (resultTabId != null && resultTabId.equals(tabId, ignoreCase = true)) response else null
    }

    override fun onPageRefresh() {}

    override fun getLayoutResourceId(): Int = R.layout.fragment_auto_suggestion_tabs

    /**
     * A login can change results, so the current text is re-sent and every page is told to reset.
     */
    override fun userHasLoggedIn() {
        searchBar?.let { searchBar ->
            searchBar.dispatchTextChange(searchBar.editText.text.toString())
        }

        listeners.forEach { it.onSearchReset() }
    }

    /**
     * Null listeners and listeners already present are ignored, so a page can register repeatedly
     * without being notified twice.
     */
    override fun addSearchListener(listener: AutoSuggestionPageListener?) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Uses the position itself as the id, so ids follow tab order.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the PagerAdapter constant POSITION_NONE reports every object as no longer present,
     * which is the ViewPager signal to rebuild that page on a data change.
     */
    fun getItemPosition(`object`: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Gives the index of the first selected tab item. The result is 0 when the snippet or its
     * items are missing, but -1 when items exist and none is selected, because indexOfFirst yields
     * -1 when nothing matches.
     */
    fun getSelectedTabIndex(): Int = viewModel?.tabSnippetEvent?.value?.items?.indexOfFirst {
        it.isSelected == true
    } ?: 0

    /** The tabs arrive with the blank state response, so loading them loads the blank state. */
    fun loadTabs() {
        viewModel?.loadBlankState()
    }

    /**
     * Without a pager adapter, the single auto suggest child is looked up by its tag. Otherwise
     * the adapter's fragmentsMap entry for the selected tab index is returned.
     */
    fun getCurrentFragment(): Fragment? {
        var fragment: Fragment? = null
        val adapter = pagerAdapter
        if (adapter == null) {
            fragment = childFragmentManager.findFragmentByTag("SearchV14AutoSuggestFragment")
        } else {
            val current = getSelectedTabIndex()
            fragment = adapter.fragmentsMap.get(current)
        }

        return fragment
    }

    /**
     * Acts only once the aerobar event holds a value. The first loading call hides the container,
     * and later ones do nothing until loading ends. Showing is posted, so it runs later on the
     * view's message queue instead of immediately.
     */
    override fun setLoading(isLoading: Boolean) {
        val flagPair = viewModel?.aerobarEvent?.value
        if (flagPair != null) {
            if (isViewVisible && isLoading) {
                isViewVisible = false
                aerobarContainer?.visibility = View.GONE
            } else if (!isViewVisible && !isLoading) {
                isViewVisible = true
                aerobarContainer?.post { aerobarContainer?.visibility = View.VISIBLE }
            }
        }
    }

    /**
     * Passes the flag unchanged to the search bar as its loading state.
     */
    override fun setSearchEnabled(shouldEnable: Boolean) {
        searchBar?.setLoading(shouldEnable)
    }

    /**
     * Slides the activity's aerobar view. It does nothing when no aerobars exist, an animation is
     * already running, or the container or view cannot be found. Showing moves the view back to
     * translationY 0, and hiding moves it down by its own height, so a 56 px view ends 56 px
     * lower. isAeroBarShown is flipped before the animation starts, so a repeat call in the same
     * direction is ignored.
     */
    fun animateAeroBar(shouldShow: Boolean) {
        if (AeroBarManager.hasAeroBars() && !isAnimating) {
            val container = AeroBarHelper.findAeroBarContainer(activity as? BaseAppCompactActivity)
            if (container != null) {
                val view = AeroBarHelper.findAeroBarView(activity as? BaseAppCompactActivity, container)
                if (view != null) {
                    if (shouldShow) {
                        if (!isAeroBarShown) {
                            isAeroBarShown = true
                            animator =
                                view.animate()?.translationY(0f)?.setDuration(animationDuration)
                                    ?.setListener(animatorListener)
                            animator?.start()
                        }
                    } else {
                        if (isAeroBarShown) {
                            val height: Int = view.height
                            isAeroBarShown = false
                            animator =
                                view.animate()?.translationY(height.toFloat())?.setDuration(animationDuration)
                                    ?.setListener(animatorListener)
                            animator?.start()
                        }
                    }
                }
            }
        }
    }

    /**
     * The index is treated as a scroll delta, and values with a magnitude under 15 return early.
     * For example, 20 hides the aerobar, -20 shows it, and 10 or -10 changes nothing. Because 0 is
     * filtered out first, the show branch is reached only for -15 and below.
     */
    override fun setCurrentTab(
        index: Int
    ) {
        // ignore small scroll deltas
        if (abs(index) < 15.0) {
            return
        }
        if (index > 0) {
            animateAeroBar(false)
        } else {
            animateAeroBar(true)
        }
    }

    /**
     * Search bar data feeds only the right container update here.
     */
    override fun setSearchBarData(data: SearchBarData?) {
        updateRightContainer(data)
    }

    /**
     * Clears both the visible suggestion and the stored data, so the next suggestion is never
     * treated as a repeat of the old search text.
     */
    fun clearAutoComplete() {
        searchBar?.setAutoCompleteText(null)
        autoCompleteData = null
    }

    /**
     * Shows an inline completion only when the data has a title text, its keyword equals the
     * current search bar text exactly (case-sensitive), and its searchText differs from the stored
     * one. The title is rewritten in place to keyword plus suffix, so keyword "piz" with title
     * text "za" gives "pizza". A missing title text clears the suggestion. The data is stored
     * either way, may replace configurableLimit, and has its impression tracked when a tracking
     * provider exists.
     */
    fun handleAutoComplete(data: SearchAutoCompleteData?) {
        var isTracked = false
        if (data != null) {
            val text = data.title?.text

            if (text != null) {
                val searchText = data.searchText
                val isSameSearchText = searchText != null && searchText == autoCompleteData?.searchText
                val keyword = data.keyword
                if (!isSameSearchText && keyword != null && keyword.equals(searchBar?.text, ignoreCase = false)) {
                    val title = data.title
                    title?.text = keyword + text
                    searchBar?.setAutoCompleteText(title)
                }
            } else {
                clearAutoComplete()
            }
            autoCompleteData = data

            if (data.configurableLimit != null) {
                data.configurableLimit?.let { configurableLimit = it }
            }

            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
                it.trackImpression(data)
                isTracked = true
            }
        }
        // the auto complete text is also cleared when nothing could be tracked
        if (!isTracked) {
            clearAutoComplete()
        }
    }

    /**
     * Registers for location updates and login callbacks for the fragment's whole life, and
     * onDestroy removes both registrations.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocationHelper.getInstance().addObserver(this)
        UserLoggedInNotifier.getInstance().addUserLoggedInCallBack(this)
    }

    /**
     * Undoes the registrations made in onCreate and the keyboard listener set in onStart, and
     * drops the page listeners, before the base teardown runs.
     */
    override fun onDestroy() {
        listeners.clear()
        LocationHelper.getInstance().removeObserver(this)
        UserLoggedInNotifier.getInstance().removeUserLoggedInCallBack(this)
        (activity as? BaseAppCompactActivity)?.setKeyboardVisibilityListener(null)
        super.onDestroy()
    }

    /**
     * Cancelling a running aerobar animation fires onAnimationCancel, which clears isAnimating so
     * animations can start again after resume.
     */
    override fun onPause() {
        super.onPause()
        animator?.cancel()
    }

    /**
     * Each resume starts with no inline completion and a reset keyboard flag. It brings the
     * aerobar back when an aerobar event has arrived and nothing is animating.
     */
    override fun onResume() {
        super.onResume()
        clearAutoComplete()
        isKeyboardShown = false
        if (!isAnimating && viewModel?.aerobarEvent?.value != null) {
            animateAeroBar(true)
        }
    }

    /**
     * The listener is replaced on every start and removed in onDestroy. A keyboard hide clears the
     * inline completion while isKeyboardShown is false, and a keyboard show does nothing.
     */
    override fun onStart() {
        super.onStart()

        (activity as? BaseAppCompactActivity)?.setKeyboardVisibilityListener(object :
            KeyboardVisibilityListener {
            override fun onKeyboardShown() {}

            override fun onKeyboardHidden() {
                if (isKeyboardShown == false) {
                    clearAutoComplete()
                }
            }
        })
    }

    /**
     * Applies the launch arguments to the views, then builds the view model and wires its streams.
     * The dark theme is decided first because the search bar styling below reads isDarkTheme.
     * Observers use viewLifecycleOwner, so they stop with the view, not with the fragment. The
     * initial keyword, the blank state request and the final clearing of any completion run last,
     * after every observer is attached.
     */
    override fun onViewInflated(view: View, savedInstanceState: Bundle?) {
        super.onViewInflated(view, savedInstanceState)
        (arguments?.get("KEY_OPEN_SEARCH_CLICK_ACTION_DATA") as? OpenSearchClickActionData)?.let {
            // Only an exact match with the name of the dark enum constant switches the theme; any
            // other value keeps the light defaults.
            if (it.themeContext == ThemeContext.dark.name) {
                isDarkTheme = true
                frameLayout?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
                viewPager?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
                ViewUtils.setStatusBarColor(activity, ResourceUtils.getColor(R.color.sushi_night_100))
                activity?.let { StatusBarUtils.applyDarkStatusBar(it) }
            }
        }

        val actionData = arguments?.get("KEY_OPEN_SEARCH_CLICK_ACTION_DATA") as? OpenSearchClickActionData
        val titleData = actionData?.headerData?.title
        val headerLeftIcon = (arguments?.get("KEY_OPEN_SEARCH_CLICK_ACTION_DATA") as? OpenSearchClickActionData)?.headerData?.leftIcon
        val imageData = (arguments?.get("KEY_OPEN_SEARCH_CLICK_ACTION_DATA") as? OpenSearchClickActionData)?.headerData?.bgImageData

        customHeaderTitle?.let {
            it.applyTextData(ZTextData.Companion.create(35, titleData, null, null, null, null, null, 0, R.color.sushi_white))
        }
        // The icon view is used only when the header supplies an icon; otherwise it is hidden
        // below.
        val leftIconView: ZIconFontTextView? = if (headerLeftIcon != null) leftIconHeaderTitle else null

        if (leftIconView != null && headerLeftIcon != null) {
            leftIconView.applyIconData(ZIconData.Companion.create(headerLeftIcon, R.color.sushi_white, null))
            // The header icon finishes the activity directly through onBackPressed.
            leftIconView.setOnClickListener { onBackPressed() }
        } else {
            leftIconHeaderTitle?.visibility = View.GONE
        }

        // A background image turns on the card-style header, with rounded corners, extra top
        // margins and padding on all four sides of the search bar. Without an image, the bottom
        // padding argument is null and the image and title views are hidden.
        if (imageData != null) {
            bgImageHeader?.let { it.applyCornerRadius(resources.getDimensionPixelSize(R.dimen.dimen_16).toFloat()) }
            bgImageHeader.loadImageData(imageData, null)

            pageParentContainer.updateMargins(topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose))
            headerLayout.updateMargins(topMargin = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro))
            ViewUtils2.updatePadding(searchBar,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
            )
        } else {
            ViewUtils2.updatePadding(searchBar,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
                null
            )
            bgImageHeader?.visibility = View.GONE
            customHeaderTitle?.visibility = View.GONE
        }

        searchHint = arguments?.getString("KEY_SEARCH_BAR_PLACEHOLDER") ?: searchHint

        // With no header icon, the search bar shows a back chevron. With a header icon it shows a
        // search glyph, and the same icon is handed to the text change listener.
        val headerLeftIcon2 = (arguments?.get("KEY_OPEN_SEARCH_CLICK_ACTION_DATA") as? OpenSearchClickActionData)?.headerData?.leftIcon
        if (headerLeftIcon2 == null) {
            searchBar?.setLeftIcon(ResourceUtils.getString(R.string.icon_font_chevron_left_large))
        } else {
            searchBar?.setLeftIcon(ResourceUtils.getString(R.string.icon_font_search_thick))
        }
        searchBar?.setLeftIconBackground(
            ResourceUtils.getDrawable(
                R.drawable
                    .nitro_toolbar_feedback
            )
        )

        searchBar?.setEditTextFocus(true)
        searchBar?.setHint(searchHint)

        // The dark theme restyles the bar with a translucent grey container (alpha 0.8) and a grey
        // stroke over the night background.
        if (isDarkTheme) {
            searchBar?.setContainerStyle(
                backgroundColor =
                context?.resolveColor(ColorData("grey", "800", alpha = 0.8)),
                strokeColor =
                context?.resolveColor(ColorData(color = "grey", shade = "800")),
                cornerRadius = R.dimen.sushi_spacing_base,
                leftIconPadding = R.dimen.sushi_spacing_nano
            )
            searchBar?.setHintColor(ResourceUtils.getColor(R.color.sushi_grey_600))
            searchBar?.setTextColor(ResourceUtils.getColor(R.color.sushi_grey_600))
            searchBar?.setMicSeparatorColor(ResourceUtils.getColor(R.color.sushi_grey_500))
            searchBar?.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
        }

        // With auto complete enabled, the keyboard shows a search action and the completion view
        // is visible; otherwise the keyboard shows a done action and the completion view is
        // hidden.
        if (arguments?.getBoolean("KEY_ENABLE_AUTO_COMPLETE", false) == true) {
            searchBar?.setImeOptions(EditorInfo.IME_ACTION_SEARCH)
            searchBar?.getAutoCompleteTextView()?.visibility = View.VISIBLE
        } else {
            searchBar?.setImeOptions(EditorInfo.IME_ACTION_DONE)
            searchBar?.getAutoCompleteTextView()?.visibility = View.GONE
        }

        searchBar?.setOnEditorActionListener(SearchEditorActionListener(this))
        searchBar?.setOnTextChangeListener(AutoSuggestSearchBarListener(this, headerLeftIcon2))
        // Returning false lets the edit text handle the touch as usual; the listener only records
        // that the field was touched.
        searchBar?.editText?.setOnTouchListener { _, _ ->
            isSearchFocused = true
            false
        }

        // Scoped to this fragment, so the same SearchTabsState survives configuration changes
        // while the fragment lives. The factory, with its fresh repo and curator, is used only
        // when no instance exists yet.
        viewModel = ViewModelProvider(
            this,
            SearchTabsState.AutoSuggestViewModelFactory(
                AutoSuggestRepoImpl(), AutoSuggestCurator(), null
            )
        ).get(SearchTabsState::class.java)

        // Filter info and extra query params are set before the blank state request at the end of
        // this method.
        viewModel?.setStrippedFilterInfo(arguments?.getSerializable("KEY_STRIPPED_FILTER_INFO") as? SearchData.StrippedFilterInfo)
        viewModel?.setCustomQueryParams(arguments?.getSerializable("KEY_EXTRA_QUERY_PARAMS") as? HashMap<String, String>)

        viewModel?.searchTabData?.observe(viewLifecycleOwner) { searchTabData ->
            updateRightContainer(searchTabData?.searchBarData)
        }

        viewModel?.prefetchConfig?.observe(viewLifecycleOwner) { config ->
            setPreFetchConfig(config)
        }

        // An empty or missing tab list leaves nothing to page through, so the single auto suggest
        // child is shown instead.
        viewModel?.tabSnippetEvent?.observe(viewLifecycleOwner) { snippet ->
            if (snippet?.items.isNullOrEmpty()) {
                showAutoSuggestFragment()
            }
        }
        viewModel?.autoCompleteData?.observe(viewLifecycleOwner) { data ->
            handleAutoComplete(data)
        }
        // Any aerobar event value, whatever it holds, triggers a show attempt.
        viewModel?.aerobarEvent?.observe(viewLifecycleOwner) {
            animateAeroBar(true)
        }
        // The overlay covers the page while loading and stays visible on error; only success hides
        // it.
        viewModel?.blankStateResult?.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                Resource.Status.SUCCESS -> {
                    overlay?.visibility = View.GONE
                }
                Resource.Status.LOADING -> {
                    overlay?.visibility = View.VISIBLE
                }
                Resource.Status.ERROR -> {
                    overlay?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }
        viewModel?.searchActiveLD?.observe(viewLifecycleOwner) {
            isSearchActive = it
        }
        // Piggyback state is handed to the view model before loadBlankState runs below.
        viewModel?.let {
            it.autoSuggestState = arguments?.get("KEY_PIGGYBACK_SEARCH_DATA") as? AutoSuggestionStateProviderData
        }
        // Fills the bar with the passed keyword and puts the cursor at its end. With no keyword,
        // the bar is emptied and the cursor sits at 0.
        val bundleSearchKeyword = arguments?.get("KEY_SEARCH_KEYWORD") as? String
        searchBar?.text = bundleSearchKeyword ?: ""
        searchBar?.setSelection(bundleSearchKeyword?.length ?: 0)
        viewModel?.loadBlankState()
        clearAutoComplete()
    }

    /**
     * Switches from the pager to the single-page container and hides the overlay. An existing
     * child with the tag is kept. A new child gets this fragment's own arguments Bundle object, is
     * registered as a listener, and is committed with state loss allowed, so the commit does not
     * throw after state has been saved.
     */
    fun showAutoSuggestFragment() {
        viewPager?.visibility = View.GONE
        autoSuggestContainer?.visibility = View.VISIBLE
        overlay?.visibility = View.GONE
        val existingFragment = childFragmentManager.findFragmentByTag("SearchV14AutoSuggestFragment")
        if (existingFragment !is AutoSuggestionV14Fragment) {
            val autoSuggestFragment = AutoSuggestionV14Fragment()
            autoSuggestFragment.arguments = arguments ?: Bundle()
            addSearchListener(autoSuggestFragment)
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(
                R.id.auto_suggest_container,
                autoSuggestFragment,
                "SearchV14AutoSuggestFragment"
            )
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Every listener is told the search closed. updateRightContainer calls this whenever dynamic
     * right container data is not applied.
     */
    fun notifyListeners() {
        listeners.forEach { it.onSearchClosed() }
    }

    /**
     * Applies dynamic right container data only when the selected tab's config asks for it. Tab
     * data comes from the current auto suggest child first, then from this fragment's view model.
     * The config is the searchBarTabConfig entry whose identifier equals the selected tab's id. If
     * that entry is missing, is not a SearchBarRightContainerConfig, or does not have
     * shouldUseDynamicData set to true, listeners are told the search closed instead.
     */
    fun updateRightContainer(data: SearchBarData?) {
        if (data?.rightContainerData != null) {
            val currentFragment = getCurrentFragment()
            var searchTabData: SearchTabData? = null
            if (currentFragment is AutoSuggestionV14Fragment) {
                searchTabData = currentFragment.viewModel?.searchTabDataLD?.value
            }

            if (searchTabData == null) {
                searchTabData = viewModel?.searchTabData?.value
            }

            val selectedTabId = viewModel?.tabSnippetEvent?.value?.items?.find { it.isSelected == true }?.id
            val searchBarRightContainerConfig = searchTabData?.searchBarTabConfig
                ?.find { it.identifier == selectedTabId }
                ?.data as? SearchBarRightContainerConfig
            val searchBar = searchBar
            if (searchBarRightContainerConfig?.shouldUseDynamicData != true || searchBar == null) {
                notifyListeners()
                return
            }
            searchBar.setRightContainerData(data.rightContainerData)
        } else {
            notifyListeners()
        }
    }

    /**
     * Builds the page for the tab at this position. All launch arguments are copied into a new
     * Bundle, then the tab's click action, the tab item for tracking, its selection flag and its
     * id are added, so the selected tab gets LOAD_CONTENT_WITH_DELAY true. When the adapter or the
     * item at that position is missing, a plain empty Fragment is returned.
     */
    override fun getFragment(position: Int): Fragment {
        val item = pagerAdapter?.items?.let { getItemSafely(position, it) } ?: return Fragment()
        val bundle = Bundle()
        bundle.putAll(arguments)
        bundle.putSerializable("TAB_ACTION_PARAMS", item.clickAction)
        bundle.putSerializable("TAB_TRACKING_DATA", item)
        bundle.putBoolean("LOAD_CONTENT_WITH_DELAY", item.isSelected ?: false)
        bundle.putString("TAB_ID", item.id)

        val fragment = AutoSuggestionV14Fragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Stores the text for locationTitle; nothing is redrawn here.
     */
    override fun setSearchText(text: String?) {
        customSubtitle = text
    }

    companion object {
        /**
         * Duration in milliseconds for both aerobar slide directions.
         */
        const val animationDuration: Long = 100L
    }

}
