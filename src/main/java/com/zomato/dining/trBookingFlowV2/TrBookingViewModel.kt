/*
 * Loads a booking page through the repository and spreads the response over several LiveData
 * streams, while also keeping form values gathered from refresh actions. Each fetchTrBookingPage
 * call cancels the one still running and then runs the repository call on the IO dispatcher. On
 * success it posts the snippets, header, bottom container and page config, and stores the
 * additional snippets, bottom buttons, deselect flag and results index in fields. On an error, or
 * on success with no data, it posts an error overlay whose retry repeats the same request with
 * full-screen shimmer. Exceptions other than cancellation go to a handler that only logs them.
 */
package com.zomato.dining.trBookingFlowV2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.refreshAction.data.RefreshTrBookingPageActionData
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.dining.trBookingFlowV2.network.TrBookingRepository
import com.zomato.dining.trBookingFlowV2.view.TrBookingDataHelper
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Being its own CoroutineScope lets the bare launch calls below use coroutineContext, so they end
 * when viewModelScope is cancelled.
 */
class TrBookingViewModel(
    val repo: TrBookingRepository,
    val curator: TrBookingDataHelper
) : ViewModel(), CoroutineScope {

    val snippetsLiveData = MutableLiveData<List<UniversalRvData>>()
    /**
     * Returns the same mutable object as snippetsLiveData, not a read-only view, so both names see
     * every update.
     */
    val snippets: MutableLiveData<List<UniversalRvData>>
        get() = snippetsLiveData

    val headerLiveData = MutableLiveData<TrHeaderData>()
    val header: MutableLiveData<TrHeaderData>
        get() = headerLiveData

    val bottomContainerLiveData = MutableLiveData<BottomContainerData>()
    val bottomContainer: MutableLiveData<BottomContainerData>
        get() = bottomContainerLiveData

    val pageConfigLiveData = MutableLiveData<PageUIConfig?>()
    val pageConfig: MutableLiveData<PageUIConfig?>
        get() = pageConfigLiveData

    val loadingLiveData = SingleLiveEvent<Boolean>()
    val overlayLiveData = SingleLiveEvent<NitroOverlayData>()

    /**
     * Stays -1 until a successful fetch reports a results position other than -1, and keeps its
     * old value when a later fetch reports none.
     */
    var resultsSnippetIndex = -1
    var shouldDeselectAdditionalFirstSnippet: Boolean? = null
    var additionalRvData: List<UniversalRvData>? = null
    var bottomButtons: List<BottomContainerData>? = null
    var bottomContainerData: BottomContainerData? = null

    /**
     * Maps each root key to a MutableMap of form values, or a bare form key straight to its string
     * value when no root key applies, in insertion order.
     */
    var formValuesByRootKey = LinkedHashMap<String?, Any?>()

    /**
     * Keeps viewModelScope's Job but swaps in the Default dispatcher for coroutines launched here.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    /**
     * Holds the latest fetch so that a new request can cancel the one in flight.
     */
    var fetchJob: Job? = null

    companion object {
        const val defaultIndex = 0
    }

    enum class SnippetTypes {
        TYPE_RESULTS_SNIPPETS,
        TYPE_ADDITIONAL_SNIPPETS
    }

    private val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

    class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Cancellation comes from fetchJob.cancel or from the scope ending, so it is not
            // logged.
            if (exception !is CancellationException) {
                AtomicLibGlobals.logThrowable(exception)
            }
        }
    }

    fun fetchTrBookingPage(map: Map<String, Any>, showFullScreenShimmer: Boolean) {
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel()
        }
        // The handler is added to the context, so an exception from the repository or the curator
        // reaches it instead of escaping the coroutine.
        fetchJob = launch(exceptionHandler + Dispatchers.IO) {
            val call = repo.fetchTrBookingPage(map)
            // A null result matches the empty null branch, so loading and overlay are left as they
            // were.
            when (call?.status) {
                Resource.Status.LOADING -> {
                    if (showFullScreenShimmer) {
                        loadingLiveData.postValue(true)
                    }
                }
                Resource.Status.SUCCESS -> {
                    val response = call?.data
                    if (response != null) {
                        overlayLiveData.postValue(NitroOverlayUtils.getOverlayData(isReset = true))
                        // curateSnippets returns a pair whose first item is itself a (type, index)
                        // pair. For example, ("TYPE_RESULTS_SNIPPETS", 3) sets resultsSnippetIndex
                        // to 3, while an index of -1 leaves it unchanged.
                        val pairData = curator.curateSnippets(SnippetTypes.TYPE_RESULTS_SNIPPETS.toString(), response.items)
                        snippetsLiveData.postValue(pairData.second)
                        pairData.first.let {
                            if (it.first == SnippetTypes.TYPE_RESULTS_SNIPPETS.toString() && it.second.toInt() != -1) {
                                resultsSnippetIndex = it.second.toInt()
                            }
                        }
                        headerLiveData.postValue(response.headerData)
                        bottomContainerLiveData.postValue(response.bottomContainerData)

                        // A copy is kept in a field because postValue sets the LiveData value only
                        // later, on the main thread.
                        this@TrBookingViewModel.bottomContainerData = response.bottomContainerData
                        pageConfigLiveData.postValue(response.pageConfig)
                        // Only the list is used from this second curation, and its index pair is
                        // discarded.
                        additionalRvData = curator.curateSnippets(
                                SnippetTypes.TYPE_ADDITIONAL_SNIPPETS.toString(),
                                response.additionalSnippets).second
                        // When the response has no button list, the previous buttons are kept
                        // instead of being cleared.
                        bottomButtons = response.bottomButtonDataList ?: bottomButtons
                        loadingLiveData.postValue(false)
                        shouldDeselectAdditionalFirstSnippet = response.shouldDeselectAdditionalFirstSnippet
                        loadingLiveData.postValue(false)
                        // With no provider or tracking provider, the safe calls skip tracking.
                        val trackingProvider = AtomicLibGlobals.provider?.trackingProvider
                        trackingProvider?.trackEvent(response, "page_success")
                    } else {
                        // The retry captures the same map and always asks for full-screen shimmer,
                        // whatever the first call asked for.
                        overlayLiveData.postValue(NitroOverlayUtils.getErrorOverlayData {
                            fetchTrBookingPage(map, true)
                        })
                        loadingLiveData.postValue(false)
                    }
                }
                Resource.Status.ERROR -> {
                    overlayLiveData.postValue(NitroOverlayUtils.getErrorOverlayData {
                        fetchTrBookingPage(map, true)
                    })
                    loadingLiveData.postValue(false)
                }
                null -> {}
            }
        }
    }

    /**
     * Stores one form key and value from a refresh action. For a new root key it stores a fresh
     * map, holding the pair when both parts are set and empty otherwise. For a known root key it
     * adds the pair to the stored map. For example, root "r" with "k"="v" gives {"r": {"k": "v"}}.
     */
    fun applyRefreshAction(refreshTrBookingPageActionData: RefreshTrBookingPageActionData?) {
        val isUpdated = refreshTrBookingPageActionData?.rootKey?.let {
            val formValues = hashMapOf<String, String>()
            if (refreshTrBookingPageActionData.formKey != null && refreshTrBookingPageActionData.formValue != null) {
                formValues[refreshTrBookingPageActionData.formKey!!] = refreshTrBookingPageActionData.formValue!!
            }
            if (!formValuesByRootKey.containsKey(it)) {
                formValuesByRootKey[it] = formValues
                true
            } else {
                // The as? cast gives null when the stored value is not a map, such as a string put
                // there by the top-level branch. The chain then yields null and the code below
                // runs.
                val rootFormValues = formValuesByRootKey.getValue(it) as? MutableMap<String, String>
                refreshTrBookingPageActionData.formKey?.let { formKey ->
                    refreshTrBookingPageActionData.formValue?.let { formValue ->
                        rootFormValues?.let { values ->
                            values[formKey] = formValue
                            true
                        }
                    }
                }
            }
        }
        // Without a root key (or a map to update under it), the form value is stored at the top level
        if (isUpdated == null && refreshTrBookingPageActionData?.formKey != null && refreshTrBookingPageActionData.formValue != null) {
            // A form key equal to an existing root key replaces that root's map with the string.
            formValuesByRootKey[refreshTrBookingPageActionData.formKey!!] = refreshTrBookingPageActionData.formValue!!
        }
    }

    /**
     * Ignores modelClass and always builds a TrBookingViewModel, so the unchecked cast holds only
     * when that class is requested.
     */
    class TrBookingViewModelFactory(private val repo: TrBookingRepository,
                                    private val curator: TrBookingDataHelper) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TrBookingViewModel(repo, curator) as T
        }
    }
}
