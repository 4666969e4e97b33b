/*
 * Backs a location search screen. It loads saved addresses, either from a section supplied in the
 * starter config or from the preferences cache and then the address fetcher. It runs text searches
 * that merge up to three matching saved addresses into the server suggestions, reverse-geocodes a
 * picked result, and handles pin, share and remove actions on addresses. Results reach the view
 * through LiveData and SingleLiveEvent fields that the contract getters return. addressesLiveData
 * is the shared list that search, pin, remove and address results all read and rewrite, and pin
 * and remove changes are also written to the CACHED_USER_ADDRESSES preference that the fetch path
 * reads. Most behaviour switches on starterConfig fields, chiefly its source.
 */
package com.library.zomato.ordering.location.search.model

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.application.zomato.R
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.PinnedAddressConfig
import com.library.zomato.ordering.location.LocationTrackerImpl
import com.library.zomato.ordering.location.model.CountryModel
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig
import com.library.zomato.ordering.location.search.api.LocationSearchFetcher
import com.library.zomato.ordering.location.search.api.LocationSearchResultsResponse
import com.library.zomato.ordering.location.search.api.TopSearchSnippetV2
import com.library.zomato.ordering.location.search.recyclerview.data.LocationItemData
import com.library.zomato.ordering.location.search.ui.LocationSearchViewModel
import com.library.zomato.ordering.location.useraddress.AddressActions
import com.library.zomato.ordering.location.useraddress.AddressPinUnpinResponse
import com.library.zomato.ordering.location.useraddress.AddressShareResponse
import com.library.zomato.ordering.order.address.v2.AddressResultModel
import com.library.zomato.ordering.order.address.v2.SavedLocationType
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.locationkit.data.LocationFromLatLngResponse
import com.zomato.android.locationkit.data.LocationMapFooter
import com.zomato.android.locationkit.data.MessageData
import com.zomato.android.locationkit.data.PinLocationInfo
import com.zomato.android.locationkit.data.SavedAddressData
import com.zomato.android.locationkit.data.UserAddress
import com.zomato.android.locationkit.data.ZomatoLocation
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.android.locationkit.utils.LocationSearchSource
import com.zomato.android.locationkit.utils.ResultType
import com.zomato.android.locationkit.utils.SearchType
import com.zomato.android.locationkit.utils.ZomatoLocationDataMapper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.utils.AddressEndpointConfig
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

import retrofit2.Call

/**
 * Implements LocationSearchContract on top of two fetchers and the starter config, which is read
 * on almost every call, so its fields decide which data paths run. Subclasses can hook
 * onAddressResultHandled, and most other members are final.
 */
