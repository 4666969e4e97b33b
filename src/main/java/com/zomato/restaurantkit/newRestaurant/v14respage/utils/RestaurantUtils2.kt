/*
 * Loads a restaurant tab's master data with coroutines and publishes it through
 * masterDataLiveData, a single LiveData shared by all tab types. loadTab cancels the running job
 * for the same tab type, then launches a FetchMasterDataJob on Dispatchers.IO with the error
 * handler. It records that job with its loader in activeJobs. The job posts loading, fetches
 * through masterDataService, then on the main thread sets the result and tells that tab's loader.
 * Whichever job finishes last sets the value that observers see.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.utils

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.models.MasterResApiResponseData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.service.ResDataFetcher
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.RestaurantTabLoader
import java.util.HashMap
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestaurantUtils2(
    private val resInitModel: ResInitModel?,
    private val masterDataService: ResDataFetcher?,
    private val scope: CoroutineScope?
) : ResMenuSharedModel {

    /**
     * Set by each job as it starts, so it holds the tab type of the most recently started fetch.
     */
    private var currentTabType: String? = null
    /**
     * Keyed by tab type. Each entry holds the latest job and loader for that type and is replaced,
     * not removed, on the next loadTab.
     */
    private val activeJobs:HashMap<String, Pair<Job?, RestaurantTabLoader?>> = HashMap()
    val masterDataLiveData : MutableLiveData<Resource<MasterResApiResponseData>> = MutableLiveData()

    /**
     * One-off page events (an ActionItemData to run, for example) for the page that observes them;
     * the review page routes ActionItemData events to its secondary action handling.
     */
    val eventLiveData: MutableLiveData<Any?> = MutableLiveData()

    /**
     * An exception thrown in a job lands here and skips the withContext block, so neither
     * masterDataLiveData nor the loader gets a result.
     */
    private val exceptionHandler: CoroutineExceptionHandler = MasterDataErrorHandler(this)

    override fun loadTab(queryParams: HashMap<String, String>?, tabLoader: RestaurantTabLoader?, tabType: String): Boolean {
        // adding to active jobs map
        activeJobs[tabType]?.first?.let {
            // Only the newest request per tab type keeps running; jobs of other tab types are left
            // alone.
            it.cancel()
        }

        // With a null scope the stored job is null and nothing runs, yet true is still returned.
        activeJobs[tabType] = Pair(scope?.launch(Dispatchers.IO + exceptionHandler, block =  FetchMasterDataJob(this@RestaurantUtils2, tabType, queryParams)), tabLoader)

        activeJobs[tabType]?.first?.start()
        return true
    }


    companion object {
        const val initialFlag=0
        const val retryDelay = 100L
    }

    /**
     * Loads one tab's master data on the scope it is launched in: loading, then the response (or an
     * error) goes to masterDataLiveData, and the tab's loader is told on the main thread.
     */
    class FetchMasterDataJob(
        private val restaurantUtils: RestaurantUtils2,
        private val tabType: String,
        private val queryParams: HashMap<String, String>?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            restaurantUtils.currentTabType = tabType
            // postValue is used because this runs on the IO dispatcher; the results below use
            // setValue on Main.
            restaurantUtils.masterDataLiveData.postValue(Resource.loading())
            // A null resInitModel sends resId 0.
            val response = restaurantUtils.masterDataService?.fetchMasterData(
                queryParams,
                tabType,
                null,
                restaurantUtils.resInitModel?.resId ?: 0
            )
            // The loader is read after the fetch, so it is the one from the latest loadTab for
            // this tab type.
            val tabLoader = restaurantUtils.activeJobs[tabType]?.second
            withContext(Dispatchers.Main) {
                if (response != null && response.status == Resource.Status.SUCCESS && response.data != null) {
                    restaurantUtils.masterDataLiveData.setValue(response)
                    tabLoader?.onSuccess(response.data)
                } else {
                    restaurantUtils.masterDataLiveData.setValue(Resource.error())
                    tabLoader?.onFailure(null)
                }
            }
        }
    }

    class MasterDataErrorHandler(private val restaurantUtils: RestaurantUtils2) : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            restaurantUtils.resInitModel?.resId
            exception.printStackTrace()
        }
    }
}
