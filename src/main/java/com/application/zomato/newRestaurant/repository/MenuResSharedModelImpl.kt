/*
 * Coordinates the restaurant page's tabs around one master API call whose result goes into a
 * shared LiveData. Each request picks a tab key from its callback's type. Under that key it stores
 * the running job and callback in jobsByTab, cancelling any earlier job for the key. Fetches run
 * on IO under an exception handler, then switch to Main to update the LiveData and keep the
 * returned postback params for the next call. The payload goes to the callback of the tab the
 * response selects. Tracking notifications are posted after a delay and depend on the restaurant
 * id.
 */
package com.application.zomato.newRestaurant.repository

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.library.zomato.ordering.data.MasterApiResponseData
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.library.zomato.ordering.menucart.network.ResMenuDataFetcher
import com.library.zomato.ordering.menucart.repo.CartApiCallback
import com.library.zomato.ordering.menucart.repo.MasterApiRepo
import com.library.zomato.ordering.menucart.repo.MenuRepoImpl
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.ResMenuSharedModel
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import com.zomato.library.mediakit.reviews.display.repository.ReviewRepository
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MenuResSharedModelImpl(
    val menuInitModel: ResMenuInitModel?,
    private val menuNetworkService: ResMenuDataFetcher?,
    val coroutineScope: CoroutineScope?
) : ResMenuSharedModel, com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResMenuSharedModel {
    /**
     * Sent with every master fetch and overwritten by the response's value when each fetch
     * finishes, so it becomes null when a response carries no data.
     */
    var masterPostbackParams: String? = null
    /**
     * Holds the latest job and callback for each tab key; tabsMap hands out this same map rather
     * than a copy.
     */
    private val jobsByTab: HashMap<String, Pair<Job?, CartApiCallback?>> = HashMap()
    val tabsMap: HashMap<String, Pair<Job?, CartApiCallback?>>
        get() = jobsByTab
    private val _masterLiveData = MutableLiveData<Resource<MasterApiResponseData>>()
    override fun getMasterLiveData(): LiveData<Resource<MasterApiResponseData>> = _masterLiveData
    val masterDataLD: LiveData<MasterApiResponseData?> = _masterLiveData.map { it?.data }
    val storiesLiveData = MutableLiveData<Resource<ZStoriesResponseData>>()
    /**
     * A null model or any other flow falls back to "info"; fetchWithParams reads this to pick the
     * callback to reuse.
     */
    var selectedTabId: String = when(menuInitModel?.flow) {
        ResMenuInitModel.Flow.REVIEW -> "review"
        ResMenuInitModel.Flow.MENU -> "menu"
        else -> "info"
    }
    private val exceptionHandler = ExceptionLogger(this)
    /**
     * Runs on IO and posts the result to storiesLiveData; storyId is not read, and
     * EmptyExceptionHandler swallows any exception, so a failure posts nothing.
     */
    fun fetchStoriesData(storyId: String, postBody: String?, apiCallActionData: ApiCallActionData?) {
        launchWithContext(EmptyExceptionHandler()) {
            val resource = menuNetworkService?.communicate(postBody, apiCallActionData)
            storiesLiveData.postValue(resource as Resource<ZStoriesResponseData>?)
        }
    }
    /**
     * Runs block on the main dispatcher; returns null and runs nothing when no scope was given.
     */
    override fun launchSafely(block: suspend () -> Unit) : Job? {
        return coroutineScope?.launch(Dispatchers.Main) {
            block()
        }
    }

    /**
     * Like launchSafely but on the IO dispatcher, with element added to the context so a caller
     * can attach an exception handler.
     */
    override fun launchWithContext(element: CoroutineContext.Element, block: suspend () -> Unit) : Job? {
        return coroutineScope?.launch(Dispatchers.IO + element) {
            block()
        }
    }

    /**
     * Adopts errorCode as the restaurant id when it differs from the current one and stops
     * tracking: with resId 5, errorCode 404 sets resId to 404, while errorCode 5 changes nothing.
     */
    override fun onErrorCode(errorCode: Int) {
        if (!isValidIndex(errorCode)) {
            menuInitModel?.resId = errorCode
            setTrackingEnabled(false)
        }
    }

    private class EmptyExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Failures while loading stories are ignored.
        }
    }

    /**
     * Reports a failed master fetch as an ORP screen failure tagged with the current restaurant
     * id, or 0 when there is none.
     */
    private class ExceptionLogger(private val menuRes: MenuResSharedModelImpl) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            val currId = menuRes.menuInitModel?.resId ?: 0
            ScreenFailureReporter.reportScreenFailureWithDefaults(
                SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE,
                exception.localizedMessage,
                "{restaurant_orp/$currId}",
                "Called in MenuResSharedModelImpl",
                throwable = exception
            )
            exception.printStackTrace()
        }
    }

    override fun validateMap(tabMap: HashMap<*, *>?, callback: CartApiCallback?) : Boolean {

        // A null callback, or any callback of another type, falls to "info".
        val tabToCall = when (callback as Any?) {
            is ReviewRepository -> "review"
            is MenuRepoImpl -> "menu"
            else -> "info"
        }

        // Cancelling first keeps at most one fetch started here in flight per tab key.
        jobsByTab[tabToCall]?.first?.cancel()

        val job = launchWithContext(exceptionHandler) {
            _masterLiveData.postValue(Resource.loading())
            val resource = menuNetworkService?.fetchMasterData(tabMap as Map<String?, String>?, tabToCall, masterPostbackParams, menuInitModel?.resId ?: 0)
            launchSafely {
                // The callback is looked up by the tab the response selects, not by tabToCall, so
                // the reply can reach another tab's callback; it is read before
                // masterPostbackParams is replaced.
                val currCallback = jobsByTab[resource?.data?.selectedTabId]?.second
                masterPostbackParams = resource?.data?.masterPostbackParams
                if (resource?.status == NetworkResource.Status.SUCCESS && (resource.data != null)) {
                    // The callback gets only the tabData of the tab whose id matches, or null if
                    // none matches, 100 ms later, after the LiveData already holds success.
                    Handler(Looper.getMainLooper()).postDelayed({
                        // The tab's callback gets its own tab's payload (the menu tab's ZMenuInfo).
                        currCallback?.onSuccess(resource.data?.tabsMetadata?.tabs?.firstOrNull { it.id == resource.data?.selectedTabId }?.tabData)
                    }, SHORT_DELAY_MS)
                    _masterLiveData.value = Resource.success(resource.data!!)
                } else {
                    // A non-success status, null data or a null resource (no network service)
                    // reports failure with a null argument and posts an error.
                    currCallback?.onFailure(null)
                    _masterLiveData.value = Resource.error()
                }
            }
        }

        // The job is null when no scope exists; the callback is stored either way so
        // fetchWithParams can reuse it.
        jobsByTab[tabToCall] = Pair(job, callback)
        jobsByTab[tabToCall]?.first?.start()
        return true
    }

    /**
     * The restaurant tab's page loads through the same master API: its loader is kept as that tab's
     * callback and hears the tab's payload.
     */
    override fun loadTab(queryParams: HashMap<String, String>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean =
        validateMap(queryParams, tabLoader?.let { TabLoaderCallback(it) })

    /**
     * Forwards ResourceCallback calls to the loader and ignores cart sync failures.
     */
    private class TabLoaderCallback(loader: RestaurantTabLoader) : CartApiCallback, ResourceCallback<Any?> by loader {
        override fun onCartSyncFailed() {}
    }

    /**
     * Refetches the master data for the selected tab, sending extraParams as the postback params.
     */
    override fun refreshMasterData(force: Boolean) = fetchWithParams(null)

    /**
     * Replaces the postback params, then reruns validateMap with no query params, using the
     * callback stored for selectedTabId, whose type again picks the tab key; refreshMasterData
     * passes null and so clears them.
     */
    fun fetchWithParams(extraParams: String?) {
        masterPostbackParams = extraParams
        validateMap(null, jobsByTab[selectedTabId]?.second)
    }

    override fun setTrackingEnabled(trackingEnabled: Boolean) {
        // After one second on the main looper, enabling posts START only if isValidIndex holds,
        // which fails for a null model because null is compared with 0; disabling always posts
        // STOP.
        Handler(Looper.getMainLooper()).postDelayed({
            if (trackingEnabled) {
                if (isValidIndex(menuInitModel?.resId ?: 0)) {
                    PHNotificationManager.post(PlatformNotificationCodes.START_PRODUCT_FLOW_TRACKER)
                }

            } else {
                PHNotificationManager.post(PlatformNotificationCodes.STOP_PRODUCT_FLOW_TRACKER)
            }
        }, DELAY_MS)
    }

    /**
     * True only when the model's resId equals currIndex; a null model never matches.
     */
    override fun isValidIndex(currIndex: Int): Boolean {
        return menuInitModel?.resId == currIndex
    }

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Delay before the tab callback hears a successful master response.
         */
        const val SHORT_DELAY_MS = 100L
        /**
         * Delay before tracking notifications are posted.
         */
        const val DELAY_MS = 1000L
    }
}
