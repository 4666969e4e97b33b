/*
 * Handles load-more requests for horizontal lists, keyed by string, and reports each outcome both
 * in resultsById and through resultLiveData. LoadMoreCallback turns a raw response into a
 * SearchAPIResponse, curates the first result's item list, and appends the items to the
 * HorizontalListContainer it was built with. Failures come from two paths: the callback's own
 * onFailure, and LoadMoreExceptionHandler, which forwards coroutine exceptions to whatever
 * pendingCallback holds at that moment. For a coroutine failure to reach the right callback,
 * pendingCallback must be set before the failing work runs.
 */
package com.library.zomato.ordering.utils

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.Resource
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.snippets.LoadMoreConfig
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalListContainer
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.snippets.SnippetResponseData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.io.Serializable
import java.lang.reflect.Type
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class HorizontalListLoadMoreHelper(val coroutineScope: CoroutineScope) {

    /**
     * Holds the last outcome for each key. A repeated key overwrites its entry but keeps its
     * original insertion position.
     */
    var resultsById: LinkedHashMap<String, Resource<Any>> = LinkedHashMap()
    /**
     * Written with postValue so that callbacks may finish off the main thread. Several posts
     * before dispatch deliver only the latest one.
     */
    var resultLiveData: MutableLiveData<HorizontalListLoadMoreResourceData> = MutableLiveData()

    /**
     * Catches uncaught coroutine exceptions and routes them to pendingCallback.
     */
    val exceptionHandler = LoadMoreExceptionHandler(this@HorizontalListLoadMoreHelper)
    /**
     * Read only by the exception handler. If it is null, coroutine failures are logged but no
     * result is stored or posted.
     */
    var pendingCallback: LoadMoreCallback? = null

    /**
     * The next page index of each horizontal list, by snippet id, from the last search response.
     */
    private var snippetsNextPageIndexMap: HashMap<String, String>? = null

    /**
     * Replaces the whole map rather than merging it. Passing null clears it.
     */
    fun setSnippetsData(nextPageIndexMap: HashMap<String, String>?) {
        snippetsNextPageIndexMap = nextPageIndexMap
    }

    /**
     * The key selects the slot in resultsById and tags the posted data. resultHolder is mutated in
     * place with the new page.
     */
    class LoadMoreCallback(val helper: HorizontalListLoadMoreHelper,
                           val key: String,
                           val resultHolder: HorizontalListContainer) : ResourceCallback<Any> {

        override fun onFailure(e: Throwable?) {
            // A null throwable stores an error with a null message.
            helper.resultsById[key] = Resource.error(e?.message)
            helper.resultLiveData.postValue(HorizontalListLoadMoreResourceData(key, Resource.error(e?.message)))
        }

        override fun onSuccess(response: Any) {
            val type: Type = object : TypeToken<SearchAPIResponse?>() {}.type
            var searchApiResponse: SearchAPIResponse?

            try {
                val gson: Gson = CommonsKitHelper.getGson2()
                // Round-trips through a JSON tree so that any response object converts to
                // SearchAPIResponse. A non-object response makes asJsonObject throw, which ends up
                // in the error branch below.
                searchApiResponse = gson.fromJson<SearchAPIResponse>(gson.toJsonTree(response).asJsonObject, type)
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
                searchApiResponse = null
            }

            if (searchApiResponse != null) {
                var itemList: List<UniversalRvData>? = null

                if (searchApiResponse.results != null) {
                    // Only the first result is used. With an empty list this is null, and the call
                    // still posts success with null items.
                    val snippetResponseData: SnippetResponseData? = searchApiResponse.results!!.firstOrNull()

                    if (snippetResponseData != null) {
                        val loadMoreConfig: LoadMoreConfig? = snippetResponseData.loadMoreConfig
                        // Snippet data of any other type leaves itemList null.
                        val snippetResponse: SnippetItemListResponse<*>? = snippetResponseData.snippetData as? SnippetItemListResponse<*>
                        if (snippetResponse != null) {
                            itemList = snippetResponse.itemList
                            if (itemList != null) {
                                var itemsList:List<UniversalRvData> = itemList
                                // Prepares and sets up the response data before curation, which
                                // then runs on the original item list.
                                CurationHelper.prepareSnippetData(snippetResponseData)
                                CurationHelper.setupItemListResponse(snippetResponseData, snippetResponse)
                                val container: HorizontalListContainer = CurationHelper.curateItemList(itemsList, snippetResponse, null, emptyList(), null, snippetResponseData, null, false) as HorizontalListContainer
                                itemList = container.horizontalListItems

                                // The holder's config is replaced by the response's config, even
                                // when that config is null.
                                resultHolder.loadMoreConfig = loadMoreConfig
                                if (itemList != null) {
                                    (resultHolder.horizontalListItems as? MutableList<UniversalRvData>)?.addAll(itemList)
                                }
                            }
                        }
                    }
                }

                // Stores the full response but posts only the curated items. If any earlier step
                // finds nothing, that is success with null items.
                helper.resultsById[key] = Resource.success(searchApiResponse)
                helper.resultLiveData.postValue(HorizontalListLoadMoreResourceData(key, Resource.success(itemList)))

            } else {
                // A parse failure carries no message.
                helper.resultsById[key] = Resource.error()
                helper.resultLiveData.postValue(HorizontalListLoadMoreResourceData(key, Resource.error()))
            }

        }

    }

    // Hands coroutine failures to the pending callback and logs them
    class LoadMoreExceptionHandler(private val helper: HorizontalListLoadMoreHelper) : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key), CoroutineExceptionHandler {
        /**
         * The callback is looked up when the exception happens, not when the handler is created.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            helper.pendingCallback?.onFailure(exception)
            ExceptionLogger.logException(exception)
        }
    }

    data class HorizontalListLoadMoreResourceData(val id: String, val data: Resource<List<UniversalRvData>?>) : Serializable

    companion object {
        /**
         * Takes the id from config.api. A null config or missing id goes through
         * ListUtils2.getNonNullString.
         */
        fun getConfigId(config: LoadMoreConfig?): String {
            val id: String? = config?.api?.id
            return ListUtils2.getNonNullString(id)
        }
    }
}
