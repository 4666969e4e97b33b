/*
 * Bridges local story storage in the DAO with remote story requests and publishes the results
 * through LiveData. Persistence calls are suspend passthroughs to the DAO. Network work runs on
 * two independent channels, "story" (cached request) and "vibes", each with its own Job, LiveData
 * and error handler. A request launches on IO in the scope given to startScope and posts its
 * response to LiveData from Main. startScope must be called first, or no request runs.
 */
package com.zomato.android.zcommons.zStories

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.zStories.data.ZStoriesCollectionData
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.android.zcommons.zStories.db.ZStoriesDAO
import com.zomato.android.zcommons.zStories.db.ZStoriesEntity
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

internal class ZStoriesRepository(
    private val commonsKitTag: String,
    private val iZStoryDataFetcher: StoryRemoteDataSource,
    private val zStoriesDAO: ZStoriesDAO
) : StoryDataRepository {

    /**
     * Set only by startScope; while null, executeOnBackground returns null, so callApi and
     * callApiWithId launch nothing and store no Job.
     */
    private var scope: CoroutineScope? = null
    override fun startScope(coroutineScope: CoroutineScope) {
        scope = coroutineScope
    }
    private var storyJob : Job? = null
    private val storyLiveData = MutableLiveData<Resource<ZStoriesResponseData>>()

    private var vibesJob : Job? = null
    private val vibesLiveData = MutableLiveData<Resource<ZStoriesResponseData>>()
    /**
     * Body that callApi sends when it is given none. After each vibes response it becomes that
     * response's postBodyParams, or empty when there are none, so the next request carries the
     * server's parameters forward.
     */
    private var vibesPostBody: String = ""

    override suspend fun getStoryFromDb(vibeId: String?): ZStoriesEntity? = zStoriesDAO.getEntity(vibeId)

    override suspend fun saveCollection(data: ZStoriesCollectionData) {
        zStoriesDAO.addZStory(data)
    }

    override suspend fun saveStoryProgress(currentIndex: Int, vibeId: String) {
        zStoriesDAO.updateCurrentStoryIndex(currentIndex, vibeId)
    }

    override suspend fun fetchStory(vibeId: String) {
        zStoriesDAO.markAsWatched(vibeId)
    }

    override fun getResponseLiveData(): MutableLiveData<Resource<ZStoriesResponseData>> = vibesLiveData

    /**
     * Reads the entity stored under a null id and falls back to index 0 when there is none.
     */
    override suspend fun loadStories() = getStoryFromDb(null)?.currentStoryIndex ?: 0

    override fun getCollectionLiveData(): MutableLiveData<Resource<ZStoriesResponseData>> = storyLiveData

    override fun callApi(postBody: String?, deeplinkParamsMap: Map<String, Any>?, apiCallActionData: ApiCallActionData?) {
        // Cancelling the previous job means only the latest vibes request can post a result. Its
        // cancellation is not reported as an error, because the handler ignores
        // CancellationException.
        vibesJob?.cancel()
        // Example: a response with postBodyParams P sets this to P, so a later callApi(null, …)
        // sends P, while callApi("Q", …) sends Q.
        vibesPostBody = postBody?:vibesPostBody
        executeOnBackground(vibesErrorHandler) {
            val response = iZStoryDataFetcher.requestStories(commonsKitTag, vibesPostBody, deeplinkParamsMap, apiCallActionData)
            scope?.launch(Dispatchers.Main) {
                vibesPostBody = response.data?.postBodyParams ?: ""
                vibesLiveData.postValue(response)
            }
        }?.let {
            vibesJob = it
            it.start()
        }
    }

    override fun callApiWithId(storyId: String, postBody: String?, deeplinkParamsMap: Map<String, Any>?, apiCallActionData: ApiCallActionData?) {
        // Uses the same latest-request-wins cancellation as callApi, but on the story channel,
        // with the caller's body passed through unchanged.
        storyJob?.cancel()
        executeOnBackground(storyErrorHandler) {
            val response = iZStoryDataFetcher.requestStoriesCached(commonsKitTag, postBody, deeplinkParamsMap, apiCallActionData)
            scope?.launch(Dispatchers.Main) {
                storyLiveData.postValue(response)
            }
        }?.let {
            storyJob = it
            it.start()
        }
    }

    // Runs the block on the IO dispatcher with the given error handler; null when no scope is set
    fun executeOnBackground(element: AbstractCoroutineContextElement, block: suspend () -> Unit): Job? =
        scope?.launch(Dispatchers.IO + element) {
            block()
        }

    /**
     * Posts an error Resource for any failure other than cancellation, so observers of
     * storyLiveData learn the request failed.
     */
    private inner class StoryErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            if (exception !is CancellationException) {
                storyLiveData.postValue(Resource.error())
            }
        }
    }

    /**
     * Works like the story handler but for vibesLiveData, and also logs the exception through the
     * global provider when one is set.
     */
    private inner class VibesErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            if (exception !is CancellationException) {
                vibesLiveData.postValue(Resource.error())
                AtomicLibGlobals.provider?.logException(exception)
            }
        }
    }

    private val storyErrorHandler = StoryErrorHandler()
    private val vibesErrorHandler = VibesErrorHandler()
}
