/*
 * Runs one search page of the auto-suggestion screen. It builds an AutoSuggestViewModel from the
 * fragment arguments, shows the view model's LiveData streams in a grid list, a sticky pill row
 * and a sticky footer, and sends clicks back to the view model or the global click handler. Search
 * bar events arrive from the host through the listener callbacks: onTextUpdated marks the start of
 * a search, onSearchTextChanged starts a fetch or defers it while the page is hidden, and
 * onTextCleared puts the blank state back. The calls must come in lifecycle order: onCreate
 * creates the view model, onViewInflated assigns the lateinit views and registers observers and
 * listeners, and onDestroyView removes them. Tracking takes two paths: order history sources send
 * Jumbo attribute events, and every other source sends JSON events built with SearchTracker.
 */
package com.library.zomato.ordering.searchv14

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.ordering.home.HomeSnippetBuilder
import com.library.zomato.ordering.searchv14.AutoSuggestionV14Activity.Companion.TrackingInitModel
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.source.AutoSuggestRepoImpl
import com.library.zomato.ordering.searchv14.source.curators.AutoSuggestCurator
import com.library.zomato.ordering.searchv14.tracking.SearchTracker
import com.library.zomato.ordering.searchv14.view.AsPageLoadMoreProvider
import com.library.zomato.ordering.searchv14.view.AutoSuggestionHost
import com.library.zomato.ordering.searchv14.view.AutoSuggestionPageListener
import com.library.zomato.ordering.searchv14.view.AutoSuggestionTabsCommunicator
import com.library.zomato.ordering.searchv14.viewmodels.AutoSuggestViewModel
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.OrderingEventKey
import com.library.zomato.ordering.utils.ZTracker
import com.library.zomato.ordering.utils.ZUtil
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.view.HorizontalPillView
import com.zomato.android.zcommons.filters.pills.vr.HorizontalPillVR
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.android.zcommons.fragment.LazyStubFragment
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.AutoSuggestInteractionListener
import com.zomato.android.zcommons.search.EnterSourceForTracking
import com.zomato.android.zcommons.search.data.AutoSuggestFooterData
import com.zomato.android.zcommons.search.data.AutoSuggestionStateProviderData
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.search.data.SearchSubmissionListener
import com.zomato.android.zcommons.search.data.ThemeContext
import com.zomato.android.zcommons.search.db.RecentSearchesDB
import com.zomato.android.zcommons.search.data.SearchActionListener
import com.zomato.android.zcommons.search.renderers.ActionButtonRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestDeeplinkRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestFooterRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestResRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestTextRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.search.renderers.AutoSuggestionSectionHeaderRenderer
import com.zomato.android.zcommons.search.renderers.SeparatorRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestFooterView
import com.zomato.android.zcommons.search.viewholders.AutoSuggestItemViewHolder
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.android.zcommons.utils.PostbackApiHelper
import com.zomato.commons.common.EventObserver
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.network.Resource
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.dining.search.AutoSuggestionPageSource
import com.zomato.reviewsFeed.utils.ReviewsFeedEventKey
import com.zomato.ui.android.overlay.NitroOverlay
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.android.zcommons.search.data.AutoSuggestData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.uitracking.TrackingData
import com.zomato.ui.atomiclib.uitracking.TrackingDataProvider
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.helper.BaseSpacingConfigurationProvider
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingConfigItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.atomiclib.utils.video.toro.CacheManager
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.bottomsheet.VoiceListeningBottomsheet
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type1.TagLayoutDataType1
import com.zomato.ui.lib.organisms.snippets.orderhistory.type2.OrderHistorySnippetType2Data
import com.zomato.ui.lib.organisms.snippets.video.utils.VideoUtils
import com.zomato.ui.lib.utils.BottomSheetUtils
import com.zomato.zdatakit.utils.Utils
import java.lang.ref.WeakReference
import java.util.Locale
import org.json.JSONObject

/**
 * A single page inside a tabs parent. The parent is reached through parentFragment both as the
 * AutoSuggestionHost (search bar, tabs, blank state) and as the AutoSuggestionTabsCommunicator
 * (tab snippet).
 */
