/*
 * Loads the dine welcome page through DineApiService with the init model's query map and publishes
 * loading, success or error as a Resource on pageDataLD. The coroutine runs on the main
 * dispatcher, which lets it set the LiveData value directly. A new fetchPageData cancels the one
 * still running before it starts, and onDestroy cancels the running fetch.
 */
package com.library.zomato.ordering.dine.welcome.data

import androidx.lifecycle.MutableLiveData
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.dine.DineApiService
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeInitModel
import com.zomato.commons.network.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Fetches the welcome page with the init model's query map; a newer fetch cancels the one still
 * running, and every outcome is posted to pageDataLD.
 */
class DineWelcomeRepoImpl(private val initModel: DineWelcomeInitModel) : DineWelcomeRepo {

    private val service = CommonsKitHelper.createService(DineApiService::class.java)
    /**
     * The fetch in flight. Each fetchPageData call replaces it, and it is cancelled first so the
     * replaced fetch does not post its result.
     */
    private var fetchJob: Job? = null

    override val pageDataLD = MutableLiveData<Resource<DineWelcomePageData>>()

    override fun fetchPageData() {
        fetchJob?.cancel()
        pageDataLD.value = Resource.loading()
        fetchJob = CoroutineScope(Dispatchers.Main).launch {
            pageDataLD.value = try {
                Resource.success(service.fetchWelcomePage(initModel.queryMap))
            } catch (e: CancellationException) {
                // Cancellation is rethrown, so a cancelled fetch ends without setting a value
                // instead of posting an error over the newer request's loading state.
                throw e
            } catch (e: Exception) {
                Resource.error(e.message)
            }
        }
    }

    override fun onDestroy() {
        fetchJob?.cancel()
    }
}
