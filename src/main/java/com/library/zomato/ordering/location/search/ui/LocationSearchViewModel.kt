/*
 * Drives a location search screen by merging repository live data (saved and shared addresses,
 * search results, pinned-address config, load states) into one recycler list published on
 * combinedState, and by emitting one-shot events for navigation, toasts and loaders. Typing goes
 * through setQuery, which debounces into repo.search. The reply returns on locationSearchResource
 * and is turned into searchItems or errorItem, which refreshCuratedData lays out together with the
 * sections built by curateAddresses and addNonSearchSections. A tapped row passes through
 * onItemSelected and isLocationValid, then either goToLocation picks the result event or the
 * details are fetched first and finished in the locationDetailsEvent observer. Device fixes reach
 * onLocationUpdated, are reverse geocoded into fetchedLocation, and resume any pending
 * requestLocation. List rebuilds are deferred while the view is paused, and onCleared undoes the
 * listener and observer registered in init.
 */
package com.library.zomato.ordering.location.search.ui

import com.library.zomato.ordering.location.search.model.LocationSearchResult
import android.location.Location
import android.os.Handler
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.R
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.PinnedAddressConfig
import com.library.zomato.ordering.location.LocationErrorHelper
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.location.address.init.AddressFormSource
import com.library.zomato.ordering.location.address.init.AddressFormSourceMapper
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.model.AddressEditRequest
import com.library.zomato.ordering.location.search.model.LocationSearchContract
import com.library.zomato.ordering.location.search.recyclerview.data.AddAddressItemData
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.CurrentLocationItemDataV2
import com.library.zomato.ordering.location.search.recyclerview.data.ErrorItemData
import com.library.zomato.ordering.location.search.recyclerview.data.ImageItemData
import com.library.zomato.ordering.location.search.recyclerview.data.ImageTextSnippetDataType33ItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.LocationSearchRvData
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationItemData
import com.library.zomato.ordering.location.search.recyclerview.data.SeeMoreButtonData
import com.library.zomato.ordering.location.search.recyclerview.data.SeparatorItemData
import com.library.zomato.ordering.location.search.recyclerview.data.V2SeparatorItemData
import com.library.zomato.ordering.location.tracking.SearchTrackingEvents
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.models.AddressResult
import com.library.zomato.ordering.order.address.v2.network.LocationFetchResult
import com.library.zomato.ordering.order.address.v2.network.LocationFetcherImpl
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationFlow
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.locationkit.utils.MapConfig
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.android.zcommons.legacyViews.SectionHeaderRvData
import com.zomato.android.zcommons.recyclerview.RecyclerItemData
import com.zomato.commons.ZLatLng
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.SafeUtils
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.android.recyclerViews.universalRV.models.UniversalOverlayData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.rv.interfaces.RadiusProvider
import com.zomato.ui.lib.data.interfaces.CardUIData
import com.zomato.ui.lib.organisms.snippets.imagetext.type33.ImageTextSnippetDataType33
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * trackingHelper defaults to null, and every call on it uses ?., so a view model built without one
 * (as Factory does) skips all of those tracking calls while still logging the direct Jumbo events.
 */
