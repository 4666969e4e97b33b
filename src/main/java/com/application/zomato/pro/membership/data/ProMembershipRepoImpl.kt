/*
 * Keeps the Pro membership page state and publishes each new state through a LiveData. Errors,
 * user events and load results each go to their own handler, which copies the latest stored model,
 * sets flags on the copy, stores it and posts it, so the next handler builds on that result. Form
 * snippets are found with the curator's comparison and changed in place. Only their index and
 * object go out as an update payload, and the list is left unchanged. Loader, plain and
 * no-connection overlays all come from getNitroOverlayData.
 */
package com.application.zomato.pro.membership.data

import androidx.lifecycle.MutableLiveData
import com.application.zomato.pro.homepage.view.ProHomePageInitModel
import com.application.zomato.pro.membership.domain.ProMembershipCuratorImpl
import com.application.zomato.pro.membership.domain.ProMembershipEvent
import com.application.zomato.pro.membership.domain.ProMembershipResult
import com.application.zomato.pro.membership.domain.ProMembershipState
import com.application.zomato.pro.membership.domain.ProMembershipRepo
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.form.type1.ZFormSnippetDataType1

class ProMembershipRepoImpl(
    model: ProHomePageInitModel? = null,
    val curator: ProMembershipCuratorImpl
) : ProMembershipRepo {

    /**
     * Falls back to an empty map when the model or its params are null, so pageId and
     * getQueryParams never see null.
     */
    var deeplinkParams: Map<String, String> = if (model?.deeplinkParams != null) model.deeplinkParams else emptyMap()
    /**
     * Starts with the loader overlay, but stateLiveData holds no value until a handler first
     * posts.
     */
    private var state = ProMembershipPageModel(nitroOverlayData = getNitroOverlayData(showLoader = true))

    private val stateLiveData: MutableLiveData<ProMembershipPageModel> = MutableLiveData<ProMembershipPageModel>()

    override val pageId: String get() {
        return deeplinkParams["source"].orEmpty()
    }

    override fun getQueryParams(): Map<String, String> = deeplinkParams

    override fun handleActionError(actionError: ProMembershipResult) {
        // The stack trace is printed for every failure before it is mapped to a state.
        actionError.exception.printStackTrace()
        var newState: ProMembershipPageModel? = null

        when (actionError) {
            is ProMembershipResult.RetryableFailure -> {
                // Show no connection
                newState = state.copy(
                    nitroOverlayData = getNitroOverlayData(
                        showNoConnection = true,
                        onRetry = actionError.retryClickHandler
                    ),
                    rvItems = emptyList()
                )
                // The flags are set on the new copy, so the previous state object is left
                // unchanged.
                newState.apply {
                    isLoading = true
                    isVisible = true
                }
            }

            is ProMembershipResult.FormLoadFailure -> {
                // The list stays as it is; only the payload from curator.findFormItem changes, and
                // the form is re-enabled.
                newState = state.copy(
                    rvUpdateItemPayload = curator.findFormItem(
                        state.rvItems,
                        actionError.formSnippet
                    )
                )
                newState.apply {
                    isEnabled = true
                }
            }

            is ProMembershipResult.FormSubmitFailure -> {
                newState = state.copy(
                    rvUpdateItemPayload = curator.findFormItem(
                        state.rvItems,
                        actionError.formSnippet
                    )
                )
                newState.apply {
                    isEnabled = true
                }
            }
        }

        // State is stored before posting, so later handlers copy from it. With postValue, if
        // several values are posted before the main thread runs, observers receive only the last
        // one.
        newState?.let { newState ->
            state = newState
            stateLiveData.postValue(newState)
        }
    }

    override fun handleActionRequest(actionRequest: ProMembershipEvent) {
        var newState: ProMembershipPageModel? = null

        when (actionRequest) {
            // Returns the page to the loader with an empty list, the same as the starting state.
            ProMembershipEvent.CancelEvent -> {
                // Show loader
                newState = state.copy(
                    nitroOverlayData = getNitroOverlayData(showLoader = true),
                    rvItems = emptyList()
                )
                newState.apply {
                    isLoading = true
                    isVisible = true
                }
            }

            ProMembershipEvent.SubmitEvent -> {
                // Reposts the current state object unchanged.
                newState = state
            }

            is ProMembershipEvent.FormUpdate -> {
                val payload =
                    ArrayList<Pair<Int, UniversalRvData>>()
                // Locks the matching form while its request runs: it is not editable, its message
                // is cleared and it shows a loader. For a form at index 3 the payload is [(3,
                // form)]. When no form matches, the index is -1 and an empty payload is still
                // posted.
                val itemToUpdateIndex = findSnippetIndex(state.rvItems, actionRequest.formSnippet)
                if (itemToUpdateIndex != -1) {
                    ListUtils2.getData<UniversalRvData>(itemToUpdateIndex, state.rvItems)?.let { item ->
                        (item as? ZFormSnippetDataType1)?.apply {
                            // The object is changed in place, so the instance held in
                            // state.rvItems changes too.
                            editable = false
                            message = null
                            showLoader = true
                        }
                        payload.add(Pair<Int, UniversalRvData>(itemToUpdateIndex, item))
                    }
                }
                newState = state.copy(rvUpdateItemPayload = payload)
                newState.isEnabled = true
            }
        }

        newState?.let { newState ->
            state = newState
            stateLiveData.postValue(newState)
        }
    }

    override fun handleActionResult(actionResult: ProMembershipState) {
        val newState = when (actionResult) {
            is ProMembershipState.ItemsLoaded -> {
                // Replaces the whole list and switches to the plain overlay.
                state.copy(
                    nitroOverlayData = getNitroOverlayData(showPlain = true),
                    rvItems = actionResult.items
                ).apply {
                    isLoading = true
                    isVisible = true
                }
            }

            is ProMembershipState.ActivationSuccess -> {
                // Reverses the FormUpdate lock by making the form editable and hiding its loader.
                // The message comes from createErrorText applied to the activation response.
                val oldList = state.rvItems
                val formSnippet = actionResult.form
                val activationResponse = actionResult.response

                val payload =
                    ArrayList<Pair<Int, UniversalRvData>>()
                val itemToUpdateIndex = findSnippetIndex(oldList, formSnippet)
                if (itemToUpdateIndex != -1) {
                    ListUtils2.getData<UniversalRvData>(itemToUpdateIndex, oldList)?.let { item ->
                        (item as? ZFormSnippetDataType1)?.apply {
                            editable = true
                            showLoader = false
                            message = ProMembershipCuratorImpl.createErrorText(activationResponse)
                        }
                        payload.add(Pair<Int, UniversalRvData>(itemToUpdateIndex, item))
                    }
                }
                state.copy(rvUpdateItemPayload = payload).apply {
                    isEnabled = true
                }
            }
        }

        // Each branch yields a model, so every result is stored and posted.
        state = newState
        stateLiveData.postValue(newState)
    }

    private fun findSnippetIndex(rvItems: List<UniversalRvData?>, formSnippetData: ZFormSnippetDataType1? = null): Int {
        // Returns -1 for an empty list or when no ZFormSnippetDataType1 matches. With the default
        // argument, null is passed to the comparison.
        return rvItems.indexOfFirst { it is ZFormSnippetDataType1 && curator.compareBlockZFormSnippetDataType1(it, formSnippetData) }
    }

    private fun getNitroOverlayData(
        showLoader: Boolean = false,
        showPlain: Boolean = false,
        showNoConnection: Boolean = false,
        onRetry: () -> Unit = {}
    ) = NitroOverlayData().apply {
        // The first true flag wins, so showLoader takes priority. With every flag false, the
        // overlay keeps its defaults.
        when {
            showLoader -> {
                overlayType = 2
                progressBarType = 1
                sizeType = 1
            }
            showPlain -> {
                overlayType = 0
            }
            showNoConnection -> {
                overlayType = 1
                sizeType = 1
                // Network availability is read when the overlay is built, not when it is shown.
                ncvType = if (NetworkUtils.isNetworkAvailable()) 1 else 0
                // With the default onRetry, the refresh click does nothing.
                setNcvRefreshClickListener { onRetry() }
            }
        }
    }

    /**
     * Returns the mutable instance itself, which callers observe and can also write to.
     */
    override fun getStateLiveData(): MutableLiveData<ProMembershipPageModel> {
        return stateLiveData

    }
}