class AutoSuggestionV14Fragment : LazyStubFragment(),
    AutoSuggestInteractionListener,
    AutoSuggestItemViewHolder.Interaction,
    SearchSubmissionListener,
    AutoSuggestionPageListener,
    SearchActionListener,
    VoiceListeningBottomsheet.SpeechResultListener {

    /**
     * Created in onCreate through a ViewModelProvider scoped to this fragment, so it is null until
     * then. Every use goes through a safe call.
     */
    var viewModel: AutoSuggestViewModel? = null
    /**
     * Built in onViewInflated only when viewModel exists. The list and every LiveData observer
     * write into this same adapter.
     */
    var adapter: UniversalAdapter? = null
    /**
     * Assigned in onAttach and again in onViewInflated, and set to null in onDestroyView. It stays
     * null when the parent fragment does not implement AutoSuggestionHost, and then all host calls
     * do nothing.
     */
    var host: AutoSuggestionHost? = null
    /**
     * The tabs screen this page sits in (it adds this fragment as its child).
     */
    val autoSuggestView: AutoSuggestionTabsCommunicator?
        get() = parentFragment as? AutoSuggestionTabsCommunicator
    /**
     * Set in onCreate and replaced when the first character of a new search is typed. It goes out
     * as search_id in tracking and is also what getKeywordText returns.
     */
    private var searchId: String? = null

    /** Whether the tabs snippet posted for this page is shown; follows the flag stream below. */
    var shouldShowTabSnippet = false

    /** The page's tab snippet flag turned on: tab snippets posted from now on are shown. */
    fun onFlagEnabled() {
        shouldShowTabSnippet = true
    }

    /** The flag turned off: tab snippets are no longer shown and the shown one is cleared. */
    fun onFlagDisabled() {
        shouldShowTabSnippet = false
        // When the parent is not a tabs communicator, autoSuggestView is null and no snippet is
        // cleared.
        autoSuggestView?.setTabSnippet(null)
    }

    /** The first scroll of the list has been seen; later scrolls skip this (see isScrollTracked). */
    fun updateScrollState() {
        isScrollTracked = true
    }
    /**
     * Read from arguments in onCreate. Its searchID goes into the begin_search metadata, and its
     * searchBarTappedKey decides whether the bar-tapped event is sent.
     */
    private var trackingInitModel: TrackingInitModel? = null
    /**
     * From the TAB_ID argument. It selects this tab's blank state response from the host, is
     * passed with tab data to host.setTabs, picks this tab's tracking data and is returned by
     * getTabId.
     */
    private var tabId: String? = null
    /**
     * Only its themeContext is read here, to choose the dark background.
     */
    private var openSearchClickData: OpenSearchClickActionData? = null
    /**
     * Set when a valid query arrives while the page is not user-visible. setUserVisibleHint clears
     * it and runs the search again from the bar's current text.
     */
    var searchPending: Boolean = false
    /**
     * A single overlay reused for the loading and no-content states. hideOverlay hides it.
     */
    var nitroOverlay: NitroOverlay<NitroOverlayData>? = null
    /**
     * Kept as a field so onDestroyView removes the same listener instance that onViewInflated
     * added.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Assigned in onViewInflated. Methods that touch it, such as updateRecyclerPadding and
     * updateFooterStickiness, throw if they run before inflation.
     */
    lateinit var searchRecyclerView: Container
    private lateinit var frameLayout: FrameLayout

    lateinit var stickyPillView: HorizontalPillView
    /**
     * A footer view outside the list. updateFooterStickiness shows it when the footer row inside
     * the list is not visible enough.
     */
    lateinit var keyboardSticky: AutoSuggestFooterView
    /**
     * Read from the current pill view on each access. It must not be touched before
     * onViewInflated, because stickyPillView is lateinit.
     */
    val stickyAdapter: UniversalAdapter?
        get() = stickyPillView.adapter

    /**
     * The last query accepted by onSearchTextChanged. The retry on the suggestions error overlay
     * fetches this value again.
     */
    var query: String = ""

    /**
     * Replaced by the KEY_SEARCH_BAR_PLACEHOLDER argument in onCreate when that argument is
     * present.
     */
    private var placeholder: String = ResourceUtils.getString(R.string.start_typing)

    /**
     * True until the first character of a search is typed. It keeps begin_search tracking and the
     * new searchId to once per search, and onTextCleared sets it back to true.
     */
    private var searchStartPending = true
    /**
     * When true, the first blank state load is posted BLANK_STATE_LOAD_DELAY milliseconds later
     * instead of running at once.
     */
    private var loadContentWithDelay: Boolean = true
    /**
     * Mirrors setUserVisibleHint. Hidden pages defer fetches and return no search params.
     */
    var userVisible: Boolean = true

    // Registered only while the page is opened from order history
    private val pageCtaListener = EventListener {
        viewModel?.getBlankStateData()
    }

    /**
     * Registered in onCreate and removed in onDestroy, so it outlives the view. Any
     * OrderingEventKey event reloads the blank state.
     */
    private val eventListener = EventListener {
        viewModel?.getBlankStateData()
    }

    /**
     * Does nothing when the fragment is detached (context is null). The bundle tags the deeplink
     * as coming from auto suggestion and carries the search body as deeplink params.
     */
    override fun onDeeplinkClicked(deeplink: String, postbackApis: MutableList<ActionItemData>?, searchBody: String?) {
        context?.let {
            val bundle = Bundle().apply {
                putString("key_interaction_source", "key_interaction_source_auto_suggestion")
                putString("key_interaction_deeplink_params", searchBody)
            }
            Utils.openDeeplink(it, deeplink, bundle)
            // The app communicator has to be set up before deeplinks are handled
            if (com.library.zomato.commonskit.communicator == null) {
                throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
            }
            // Only entries whose action data is an ApiCallActionData send a postback. Other
            // entries are skipped.
            postbackApis?.forEach { postbackObject ->
                if (postbackObject.actionData is ApiCallActionData) {
                    PostbackApiHelper.sendPostback(
                        (postbackObject.actionData as ApiCallActionData).url,
                        (postbackObject.actionData as ApiCallActionData).postParams
                    )
                }
            }
        }
    }

    /**
     * The glowing choice is removed even when the text is empty. Text of one character is accepted
     * only as valid pasted text: "p" is ignored and "pi" triggers a fetch.
     */
    override fun onSearchTextChanged(isSearchByMic: Boolean?, queryStr: String?) {
        NitroClickFeedback.removeGlowingChoice("as_page_cta")
        if (queryStr.isNullOrEmpty()) return
        if (isValidQuery(queryStr)) {
            // Postback params are reset before each accepted query is stored and fetched.
            viewModel?.resetPostBackParams()
            query = queryStr
            // A hidden page only records that a search is pending. The replay later reads the
            // search bar again rather than this queryStr.
            if (userVisible) {
                searchPending = false
                viewModel?.triggerAutoSuggestionFetch(queryStr, isSearchByMic)
            } else {
                searchPending = true
            }
        }
    }

    /**
     * Runs on every edit. It first turns footer sticking off, and it finishes by cancelling the
     * view model's three in-flight calls (suggestions, autocomplete and search catalog) that were
     * made for the earlier text.
     */
    override fun onTextUpdated(queryStr: String?) {
        viewModel?.setShouldFooterStick(false)
        if (queryStr?.length == 1) {
            // Typing the first character changes the list from blank state to suggestions, so the
            // footer visibility is checked again at once.
            updateFooterStickiness()
        }
        // Gives the text itself only when its length is exactly 1, so the block runs for a first
        // character. For "a" the block runs with it = "a"; for "ab" or null it is skipped.
        when ((queryStr?.length == 1)) {
            true -> queryStr
            else -> null
        }
            ?.let {
                if (searchStartPending) {
                    // Each new search gets a fresh id, and every event up to the next clear shares
                    // it.
                    searchId = Strings.generateUniqueId()
                    searchStartPending = false
                    val triggerSource = viewModel?.triggerSource
                    val searchID = searchId
                    // The id from the model that opened the screen goes into app_metadata together
                    // with the piggyback trackingParams.
                    val initSearchId = trackingInitModel?.searchID
                    val trackingParams = this.trackingParams
                    val trackingDataList = this.trackingDataList
                    when (triggerSource) {
                        AutoSuggestionPageSource.O2_HISTORY, AutoSuggestionPageSource.O2_HISTORY_TAB -> {
                            // O2_HISTORY_TAB maps to "order_history_tab" and O2_HISTORY to
                            // "your_orders". The clear, back and bar-tapped events repeat the same
                            // mapping.
                            val entrySource = if (triggerSource != AutoSuggestionPageSource.O2_HISTORY) {
                                "order_history_tab"
                            } else {
                                "your_orders"
                            }
                            val attributes = HashMap<String, String>()
                            attributes["ename"] = "order_history_search_started"
                            attributes["var1"] = entrySource
                            attributes["var2"] = "history"
                            Jumbo.trackEvent(UIKitTrackingDispatcher.buildJumboEvent(attributes))
                        }
                        else -> {
                            val eventJson = JSONObject()
                            SearchTracker.addLocationParams(eventJson)
                            SearchTracker.putIfNotNull(eventJson, "search_id", searchID)
                            SearchTracker.putIfNotNull(eventJson, "keyword", it)
                            SearchTracker.putIfNotNull(eventJson, "action", BEGIN_SEARCH)
                            SearchTracker.putIfNotNull(
                                eventJson,
                                "app_metadata",
                                SearchTracker.buildAppMetadata(initSearchId, trackingParams)
                            )
                            SearchTracker.addAutoSuggestionLogs(eventJson, trackingDataList)
                            // A failure while sending is only logged, so typing is not
                            // interrupted.
                            try {
                                Jumbo.sendJsonEvent("zautosuggestion_events_log", "", eventJson)
                            } catch (e: Exception) {
                                Jumbo.logException(e)
                            }
                        }
                    }
                }
            }

        host?.setTypeSearchPos(false)
        viewModel?.cancelPreviousCall()
        viewModel?.cancelAutoCompletePreviousCall()
        viewModel?.cancelSearchCatalogPreviousCall()
    }

    /**
     * Returns before any tracking or reset when the text is null or empty. In that case
     * searchStartPending stays unchanged.
     */
    override fun onTextCleared(queryStr: String?) {
        viewModel?.setShouldFooterStick(false)
        if (queryStr.isNullOrEmpty()) {
            return
        }
        // Allows the next typed character to start a new search id and a new begin_search event.
        searchStartPending = true
        val triggerSource = viewModel?.triggerSource
        val searchID = searchId
        val trackingParams = this.trackingParams
        val trackingDataList = this.trackingDataList
        when (triggerSource) {
            AutoSuggestionPageSource.O2_HISTORY, AutoSuggestionPageSource.O2_HISTORY_TAB -> {
                val entrySource = if (triggerSource != AutoSuggestionPageSource.O2_HISTORY) {
                    "order_history_tab"
                } else {
                    "your_orders"
                }
                val attributes = HashMap<String, String>()
                attributes["ename"] = "order_history_search_clear"
                attributes["var1"] = entrySource
                attributes["var2"] = "history"
                Jumbo.trackEvent(UIKitTrackingDispatcher.buildJumboEvent(attributes))
            }
            else -> {
                SearchTracker.trackSearchCleared(searchID, queryStr, trackingParams, trackingDataList)
            }
        }

        viewModel?.resetSearchQuery()
        viewModel?.cancelPreviousCall()
        searchPending = false

        // Becomes true only when the cached blank state has items and they are shown again,
        // scrolled to the top. Otherwise the list is emptied. The catalog blank state is requested
        // in both cases, and its observer replaces the list when it succeeds with items.
        var flag = false
        viewModel?.blankStateDataProvider?.value?.let {
            if (!it.data.isNullOrEmpty()) {
                adapter?.setData(it.data!!)
                searchRecyclerView.scrollToPosition(0)
                if ((it.data?.size ?: 0) > 0) {
                    // The top padding depends on the type of the first item shown.
                    updateRecyclerPadding(it.data?.get(0))
                }
                flag = true
            }
        }
        if (!flag) {
            adapter?.clearData()
        }
        viewModel?.getBlankStateCatalogData()
    }

    /**
     * Ignored while the activity is finishing or destroyed. Because `and` is not short-circuit,
     * both flags are read. The keyboard is hidden before any action runs.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData) {
        activity?.takeIf { !it.isFinishing and !it.isDestroyed }?.let { activity ->
            KeyboardUtils.hideKeyboard(activity)
            if (actionItemData.actionType == "action_list") {
                // Actions of type "action_list" are handled by the view model. Every other type
                // goes to the app-wide handler with this activity.
                viewModel?.handleClickActionEvent(actionItemData)
            } else {
                ZomatoClickActionHandler.handleClickAction(actionItemData, activity)
            }
        }
    }

    /** A row tap stores the row as a recent search when it opens a deeplink, then runs its click action. */
    override fun onItemClick(clickAction: ActionItemData?, data: AutoSuggestData.GenericCard) {
        val deeplink = (clickAction?.actionData as? DeeplinkActionData)?.url
        // A recent search is stored only when the card has recentSearchData and its click action
        // is a deeplink with a non-null URL.
        data.recentSearchData?.let { if (deeplink != null) viewModel?.addRecentSearchToDB(deeplink, it) }
        clickAction?.let { onActionItemClicked(it) }
    }

    /**
     * Right buttons, restaurant taps and action buttons all go through onActionItemClicked, so
     * they share its activity check and keyboard hiding.
     */
    override fun onRightButtonClick(action: ActionItemData) = onActionItemClicked(action)

    override fun onResInfoTapped(id: String?, clickAction: ActionItemData?) {
        clickAction?.let { onActionItemClicked(it) }
    }

    override fun onActionButtonClicked(type: String?, clickAction: ActionItemData?) {
        clickAction?.let { onActionItemClicked(it) }
    }

    /** The deeplink row searches for its text and runs its secondary actions. */
    override fun onDeeplinkBtnClicked(searchText: String, secondaryClickActions: List<ActionItemData>?, postbackParams: String?) {
        // In this class onSearchSubmitted only sends tracking. The secondary actions then run one
        // after another through onActionItemClicked.
        onSearchSubmitted(searchText)
        secondaryClickActions?.forEach { onActionItemClicked(it) }
    }

    override fun handleActionItem(data: ActionItemData?) {
        // Unlike onActionItemClicked, there is no activity state check and no keyboard hiding
        // here. The activity may be null.
        ZomatoClickActionHandler.handleClickAction(data, activity)
    }

    override fun onActionClicked(actionItem: ActionItemData?) = handleActionItem(actionItem)

    override fun dismiss() {
        // Closing the page is handled by the activity's back press.
        activity?.onBackPressed()
    }

    override fun submitCurrentQuery() {
        host?.getSearchBar()?.let {
            // Hands the bar's current text back to its dispatchTextChange, which runs the bar's
            // text change handling again for the same text.
            it.dispatchTextChange(it.editText.text.toString())
        }
    }

    /**
     * Needs an attached activity because requireActivity throws otherwise. Arguments are read
     * here, before the view model is built, so that searchId and the tracking model exist for the
     * first tracking calls.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(OrderingEventKey, eventListener)
        trackingInitModel = arguments?.getSerializable(
            KEY_TRACKING_INIT_MODEL,
        ) as? TrackingInitModel
        placeholder = arguments?.getString(
            KEY_SEARCH_BAR_PLACEHOLDER
        ) ?: placeholder
        searchId = Strings.generateUniqueId()

        val autoSuggestRepo = AutoSuggestRepoImpl()
        val curator = AutoSuggestCurator()
        val activity = requireActivity()
        val clickActionHandler = { actionItemData: ActionItemData? ->
            ZomatoClickActionHandler.handleClickAction(actionItemData, activity)
        }
        val appDatabase = RecentSearchesDB.getAppDatabase(requireActivity().applicationContext)
        // The view model receives this fragment as its listener, an interaction provider bound to
        // the activity, and the recent searches database.
        val factory =
            AutoSuggestViewModel.Factory(autoSuggestRepo, curator, this, AutoSuggestionInteractionProvider(this, activity), appDatabase)
        // Keyed to this fragment, so a recreated view gets the same view model, and the factory is
        // used only when none exists yet.
        viewModel = ViewModelProvider(this, factory).get(AutoSuggestViewModel::class.java)
        viewModel?.apply {
            setStrippedFilterInfo(arguments?.getSerializable(KEY_STRIPPED_FILTER_INFO) as? SearchData.StrippedFilterInfo)
        }
        viewModel?.apply {
            // An unchecked cast: an argument that is not a HashMap becomes null.
            setCustomQueryParams(arguments?.getSerializable(KEY_EXTRA_QUERY_PARAMS) as? HashMap<String, String>)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        EventBus.unregister(OrderingEventKey, eventListener)
    }

    /**
     * Undoes what onViewInflated registered: the host, the order-history listener, the layout
     * listener and the scroll listeners. It then sends the back event for the page's source.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        host = null
        NitroClickFeedback.removeGlowingChoice("as_page_cta")
        EventBus.unregister(ReviewsFeedEventKey, pageCtaListener)
        // Removes the same listener instance that was added. Setting the field to null after that
        // drops the reference.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        view?.findViewById<Container>(R.id.search_recyclerview)?.clearOnScrollListeners()
        globalLayoutListener = null

        val triggerSource = viewModel?.triggerSource
        val searchID = searchId
        val searchQuery = host?.getSearchBar()?.text
        val trackingParams = this.trackingParams
        val trackingDataList = this.trackingDataList
        when (triggerSource) {
            AutoSuggestionPageSource.O2_HISTORY, AutoSuggestionPageSource.O2_HISTORY_TAB -> {
                val entrySource = if (triggerSource != AutoSuggestionPageSource.O2_HISTORY) {
                    "order_history_tab"
                } else {
                    "your_orders"
                }
                val attributes = HashMap<String, String>()
                attributes["ename"] = "order_history_search_back"
                attributes["var1"] = entrySource
                attributes["var2"] = "history"
                Jumbo.trackEvent(UIKitTrackingDispatcher.buildJumboEvent(attributes))
            }
            else -> {
                SearchTracker.trackSearchCleared(searchID, searchQuery, trackingParams, trackingDataList)
            }
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_auto_suggest_v14
    }

    /**
     * The order matters. The lateinit views are assigned before anything reads them, and the
     * trigger source is set before the adapter, the observers and the order-history check that
     * depend on it.
     */
    override fun onViewInflated(rootView: View, savedInstanceState: Bundle?) {
        host = parentFragment as? AutoSuggestionHost
        val mAnimatedContainer =
            rootView.findViewById<LinearLayout>(R.id.auto_suggest_animated_container)
        searchRecyclerView = rootView.findViewById(R.id.search_recyclerview)
        frameLayout = rootView.findViewById(R.id.frame_layout)
        stickyPillView = rootView.findViewById(R.id.stickyPillView)
        keyboardSticky = rootView.findViewById(R.id.sticky_footer_view)
        val tabActionParams = arguments?.getSerializable(TAB_ACTION_PARAMS) as? ActionItemData
        // Tab action params reach the view model before any blank state or suggestion request made
        // below.
        viewModel?.processCustomActionParams(tabActionParams)
        tabId = arguments?.getString(TAB_ID)
        // Bundle.getBoolean returns false for a missing key, so the default of true applies only
        // when arguments itself is null.
        loadContentWithDelay = arguments?.getBoolean(LOAD_CONTENT_WITH_DELAY) ?: true
        viewModel?.apply {
            setTriggerSource(
                arguments?.get(
                    KEY_AUTO_SUGGESTION_PAGE_SOURCE
                ) as? AutoSuggestionPageSource
            )
        }
        openSearchClickData =
            arguments?.get(KEY_OPEN_SEARCH_CLICK_ACTION_DATA) as? OpenSearchClickActionData

        // In the dark theme, both the frame and the list get the night background.
        if (isDarkTheme()) {
            frameLayout.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
            searchRecyclerView.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
        }

        // The renderers map each item type to its view. Click callbacks go to this fragment, and
        // action buttons and pills go to the view model.
        viewModel?.let {
            adapter =
                UniversalAdapter(
                    HomeSnippetBuilder.buildSnippetList(
                        it,
                        mutableListOf(
                            AutoSuggestTextRenderer(this),
                            AutoSuggestResRenderer(this),
                            AutoSuggestionSectionHeaderRenderer(this),
                            AutoSuggestDeeplinkRenderer(this),
                            AutoSuggestionGenericRenderer(this),
                            SeparatorRenderer(),
                            ActionButtonRenderer(viewModel),
                            HorizontalPillVR(viewModel),
                            AutoSuggestFooterRenderer(this)
                        ),
                        mutableListOf(PillRenderer(viewModel))
                    )
                )
            // Paging is delegated to AsPageLoadMoreProvider, which is built on the view model.
            adapter?.setLoadMoreProvider(AsPageLoadMoreProvider(viewModel))
            // Every data change can move the footer row, so its stickiness is checked again.
            adapter?.setOnDataUpdatedListener {
                updateFooterStickiness()
            }
        }
        searchRecyclerView.run {
            setCacheManager(CacheManager.DEFAULT)
            setPlayerSelector(VideoUtils.playerSelector)
            // The lambdas are queried for each adapter position. Separator items change the
            // interior and horizontal spacing. A position counts as a first item on a side when
            // its span is 1 or unknown, that is, when the layout manager is not a span config
            // grid. It counts as a second item only when its span is exactly 1.
            addItemDecoration(
                SpacingConfigItemDecoration(
                    SearchSpacingConfigurationProvider(
                        betweenSpacing = AutoSuggestionItemSpacing(this@AutoSuggestionV14Fragment),
                        edgeSpacing = AutoSuggestionItemPadding(this@AutoSuggestionV14Fragment),
                        hasSlidersAndOtherZerothInteriorSpacing = {
                            this@AutoSuggestionV14Fragment.adapter?.getItem(it) is SnippetConfigSeparatorType
                        },
                        is1stItemOnLhsOrRhs = {
                            val span =
                                (layoutManager as? SpanLayoutConfigGridLayoutManager)?.getSpanSizeForAdapterPosition(
                                    it
                                )
                            span == 1 || span == null
                        },
                        is2ndItemOnLhsOrRhs = {
                            val span =
                                (layoutManager as? SpanLayoutConfigGridLayoutManager)?.getSpanSizeForAdapterPosition(
                                    it
                                )
                            span == 1
                        },
                        doesSnippetHaveZerothIntSpaceAndXResultLevelSeparator = {
                            this@AutoSuggestionV14Fragment.adapter?.getItem(
                                it
                            ) is SnippetConfigSeparatorType ||
                                this@AutoSuggestionV14Fragment.adapter?.getItemOrNull(it + 1) is SnippetConfigSeparatorType
                        },
                        shouldIgnorePaddingUpdates = {
                            false
                        },
                        shouldAddPaddingsForEachHorizontalSpan = {
                            this@AutoSuggestionV14Fragment.adapter?.getItem(it) is SnippetConfigSeparatorType
                        }
                    )
                )
            )
            // The span of each position comes from the adapter item at that position.
            layoutManager = SpanLayoutConfigGridLayoutManager(
                context,
                spanLayoutConfigProvider = { position ->
                    this@AutoSuggestionV14Fragment.adapter?.getItem(position)
                }
            )
            // Any touch on the list hides the keyboard. Returning false lets the list still handle
            // the touch and scroll.
            setOnTouchListener { _, _ ->
                activity?.let { KeyboardUtils.hideKeyboard(it) }
                false
            }
            adapter = this@AutoSuggestionV14Fragment.adapter
        }
        nitroOverlay = rootView.findViewById(R.id.searchNitroOverlay)
        viewModel?.let {
            observeAutoSuggestViewModel(it)
        }
        val pageSource = viewModel?.triggerSource
        // Only order history sources listen for ReviewsFeedEventKey. onDestroyView unregisters it
        // in every case.
        if (pageSource == AutoSuggestionPageSource.O2_HISTORY || pageSource == AutoSuggestionPageSource.O2_HISTORY_TAB) {
            EventBus.register(ReviewsFeedEventKey, pageCtaListener)
        }

        // Layout passes happen when the keyboard opens or closes. Each pass re-checks the sticky
        // footer and the shared keyboardVisible flag.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateFooterStickiness()
        }

        view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

        view?.findViewById<Container?>(R.id.search_recyclerview)
            ?.addOnScrollListener(AutoSuggestionScrollListener(this))
        stickyPillView.listener = viewModel

        // The bar-tapped event is sent only when the opening model carries a non-blank
        // searchBarTappedKey. Its third value is getKeywordText, which returns this page's
        // searchId.
        val rawData = trackingInitModel?.searchBarTappedKey
        if (rawData.isNullOrBlank().not()) {
            val triggerSource = viewModel?.triggerSource
            val entrySource = EnterSourceForTracking.SEARCH.name
            val searchID = trackingInitModel?.searchID
            val searchQuery = getKeywordText()
            val autoSuggestionConstant = trackingInitModel?.searchBarTappedKey
            when (triggerSource) {
                AutoSuggestionPageSource.O2_HISTORY, AutoSuggestionPageSource.O2_HISTORY_TAB -> {
                    val historySource = if (triggerSource != AutoSuggestionPageSource.O2_HISTORY) {
                        "order_history_tab"
                    } else {
                        "your_orders"
                    }

                    val attributes = HashMap<String, String>()
                    attributes["ename"] = "order_history_search_bar_tapped"
                    attributes["var1"] = historySource
                    attributes["var2"] = "history"

                    Jumbo.trackEvent(UIKitTrackingDispatcher.buildJumboEvent(attributes))
                }
                else -> {
                    SearchTracker.trackSearchBarTapped(
                        var1Value = entrySource,
                        var2Value = searchID,
                        var3Value = searchQuery,
                        var4Value = autoSuggestionConstant
                    )
                }
            }
        }

        val data = arguments?.getString(TEXT)
        // With a TEXT argument, the bar is filled and the cursor moved to the end, and no blank
        // state is loaded here. Without it, piggyback data goes to the view model first, and then
        // this tab's blank state response from the host is loaded now or after the delay.
        if (data != null) {
            val bar = host?.getSearchBar()
            bar?.text = data
            bar?.setSelection(bar.text.length)
        } else {
            val blankStateResponse = host?.getBlankStateResponse(tabId)
            viewModel?.setUpPiggyBackedData(getPiggybackData())
            if (loadContentWithDelay) {
                // Posted on the main looper. The delay is BLANK_STATE_LOAD_DELAY milliseconds.
                Handler(Looper.getMainLooper()).postDelayed(
                    { loadBlankState(blankStateResponse) },
                    BLANK_STATE_LOAD_DELAY
                )
            } else {
                loadBlankState(blankStateResponse)
            }
        }
        // Registered last, once the page is fully set up.
        host?.setSearchSubmissionListener(this)
    }


    /**
     * Every observer is tied to viewLifecycleOwner, so they are removed with the view. A new view
     * registers them again.
     */
    private fun observeAutoSuggestViewModel(viewModel: AutoSuggestViewModel) {
        viewModel.searchTabDataLD.observe(viewLifecycleOwner) {
            // Both searchTabDataLD and tabsDataLD forward to host.setTabs together with this tab's
            // id.
            host?.setTabs(it, tabId)
        }

        viewModel.catalogDataProvider?.observe(viewLifecycleOwner) { resource ->
            if (resource?.status == Resource.Status.SUCCESS && !resource.data.isNullOrEmpty()) {
                adapter?.setData(resource.data!!)
                updateRecyclerPadding(resource.data?.get(0))
            }
        }

        viewModel.getAutoSuggestDataProvider()?.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                // An empty success hides the overlay but keeps the previous list. An error shows
                // the no-content overlay with flag true, so its retry fetches the query again.
                Resource.Status.SUCCESS -> {
                    hideOverlay()
                    if (!resource.data.isNullOrEmpty()) {
                        adapter?.setData(resource.data!!)
                        updateRecyclerPadding(resource.data?.get(0))
                    }
                }
                Resource.Status.LOADING -> showLoadingOverlay()
                Resource.Status.ERROR -> showNoContentOverlay(true)
                else -> {}
            }
        }

        viewModel.getAutoSuggestFooterDataProvider()?.observe(viewLifecycleOwner) {
            // A null footer value is ignored.
            keyboardSticky.setData(it ?: return@observe, viewModel)
        }

        viewModel.blankStateDataProvider?.observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                // A blank state success also scrolls back to the top. An error shows the
                // no-content overlay with flag false, so its retry reloads the blank state.
                Resource.Status.SUCCESS -> {
                    hideOverlay()
                    if (!resource.data.isNullOrEmpty()) {
                        adapter?.setData(resource.data!!)
                        searchRecyclerView.scrollToPosition(0)
                        updateRecyclerPadding(resource.data?.get(0))
                    }
                }
                Resource.Status.LOADING -> showLoadingOverlay()
                Resource.Status.ERROR -> showNoContentOverlay(false)
                else -> {}
            }
        }

        viewModel.pillsDataProvider?.observe(viewLifecycleOwner) { resource ->
            if (resource != null) {
                // The pill row holds one item, so each value replaces the sticky adapter's data
                // with a list of one.
                stickyAdapter?.setData(listOf(resource))
            }
        }

        viewModel.removeItemFromAutoSuggestAdapter?.observe(
            viewLifecycleOwner, EventObserver {
                // The matching item is removed from the main list.
                it?.let { info -> adapter?.removeItem(info) }
            }
        )

        // The shimmer flag is up while the blank state or suggestions load: the loading overlay
        // shows for that time.
        viewModel.updateShimmerStatusLD?.observe(viewLifecycleOwner) {
            if (it == true) showLoadingOverlay() else hideOverlay()
        }

        viewModel.tabsDataLD.observe(viewLifecycleOwner) {
            host?.setTabs(it, tabId)
        }

        // Prefetched data is shared across tabs, so only the entry matching this tab's id is
        // loaded.
        // ResultPreFetchConfig carries no tab id or blank state: the config goes to the tabs host
        // (ResultPreFetchConfigObserver), which prefetches the neighbouring tabs from it.
        val preFetchConfigObserver = ResultPreFetchConfigObserver(this)
        viewModel.preFetchConfigLiveData?.observe(viewLifecycleOwner) {
            preFetchConfigObserver(it)
        }

        viewModel.getAutoCompleteTextLiveData()?.observe(viewLifecycleOwner) {
            // Replaces the bar text with the autocomplete text, or an empty string when it is
            // null, and puts the cursor at the end.
            host?.getSearchBar()?.text = it?.searchText?.text.orEmpty()
            host?.getSearchBar()?.setSelection(host?.getSearchBar()?.text?.length ?: 0)
        }
    }

    /**
     * Null is never valid. Text longer than one character is always valid. A single character is
     * valid only if ZUtil accepts it as pasted text.
     */
    fun isValidQuery(query: String?) =
        query != null && (query.length > 1 || ZUtil.isValidPastedText(query))

    /**
     * When the bar already holds a valid query, suggestions are fetched first. The blank state is
     * requested in every case.
     */
    fun loadBlankState(blankStateResponse: SearchBlankStateAPIResponse?) {
        val text = host?.getSearchBar()?.text
        if (isValidQuery(text)) {
            onSearchTextChanged(false, text)
        }
        viewModel?.getBlankStateData(blankStateResponse)
    }

    /**
     * Works out whether the sticky footer is needed, and records whether the keyboard is open from
     * how much of the screen height lies below the visible frame.
     */
    fun updateFooterStickiness() {
        val rect = Rect()
        view?.getWindowVisibleDisplayFrame(rect)
        val heightDiff = ViewUtils.getScreenHeight() - rect.bottom

        // Sticking is off whenever the view model says so. When it is on, the sticky view is shown
        // if the footer row inside the list is not laid out, or if it sits too low to be seen.
        val shouldBeVisible = if (viewModel?.shouldFooterStick == true) {
            val footerIndex = adapter?.items?.indexOfFirst { it is AutoSuggestFooterData }
            // The value is -1 when the list has no footer item and 0 when the adapter is missing
            // or the row is not laid out. Otherwise it is the row's y position on screen. A value
            // of 0 goes straight to showing the sticky view.
            val footerTop = when (footerIndex) {
                -1 -> -1
                null -> 0
                else -> searchRecyclerView.layoutManager?.findViewByPosition(footerIndex)
                    ?.let { v -> IntArray(2).also { v.getLocationOnScreen(it) }[1] } ?: 0
            }
            if (footerTop != 0) {
                var lastFooterIdx =
                    adapter?.items?.indexOfLast { it is AutoSuggestFooterData } ?: -1
                if (lastFooterIdx != -1) {
                    // A separator placed right above the footer counts as part of it
                    if (adapter?.getItem(lastFooterIdx - 1) is SnippetConfigSeparatorType) {
                        lastFooterIdx--
                    }
                }

                val topHeight = if (lastFooterIdx != -1) {
                    searchRecyclerView.layoutManager?.findViewByPosition(lastFooterIdx)?.let {
                        if (it.visibility == View.GONE) {
                            0
                        } else {
                            val coordinates = IntArray(2)
                            it.getLocationOnScreen(coordinates)
                            coordinates[1]
                        }
                    } ?: 0
                } else {
                    -1
                }

                // The space between the row's top and the bottom of the visible frame. For
                // example, with a bottom of 1500, a row top of 1450 and a sticky height of 120, 50
                // < 120 and the sticky view shows. With a row top of 1200, 300 ≥ 120 and it hides.
                val height = rect.bottom - topHeight

                height < keyboardSticky.measuredHeight
            } else {
                true
            }
        } else {
            false
        }

        keyboardSticky.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        // The keyboard counts as open once it hides more than 100px of the screen
        if (heightDiff > 100) {
            if (!keyboardVisible) {
                keyboardVisible = true
            }
        } else if (keyboardVisible) {
            keyboardVisible = false
        }
    }

    /**
     * Null click data counts as the light theme.
     */
    fun isDarkTheme() = openSearchClickData?.themeContext == ThemeContext.dark.name

    fun hideOverlay() {
        nitroOverlay?.let {
            it.visibility = View.GONE
        }
        // The overlay type is reset along with the visibility.
        nitroOverlay?.overlayType = 0
    }

    /** The list's refresh indicator: the loading overlay shows while a refresh runs. */
    fun setRefreshing(isRefreshing: Boolean) {
        if (isRefreshing) showLoadingOverlay() else hideOverlay()
    }

    fun showLoadingOverlay() {
        nitroOverlay?.let {
            // The same fixed overlay, progress and size values are used each time the loading
            // overlay is shown.
            it.setItem(NitroOverlayData().apply {
                setOverlayType(2)
                setProgressBarType(0)
                setSizeType(1)
            })
        }
        nitroOverlay?.visibility = View.VISIBLE
    }

    /**
     * The flag selects what the overlay's retry does: true fetches suggestions for query again,
     * false reloads the blank state.
     */
    fun showNoContentOverlay(flag: Boolean) {
        nitroOverlay?.setItem(NitroOverlayData().apply {
            setSizeType(1)
            setOverlayType(1)
            setNoContentViewData(NoContentViewData().apply {
                // The type value depends on whether a network is available when the overlay is
                // shown.
                type = if (NetworkUtils.isNetworkAvailable()) 1 else 0
            })
            if (isDarkTheme()) {
                setBackgroundColor(ResourceUtils.getColor(R.color.sushi_night_100))
            }
        })
        nitroOverlay?.setOverlayClickInterface {
            if (flag) {
                viewModel?.triggerAutoSuggestionFetch(query, false)
            } else {
                viewModel?.getBlankStateData()
            }
        }
        nitroOverlay?.visibility = View.VISIBLE
    }

    private val trackingParams: String?
        get() = (getPiggybackData()?.rightIcons?.getOrNull(0)?.clickAction?.actionData as? OpenSearchClickActionData)?.additionalTrackingParams
    private val trackingDataList: List<TrackingData>?
        get() = (viewModel?.getTrackingDataForSelectedTab(tabId)
            ?: arguments?.get(TAB_TRACKING_DATA) as? TrackingDataProvider)?.appsEventMetaDataList

    /**
     * Only the top padding changes. It is the base spacing when the first item is a section header
     * while the pill row is hidden, or one of the three listed snippet types. Otherwise it is the
     * femto spacing.
     */
    fun updateRecyclerPadding(data: UniversalRvData?) {
        if ((stickyPillView.visibility == View.GONE && data is AutoSuggestionSectionHeaderRenderer.Data) || data is ZTextViewItemRendererData || data is TagLayoutDataType1 || data is OrderHistorySnippetType2Data) {
            searchRecyclerView.setPaddingRelative(
                searchRecyclerView.paddingStart,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                searchRecyclerView.paddingEnd,
                searchRecyclerView.paddingBottom
            )
        } else {
            searchRecyclerView.setPaddingRelative(
                searchRecyclerView.paddingStart,
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto),
                searchRecyclerView.paddingEnd,
                searchRecyclerView.paddingBottom
            )
        }
    }

    private fun getPiggybackData() =
        arguments?.get(KEY_PIGGYBACK_SEARCH_DATA) as? AutoSuggestionStateProviderData

    override fun onSearchFilterChanged() {
        // Filter changes and search resets both reload the blank state.
        viewModel?.getBlankStateData()
    }

    override fun onSearchReset() {
        viewModel?.getBlankStateData()
    }

    override fun selectTab(pos: Int) {
        // stickyAdapter reads stickyPillView.adapter, so the same position is notified on the same
        // adapter twice.
        stickyAdapter?.notifyItemChanged(pos)
        stickyPillView.adapter?.notifyItemChanged(pos)
    }

    override fun getSearchParams(): Map<String, Any?>? {
        // Hidden pages return null, so only the visible page supplies a request body.
        return if (userVisible) viewModel?.createPostBodyMap() else null
    }

    override fun getTabId(): String? {
        return tabId
    }

    override fun getKeywordText(): String {
        // Returns the search id, or an empty string before one exists.
        return searchId ?: ""
    }

    override fun isSearchEnabled(): Boolean {
        // The isMap value of the opening model, or false when there is none.
        return trackingInitModel?.isMap ?: false
    }

    override fun onSearchClosed() {
        // The mic is enabled only when the stored "micSearch" value is non-empty. The same value
        // is passed to the bottom sheet display and used as the mic's content description.
        val flag = BasePreferencesManager.getString("micSearch", "") != ""
        val bar = host?.getSearchBar()
        if (flag) {
            bar?.setEnableMic(true)
            bar?.setMic {
                val bottomSheet = VoiceListeningBottomsheet.create(
                    VoiceListeningBottomsheet.InitModal("search")
                )
                // The sheet holds this fragment through a weak reference, and its speech result
                // arrives in onSpeechResult.
                bottomSheet.listenerRef = WeakReference(this)
                BottomSheetUtils.show(
                    WeakReference(activity),
                    bottomSheet,
                    BasePreferencesManager.getString("micSearch", "")
                )
            }
            bar?.getMicView()?.contentDescription = BasePreferencesManager.getString("micSearch", "")
        } else {
            bar?.setEnableMic(false)
        }
    }

    /**
     * This only sends tracking. Order history sources send nothing, and app_metadata here carries
     * no initial search id, unlike begin_search.
     */
    override fun onSearchSubmitted(queryStr: String?) {
        val triggerSource = viewModel?.triggerSource
        val searchID = searchId
        val trackingParams = this.trackingParams
        val trackingDataList = this.trackingDataList
        when (triggerSource) {
            AutoSuggestionPageSource.O2_HISTORY, AutoSuggestionPageSource.O2_HISTORY_TAB -> {}
            else -> {
                val eventJson = JSONObject()
                SearchTracker.addLocationParams(eventJson)
                SearchTracker.putIfNotNull(eventJson, "search_id", searchID)
                SearchTracker.putIfNotNull(eventJson, "keyword", queryStr)
                SearchTracker.putIfNotNull(eventJson, "action", SEARCH)
                SearchTracker.putIfNotNull(
                    eventJson,
                    "app_metadata",
                    SearchTracker.buildAppMetadata(null, trackingParams)
                )
                SearchTracker.addAutoSuggestionLogs(eventJson, trackingDataList)
                try {
                    Jumbo.sendJsonEvent("zautosuggestion_events_log", "", eventJson)
                } catch (e: Exception) {
                    Jumbo.logException(e)
                }
            }
        }
    }

    /**
     * Can run before the view exists. Then host is null and neither the title nor the pending
     * search is applied.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
        if (isVisibleToUser) {
            // The title comes from the piggyback header title, and from the
            // KEY_LOCATION_TITLE_DATA argument when that is missing.
            host?.setLocationTitle(
                (getPiggybackData()?.rightIcons?.getOrNull(0)?.clickAction?.actionData as? OpenSearchClickActionData)
                    ?.headerData
                    ?.title
                    ?.text
                    ?: arguments?.getString(KEY_LOCATION_TITLE_DATA)
            )
        }

        // A search deferred while the page was hidden runs now, using the bar's current text
        // rather than the stored query.
        if (isVisibleToUser && searchPending) {
            searchPending = false
            val text = host?.getSearchBar()?.text
            if (isValidQuery(text)) {
                onSearchTextChanged(false, text)
            }
        }
    }

    override fun onSpeechResult(input: String) {
        // Speech results that arrive while the activity is finishing or destroyed are dropped.
        activity?.takeIf { !it.isFinishing and !it.isDestroyed } ?: return
        host?.getSearchBar()?.text = input
        host?.getSearchBar()?.setSelection(host?.getSearchBar()?.text?.length ?: 0)
    }

    /**
     * Handles voice search results
     * */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 7 are handled. The first recognition result, or an empty
        // string, fills the bar, is tracked with the device language and places the cursor at the
        // end.
        if (requestCode == 7) {
            if (data != null && resultCode == Activity.RESULT_OK) {
                val results: ArrayList<String>? =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                host?.getSearchBar()?.text = results?.getOrNull(0) ?: ""
                ZTracker.trackVoiceSearchResult(Locale.getDefault().language, results?.getOrNull(0) ?: "")
                host?.getSearchBar()?.setSelection(host?.getSearchBar()?.text?.length ?: 0)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Assigned here as well as in onViewInflated, so the host is available before the view is
        // inflated.
        host = parentFragment as? AutoSuggestionHost
    }

    /**
     * The argument keys that the opener fills and that onCreate and onViewInflated read, plus the
     * tracking action names and the load delay.
     */
    companion object {
        const val BEGIN_SEARCH = "begin_search"
        const val SEARCH = "search"
        @JvmField
        var keyboardVisible = false
        /** Set once the list's first scroll has been seen; shared by every instance. */
        @JvmField
        var isScrollTracked = false
        /**
         * The delay in milliseconds before the first blank state load when LOAD_CONTENT_WITH_DELAY
         * is set.
         */
        const val BLANK_STATE_LOAD_DELAY: Long = 100
        const val KEY_PIGGYBACK_SEARCH_DATA = "KEY_PIGGYBACK_SEARCH_DATA"
        const val KEY_AUTO_SUGGESTION_PAGE_SOURCE = "KEY_AUTO_SUGGESTION_PAGE_SOURCE"
        const val KEY_OPEN_SEARCH_CLICK_ACTION_DATA = "KEY_OPEN_SEARCH_CLICK_ACTION_DATA"
        const val KEY_SEARCH_BAR_PLACEHOLDER = "KEY_SEARCH_BAR_PLACEHOLDER"
        const val KEY_LOCATION_TITLE_DATA = "KEY_LOCATION_TITLE_DATA"
        const val KEY_STRIPPED_FILTER_INFO = "KEY_STRIPPED_FILTER_INFO"
        const val KEY_EXTRA_QUERY_PARAMS = "KEY_EXTRA_QUERY_PARAMS"
        const val KEY_TRACKING_INIT_MODEL = "KEY_TRACKING_INIT_MODEL"
        const val TAB_ACTION_PARAMS = "TAB_ACTION_PARAMS"
        const val TAB_ID = "TAB_ID"
        const val TAB_TRACKING_DATA = "TAB_TRACKING_DATA"
        const val TEXT = "TEXT"
        const val LOAD_CONTENT_WITH_DELAY = "LOAD_CONTENT_WITH_DELAY"
    }
}