open class LocationSearchViewModel(
    val repo: LocationSearchContract,
    val trackingHelper: SearchTrackingEvents? = null
) : ViewModel(), LocationSearchPresenter {

    /**
     * Raw device fix stored by onLocationUpdated; onLocationPageViewed and requestLocation act on
     * the resolved location only when this and fetchedLocation are both set.
     */
    private var lastLocation: Location? = null
    /**
     * While true, refreshCuratedData shows a loader in place of search results or the error row,
     * and addNonSearchSections shows only the current-location row plus a loader. Set by
     * setCurrentLocationLoading and onLocationPageViewed, cleared by onLocationUpdated and
     * onLocationFetchFailed.
     */
    var currentLocationLoading = false
    /**
     * Set once by onAddressSharingInfoDismissed and never cleared here, so the type 33 sharing
     * info under saved addresses stays hidden for the rest of this view model's life.
     */
    private var hideAddressSharingInfo = false
    /**
     * Rows produced by curateAddresses (pinned first, possibly capped with a see-more button);
     * addNonSearchSections splits them into the pinned grid and the saved section.
     */
    private var savedAddressItems: List<RecyclerItemData>? = null
    /**
     * Copied onto every sharing-info snippet as isTracked, so once onAddressSharingInfoTracked
     * runs, rebuilt snippets carry the tracked flag.
     */
    private var addressSharingInfoTracked = false
    /**
     * Null means no search is active and the default sections are shown; a non-null list, even an
     * empty one, switches refreshCuratedData to the search layout.
     */
    private var searchItems: ArrayList<RecyclerItemData>? = null
    /**
     * When non-null, refreshCuratedData takes its error branch, which ends the list with this row
     * (or a loader) instead of the default sections.
     */
    private var errorItem: ErrorItemData? = null
    /**
     * Raised by goToLocation's skip-map branch; showNetworkError acts on a fetch result only while
     * this is true and lowers it afterwards.
     */
    var awaitingResult = false
    private var editAddressId: Int? = null
    override var pinnedAddressConfig: PinnedAddressConfig? = null
    var searchResultCount: Int = 0
    /**
     * Number of non-empty queries since the last reset; setQuery compares it with
     * debounceThresholdLength to choose the debounce delay, and resets it on an empty query or one
     * shorter than debounceMinChars.
     */
    var searchRequestCount: Int = 0
    /**
     * Raised by requestLocation; while raised, a successful reverse geocode calls requestLocation
     * again. Cleared when requestLocation navigates or onLocationUpdated reports an error.
     */
    private var locationFetchPending = false
    /**
     * True from a LOADING resource until SUCCESS or ERROR; while true refreshCuratedData publishes
     * an empty list.
     */
    private var searchLoading = false
    /**
     * Marks a rebuild requested while the view was paused, so onViewResumed can run it.
     */
    private var refreshPending = false
    /**
     * Location returned by the reverse geocode in onLocationUpdated; goToLocation receives this
     * object once requestLocation finds it ready.
     */
    private var fetchedLocation: ZomatoLocation? = null

    /**
     * Delay in milliseconds for the early requests of a typing run. A missing preference gives
     * 300, and a stored 0 or -5 is replaced by 300, while 150 stays 150.
     */
    private val debounceDelayBeforeThreshold: Int =
        BasePreferencesManager.getInt("LOCATION_DEBOUNCE_DELAY_BEFORE_THRESHOLD", 300)
            .let { if (it <= 0) 300 else it }

    /**
     * Delay in milliseconds once the request count passes the threshold; any value that is not
     * positive falls back to 300, as above.
     */
    private val debounceDelayAfterThreshold: Int =
        BasePreferencesManager.getInt("LOCATION_DEBOUNCE_DELAY_AFTER_THRESHOLD", 300)
            .let { if (it > 0) it else 300 }

    /**
     * Minimum query length that triggers a search, never below 1. A stored 0 becomes 1, so any
     * single character searches; a stored 3 makes one- and two-character queries skip the search
     * and reset the request count.
     */
    private val debounceMinChars: Int =
        maxOf(BasePreferencesManager.getInt("LOCATION_DEBOUNCE_MIN_CHAR", 0), 1)

    /**
     * How many requests in a row use the "before" delay; zero or negative becomes 1, so only the
     * first request of a run gets it.
     */
    private val debounceThresholdLength: Int =
        BasePreferencesManager.getInt("LOCATION_DEBOUNCE_THRESHOLD_CHAR_LENGTH", 1)
            .let { if (it <= 0) 1 else it }

    /**
     * Carries DetectCurrentLocation requests to the view, which does the device lookup and reports
     * back through onLocationUpdated or onLocationFetchFailed.
     */
    override val event = SingleLiveEvent<LocationEvent>()
    /**
     * Same event object as the repository's startEvent, so LocationActions emitted by the
     * repository reach observers of this property.
     */
    override val dialogEvent: SingleLiveEvent<LocationActions> = repo.startEvent
    override val loadingEvent = SingleLiveEvent<Boolean>()
    override val toastEvent = SingleLiveEvent<String>()
    override val locationResultEvent = SingleLiveEvent<Pair<ZomatoLocation, ResultType>>()
    override val addressResultEvent = SingleLiveEvent<Pair<AddressResultModel, ResultType>>()
    override val locationSelectedEvent = SingleLiveEvent<ZomatoLocation>()
    private val editAddressEvent = SingleLiveEvent<AddressEditRequest>()
    override val progressVisibility = SingleLiveEvent<Boolean>()
    override val confirmLocationEvent = SingleLiveEvent<ConfirmLocationFragment.InitModel>()
    private val initialFocusEvent = SingleLiveEvent<Boolean>()
    override val confirmWithLocationEvent =
        SingleLiveEvent<Pair<ConfirmLocationFragment.InitModel?, Location>>()
    /**
     * Pushes single rows whose state changed (loading, share loading, fetched details, repository
     * item updates) so the view can update one row without a full list rebuild.
     */
    override val listItems = MediatorLiveData<RecyclerItemData>()
    override val message: LiveData<MessageData> = repo.message
    override val headerData: LiveData<TextData> = repo.headerData
    private val infoMessage: LiveData<MessageData> = repo.infoMessage
    override val buttonData: LiveData<ButtonData> = repo.buttonData
    override val pinInfo: LiveData<PinLocationInfo> = repo.pinInfo
    override val reverseGeocodeResult: LiveData<LocationFromLatLngResponse> = repo.reverseGeocodeResult
    override val reloadEvent: SingleLiveEvent<Void> = repo.refreshEvent
    override var mapFooter: LiveData<LocationMapFooter> = repo.mapFooter
    override val latLngText: LiveData<Pair<String, String>> = repo.latLngText
    /**
     * Read once at construction; later repository changes do not affect whether curateAddresses
     * auto-selects.
     */
    private val autoSelectSingleAddress: Boolean = repo.isAutoSelectEnabled()
    val showPoweredByGoogle: Boolean = repo.showPoweredByGoogle()
    override val snackbarEvent: SingleLiveEvent<String> = repo.snackbarEvent
    /**
     * Starts as the user-location flow; onItemSelected switches it to the search flow whenever the
     * query is not blank at tap time.
     */
    private val locationFlow: MutableLiveData<LocationFlow> =
        MutableLiveData(LocationFlow.LOCATION_FLOW_USER_LOCATION)
    override val addressModelEvent = SingleLiveEvent<AddressResult>()
    /**
     * Rebuilt from the config title each time the pinned config changes, falling back to the
     * string resource when the config or its title is null.
     */
    private var pinnedHeader: SectionHeaderRvData =
        createSectionHeader(ResourceUtils.getString(R.string.pinned_addresses).uppercase())
    /**
     * Address ids whose pinned-cell impression was already sent; onPinSectionImpression sends at
     * most one per id, and onLocationSaved removes an id when that address is pinned so its next
     * impression is sent again.
     */
    private val impressionIds = LinkedHashSet<Int>()
    /**
     * Rank given to the next pin toggle; it increases by one per toggle, so ranks handed out here
     * run 1000, 1001, 1002 in toggle order.
     */
    private var nextPinRank = 1000
    private val pinnedConfigLiveData = MediatorLiveData<PinnedAddressConfig>()
    /**
     * One shared grid item; addNonSearchSections replaces its data list on every rebuild, so it
     * always reflects the latest saved rows.
     */
    val pinnedLocationItemData: PinnedLocationItemData by lazy { PinnedLocationItemData() }
    /**
     * Written with postValue, so the toast text reaches observers on the main thread even when set
     * from elsewhere.
     */
    private val nonDeliverableToast = MutableLiveData<String>()
    /**
     * A null search result maps to 0. map computes only while observed, which is why init attaches
     * the forever observer below.
     */
    private val searchResultCountLiveData: LiveData<Int> =
        repo.searchResult.map { it?.resultCount ?: 0 }

    // Keeps the mapped result count active while the view model lives
    private val searchResultCountObserver = Observer<Int> { }
    /**
     * While false, refreshCuratedData records refreshPending instead of publishing; toggled by
     * onViewPaused and onViewResumed.
     */
    private var isViewActive = true
    /**
     * Used only by setQuery for debounced searches. The no-argument constructor binds it to the
     * looper of the thread that builds the view model.
     */
    private val handler = Handler()
    override val pageLoadState: LiveData<Pair<Int, LoadState>> = repo.loadState
    /**
     * The full list the screen renders, rebuilt as a whole by refreshCuratedData.
     */
    override val combinedState = MediatorLiveData<CuratedData>()
    override val scrollPositionEvent2 = SingleLiveEvent<Int>()
    /**
     * The only use here is resetting loading in onLocationPageViewed; the V2 item below is the one
     * placed in the list.
     */
    private var currentLocationItemData = CurrentLocationItemData()
    /**
     * Reassigned by getCurrentLocationV2Position to the instance found in the published list. The
     * progress background is turned off when confirmation skips the map.
     */
    private var currentLocationItemDataV2 = CurrentLocationItemDataV2(
        shouldShowProgressBackground = !repo.starterConfig.isSkipMapOnConfirmLocationEnabled
    )
    /**
     * Lazily created once and reused across rebuilds, so radius changes made in
     * addNonSearchSections persist on this instance.
     */
    private val addAddressItemData: AddAddressItemData by lazy { AddAddressItemData() }
    private val sharedAddressesTitle: SectionHeaderRvData by lazy {
        createSectionHeader(ResourceUtils.getString(R.string.shared_addresses).uppercase())
    }
    private val userAddressesTitle: SectionHeaderRvData by lazy {
        createSectionHeader(ResourceUtils.getString(R.string.saved_addresses).uppercase())
    }
    /**
     * Written only through setQuery; an empty value means the default sections are showing.
     */
    final override var query: String = ""
        private set

    /**
     * The pinned config is fetched only when the repository enables pinning. The sources
     * registered below fire later, and the final refreshCuratedData publishes a first list before
     * any of them delivers.
     */
    init {
        if (repo.isPinnedAddressEnabled()) {
            fetchData()
        }
        // Tells the view once whether the search field should take focus on open.
        initialFocusEvent.value = repo.hasInitialFocus()

        // A null config still rebuilds the header from the default string, and pinnedAddressConfig
        // becomes null, which turns off pin fields in createLocationItemData.
        pinnedConfigLiveData.addSource(repo.pinnedAddressConfigLiveData) { config ->
            val title = config?.title?.text ?: ResourceUtils.getString(R.string.pinned_addresses)
            pinnedHeader = createSectionHeader(title.uppercase())
            pinnedAddressConfig = config
            pinnedConfigLiveData.value = config
        }

        // A null list is ignored, leaving the previously curated savedAddressItems on screen.
        combinedState.addSource(repo.addressesLiveData) { list ->
            if (list != null) {
                curateAddresses(list)
            }
        }

        // A null resource means the search was cleared: search rows and error are dropped, so
        // refreshCuratedData falls back to the default sections.
        combinedState.addSource(repo.locationSearchResource) { resource ->
            if (resource == null) {
                progressVisibility.value = false
                searchItems = null
                errorItem = null
                searchLoading = false
            } else {
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        searchLoading = false
                        val countries = resource.data
                        // Success without data: if search rows are already showing they are kept
                        // and the method returns before refreshCuratedData, so nothing changes on
                        // screen. Otherwise the list is rebuilt from the top snippets alone.
                        if (countries == null) {
                            progressVisibility.value = false
                            val currentItems = searchItems
                            if (currentItems != null && !currentItems.isEmpty()) {
                                errorItem = null
                                return@addSource
                            }
                            searchItems = ArrayList()
                            // Snippets form one rounded card: the first gets the base top radius,
                            // the last the base bottom radius, the rest femto. With three snippets
                            // the tops are base, femto, femto and the bottoms femto, femto, base.
                            // Radii and background are filled only where the snippet has none.
                            repo.topSearchSnippets?.forEachIndexed { index, snippet ->
                                val topRadiusRes = if (index == 0) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                                val snippets = repo.topSearchSnippets
                                val bottomRadiusRes = if (snippets != null && index == snippets.lastIndex) {
                                    R.dimen.sushi_spacing_base
                                } else {
                                    R.dimen.sushi_spacing_femto
                                }
                                snippet.topRadius = snippet.topRadius ?: ResourceUtils.getDimension(topRadiusRes)
                                snippet.bottomRadius = snippet.bottomRadius ?: ResourceUtils.getDimension(bottomRadiusRes)
                                snippet.bgColor = snippet.bgColor ?: ColorData("white", "500")
                                val items = searchItems
                                if ((items?.lastOrNull() !is SeparatorItemData || items.lastOrNull() !is V2SeparatorItemData) &&
                                    items != null
                                ) {
                                    items.add(createSeparator())
                                }
                                searchItems?.add(snippet)
                            }
                            errorItem = null
                        } else {
                            // With data, snippets get the same card radii, but a divider is placed
                            // only between two non-empty neighbours, so an empty snippet adds no
                            // divider on either side.
                            searchItems = ArrayList()
                            repo.topSearchSnippets?.forEachIndexed { index, snippet ->
                                val topRadiusRes = if (index == 0) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                                val snippets = repo.topSearchSnippets
                                val bottomRadiusRes = if (snippets != null && index == snippets.lastIndex) {
                                    R.dimen.sushi_spacing_base
                                } else {
                                    R.dimen.sushi_spacing_femto
                                }
                                snippet.topRadius = snippet.topRadius ?: ResourceUtils.getDimension(topRadiusRes)
                                snippet.bottomRadius = snippet.bottomRadius ?: ResourceUtils.getDimension(bottomRadiusRes)
                                snippet.bgColor = snippet.bgColor ?: ColorData("white", "500")
                                val previousSnippet = repo.topSearchSnippets?.let { SafeUtils.getOrNull(index - 1, it) }
                                if (previousSnippet != null && !previousSnippet.isEmptySnippet() && !snippet.isEmptySnippet()) {
                                    searchItems?.add(createSeparator())
                                }
                                searchItems?.add(snippet)
                            }
                            // If the last snippet closes a rounded card, an indigo gap row
                            // follows, so the suggestions below start a new card.
                            val lastItem = searchItems?.lastOrNull() as? RadiusProvider
                            val hasBottomRadius = lastItem != null && (lastItem.bottomRadius ?: 0f) > 0f
                            if (hasBottomRadius) {
                                searchItems?.add(V2SeparatorItemData(ResourceUtils.getColor(R.color.sushi_indigo_050)))
                            }
                            // Only the first entry's suggestions are used; getOrNull returns null
                            // on an empty list, which leaves only the snippets.
                            val suggestions = SafeUtils.getOrNull(0, countries)?.locationSuggestions
                            suggestions?.forEachIndexed { index, location ->
                                val item = LocationItemData()
                                item.showTopSeparator = false
                                item.showBottomSeparator = false
                                item.position = index
                                item.identifier = "searched"
                                item.title = location.displayTitle
                                item.subTitle = location.displaySubtitle
                                item.zomatoLocation = location
                                item.icon = location.icon
                                item.distance = location.distance
                                item.tag2 = location.bottomTag2
                                item.bgColor = ColorData("white", "500")
                                // The first suggestion gets a base top radius when it starts a
                                // fresh card (after the gap row or in an empty list) and femto
                                // when it joins the snippet above. Without snippets the list is
                                // empty, so it gets base; after a snippet with no bottom radius it
                                // gets femto.
                                val topRadiusRes = if (index == 0) {
                                    if (!hasBottomRadius) {
                                        if (searchItems?.isEmpty() == true) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                                    } else {
                                        R.dimen.sushi_spacing_base
                                    }
                                } else {
                                    R.dimen.sushi_spacing_femto
                                }
                                item.topRadius = ResourceUtils.getDimension(topRadiusRes)
                                // Only the final suggestion closes the card with the base bottom
                                // radius.
                                item.bottomRadius = ResourceUtils.getDimension(
                                    if (index == suggestions.lastIndex) R.dimen.sushi_spacing_base else R.dimen.sushi_spacing_femto
                                )
                                item.clickAction = location.clickAction
                                item.trackingDataList = location.trackingDataList
                                // A thin divider goes between rows, except right after the gap
                                // row, which already separates the cards.
                                val previousItem = searchItems?.lastOrNull()
                                if (previousItem != null && previousItem !is V2SeparatorItemData) {
                                    searchItems?.add(createSeparator())
                                }
                                searchItems?.add(item)
                            }
                            errorItem = null
                        }
                        progressVisibility.value = false
                    }
                    // On failure the search rows are dropped and an error row is prepared; its
                    // query field holds the no-internet text, and refreshCuratedData later sets
                    // its title from the current query.
                    Resource.Status.ERROR -> {
                        searchLoading = false
                        progressVisibility.value = false
                        searchItems = null
                        errorItem = ErrorItemData().apply { bgColor = ColorData("indigo", "050") }
                        errorItem?.showErrorState = false
                        errorItem?.query = ResourceUtils.getString(R.string.emptycases_no_internet)
                    }
                    // Returns without rebuilding, so the previous list stays visible under the
                    // progress indicator until SUCCESS or ERROR arrives.
                    Resource.Status.LOADING -> {
                        searchLoading = true
                        progressVisibility.value = true
                        errorItem = null
                        return@addSource
                    }
                    else -> {}
                }
            }
            refreshCuratedData()
        }

        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        searchResultCountLiveData.observeForever(searchResultCountObserver)

        // Answers repo.fetchLocationDetails from onItemSelected: loading is cleared, the selection
        // continues if coordinates are now present, and the row is re-emitted so its spinner
        // stops.
        listItems.addSource(repo.locationDetailsEvent) { data ->
            data?.loading = false
            if (data?.zomatoLocation != null) {
                if (isLocationValid(data.zomatoLocation!!, data.identifier)) {
                    data.identifier?.let { identifier -> onLocationChosen(data, identifier) }
                }
            }
            listItems.value = data
        }

        // A null error text falls back to getErrorMessage, which depends on network availability.
        listItems.addSource(repo.errorEvent) { error ->
            toastEvent.value = error ?: getErrorMessage()
        }

        // Repository row updates are forwarded unchanged to the single-row channel.
        listItems.addSource(repo.itemUpdateEvent) { data ->
            listItems.value = data
        }

        // The repository is registered with the upload manager for the view model's lifetime;
        // onCleared removes it.
        UploadManager.getInstance().addListener(repo)
        refreshCuratedData()
    }

    /**
     * Rebuilds the whole list from state, in priority order. While searching, the list is empty.
     * With an error, any search rows come first, then the error row or a loader. With search rows,
     * they are shown; when the repository count is 0, the shared and pinned sections follow, since
     * every other section flag is false. With no search, all default sections appear. While
     * paused, only refreshPending is set.
     */
    fun refreshCuratedData() {
        if (isViewActive) {
            val list = ArrayList<RecyclerItemData>()
            if (!searchLoading) {
                val error = errorItem
                if (error != null) {
                    val items = searchItems
                    if (items != null) {
                        addSeparator(list)
                        list.addAll(items)
                        addSeparator(list)
                        // The attribution logo appears only when at least one suggestion row from
                        // search is present, not for snippet-only results.
                        if (showPoweredByGoogle && items.any { it is LocationItemData }) {
                            val drawable = ResourceUtils.getDrawable(POWERED_BY_GOOGLE_LOGO)
                            list.add(ImageItemData(drawable, 0.7f))
                        }
                    }
                    if (currentLocationLoading) {
                        list.add(createLoaderData())
                    } else {
                        // The title is formatted with the query at rebuild time, so it names
                        // whatever the user last typed.
                        error.errorTitle = ResourceUtils.getString(R.string.no_results_found_for_query, query)
                        list.add(error)
                    }
                } else {
                    val items = searchItems
                    if (items != null) {
                        if (currentLocationLoading) {
                            list.add(createLoaderData())
                        } else {
                            addSeparator(list)
                            list.addAll(items)
                            val resultCount = repo.searchResultCount.value ?: 0
                            if (resultCount == 0) {
                                addNonSearchSections(list, false, false, false, false, false)
                            }
                        }
                    } else {
                        addNonSearchSections(list, true, true, true, true, true)
                    }
                }
            }
            combinedState.value = CuratedData(list, false)
        } else {
            refreshPending = true
        }
    }

    /**
     * Every call cancels all pending searches on the handler before scheduling a new one, so only
     * the last query in a burst reaches repo.search. With defaults (300/300 ms, min 1, threshold
     * 1), typing "a" waits 300 ms before-threshold, "ab" uses the after-threshold delay; clearing
     * the text clears the search at once.
     */
    final override fun setQuery(query: String) {
        handler.removeCallbacksAndMessages(null)
        this.query = query
        if (TextUtils.isEmpty(query)) {
            repo.clearSearch()
            searchRequestCount = 0
        } else {
            // The progress indicator is hidden and repository search state reset right away,
            // before the debounced search fires.
            progressVisibility.value = false
            repo.resetSearchState()
            searchRequestCount++
            if (query.length >= debounceMinChars) {
                val delay = if (searchRequestCount <= debounceThresholdLength) {
                    debounceDelayBeforeThreshold
                } else {
                    debounceDelayAfterThreshold
                }
                handler.postDelayed({ repo.search(query) }, delay.toLong())
            } else {
                searchRequestCount = 0
            }
        }
    }

    final fun getHint(): String {
        return repo.searchHint
    }

    /**
     * A user tap is tracked, then the current location is requested with isTappedByUser true.
     */
    final override fun onLocationPageTapped(flow: String) {
        trackCurrentLocationTap(flow)
        requestLocation(true)
    }

    /**
     * Saved addresses are ignored when the starter config turns address selection off. Pinned taps
     * are tracked, and a disabled pinned address shows the non-deliverable toast and stops. A
     * valid location is chosen at once; otherwise the row shows a spinner and its details are
     * fetched, and the locationDetailsEvent observer in init finishes the selection.
     */
    final override fun onItemSelected(data: LocationItemData, identifier: String) {
        if (!repo.starterConfig.shouldPerformAddressSelection && identifier == "saved_address") return
        if (data.isPinned == true) {
            val key = pinnedAddressConfig?.trackingConfig?.key ?: ""
            val trackingMap = mapOf(Pair(key, data.zomatoLocation?.addressId ?: 0))
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                BaseTrackingData.fromTrackingList(pinnedAddressConfig?.trackingConfig?.cellTrackingData),
                "tap",
                trackingMap
            )
            if (data.shouldShowPinnedAddressDisabled()) {
                nonDeliverableToast.postValue(pinnedAddressConfig?.nonDeliverableAddressToastText)
                return
            }
        }
        if (!query.isBlank()) {
            locationFlow.value = LocationFlow.LOCATION_FLOW_SEARCH
        } else {
            locationFlow.value = LocationFlow.LOCATION_FLOW_USER_LOCATION
        }
        val zomatoLocation = data.zomatoLocation ?: return
        if (isLocationValid(zomatoLocation, identifier)) {
            // The entity name is forced only for a location with no saved address id.
            repo.starterConfig.forceEntityName =
                if (zomatoLocation.addressId == 0) zomatoLocation.entityName else null
            data.zomatoLocation = zomatoLocation
            onLocationChosen(data, identifier)
        } else {
            data.loading = true
            listItems.value = data
            repo.fetchLocationDetails(data)
        }
    }


    final fun clearEditAddressId() {
        editAddressId = null
    }

    final fun getEditAddressEvent(): SingleLiveEvent<AddressEditRequest> {
        return editAddressEvent
    }

    /**
     * If the reverse geocoded location is ready, the view gets the raw fix plus a confirm model
     * (only for EXTERNAL results, else null) and the row spinners stop. Otherwise the view is
     * asked to detect the location and the list shows the loader.
     */
    final override fun onLocationPageViewed(flow: String) {
        trackCurrentLocationTap(flow)
        if (fetchedLocation != null && lastLocation != null) {
            val model = if (repo.resultType == ResultType.EXTERNAL) buildConfirmModel(null) else null
            // Checked non-null in the condition above.
            confirmWithLocationEvent.value = Pair(model, lastLocation!!)
            currentLocationItemData.loading = false
            currentLocationItemDataV2.loading = false
            refreshCuratedData()
        } else {
            event.value = LocationEvent.DetectCurrentLocation(true)
            currentLocationLoading = true
            refreshCuratedData()
        }
    }

    /**
     * The mapped location is emitted with the repository's result type; unlike goToLocation, the
     * result of shouldUpdateSelectedLocation does not decide whether locationSelectedEvent fires.
     */
    override fun selectAddress(userAddress: UserAddress) {
        val location = ZomatoLocationDataMapper.toZomatoLocation(userAddress)
        repo.shouldUpdateSelectedLocation()
        locationResultEvent.value = Pair(location, repo.resultType)
    }


    /**
     * Reports a successful outcome with the current query and searchResultCount.
     */
    final fun trackSearchResults() {
        trackingHelper?.trackSearchOutcome(LocationSearchResult(null, null, isSuccessful = true, searchQuery = query, resultsCount = searchResultCount), query, getSessionId(), getResultTypeName())
    }

    final fun trackKeywordEntered(keyword: String?) {
        trackingHelper?.trackSearchBarTapped(keyword, getSessionId(), getResultTypeName(), sourceName)
    }

    final override fun getAddressFormSource(): AddressFormSource {
        return AddressFormSourceMapper.fromSearchSource(repo.starterConfig.source)
    }

    /**
     * The Jumbo event is logged only in the O2 flow. Before opening the add-address page, the
     * starter config's map is seeded with a copy of the current location and the GPS prompt is
     * turned on.
     */
    final override fun onAddAddressClicked() {
        if (repo.isO2Flow()) {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "O2AddNewAddressClicked"
            builder.var1 = repo.resId?.toString()
            builder.var2 = repo.trackingSource
            Jumbo.logEvent(builder.build())
        }
        trackingHelper?.trackAddAddressTapped(getSessionId(), sourceName)
        sendLocationTapEvent("AddAddressPageOpened")
        val config = repo.starterConfig
        config.mapConfig = MapConfig(zomatoLocation = LocationHelper.getCurrentLocation()?.copyWithoutId())
        // Force the entity name only for a location that is not a saved address
        config.forceEntityName = if (config.mapConfig?.zomatoLocation?.addressId == 0) {
            config.mapConfig?.zomatoLocation?.entityName
        } else {
            null
        }
        config.shouldShowGPSPrompt = true
        repo.openAddAddressPage()
    }

    /**
     * Appends the default sections to list: an optional leading gap, the current-location row,
     * then either a loader (while locating) or add-address, shared addresses, the pinned grid and
     * saved addresses, in that order. Each flag gates one part; refreshCuratedData passes all
     * false when search results are showing.
     */
    open fun addNonSearchSections(
        list: ArrayList<RecyclerItemData>,
        showCurrentLocation: Boolean,
        showLoader: Boolean,
        showAddAddress: Boolean,
        showUserAddresses: Boolean,
        addLeadingSeparator: Boolean
    ) {
        if (addLeadingSeparator) {
            addSeparator(list)
        }
        // The row appears only when the repository and the caller both allow it.
        if (repo.showCurrentLocation() && showCurrentLocation) {
            list.add(currentLocationItemDataV2)
        }
        val sections = ArrayList<RecyclerItemData>()
        // While locating, the current-location row becomes a closed card (base bottom radius, no
        // separator) and nothing else but the optional loader follows.
        if (currentLocationLoading) {
            val currentLocationItem =
                list.firstOrNull { it is CurrentLocationItemDataV2 } as? CurrentLocationItemDataV2
            if (currentLocationItem != null) {
                currentLocationItem.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                currentLocationItem.showBottomSeparator = false
            }
            if (showLoader) {
                sections.add(createLoaderData())
            }
        } else {
            // When add-address follows, the two rows are joined with femto radii if the
            // current-location row is enabled, or both get base radii otherwise.
            if (repo.showAddAddress() && showAddAddress) {
                val currentLocationItem =
                    list.firstOrNull { it is CurrentLocationItemDataV2 } as? CurrentLocationItemDataV2
                if (currentLocationItem != null) {
                    if (repo.showCurrentLocation()) {
                        currentLocationItem.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                        addAddressItemData.topRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                    } else {
                        currentLocationItem.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                        addAddressItemData.topRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
                    }
                    currentLocationItem.showBottomSeparator = true
                }
                val addAddressItems = mutableListOf<RecyclerItemData>(addAddressItemData)
                // When an address model is needed, a loader follows the add-address row while the
                // load-state pair reads 1 and LOADING.
                val insertIndex = if (repo.starterConfig.needAddressModel) {
                    val loadState = repo.loadState.value
                    if (loadState != null && loadState.first == 1 && loadState.second == LoadState.LOADING) {
                        addAddressItems.add(createLoaderData())
                    }
                    0
                } else {
                    sections.size
                }
                sections.addAll(insertIndex, addAddressItems)
            }
            // Shared addresses get a header and rows without edit or share options, with a
            // separator between rows but none after the last: three addresses get separators after
            // indices 0 and 1.
            if (!ListUtils.isNullOrEmpty(repo.sharedAddresses)) {
                sections.add(sharedAddressesTitle)
                repo.sharedAddresses?.forEachIndexed { index, address ->
                    val item = createLocationItemData(index, address)
                    item.showEditOptions = false
                    item.showShareOption = false
                    sections.add(item)
                    if (index < (repo.sharedAddresses?.size ?: 1) - 1) {
                        addSeparator(sections)
                    }
                }
            }
            // The pinned grid is rebuilt each time. Pinned rows lose edit, share and loading
            // state; unpinned rows are only counted. Nothing is collected when pinning is off.
            pinnedLocationItemData.data = ArrayList()
            var unpinnedCount = 0
            val savedItems = savedAddressItems
            if (pinnedAddressConfig != null && savedItems != null) {
                savedItems.forEach { item ->
                    val locationItem = item as? LocationItemData
                    if (locationItem != null && locationItem.isPinned == true) {
                        locationItem.isDisabledForPin = false
                        locationItem.showEditOptions = false
                        locationItem.loading = false
                        locationItem.loadingShare = false
                        locationItem.showShareOption = false
                        pinnedLocationItemData.data?.add(locationItem)
                    } else if (locationItem != null && locationItem.isPinned == false) {
                        unpinnedCount++
                    }
                }
            }
            val pinnedItems = pinnedLocationItemData.data
            if (pinnedItems != null && !pinnedItems.isEmpty()) {
                val itemsToSort = pinnedLocationItemData.data
                if (itemsToSort != null && itemsToSort.size > 1) {
                    // Kotlin's sortBy puts null ranks before any number, so unranked pinned rows
                    // lead the grid.
                    itemsToSort.sortBy { it.pinRank }
                }
                sections.add(pinnedHeader)
                sections.add(pinnedLocationItemData)
            }
            // The saved section appears when at least one unpinned row exists or pinning is off,
            // the caller allows it, and there are saved rows.
            if ((unpinnedCount > 0 || pinnedAddressConfig == null) &&
                !ListUtils.isNullOrEmpty(savedAddressItems) && showUserAddresses
            ) {
                if (repo.showSavedAddressesHeader()) {
                    val title = repo.savedAddressesTitle
                    if (title != null) {
                        sections.add(createSectionHeader(title))
                    } else {
                        sections.add(userAddressesTitle)
                    }
                }
                savedAddressItems?.forEachIndexed { index, item ->
                    val locationItem = item as? LocationItemData
                    // Pinning for unpinned rows is disabled once the grid is full. With a null
                    // maxLimit the cap is 4, so four pinned rows disable every pin button here.
                    if (pinnedAddressConfig != null && locationItem != null) {
                        locationItem.isDisabledForPin = false
                    }
                    // Pinned rows are skipped, since the grid shows them; rows that are not
                    // location items, such as the see-more button, are added as they are.
                    if (locationItem == null || locationItem.isPinned != true) {
                        if (locationItem != null && locationItem.isPinned == false) {
                            if (pinnedAddressConfig != null) {
                                val pinnedCount = pinnedLocationItemData.data?.size ?: 0
                                val maxPinned = pinnedAddressConfig?.maxLimit?.toInt() ?: 4
                                locationItem.isDisabledForPin = pinnedCount >= maxPinned
                            }
                            sections.add(locationItem)
                            if (!ListUtils.isNullOrEmpty(locationItem.uiData)) {
                                locationItem.uiData?.forEach { snippet ->
                                    val snippetData = snippet.snippetData
                                    val snippetType = snippet.layoutData?.snippetType
                                    if (snippetData is SnippetItemListResponse<*>) {
                                        // Sharing info shows only if not dismissed in this
                                        // session, enabled in preferences, and under both
                                        // counters; a stored dismiss count of 3 against the
                                        // default limit of 3 hides it.
                                        if (snippetType == "image_text_snippet_type_33" && !hideAddressSharingInfo) {
                                            val infoItems = snippetData.itemList
                                                ?.filterIsInstance<ImageTextSnippetDataType33>()
                                                ?.filter { info ->
                                                    val maxDismissCount = info.maxUserDismissCount ?: 3
                                                    val maxImpressionCount = info.maxImpressionCount ?: 5
                                                    BasePreferencesManager.getBoolean("address_sharing_info_enabled", true) &&
                                                        BasePreferencesManager.getInt("address_sharing_info_user_dismiss_count", 0) < maxDismissCount &&
                                                        BasePreferencesManager.getInt("address_sharing_info_impression_count", 0) < maxImpressionCount
                                                }
                                                ?.map { info ->
                                                    info.elevation = info.elevation ?: ResourceUtils.getDimension(R.dimen.dimen_0)
                                                    info.cardUIData = info.cardUIData ?: CardUIData(
                                                        ResourceUtils.getDimension(R.dimen.sushi_spacing_page_side),
                                                        0f
                                                    )
                                                    info.tooltipPositionX = ResourceUtils.getDimensionPixelOffset(R.dimen.size_82)
                                                    info.isTracked = addressSharingInfoTracked
                                                    ImageTextSnippetDataType33ItemData(info)
                                                }
                                            // When info is shown, the address row's bottom is
                                            // flattened to femto so the info card sits under it,
                                            // and the row is told to report its share button
                                            // position.
                                            if (!infoItems.isNullOrEmpty()) {
                                                locationItem.shouldNotifyShareButtonPosition = true
                                                locationItem.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_femto)
                                            }
                                            infoItems?.forEach { sections.add(it) }
                                        }
                                    }
                                }
                            }
                            // The separator test uses the index in savedAddressItems, so no
                            // separator follows the last entry of that list.
                            if (index < (savedAddressItems?.size ?: 1) - 1) {
                                addSeparator(sections)
                            }
                        } else {
                            sections.add(item)
                        }
                    }
                }
            }
        }
        list.addAll(sections)
    }

    final fun getLocationFlow(): MutableLiveData<LocationFlow> {
        return locationFlow
    }

    /**
     * With the new add-address flow, an edit request with the fixed request code is emitted and
     * editAddressId remembered. Otherwise a confirm screen opens from the location id if positive,
     * or from the matching saved or shared address; if neither applies, nothing is emitted.
     */
    final override fun onEditLocation(data: LocationItemData) {
        val zomatoLocation = data.zomatoLocation ?: return
        trackingHelper?.trackSavedLocationEdit(getSessionId(), zomatoLocation, sourceName)
        if (repo.starterConfig.isNewAddAddressFlowEnabled) {
            editAddressId = zomatoLocation.addressId
            editAddressEvent.value = AddressEditRequest(12313, zomatoLocation.addressId)
        } else {
            var config: LocationSearchActivityStarterConfig? = null
            val locationId = zomatoLocation.locationId
            if (locationId != null && locationId > 0) {
                config = LocationSearchActivityStarterConfig(zomatoLocation, getSessionId(), repo.starterConfig.source)
            } else if (zomatoLocation.addressId > 0) {
                val address = findUserAddress(zomatoLocation)
                if (address != null) {
                    config = LocationSearchActivityStarterConfig(
                        address,
                        repo.resId,
                        repo.starterConfig.source,
                        getSessionId()
                    )
                }
            }
            if (config != null) {
                confirmLocationEvent.value = ConfirmLocationFragment.InitModel(config, true)
            }
        }
    }

    fun curateAddresses(list: List<UserAddress>) {
        list.sortedBy { it.pinRank }
        // Pinned addresses move to the front; sortedBy is stable and false sorts before true, so
        // the order inside each group is kept. Each row's position is the address's index in the
        // incoming list, the first match for equal entries.
        var addresses: List<RecyclerItemData> = list.asSequence()
            .sortedBy { !it.isPinned }
            .map { address -> createLocationItemData(list.indexOf(address), address) }
            .toMutableList()
        var unpinnedCount = 0
        for (item in addresses) {
            val locationItem = item as? LocationItemData
            if (locationItem != null && locationItem.isPinned == false) {
                unpinnedCount++
            }
        }
        // Shows only the first few unpinned addresses followed by a "see more" button
        if (!repo.isShowingAllAddresses() && unpinnedCount > repo.maxAddressCount &&
            repo.starterConfig.shouldShowShowMore == true
        ) {
            val visibleAddresses = ArrayList<RecyclerItemData>()
            var shownCount = 0
            for (item in addresses) {
                val locationItem = item as? LocationItemData
                if (locationItem != null && locationItem.isPinned == false && shownCount < repo.maxAddressCount) {
                    visibleAddresses.add(item)
                    shownCount++
                    continue
                }
                if (locationItem != null && locationItem.isPinned == true) {
                    visibleAddresses.add(item)
                }
            }
            visibleAddresses.add(
                SeeMoreButtonData(
                    TextData(ResourceUtils.getString(R.string.see_more), null, null, null, IconData("e92d")),
                    null,
                    ColorData("grey", "200")
                )
            )
            addresses = visibleAddresses
        }
        // With auto-select on, a list of exactly one location row selects it immediately, and the
        // last row loses its bottom separator.
        if (autoSelectSingleAddress) {
            if (addresses.size == 1) {
                val onlyItem = addresses.first() as? LocationItemData
                if (onlyItem != null) {
                    onItemSelected(onlyItem, SafeUtils.orEmpty(onlyItem.identifier))
                }
            }
            (addresses.lastOrNull() as? LocationItemData)?.showBottomSeparator = false
        }
        // The default sections are rebuilt only when no query is active; otherwise the stored rows
        // wait for the search to clear.
        savedAddressItems = addresses
        if (TextUtils.isEmpty(query)) {
            refreshCuratedData()
        }
    }

    final fun getPinnedConfigLiveData(): MediatorLiveData<PinnedAddressConfig> {
        return pinnedConfigLiveData
    }

    final override val showProgressEvent: SingleLiveEvent<Boolean> get() {
        return loadingEvent
    }

    /**
     * Mutates the shared starter config: its map config is replaced, keeping the user address. A
     * given location is changed in place to carry the map's address id, or 0 if the map has none;
     * with a null location the map loses its location.
     */
    fun buildConfirmModel(location: ZomatoLocation?): ConfirmLocationFragment.InitModel {
        val config = repo.starterConfig
        val mapConfig = config.mapConfig
        val zomatoLocation = location?.apply {
            addressId = mapConfig?.zomatoLocation?.addressId ?: 0
        }
        config.mapConfig = MapConfig(mapConfig?.userAddress, zomatoLocation)
        return ConfirmLocationFragment.InitModel(config, config.isAddressFlow)
    }

    /**
     * Handles the fetch result awaited after goToLocation's skip-map branch. Success with an
     * EXTERNAL result type emits the location. Failure hides the loader and toasts the title and
     * subtitle: title "A" with no subtitle gives "A", and neither gives an empty text and no
     * toast. Results arriving while nothing is awaited are ignored.
     */
    final override fun showNetworkError(result: LocationFetchResult?) {
        val isSuccess = result != null && result.isSuccessful && result.response?.status == "success"
        if (result != null && isSuccess && awaitingResult) {
            val location = result.response?.location
            if (repo.resultType == ResultType.EXTERNAL && location != null) {
                if (repo.shouldUpdateSelectedLocation()) {
                    locationSelectedEvent.value = location
                }
                locationResultEvent.value = Pair(location, repo.resultType)
            }
            awaitingResult = false
        }
        if (result != null && !isSuccess && awaitingResult) {
            loadingEvent.value = false
            val text = buildString {
                append(result.response?.title ?: "")
                append(" ")
                append(result.response?.subtitle ?: "")
            }.trim().toString()
            val errorText = if (text.isNotEmpty()) text else null
            if (errorText != null) {
                toastEvent.value = errorText
            }
            awaitingResult = false
        }
    }

    /**
     * Always asks the view to detect the location; only a true value sets the loading flag and
     * rebuilds, since false does not clear currentLocationLoading.
     */
    final fun setCurrentLocationLoading(isLoading: Boolean, isTappedByUser: Boolean) {
        currentLocationItemDataV2.loading = isLoading
        event.value = LocationEvent.DetectCurrentLocation(isTappedByUser)
        if (isLoading) {
            currentLocationLoading = true
            refreshCuratedData()
        }
    }

    /**
     * Asks the repository to show all addresses, then re-curates the current list so the see-more
     * cap is lifted.
     */
    final override fun onCurrentLocationClicked() {
        repo.showAllAddresses()
        val addresses = repo.addressesLiveData.value
        if (addresses != null) {
            curateAddresses(addresses)
        }
    }

    /**
     * Builds a saved-address row. Delivery is checked only when a restaurant id is set or forced:
     * with neither, delivers is true; with a restaurant that doesn't deliver there, it is false.
     * Pin fields are filled only when a pinned config exists. The row matching the starter
     * config's id gets a tag.
     */
    fun createLocationItemData(position: Int, address: UserAddress): LocationItemData {
        val resId = repo.resId
        val hasResId = resId != null && resId != 0
        val data = LocationItemData()
        if (position == 0) {
            data.showTopSeparator = true
        }
        val crystalAddressId = repo.starterConfig.crystalAddressId
        data.shouldShowTag = crystalAddressId != null && address.id == crystalAddressId
        data.position = position
        data.showEditOptions = true
        data.showShareOption = true
        data.identifier = "saved_address"
        data.title = address.displayTitle
        data.subTitle = address.displaySubtitle
        data.tag1 = address.tag1
        data.tag2 = address.tag2
        data.bgColor = address.bgColor ?: ColorData("white", "500")
        val showDelivers = hasResId || repo.starterConfig.forceShowDeliversTo
        data.shouldShowDelivers = showDelivers
        data.delivers = !showDelivers || (showDelivers && address.isRestaurantDelivers)
        data.zomatoLocation = ZomatoLocationDataMapper.toZomatoLocation(address)
        data.icon = address.icon
        data.distance = address.distance
        data.uiData = address.uiData?.filterNotNull()
        data.showBottomSeparator = false
        data.topRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
        data.bottomRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_base)
        data.shouldShowPin = pinnedAddressConfig != null
        data.isPinned = if (pinnedAddressConfig == null) false else address.isPinned
        data.pinRank = if (pinnedAddressConfig == null) null else address.pinRank
        data.isDisabledForPin = null
        data.actionsList = address.actionsList
        return data
    }

    final fun isAutoSelectEnabled(): Boolean {
        return autoSelectSingleAddress
    }

    final fun getEditAddressId(): Int? {
        return editAddressId
    }

    final fun getPageTitle(): String {
        return SafeUtils.orEmpty(repo.pageTitle)
    }

    final fun getNonDeliverableToast(): MutableLiveData<String> {
        return nonDeliverableToast
    }

    fun getSessionId(): String {
        // A config opened without its own session id runs in the app's location session.
        return repo.starterConfig.sessionId ?: LocationSessionHandler.getSessionId()
    }

    fun getResultTypeName(): String {
        // INTERNAL maps to "search"; every other result type maps to "suggestions".
        return if (repo.starterConfig.resultType == ResultType.INTERNAL) "search" else "suggestions"
    }

    /**
     * Looks in saved addresses first, then shared ones, and returns the first id match, or null
     * when neither holds it.
     */
    fun findUserAddress(location: ZomatoLocation): UserAddress? {
        val addresses = repo.addressesLiveData.value
        if (addresses != null) {
            for (address in addresses) {
                if (address.id == location.addressId) {
                    return address
                }
            }
        }
        val sharedAddresses = repo.sharedAddresses
        if (sharedAddresses != null) {
            for (address in sharedAddresses) {
                if (address.id == location.addressId) {
                    return address
                }
            }
        }
        return null
    }

    /**
     * Besides returning the index, rebinds currentLocationItemDataV2 to the instance in the
     * published list, so later loading and error changes act on the displayed row.
     */
    final fun getCurrentLocationV2Position(): Int? {
        val list = combinedState.value?.list ?: return null
        val index = list.indexOfFirst { it.getType() == LocationSearchRvData.CURRENT_LOCATION_V2 }
        if (index != -1 && list[index] is CurrentLocationItemDataV2) {
            currentLocationItemDataV2 = list[index] as CurrentLocationItemDataV2
            return index
        }
        return null
    }

    /**
     * Runs on the IO dispatcher; the empty exception handler swallows any failure, leaving the
     * pinned config unchanged.
     */
    final override fun fetchData() {
        viewModelScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            repo.fetchPinnedAddressConfig()
        }
    }

    final fun onAddressSharingInfoDismissed() {
        hideAddressSharingInfo = true
    }

    // A searched location needs its coordinates fetched before it can be used
    open fun isLocationValid(location: ZomatoLocation, identifier: String?): Boolean {
        // Non-searched rows are always valid; a searched row without coordinates is not, and
        // triggers a details fetch.
        return identifier != "searched" || location.latLng != null
    }

    final override val sourceName: String get() {
        // Empty when the starter config has no source.
        return SafeUtils.orEmpty(repo.starterConfig.source?.source)
    }

    fun getErrorMessage(): String {
        return if (NetworkUtils.isNetworkAvailable()) {
            ResourceUtils.getString(R.string.error_try_again)
        } else {
            ResourceUtils.getString(R.string.emptycases_no_internet)
        }
    }

    /**
     * A saved address (non-zero id) is removed through the repository; anything else goes to
     * onRemoveUnsavedLocation.
     */
    final fun onRemoveClicked(data: LocationItemData) {
        val zomatoLocation = data.zomatoLocation
        if (zomatoLocation != null) {
            trackingHelper?.trackSavedLocationDelete(getSessionId(), zomatoLocation, sourceName)
        }
        if (data.zomatoLocation?.addressId != null && data.zomatoLocation?.addressId != 0) {
            data.zomatoLocation?.addressId?.let { addressId -> repo.removeAddress(addressId) }
            return
        }
        onRemoveUnsavedLocation(data)
    }

    /**
     * Coordinates and id are logged as strings, so a missing location logs "null". Selection
     * tracking runs before goToLocation.
     */
    open fun onLocationChosen(data: LocationItemData, identifier: String) {
        LocationTrackerImpl.logEvent(
            "location_item_clicked",
            data.zomatoLocation?.latitude.toString(),
            data.zomatoLocation?.longitude.toString(),
            data.zomatoLocation?.addressId.toString()
        )
        val zomatoLocation = data.zomatoLocation ?: return
        trackLocationSelection(data, identifier)
        goToLocation(zomatoLocation)
    }


    /**
     * Checked in order. For an unsaved location, with skip-map and app-wide change both on, the
     * result is emitted as INTERNAL, the loader is shown, and showNetworkError finishes the
     * flow. Otherwise confirmation wins over the address model, and the plain location result is
     * the fallback. A saved id missing from both address lists emits nothing.
     */
    fun goToLocation(location: ZomatoLocation) {
        if (location.addressId == 0 && repo.starterConfig.isSkipMapOnConfirmLocationEnabled &&
            repo.starterConfig.changeLocationAppWide
        ) {
            awaitingResult = true
            loadingEvent.value = true
            locationResultEvent.value = Pair(location, ResultType.INTERNAL)
        } else if (repo.shouldConfirmLocation(location)) {
            confirmLocationEvent.value = buildConfirmModel(location)
        } else if (repo.starterConfig.needAddressModel) {
            if (location.addressId != 0) {
                val address = findUserAddress(location)
                if (address != null) {
                    addressResultEvent.value = Pair(AddressResultModel(userAddress = address), repo.resultType)
                }
            } else {
                addressResultEvent.value = Pair(AddressResultModel(zomatoLocation = location), repo.resultType)
            }
        } else {
            if (repo.shouldUpdateSelectedLocation()) {
                locationSelectedEvent.value = location
            }
            locationResultEvent.value = Pair(location, repo.resultType)
        }
    }

    /**
     * Kotlin's or evaluates every check. The loader shows unless location is enabled, both
     * permissions are granted, the row has no error and a location was fetched. If the fetched
     * location and raw fix are ready with fine permission, it navigates; otherwise
     * locationFetchPending stays raised for onLocationUpdated's success callback.
     */
    fun requestLocation(isTappedByUser: Boolean) {
        locationFetchPending = true
        if (!LocationHelper.isLocationEnabled() or !LocationHelper.hasLocationPermission() or
            !LocationHelper.hasFineLocationPermission() or currentLocationItemDataV2.error or (fetchedLocation == null)
        ) {
            setCurrentLocationLoading(true, isTappedByUser)
        }
        // Called for its side effect: it clears the location from the starter config's map config.
        buildConfirmModel(null)
        val location = fetchedLocation
        if (location != null && lastLocation != null && LocationHelper.hasFineLocationPermission()) {
            locationFetchPending = false
            goToLocation(location)
        }
    }


    // The pinned grid calls this once a pin's removal animation ends: the list is rebuilt then.
    final override fun onLocationSelected(item: LocationItemData) {
        refreshCuratedData()
    }

    /**
     * Tracks unpin or pin depending on the row's current state, clears the impression id when
     * pinning, gives the row the next rank and asks the repository to toggle it.
     */
    final override fun onLocationSaved(data: LocationItemData) {
        if (data.isPinned == true) {
            val key = pinnedAddressConfig?.trackingConfig?.key ?: ""
            val trackingMap = mapOf(Pair(key, data.zomatoLocation?.addressId ?: 0))
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                BaseTrackingData.fromTrackingList(pinnedAddressConfig?.trackingConfig?.unpinTrackingData),
                "tap",
                trackingMap
            )
        } else {
            val key = pinnedAddressConfig?.trackingConfig?.key ?: ""
            val trackingMap = mapOf(Pair(key, data.zomatoLocation?.addressId ?: 0))
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                BaseTrackingData.fromTrackingList(pinnedAddressConfig?.trackingConfig?.pinTrackingData),
                "tap",
                trackingMap
            )
            data.zomatoLocation?.addressId?.let { addressId -> impressionIds.remove(addressId) }
        }
        data.pinRank = nextPinRank
        nextPinRank++
        repo.togglePin(data)
    }

    /**
     * Only request codes accepted by shouldShowState drive the loader; a failure also shows the
     * network-aware error toast.
     */
    final override fun onLoadStateChanged(state: LoadState, requestCode: Int) {
        if (shouldShowState(requestCode)) {
            when (state) {
                LoadState.LOADING -> loadingEvent.value = true
                LoadState.LOADED -> loadingEvent.value = false
                LoadState.FAILED -> {
                    loadingEvent.value = false
                    toastEvent.value = getErrorMessage()
                }
                else -> loadingEvent.value = false
            }
        }
    }

    final fun onViewPaused() {
        isViewActive = false
    }

    /**
     * The O2 event records whether location services are on as "1" or "0".
     */
    fun trackCurrentLocationTap(flow: String) {
        if (repo.isO2Flow()) {
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "O2SelectLocationCurrentLocationTapped"
            builder.var1 = if (LocationHelper.isLocationEnabled()) "1" else "0"
            builder.var2 = repo.trackingSource
            Jumbo.logEvent(builder.build())
        }
        sendLocationTapEvent("tapped_auto_detect_location")
        trackingHelper?.trackCurrentLocationTapped(getSessionId(), getResultTypeName(), sourceName, flow)
    }

    final override fun hasPermission(): Boolean = LocationHelper.hasLocationPermission()

    /**
     * True for an INTERNAL result type or when the repository says it handles the result itself.
     */
    final fun isResultHandledInternally(): Boolean {
        return repo.resultType == ResultType.INTERNAL || repo.handlesResultInternally()
    }

    /**
     * Marks the location manager active and sends tracking. It returns true only for saved or
     * searched rows, false for other identifiers or a missing location. is_changed is 0 only when
     * both the address id and entity id match the current location.
     */
    open fun trackLocationSelection(data: LocationItemData, identifier: String): Boolean {
        val zomatoLocation = data.zomatoLocation ?: return false
        LocationHelper.getInstance().locationManager.isActive = true
        trackingHelper?.trackAppLaunchAddressChange(
            zomatoLocation.addressId,
            LocationHelper.getCurrentAddressId(),
            getSessionId()
        )
        if (repo.isO2Flow()) {
            val payload = JSONObject()
            payload.put("place_id", zomatoLocation.place?.placeId ?: "")
            payload.put("place_type", zomatoLocation.place?.placeType ?: "")
            payload.put("type", identifier)
            payload.put("source", repo.trackingSource ?: "")
            payload.put("serviceability", if (zomatoLocation.place?.isO2Serviceablity == true) 1 else 0)
            payload.put("address_id", zomatoLocation.addressId)
            payload.put(
                "is_changed",
                if (zomatoLocation.addressId == LocationHelper.getCurrentAddressId() &&
                    zomatoLocation.entityId == LocationHelper.getEntityId()
                ) 0 else 1
            )
            payload.put("search_keyword", query)
            val builder = EventRecord.EventRecordBuilder()
            builder.eventName = "O2SelectLocationResultTapped"
            builder.var1 = payload.toString()
            Jumbo.logEvent(builder.build())
        }
        trackingHelper?.trackClick(data, repo.starterConfig.extraTrackingData)
        if (identifier == "searched") {
            trackingHelper?.trackSearchResultsTapped(
                zomatoLocation,
                query,
                data.position,
                searchResultCount,
                getSessionId(),
                getResultTypeName()
            )
        } else {
            trackingHelper?.trackPreLoadedResultsTapped(
                zomatoLocation,
                identifier,
                data.position,
                getSessionId(),
                getResultTypeName(),
                isO2Serviceable(),
                sourceName
            )
        }
        if (identifier == "saved_address") {
            sendLocationTapEvent("selected_saved_address")
        } else {
            if (identifier != "searched") {
                return false
            }
            sendLocationTapEvent("selected_suggested_location")
        }
        return true
    }

    /**
     * An error clears the pending request and toasts only if the row was loading. A null fix
     * without error returns after clearing currentLocationLoading, without a rebuild. A real fix
     * is stored and reverse geocoded.
     */
    final override fun onLocationUpdated(location: Location?, isError: Boolean) {
        currentLocationItemDataV2.error = isError
        currentLocationLoading = false
        if (isError) {
            if (currentLocationItemDataV2.loading) {
                val errorText = LocationErrorHelper.getLocationErrorMessage(isError)
                if (errorText != null) {
                    toastEvent.value = errorText
                }
            }
            locationFetchPending = false
            currentLocationItemDataV2.loading = false
            refreshCuratedData()
            return
        }
        if (location == null) return
        lastLocation = location
        val fetcher = LocationFetcherImpl()
        val latLng = ZLatLng(location.latitude, location.longitude)
        // Accuracy in whole meters, truncated (12.7 becomes 12), or -1 when no location is
        // available.
        val accuracy = if (LocationHelper.isLocationAvailable()) location.accuracy.toInt() else -1
        val source = repo.trackingSource?.lowercase(Locale.getDefault())
        fetcher.getLocationFromLatLng(
            latLng = latLng,
            addressId = 0,
            accuracy = accuracy,
            source = source,
            pageSource = "search_page",
            callback = object : ResourceCallback<LocationFetchResult> {
                // A failure marks the row as errored, so the next requestLocation shows the loader
                // again.
                override fun onFailure(t: Throwable?) {
                    currentLocationItemDataV2.loading = false
                    currentLocationItemDataV2.error = true
                    refreshCuratedData()
                }

                // The fetched location and row title come from the response; a pending request
                // resumes only with fine location permission.
                override fun onSuccess(response: LocationFetchResult) {
                    fetchedLocation = response.response?.location
                    currentLocationItemDataV2.loading = false
                    currentLocationItemDataV2.title =
                        response.response?.uiData?.locationData?.currentLocationInfo?.title?.text
                    refreshCuratedData()
                    // A pending request continues once the location is resolved
                    if (locationFetchPending && LocationHelper.hasFineLocationPermission()) {
                        requestLocation(false)
                    }
                }
            }
        )
    }

    final fun getInitialFocusEvent(): SingleLiveEvent<Boolean> {
        return initialFocusEvent
    }

    /**
     * Removes pending callbacks on the repository's handler and unregisters the listener and
     * observer added in init.
     */
    final override fun onCleared() {
        super.onCleared()
        repo.handler.removeCallbacksAndMessages(null)
        UploadManager.getInstance().removeListener(repo)
        searchResultCountLiveData.removeObserver(searchResultCountObserver)
    }

    /**
     * Sends at most one impression per address id while it stays in impressionIds; the tracking
     * key falls back to an empty string.
     */
    final override fun onPinSectionImpression(data: LocationItemData) {
        val key = pinnedAddressConfig?.trackingConfig?.key ?: ""
        val trackingMap = mapOf(Pair(key, data.zomatoLocation?.addressId ?: 0))
        if (!impressionIds.contains(data.zomatoLocation?.addressId)) {
            UIKitTrackingDispatcher.dispatchAllTrackingData(
                BaseTrackingData.fromTrackingList(pinnedAddressConfig?.trackingConfig?.cellTrackingData),
                "impression",
                trackingMap
            )
            data.zomatoLocation?.addressId?.let { addressId -> impressionIds.add(addressId) }
        }
    }

    final fun onAddressSharingInfoTracked() {
        addressSharingInfoTracked = true
    }

    final fun getInfoMessage(): LiveData<MessageData> {
        return infoMessage
    }

    /**
     * Stops the loader state, rebuilds, toasts any error text and tracks GPS status.
     */
    final fun onLocationFetchFailed(isError: Boolean) {
        currentLocationLoading = false
        currentLocationItemDataV2.loading = false
        refreshCuratedData()
        val errorText = LocationErrorHelper.getLocationErrorMessage(isError)
        if (errorText != null) {
            toastEvent.value = errorText
        }
        trackingHelper?.trackCurrentLocationGpsStatus(getSessionId(), getResultTypeName())
    }


    /**
     * Logs the share with the app-wide session id, shows the share spinner on the row, and asks
     * the repository to share.
     */
    final override fun onLocationShared(data: LocationItemData) {
        val addressId = data.zomatoLocation?.addressId.toString()
        val source = sourceName
        val builder = ZTracker.createBaseEvent()
        builder.eventName = "ShareAddressTapped"
        builder.var4 = LocationSessionHandler.getSessionId()
        builder.var5 = addressId
        builder.var6 = source
        Jumbo.logEvent(builder.build())
        data.loadingShare = true
        listItems.value = data
        repo.shareAddress(data)
    }


    /**
     * Runs a rebuild that was deferred while paused.
     */
    final fun onViewResumed() {
        isViewActive = true
        if (refreshPending) {
            refreshCuratedData()
        }
    }

    final override fun onAddressResult(addressModel: AddressResultModel) {
        repo.onAddressResult(addressModel)
    }

    /**
     * postValue delivers the removed position on the main thread for scrolling.
     */
    final override fun onItemRemoved(position: Int) {
        scrollPositionEvent2.postValue(position)
    }

    // Hook for locations without a saved address id
    open fun onRemoveUnsavedLocation(data: LocationItemData) {
    }

    /**
     * Open for subclasses; by default only request codes 1 and 2 drive the loader and error toast.
     */
    open fun shouldShowState(requestCode: Int): Boolean {
        return requestCode == 1 || requestCode == 2
    }

    companion object {
        /**
         * A mutable field, so the attribution drawable can be replaced globally.
         */
        @JvmField
        var POWERED_BY_GOOGLE_LOGO: Int = R.drawable.powered_by_google_on_white

        fun getDefaultSearchSource(): LocationSearchSource = LocationSearchSource.APP_HOME

        /**
         * Appends an indigo gap row between sections.
         */
        fun addSeparator(list: ArrayList<RecyclerItemData>) {
            if (list.lastOrNull() !is SeparatorItemData || list.lastOrNull() !is V2SeparatorItemData) {
                list.add(V2SeparatorItemData(ResourceUtils.getColor(R.color.sushi_indigo_050)))
            }
        }

        /**
         * A thin grey divider, pico high, used between rows inside a card.
         */
        fun createSeparator(): V2SeparatorItemData {
            return V2SeparatorItemData(
                ResourceUtils.getColor(R.color.sushi_grey_200),
                ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            )
        }

        /**
         * A full-width overlay loader on the indigo background, typed as a LOADER row.
         */
        fun createLoaderData(): UniversalOverlayData {
            val data = UniversalOverlayData()
            data.setType(LocationSearchRvData.LOADER)
            data.setBackgroundColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
            data.setSizeType(3)
            data.setOverlayType(2)
            data.setProgressBarType(1)
            return data
        }

        /**
         * Section headers are built without a separator; callers pass titles already uppercased
         * where needed.
         */
        fun createSectionHeader(title: String): SectionHeaderRvData {
            val data = SectionHeaderRvData(LocationSearchRvData.SECTION_HEADER)
            data.setTitle(title)
            data.setShowSeparator(false)
            return data
        }

        /**
         * Null when no place is known.
         */
        fun isO2Serviceable(): Boolean? {
            return LocationHelper.getPlace()?.isO2Serviceablity
        }

        /**
         * Logs a button tap under a fixed category and page, with the given trigger.
         */
        fun sendLocationTapEvent(triggerIdentifier: String) {
            Jumbo.trackEvent("selected_location", "location_search_page", triggerIdentifier, "", "button_tap")
        }
    }

    /**
     * Actions emitted on dialogEvent, the repository's start event.
     */
    interface LocationActions {
        object Dismiss : LocationActions

        data class StartConfirmLocationEvent(val initModel: ConfirmLocationFragment.InitModel) : LocationActions

        data class StartNewUserLocationEvent(val initConfig: NewUserLocationInitConfig) : LocationActions

        object ResetEvent : LocationActions
    }

    /**
     * Builds the view model without a tracking helper.
     */
    class Factory(val repo: LocationSearchContract) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LocationSearchViewModel(repo) as T
        }
    }

    /**
     * Events on event; DetectCurrentLocation carries whether the user triggered it.
     */
    sealed class LocationEvent {
        data class DetectCurrentLocation(val isTappedByUser: Boolean) : LocationEvent()
    }
}