open class LocationSearchModel(
    private val userAddressesFetcher: AddressActions,
    private val locationSearchResultsFetcher: LocationSearchFetcher,
    override val starterConfig: LocationSearchActivityStarterConfig
) : LocationSearchContract {
    /**
     * Holds the current saved-address list; fetch, search, pin, remove and onAddressResult all
     * read its value and publish a new list through updateAddresses.
     */
    override val addressesLiveData = MutableLiveData<List<UserAddress>?>()
    override val pinnedAddressConfigLiveData = MutableLiveData<PinnedAddressConfig?>()
    private val countriesLiveData = MutableLiveData<Resource<List<CountryModel>>?>()
    /**
     * The Int in each pair names the operation: fetchPinnedAddressConfig uses 1 and address
     * removal uses 2, so observers must check it before reacting to the state.
     */
    override val loadState = MutableLiveData<Pair<Int, LoadState>>()
    private val searchResultsEvent = SingleLiveEvent<SearchResultEvent?>()
    private val locationItemEvent = SingleLiveEvent<LocationItemData?>()
    private val headerDataLiveData = MutableLiveData<TextData>()
    private val pinMessageLiveData = MutableLiveData<MessageData>()
    private val gpsMessageLiveData = MutableLiveData<MessageData>()
    private val confirmButtonLiveData = MutableLiveData<ButtonData>()
    private val pinLocationInfoLiveData = MutableLiveData<PinLocationInfo>()
    private val locationResponseLiveData = MutableLiveData<LocationFromLatLngResponse>()
    private val voidEvent = SingleLiveEvent<Void>()
    private val suggestionCountLiveData = MutableLiveData<Int>()
    private var mapFooterLiveData = MutableLiveData<LocationMapFooter>()
    private val titleLiveData = MutableLiveData<Pair<String, String>>()
    override val errorEvent = SingleLiveEvent<String?>()
    /**
     * Kept so that clearSearch and resetSearchState can cancel an in-flight search; each search
     * call overwrites it.
     */
    private var searchCall: Call<LocationSearchResultsResponse>? = null
    override var sharedAddresses: List<UserAddress>? = null
    private var topSnippets: List<TopSearchSnippetV2>? = null
    private var searchStarted = false
    private var sectionHeaderTitle: String? = null
    private var hasSectionHeaderTitle: Boolean = true
    /**
     * Stays at Int.MAX_VALUE unless a positive noOfAddrShownInitially or the cached display count
     * replaces it.
     */
    override var maxAddressCount: Int = Int.MAX_VALUE
    private var showingAllAddresses = false
    /**
     * Read once at construction, and isAutoSelectEnabled returns it unchanged.
     */
    private val multipleAddressPrompt = starterConfig.source == LocationSearchSource.MULTIPLE_ADDRESS_PROMPT
    private val showGoogleLogo = starterConfig.shouldShowGoogleLogo
    private val shareMessageEvent = SingleLiveEvent<String>()
    override val startEvent = SingleLiveEvent<LocationSearchViewModel.LocationActions>()
    override val itemUpdateEvent = SingleLiveEvent<LocationItemData?>()
    /**
     * Bound to the main looper; shareAddress clears every pending callback on it before posting
     * its own, so anything else posted here is dropped at that point.
     */
    override val handler = Handler(Looper.getMainLooper())

    /**
     * Result of a location search as handed to search's callback. countries is a mutable ArrayList
     * because search may append a CountryModel to it, or insert local matches into it, before
     * publishing.
     */
    class SearchResponse(
        val countries: ArrayList<CountryModel>?,
        val cursor: Int?,
        val requestId: String?,
        val success: Boolean,
        val showErrorMessage: Boolean,
        val errorMessage: String?,
        val snippets: List<TopSearchSnippetV2>?
    )

    final override fun showAddAddress() = starterConfig.showAddAddress

    /**
     * Falls back in order: the starter searchTitle text, then the open-page header title, then a
     * string resource. A header title whose text is null gives "" rather than null, so in that
     * case the title is empty and the resource is never used.
     */
    final override val pageTitle: String get() {
        var searchTitle = starterConfig.searchTitle?.text
        if (searchTitle == null) {
            searchTitle = starterConfig.openLocationPageData?.headerData
                ?.title?.let { it.text ?: "" }
        }
        if (searchTitle == null) {
            searchTitle = ResourceUtils.getString(R.string.ordersdk_search_location_v3)
        }
        return searchTitle
    }

    final override val topSearchSnippets get() = topSnippets

    /**
     * Runs only when showUserAddresses is set. If the open-page data carries a SavedAddressData
     * section, its addresses are published directly and no request is made. Otherwise the cached
     * pinned config and, for some sources, the cached addresses are posted first, and then
     * fetchAddresses is called with an AddressListListener wrapping this model. Everything is
     * published with postValue, so this can run off the main thread.
     */
    override suspend fun fetchPinnedAddressConfig() {
        if (starterConfig.showUserAddresses) {
            loadState.postValue(Pair(1, LoadState.LOADING))
            val sectionData =
                starterConfig.openLocationPageData?.sections?.firstOrNull {
                    it.sectionData is SavedAddressData
                }
            val savedAddressData = sectionData?.sectionData as? SavedAddressData
            if (savedAddressData != null) {
                loadState.postValue(Pair(1, LoadState.LOADED))
                // Zero or negative counts are ignored and leave maxAddressCount unchanged; for
                // example, 0 keeps Int.MAX_VALUE.
                savedAddressData.noOfAddrShownInitially?.takeIf {
                    it > 0
                }?.let {
                    maxAddressCount = it
                }

                sectionHeaderTitle = sectionData?.sectionHeaderTitle
                // showSavedAddressesHeader reports this flag, so a section without a header title
                // reports false.
                hasSectionHeaderTitle = sectionHeaderTitle != null
                // A section with a null address list publishes an empty list, not null.
                addressesLiveData.postValue(
                    savedAddressData.addresses?.map { it.userAddress }
                        ?: emptyList()
                )
            } else {
                var addressConfig: PinnedAddressConfig? = null
                BasePreferencesManager
                    .getString("CACHED_PINNED_ADDRESSES_CONFIG", null)
                    ?.let {
                        // A malformed cached JSON string becomes null here instead of failing the
                        // load.
                        addressConfig = try {
                            CommonsKitHelper.getGson2().fromJson<PinnedAddressConfig>(
                                it,
                                object : TypeToken<PinnedAddressConfig>() {}.type
                            )
                        } catch (e: Exception) {
                            null
                        }
                    }

                // Both branches post addressConfig, so observers receive null when nothing was
                // cached or parsing failed.
                if (addressConfig != null) {
                    pinnedAddressConfigLiveData.postValue(addressConfig)
                } else {
                    pinnedAddressConfigLiveData.postValue(null)
                }

                // Cached addresses are shown right away only for these three home sources; other
                // sources get nothing on this path until the fetcher responds.
                if (starterConfig.source == LocationSearchSource.ORDER_HOME ||
                    starterConfig.source == LocationSearchSource.FOR_YOU ||
                    starterConfig.source == LocationSearchSource.GROCERY_HOME
                ) {
                    var cachedAddresses: List<UserAddress>? = null
                    BasePreferencesManager
                        .getString("CACHED_USER_ADDRESSES", null)
                        ?.let {
                            // A parse error is logged and treated as no cache.
                            cachedAddresses = try {
                                CommonsKitHelper.getGson2().fromJson<List<UserAddress>>(
                                    it,
                                    object : TypeToken<List<UserAddress>>() {}.type
                                )
                            } catch (e: Exception) {
                                ExceptionLogger.b(e)
                                null
                            }
                        }

                    // An empty or unreadable cache is removed from preferences so later reads skip
                    // it; a non-empty one is kept.
                    cachedAddresses = if (cachedAddresses.isNullOrEmpty()) {
                        BasePreferencesManager
                            .remove("CACHED_USER_ADDRESSES")
                        null
                    } else {
                        // Each cached entry has its distance set to an empty string before
                        // sorting. The comparator puts null distances first and compares the rest
                        // with compareValues.
                        cachedAddresses?.also {
                            it.forEach { ua ->
                                ua.distance = ""
                            }
                        }?.sortedWith { first, second ->
                            val firstDistance = first.distance
                            val secondDistance = second.distance
                            when {
                                firstDistance === secondDistance -> 0
                                firstDistance == null -> -1
                                secondDistance == null -> 1
                                else ->
                                    compareValues(firstDistance, secondDistance)
                            }
                        }
                    }
                    loadState.postValue(
                        Pair(1, LoadState.LOADED)
                    )

                    // Comes from preferences, defaulting to Int.MAX_VALUE, and overwrites any
                    // earlier value.
                    maxAddressCount = BasePreferencesManager
                        .getInt("CACHED_USER_INITIAL_DISPLAY_COUNT", Int.MAX_VALUE)

                    addressesLiveData.postValue(cachedAddresses)
                }

                // Only the two cart sources force an endpoint, choosing gateway or old by the
                // is_get_address_on_cart_through_gateway preference; every other source uses
                // DONT_FORCE.
                val fetchConfig =
                    when (starterConfig.source) {
                        LocationSearchSource.ORDER_CART,
                        LocationSearchSource.ORDER_CART_CHECKOUT ->
                            if (BasePreferencesManager.getBoolean("is_get_address_on_cart_through_gateway", false)) {
                                AddressEndpointConfig.FORCE_GATEWAY
                            } else {
                                AddressEndpointConfig.FORCE_OLD
                            }
                        else ->
                            AddressEndpointConfig.DONT_FORCE
                    }

                // For the three home sources, loadState key 1 has already been set to LOADED on
                // the cached path before this request completes.
                userAddressesFetcher.fetchAddresses(
                    starterConfig.resId,
                    starterConfig.serviceType,
                    starterConfig.source,
                    starterConfig.locationContext,
                    starterConfig.sharingParams,
                    fetchConfig,
                    AddressListListener(this)
                )
            }
        }
    }

    /**
     * Replaces or adds one address. Example: for the list [A(1), B(2), C(3)], with oldState
     * TYPE_ADDRESS, oldId 2 and a new address D, D lands at index 1, giving [A, D, C]. If oldId is
     * not in the list, insertIndex stays null and D is appended. The method works on a copy of the
     * current value, publishes only if something changed, and always calls onAddressResultHandled.
     */
    final override fun onAddressResult(addressModel: AddressResultModel) {
        var addresses: MutableList<UserAddress> = ArrayList()
        addressesLiveData.value?.let { addresses.addAll(it) }
        var insertIndex: Int? = null
        var changed = false
        if (addressModel.oldState == SavedLocationType.TYPE_ADDRESS) {
            addressModel.oldId?.let { oldId ->
                addresses.forEachIndexed { index, address ->
                    if (address.id == oldId) {
                        insertIndex = index
                    }
                }
                // Filtering shrinks the list before the insert, so insertIndex points at the slot
                // the removed entry held.
                addresses = addresses.filter { it.id != oldId }.toMutableList()
                changed = true
            }
        }
        val userAddress = addressModel.userAddress
        if (userAddress != null) {
            val index = insertIndex
            if (index != null) {
                addresses.add(index, userAddress)
            } else {
                addresses.add(userAddress)
            }
            changed = true
        }
        if (changed) {
            updateAddresses(addresses)
        }
        onAddressResultHandled(addressModel)
    }

    /**
     * Hook for subclasses. It is called after every address result, whether or not the list
     * changed, and is empty by default.
     */
    open fun onAddressResultHandled(addressModel: AddressResultModel) {}

    /**
     * Cancels any running search and resets the results resource to null. It uses setValue, so it
     * must be called on the main thread.
     */
    final override fun clearSearch() {
        searchCall?.cancel()
        topSnippets = null
        countriesLiveData.value = null
    }

    /**
     * Does nothing when the item has no zomatoLocation. Both callbacks clear data.loadingShare.
     * Failure reports through errorEvent and re-emits the item on itemUpdateEvent; success emits
     * the sharing message on snackbarEvent.
     */
    final override fun shareAddress(data: LocationItemData) {
        (data.zomatoLocation)?.let { zomatoLocation ->
            userAddressesFetcher.shareAddress(
                zomatoLocation.addressId,
                object : ResourceCallback<AddressShareResponse> {
                    override fun onFailure(throwable: Throwable?) {
                        ZTracker.trackShareAddressResult(
                            zomatoLocation.addressId.toString(),
                            trackingSource,
                            throwable?.message.toString()
                        )
                        // The failed item is sent back through itemUpdateEvent so the view can
                        // clear its loading state.
                        errorEvent.value = throwable?.message
                        data.loadingShare = false
                        itemUpdateEvent.value = data
                    }

                    override fun onSuccess(response: AddressShareResponse) {
                        data.loadingShare = false
                        // Drops every pending message on the shared handler before scheduling the
                        // delayed reset.
                        handler.removeCallbacksAndMessages(null)
                        handler.postDelayed({
                            data.loadingShare = false
                        }, 500)
                        // Tracking and the snackbar happen only when the response has a sharing
                        // message; a null message ends without any event.
                        response.sharingMsg?.let {
                            ZTracker.trackShareAddressResult(
                                zomatoLocation.addressId.toString(),
                                trackingSource,
                                null
                            )
                            shareMessageEvent.value = it
                        }
                    }
                }
            )
        }
    }

    /**
     * Marks the results as loading, then collects saved addresses whose title or subtitle contains
     * the query, ignoring case. At most three of them are kept to merge into the server results:
     * five matches keep the first three in list order, and two matches keep both. It uses
     * setValue, so it must be called on the main thread.
     */
    final override fun search(query: String) {
        countriesLiveData.value = Resource.loading(null)
        val localResults = ArrayList<ZomatoLocation>()
        addressesLiveData.value?.forEach {
            if (it.displaySubtitle?.contains(query, true) == true ||
                it.displayTitle?.contains(query, true) == true
            ) {
                localResults.add(ZomatoLocationDataMapper.toZomatoLocation(it))
            }
        }
        // subList returns a view of localResults, not a copy.
        val firstThreeLocalResults =
            localResults.subList(0, if (localResults.size < 3) localResults.size else 3)
        // Replaces searchCall with the new call; a previous call is not cancelled here.
        searchCall = locationSearchResultsFetcher.searchLocations(
            query,
            starterConfig.filterByCityId,
            starterConfig.mapConfig?.zomatoLocation?.addressId,
            starterConfig.searchType,
            starterConfig.source?.source,
            starterConfig.isAddressFlow,
            starterConfig.isNewAddAddressFlowEnabled,
            starterConfig.postbackParams,
            object : ResourceCallback<SearchResponse> {
                // A network failure passes null and only sets the error resource. A server
                // response with success false also emits a failed SearchResultEvent carrying its
                // requestId and cursor.
                fun handleFailure(response: SearchResponse?) {
                    countriesLiveData.value = Resource.error(null)
                    if (response != null) {
                        searchResultsEvent.value =
                            SearchResultEvent(false, query, 0, response.requestId, response.cursor?.toString())
                    }
                }

                override fun onSuccess(response: SearchResponse) {
                    response.run {
                        if (success) {
                            // Snippets are saved even when countries is null, and
                            // topSearchSnippets returns them until clearSearch runs.
                            topSnippets = snippets
                            (countries)?.let { serResponses ->
                                if (firstThreeLocalResults.isEmpty() && serResponses.isEmpty()) {
                                    if (showErrorMessage) {
                                        errorMessage?.let {
                                            errorEvent.value = it
                                        }
                                        countriesLiveData.value = Resource.success(null)
                                    } else {
                                        countriesLiveData.value = Resource.success(emptyList())
                                    }
                                } else {
                                    // If the first country has no suggestions, or there is no
                                    // first country, the local matches go into a new CountryModel
                                    // appended at the end. Otherwise they are inserted ahead of
                                    // the first country's suggestions; for example, two local
                                    // matches and four server suggestions give six, with the
                                    // locals first.
                                    if (ListUtils.getItemAt(0, serResponses)?.locationSuggestions.isNullOrEmpty()) {
                                        serResponses.add(CountryModel().also {
                                            it.locationSuggestions = ArrayList(
                                                firstThreeLocalResults
                                            )
                                        })
                                    } else {
                                        ListUtils.getItemAt(0, serResponses)?.locationSuggestions
                                            ?.addAll(0, firstThreeLocalResults)
                                    }

                                    // Counts across all countries after the merge, so local
                                    // matches are included; for example, 2+4 in one country plus 3
                                    // in another gives 9.
                                    var suggestionCount = 0
                                    serResponses.forEach {
                                        suggestionCount += it.locationSuggestions?.size
                                            ?: 0
                                    }
                                    suggestionCountLiveData.value = suggestionCount
                                    countriesLiveData.value = Resource.success(serResponses)
                                }
                            }
                            // countries is the same list as serResponses, so this total also
                            // includes merged local matches. It stays 0 when countries is null.
                            var suggestionCount = 0
                            countries?.forEach { suggestionCount += it.locationSuggestions?.size ?: 0 }
                            searchResultsEvent.value =
                                SearchResultEvent(true, query, suggestionCount, "", "")
                        } else {
                            handleFailure(this)
                        }
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    handleFailure(null)
                }
            }
        )
    }

    final override fun onUploadProgress(id: Int, eventId: Int, message: Any?) {}

    final override fun onUploadResult(
        responseType: Int,
        apiType: Int,
        id: Int,
        message: Any?,
        totalResults: Int,
        success: Boolean,
        stringId: String,
        source: String,
        map: Any?
    ) {
        // Only responseType 1801 is handled; every other upload result is ignored.
        when (responseType) {
            // Result of an address removal request
            1801 -> {
                // On success, the address whose id matches is dropped from the current list, and
                // the list is published and written to the preferences cache. On failure, the list
                // is left untouched.
                if (success) {
                    loadState.value = Pair(2, LoadState.LOADED)
                    val updatedAddresses: List<UserAddress>? =
                        (addressesLiveData.value)?.filter {
                            it.id != id
                        }

                    updatedAddresses?.run {
                        updateAddresses(this)
                        saveUserAddressesToCache(this)
                    }
                } else {
                    loadState.value = Pair(2, LoadState.FAILED)
                }
            }
        }
    }

    /**
     * With is_nu_add_address_flow_enabled set, starts the new-user location flow seeded from the
     * map config's location, using 0 for a missing resId or coordinates, and does nothing when the
     * source is null. Otherwise it emits ResetEvent when the new add-address flow is enabled, or
     * opens ConfirmLocationFragment in address-flow mode.
     */
    final override fun openAddAddressPage() {
        if (BasePreferencesManager.getBoolean("is_nu_add_address_flow_enabled", false)) {
            starterConfig.source?.let { source ->
                val zl = starterConfig.mapConfig?.zomatoLocation
                val resId = starterConfig.resId ?: 0
                startEvent.value = LocationSearchViewModel.LocationActions.StartNewUserLocationEvent(
                    NewUserLocationInitConfig(
                        source = source,
                        resId = resId,
                        initialLat = zl?.latitude ?: 0.0,
                        initialLng = zl?.longitude ?: 0.0,
                        changeLocationConfig = NewUserLocationInitConfig.ChangeLocationConfig(
                            resId = starterConfig.resId,
                            source = source,
                            forceEntityName = zl?.entityName
                        ),
                        forceEntityName = zl?.entityName,
                        forceEntityTitle = zl?.entityTitle,
                        forceEntitySubtitle = zl?.entitySubtitle,
                        locationType = zl?.locationType
                    )
                )
            }
        } else {
            if (starterConfig.isNewAddAddressFlowEnabled) {
                startEvent.value = LocationSearchViewModel.LocationActions.ResetEvent
            } else {
                startEvent.value = LocationSearchViewModel.LocationActions.StartConfirmLocationEvent(
                    ConfirmLocationFragment.InitModel(
                        starterConfig, isAddressFlow = true
                    )
                )
            }
        }
    }

    final override val locationSearchResource get() = countriesLiveData

    final override fun showPoweredByGoogle() = showGoogleLogo

    final override val buttonData get() = confirmButtonLiveData

    /**
     * Uses postValue, so observers see the new list asynchronously and addressesLiveData.value may
     * still hold the old list right after this call.
     */
    fun updateAddresses(addresses: List<UserAddress>?) {
        addressesLiveData.postValue(addresses)
    }

    /**
     * Reverse-geocodes the chosen item's location and ignores items without a zomatoLocation. The
     * response is spread across several LiveData fields, which the getters expose as
     * reverseGeocodeResult, message, infoMessage, headerData, buttonData, mapFooter, pinInfo and
     * latLngText.
     */
    final override fun fetchLocationDetails(data: LocationItemData) {
        data.zomatoLocation?.let { zl ->
            LocationTrackerImpl.logEvent("complete_location_fetch_start")
            locationSearchResultsFetcher.fetchLocationFromLatLng(resId, zl, starterConfig.isAddressFlow,
                starterConfig.source?.source?.lowercase(),
                object : ResourceCallback<LocationFromLatLngResponse> {
                    override fun onFailure(throwable: Throwable?) {
                        locationResponseLiveData.value = null
                        locationItemEvent.value = data
                        errorEvent.value = throwable?.message
                    }

                    override fun onSuccess(response: LocationFromLatLngResponse) {
                        if (response.location != null) {
                            // shouldRefresh is true when the skip-map setting is on or the source
                            // is ADD_ADDRESS_V3_FLOW.
                            response.location?.shouldRefresh =
                                starterConfig.isSkipMapOnConfirmLocationEnabled ||
                                starterConfig.source == LocationSearchSource.ADD_ADDRESS_V3_FLOW
                            data.zomatoLocation = response.location
                            locationItemEvent.value = data
                            pinMessageLiveData.value = response.pinMessageData
                            gpsMessageLiveData.value = response.uiData?.locationData?.gpsMessageData
                            // The header prefers the footer title. Without one, a location whose
                            // getIsOrderLocation() is 1 gets select_delivery_location and any
                            // other gets ordersdk_select_location.
                            headerDataLiveData.value = response.footerData?.title?.let {
                                TextData(it)
                            } ?: TextData(
                                ResourceUtils.getString(
                                    response.location?.let { location ->
                                        if (location.getIsOrderLocation() == 1) {
                                            R.string.select_delivery_location
                                        } else {
                                            R.string.ordersdk_select_location
                                        }
                                    } ?: R.string.ordersdk_select_location
                                )
                            )
                        } else {
                            // A response without a location goes through onFailure with its
                            // message. The lines after still run, so the UI fields and
                            // locationResponseLiveData are then set from that same response.
                            onFailure(Throwable(response.message))
                        }
                        confirmButtonLiveData.value = response.uiData?.locationData?.confirmButton
                        mapFooterLiveData.value = response.uiData?.locationData?.locationMapFooter
                        locationResponseLiveData.value = response
                        pinLocationInfoLiveData.value = response.uiData?.locationData?.pinLocationInfoUI
                        // The title pair is set only when both title and subtitle are non-empty;
                        // otherwise the previous value stays.
                        if (!TextUtils.isEmpty(response.title) && !TextUtils.isEmpty(response.subtitle))
                            titleLiveData.value = Pair(response.title!!, response.subtitle!!)
                    }
                }
            )
        }
    }

    /**
     * True for the eight listed order, takeaway and quick-meals sources; false for any other
     * source or a null one.
     */
    final override fun isO2Flow() =
        when (starterConfig.source) {
            LocationSearchSource.ORDER_CART,
            LocationSearchSource.ORDER_HOME,
            LocationSearchSource.TAKEAWAY_HOME,
            LocationSearchSource.ORDER_SEARCH,
            LocationSearchSource.TAKEAWAY_SEARCH,
            LocationSearchSource.ORDER_MENU,
            LocationSearchSource.QUICK_MEALS_MENU,
            LocationSearchSource.QUICK_MEALS_CART -> true
            else -> false
        }

    final override val locationDetailsEvent get() = locationItemEvent

    final override fun showSavedAddressesHeader() = hasSectionHeaderTitle

    /**
     * Flips the pin state on the matching address in place, then publishes and caches the list
     * before sending the request. isPinned becomes true when data.isPinned is false or null, and
     * pinRank defaults to -1. On failure, the entry is restored from data's values and
     * republished. Success changes nothing further because the state was already applied, and data
     * itself is never modified here.
     */
    final override fun togglePin(data: LocationItemData) {
        val addresses = addressesLiveData.value
                ?.also { addresses ->
                    addresses.firstOrNull {
                        it.id == data.zomatoLocation?.addressId
                    }?.run {
                        isPinned = data.isPinned != true
                        pinRank = data.pinRank ?: -1
                    }
                }
        addresses?.run {
            updateAddresses(this)
            saveUserAddressesToCache(this)
        }

        data.zomatoLocation?.let {
            userAddressesFetcher.pinAddress(
                it.addressId, data.isPinned != true,
                object : PinUnpinCallback {
                    override fun onFailure(throwable: Throwable?) {
                        addresses?.firstOrNull { adr ->
                            adr.id == data.zomatoLocation?.addressId
                        }?.apply {
                            isPinned = data.isPinned ?: false
                            pinRank = data.pinRank ?: -1
                        }

                        addresses?.run {
                            updateAddresses(this)
                            saveUserAddressesToCache(this)
                        }
                    }

                    override fun onSuccess(response: AddressPinUnpinResponse) {
                    }
                }
            )
        }
    }

    final override val reverseGeocodeResult get() = locationResponseLiveData

    final override fun isAutoSelectEnabled(): Boolean = multipleAddressPrompt

    final override val searchHint: String get() {
        return starterConfig.searchHint ?: ResourceUtils.getString(R.string.location_search_hint_v3)
    }

    final override val trackingSource: String? get() = starterConfig.source?.source

    final override val latLngText get() = titleLiveData

    final override val headerData get() = headerDataLiveData

    final override val resId get() = starterConfig.resId

    /**
     * Starts deletion through UploadManager and sets loadState key 2 to LOADING. The removal
     * branch of onUploadResult later sets that key to LOADED or FAILED.
     */
    final override fun removeAddress(addressId: Int) {
        UploadManager.getInstance()
            .deleteAddress(addressId, ListUtils.orEmpty(starterConfig.source?.source))
        loadState.value =
            Pair(2, LoadState.LOADING)
    }

    final override fun isPinnedAddressEnabled(): Boolean = starterConfig.fetchData

    /**
     * True only for a location with both addressId and locationId equal to 0, from an EXTERNAL
     * result type, while skip-map is off. For example, a saved address with addressId 12 never
     * needs confirmation.
     */
    final override fun shouldConfirmLocation(zomatoLocation: ZomatoLocation): Boolean {
        if (zomatoLocation.addressId == 0 &&
            zomatoLocation.locationId == 0 &&
            starterConfig.resultType == ResultType.EXTERNAL &&
            !starterConfig.isSkipMapOnConfirmLocationEnabled
        ) {
            return true
        }
        return false
    }

    fun isSearchStarted() = searchStarted

    final override fun shouldUpdateSelectedLocation() = starterConfig.changeLocationAppWide

    final override fun showCurrentLocation() = starterConfig.showDetectCurrentLocation

    final override val mapFooter get() = mapFooterLiveData

    final override val pinInfo get() = pinLocationInfoLiveData

    final override fun hasInitialFocus() = starterConfig.startKeyboardSearchOnLoad

    final override val message get() = pinMessageLiveData

    fun hasValidSearchType() = starterConfig.searchType != SearchType.INVALID

    final override val infoMessage get() = gpsMessageLiveData

    final override val searchResultCount get() = suggestionCountLiveData

    final override val resultType get() = starterConfig.resultType

    /**
     * Unlike clearSearch, only cancels the running call and leaves the snippets and results in
     * place.
     */
    final override fun resetSearchState() {
        searchCall?.cancel()
    }

    /**
     * Only sets the flag read by isSearchStarted; nothing in this class sets it back to false.
     */
    fun markSearchStarted() {
        searchStarted = true
    }

    final override val refreshEvent get() = voidEvent

    final override val savedAddressesTitle get() = sectionHeaderTitle

    final override fun isShowingAllAddresses() = showingAllAddresses

    /**
     * One-way: nothing here sets showingAllAddresses back to false.
     */
    final override fun showAllAddresses() {
        showingAllAddresses = true
    }

    final override val searchResult get() = searchResultsEvent

    final override val snackbarEvent get() = shareMessageEvent

    companion object {
        /**
         * Serializes the list with Gson under CACHED_USER_ADDRESSES, the key
         * fetchPinnedAddressConfig reads on its cached path, so pin and remove changes appear on
         * the next load.
         */
        fun saveUserAddressesToCache(addresses: List<UserAddress>?) {
            val cache = CommonsKitHelper.getGson2().toJson(addresses)
            BasePreferencesManager.putString(
                "CACHED_USER_ADDRESSES",
                cache
            )
        }

        const val NO_POSITION = 0
    }
}
