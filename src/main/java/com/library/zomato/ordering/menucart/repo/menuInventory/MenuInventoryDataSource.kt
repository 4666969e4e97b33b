/*
 * Fetches item inventory from the validation API and publishes it through one shared LiveData.
 * Each item id tracks its own job: a new call cancels the earlier one, waits 500 ms, sends the
 * request and posts any non-empty items list. Calls for different ids run side by side and all
 * feed the same stream, so the last one to finish sets it.
 */
package com.library.zomato.ordering.menucart.repo.menuInventory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MenuInventoryDataSource(
        private val apiService: MenuInventoryApiService,
        private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    ) : MenuInventoryRepository {
    /* Swallows failures of the inventory calls */
    class ErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
        }
    }

    private val mutableInventory: MutableLiveData<List<InventoryItemDTO>> = MutableLiveData()

    override val inventory: LiveData<List<InventoryItemDTO>> = mutableInventory

    /*Keep track of all active network calls. Only shows the results from the latest call*/
    private val inFlightJobs = HashMap<String, Job>()

    /**
     * Cancelling during the delay collapses bursts: calls for one item at 0 ms and 300 ms leave
     * only the second, which reaches the API at about 800 ms.
     */
    override fun fetchInventoryDetailsForItemId(coroutineScope: CoroutineScope, itemId : String, menuInventoryRequest : MenuInventoryRequest) {
        if (inFlightJobs[itemId] != null) inFlightJobs[itemId]!!.cancel()
        val job = coroutineScope.launch(ioDispatcher + ErrorHandler()) {
            /*DebounceTime*/
            delay(500)
            val response = withContext(ioDispatcher) {
                apiService.validateInventory(menuInventoryRequest = menuInventoryRequest)
            }
            /*update results*/
            response?.items?.apply { if (isNotEmpty()) { mutableInventory.postValue(this) } }
        }
        inFlightJobs[itemId] = job
    }

    companion object {
        @Volatile
        private var instance: MenuInventoryDataSource? = null

        /**
         * The second null check inside the lock stops two threads from each building an instance;
         * only the first call's apiService is ever used.
         */
        fun getInstance(apiService: MenuInventoryApiService) =
            instance
                ?: synchronized(this) {
                instance
                    ?: MenuInventoryDataSource(apiService).also { instance = it }
            }
    }
}
