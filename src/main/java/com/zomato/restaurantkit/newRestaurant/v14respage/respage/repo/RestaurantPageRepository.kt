/*
 * Loads one restaurant page. loadRestaurantPage reads the restaurant id and deep-link query from
 * the payload, builds the request parameters and delegates the fetch to the shared menu model
 * through loadTab, with this repository as the tab loader. onSuccess and onFailure handle the
 * result: they store the restaurant and its meta data, report status for tracking and notify the
 * listener held in initModel. When the page has a RES_ADS section, a second request fetches ads,
 * which come back through RestaurantAdsCallback. The page-loaded event fires at most once, either
 * from onSuccess when trackPending was set earlier or from a later trackPageLoaded call.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.repo

import android.os.Bundle
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.BaseRestaurantSectionItemData
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantAds
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantMetaDataHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.NewRestaurant
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResPageApi
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageJEventTracker
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel
import com.zomato.ui.android.mvvm.repository.Repository
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class RestaurantPageRepository(
        bundle: Bundle, private val resMenuSharedModel: ResMenuSharedModel) : Repository<RestaurantPageRepository.RestaurantPageListener>(bundle), ResMenuSharedModel, RestaurantTabLoader {

    interface RestaurantPageListener : Repository.Listener {
        fun onRestaurantDataReady()
        fun onLoadingStarted()
        fun onErrorOccurred(errorMessage: String)
        fun onAdsLoaded(mobileAds: RestaurantAds)
    }

    /**
     * Created once in init and reused for the ads request.
     */
    val restaurantService: ResPageApi

    /**
     * Stays 0 when neither the constructor bundle nor the payload carries res_id. It is sent as
     * resID and used in tracking and the ads request.
     */
    var resId = 0

    var restaurant: NewRestaurant? = null
        private set

    val metaDataHolder = RestaurantMetaDataHolder()

    /**
     * True only after a valid NewRestaurant is stored, and reset on failure or an invalid
     * response. trackPageLoaded checks it.
     */
    private var isDataLoaded = false
    /**
     * Set when the page-loaded event is sent, so later trackPageLoaded calls do nothing.
     */
    private var trackSent = false
    /**
     * Kept across loads, so a later payload without query_param reuses the previously parsed
     * values.
     */
    private var queryParams: HashMap<String, String>? = null

    /**
     * When this is set before data arrives, onSuccess sends the page-loaded event as soon as the
     * data is stored.
     */
    var trackPending = false

    init {
        restaurantService = CommonsKitHelper.createService(ResPageApi::class.java)
        if (bundle.get("res_id") != null) {
            resId = bundle.getInt("res_id")
        }
    }

    /**
     * Returns the items of the first section whose sectionType exactly matches. Returns null if no
     * restaurant is loaded, there are no sections or none match.
     */
    fun findSectionItems(sectionType: String): List<BaseRestaurantSectionItemData>? {
        val restaurant = restaurant
        val sections = restaurant?.sections
        if (sections != null) {
            for (item in sections) {
                if (item.sectionType?.contentEquals(sectionType) == true) {
                    return item.sectionItems
                }
            }
        }
        return null
    }

    override fun onSuccess(data: Any?) {
        if (isDisposed) return

        // Any result that is not a NewRestaurant, including null, takes the invalid-response path.
        val restaurant = data as? NewRestaurant
        if (restaurant != null) {
            metaDataHolder.resId = resId

            val status = restaurant.metaData?.status ?: ""

            // Maps ACTIVE through SHELLED to 1 to 5. Any other or missing status sends 0, so
            // KILLED sends 0 here while trackPageLoaded sends 6.
            RestaurantPageJEventTracker.trackRestaurantStatus(resId.toString(), when (status) {
                "ACTIVE" -> "1"
                "OPENING_SOON" -> "2"
                "TEMP_CLOSED" -> "3"
                "CLOSED" -> "4"
                "SHELLED" -> "5"
                else -> "0"
            })

            this.restaurant = restaurant
            metaDataHolder.metaData = restaurant.metaData

            // The rating is converted to Float and truncated, so 4.7 becomes 4. A missing rating
            // stores Int.MIN_VALUE instead.
            val ratingInt = restaurant.metaData?.rating?.aggregateRating?.toFloat()?.toInt() ?: Int.MIN_VALUE
            metaDataHolder.rating = ratingInt
            // This must be set before trackPageLoaded runs, because that method checks it.
            isDataLoaded = true
            if (trackPending) {
                trackPageLoaded()
            }
            // The listener is notified before the ads request starts, so the page renders without
            // waiting for ads.
            initModel.onRestaurantDataReady()
            // Ads are fetched separately only when the page contains an ads section
            if (this.restaurant?.findSection("RES_ADS") != null) {
                // Starts from a copy of the common network params and adds the current location
                // params when a location is known.
                val map = HashMap(NetworkUtils.getCommonParams())
                LocationHelper.getCurrentLocation()?.let {
                    it.locationParams?.let {
                        map.putAll(it)
                    }
                }
                restaurantService.fetchRestaurantAds(resId, map).enqueue(RestaurantAdsCallback(this))
            }
        } else {
            isDataLoaded = false
            initModel.onErrorOccurred("orp_response_invalid")
        }
    }

    override fun onFailure(error: Throwable?) {
        if (isDisposed) return
        isDataLoaded = false
        initModel.onErrorOccurred("")
    }

    fun loadRestaurantPage() {
        if (isDisposed) return
        initModel.onLoadingStarted()
        if (payload == null) {
            initModel.onErrorOccurred("")
        } else {
            if (payload?.containsKey("query_param") == true) {
                queryParams = NetworkUtils.parseQueryParams(payload?.getString("query_param"))
            }
            if (payload?.get("res_id") != null) {
                resId = payload?.getInt("res_id") as Int
            }
        }
        // Later putAll calls replace earlier keys. Deep-link params can override resID, location
        // params override those, and common params take precedence over all.
        val params = HashMap<String, String>()
        params["resID"] = resId.toString()
        // The parsed query params are sent as JSON, or as an empty string when none were parsed.
        params["deeplink_params"] = queryParams?.let { CommonsKitHelper.toJson(it) } ?: ""
        queryParams?.let { params.putAll(it) }

        LocationHelper.getCurrentLocation()?.locationParams?.let {
            params.putAll(it)
        }
        params.putAll(NetworkUtils.getCommonParams())
        // The response handling depends on the shared model, since this repository is passed as
        // the tab loader for the info tab.
        loadTab(params, this, "info")
    }

    // Sends the page-loaded event once, after the restaurant data has arrived
    fun trackPageLoaded() {
        // Calls made before data loads do nothing and do not mark the event as pending;
        // trackPending covers that case.
        if (isDataLoaded && !trackSent) {
            trackSent = true
            // Read from a nested Init bundle in the payload; it stays empty when that bundle or
            // key is absent.
            var bundleContext = ""
            (payload.get("Init") as? Bundle)?.let {
                bundleContext = it.getString("bundleContext", "")
            }

            // Unlike onSuccess, this mapping covers eleven statuses and falls back to 1, so a null
            // or unknown status reports the same code as ACTIVE.
            RestaurantPageJEventTracker.trackResPageGenericData("ResMainPageLoaded", resId.toString(), bundleContext, when (restaurant?.metaData?.status) {
                "ACTIVE" -> "1"
                "OPENING_SOON" -> "2"
                "TEMP_CLOSED" -> "3"
                "CLOSED" -> "4"
                "SHELLED" -> "5"
                "KILLED" -> "6"
                "UNAVAILABLE" -> "7"
                "UNMODERATED" -> "8"
                "INACTIVE" -> "9"
                "DUPLICATE" -> "10"
                "INTERNAL" -> "11"
                else -> "1"
            }, "", "")

            (restaurant as? ClickTrackable)?.let {
                // Sent only when the restaurant object implements ClickTrackable.
                AtomicLibGlobals.provider?.trackingProvider?.trackEvent(it, "page_success")
            }
        }
    }

    /**
     * Pure delegation, which lets this repository act as both ResMenuSharedModel and
     * RestaurantTabLoader.
     */
    override fun loadTab(queryParams: HashMap<String, String>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean {
        return resMenuSharedModel.loadTab(queryParams, tabLoader, tabType)
    }

    companion object
}
