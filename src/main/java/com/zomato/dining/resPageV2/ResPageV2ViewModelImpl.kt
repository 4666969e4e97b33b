/*
 * Holds the restaurant page's state as LiveData and fills it from one repository call per fetch.
 * fetchResPage cancels any running request and sends the postback params saved from the last
 * success. On success it posts the items list; a NORMAL request also refreshes the header, config,
 * tab snippet, bottom container and overlay. requestType also decides whether a failure shows a
 * full-screen error overlay or only sets nextPageError. Separately, story details are fetched on
 * demand, and bottom-button taps are tracked and forwarded as one-shot click actions.
 */
package com.zomato.dining.resPageV2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.android.zcommons.zStories.StoryDetailsFetcher
import com.zomato.android.zcommons.zStories.ZStoriesDataFetcher
import com.zomato.android.zcommons.zStories.data.ZStoriesResponseData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.dining.commons.ui.CommonsRvBuilder
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.OpenStoryClickActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.V2ImageTextSnippetDataType17
import com.zomato.ui.lib.snippets.SnippetResponseData
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class ResPageV2ViewModelImpl(
    val repo: ResPageV2RawRepository
) : ViewModel(), CoroutineScope {

    val pageConfig = MutableLiveData<PageUIConfig?>()
    val items = MutableLiveData<List<UniversalRvData>>()
    val header = MutableLiveData<ResPageV2Header?>()
    val bottomContainer = MutableLiveData<BottomContainer?>()
    val isLoading = SingleLiveEvent<Boolean>()
    val overlayData = SingleLiveEvent<NitroOverlayData>()
    val tabSnippet = MutableLiveData<SnippetResponseData?>()

    /**
     * Replaced by each successful response and echoed back as "postback_params" on the next
     * request; sent as an empty string until a response supplies one.
     */
    private var postBackParams: String? = null
    var isLoadingMore: Boolean = false
    var hasMore: Boolean = false
    // Read by the page's footer provider; the footer shows while this stays false.
    var hideFooter: Boolean = false
    /**
     * Overwritten by each successful response, falling back to 30 when the response has no value.
     */
    var prefetchCount: Int = 30
    /**
     * Only NORMAL versus anything else is checked here: NORMAL refreshes the whole page, any other
     * value updates only the list and reports failures through nextPageError.
     */
    var requestType = RequestType.NORMAL
    /** True while a programmatic smooth scroll runs; the scroll listener then skips its handling. */
    var isAutoScrolling: Boolean = false
    val nextPageError = SingleLiveEvent<Boolean>()
    /**
     * Kept so the exception handler's retry button repeats the most recent request.
     */
    private var lastRequestParams: Map<String, String>? = null
    private var fetchJob: Job? = null
    private val storiesRepository: StoryDetailsFetcher = StoryDetailsFetcher(ZStoriesDataFetcher())

    val storyDetails =
        SingleLiveEvent<Resource<ZStoriesResponseData>>()

    /** Click action of a tapped bottom-container button; the fragment runs it through handleAction. */
    val bottomButtonAction = SingleLiveEvent<ActionItemData?>()

    fun button1ClickAction(button: ButtonData?) = onBottomButtonClicked(button)

    fun button2ClickAction(button: ButtonData?) = onBottomButtonClicked(button)

    /**
     * Both bottom buttons share this path, so tracking and action forwarding stay identical; a
     * null button still posts a null action.
     */
    private fun onBottomButtonClicked(button: ButtonData?) {
        AtomicLibGlobals.provider?.trackingProvider?.trackClick(button)
        bottomButtonAction.postValue(button?.clickAction)
    }

    /**
     * Launches here are cancelled together with viewModelScope and default to Dispatchers.Default
     * unless a launch supplies its own dispatcher, as fetchResPage does with IO.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    /**
     * Used only by fetchResPage's launch; besides logging, it always posts an error overlay whose
     * retry calls fetchResPage with the stored lastRequestParams and no shimmer.
     */
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        if (exception !is CancellationException) {
            AtomicLibGlobals.logThrowable(exception)
        }
        overlayData.postValue(NitroOverlayUtils.getErrorOverlayData { fetchResPage(lastRequestParams) })
    }

    fun fetchResPage(params: Map<String, String>?, showFullScreenShimmer: Boolean = false) {
        lastRequestParams = params
        // Cancel any in-flight page request before starting a new one
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel(null)
        }

        fetchJob = launch(exceptionHandler + Dispatchers.IO) {
            // A fresh map per call, so the caller's params map is never modified.
            val updatedParams = HashMap<String, String>()

            if (params != null) {
                updatedParams.putAll(params)
            }

            updatedParams["postback_params"] = postBackParams ?: ""

            val response = repo.fetchResPageV2(updatedParams)

            when (response.status) {
                Resource.Status.SUCCESS -> {
                    response.data?.let { data ->
                        hasMore = data.hasMore ?: false
                        prefetchCount = data.prefetchCount ?: 30
                        postBackParams = data.postBackParams

                        // For NORMAL the whole page is replaced; otherwise only items is posted,
                        // so header, config and bottom container keep their previous values.
                        if (requestType == RequestType.NORMAL) {
                            items.postValue(
                                CommonsRvBuilder.buildRvItems(
                                    data.items
                                )
                            )
                            header.postValue(data.header)
                            pageConfig.postValue(data.pageConfig)
                            tabSnippet.postValue(data.tabSnippet)
                            bottomContainer.postValue(data.bottomContainer)
                            overlayData.postValue(NitroOverlayUtils.getSuccessOverlayData())

                            isLoading.postValue(false)
                            trackPageSuccess(data)
                        } else {
                            items.postValue(
                                CommonsRvBuilder.buildRvItems(
                                    data.items
                                )
                            )
                            trackPageSuccess(data)
                        }
                    } ?: run {
                        if (requestType == RequestType.NORMAL) {
                            // The retry reuses this call's params and leaves showFullScreenShimmer
                            // at its default, so a retried load shows no full-screen shimmer.
                            overlayData.postValue(NitroOverlayUtils.getErrorOverlayData { fetchResPage(params) })
                            isLoading.postValue(false)
                        } else {
                            nextPageError.postValue(true)
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    if (requestType == RequestType.NORMAL) {
                        overlayData.postValue(NitroOverlayUtils.getErrorOverlayData { fetchResPage(params) })
                        isLoading.postValue(false)
                    } else {
                        nextPageError.postValue(true)
                    }
                }

                // The full-screen shimmer needs both the caller's flag and a NORMAL request; a
                // next-page LOADING posts nothing.
                Resource.Status.LOADING -> {
                    if (showFullScreenShimmer && requestType == RequestType.NORMAL) {
                        isLoading.postValue(true)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Sends the whole response with the event name "page_success"; nothing is sent when no
     * tracking provider is set.
     */
    private fun trackPageSuccess(response: ResPageV2Response?) {
        AtomicLibGlobals.provider?.trackingProvider
            ?.trackEvent(
                response,
                "page_success"
            )
    }

    /**
     * Runs on the Default dispatcher with no exception handler; if the click action data is not
     * OpenStoryClickActionData, both the post body and action data are passed as null.
     */
    fun fetchStoryDetailsV2Type17(storyData: V2ImageTextSnippetDataType17?) {
        launch {
            val actionData = storyData?.clickAction?.actionData as? OpenStoryClickActionData
            val initPostBody = actionData?.postBody
            val response = storiesRepository.fetchStoryDetails(
                "DiningSdk",
                initPostBody,
                actionData
            )
            storyDetails.postValue(response)
        }
    }

    /**
     * Ignores modelClass and always builds a ResPageV2ViewModelImpl around the given repository.
     */
    class ViewModelFactory(
        private val repo: ResPageV2RawRepository
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ResPageV2ViewModelImpl(repo) as T
        }
    }
}
