/*
 * Loads a server-driven onboarding page and turns it into LiveData streams for a screen.
 * refreshWithKycResponse builds query parameters from the deeplink, an optional refresh action and
 * the latest KYC response. It fetches the page on the IO dispatcher and, on success, publishes the
 * header, list items, background and meal plan info on the main thread. While results load,
 * onDataLoaded copies current form values into postBodyMap, which handleClickAction later
 * serialises into the body of API-call actions. Failed or unsuccessful loads switch the shared
 * overlay to a no-content state that depends on network connectivity.
 */
package com.application.zomato.zfe

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.application.zomato.language.sideProfile.ConfirmAndSubmitActionData
import com.pelnenix.pineperks.model.PLKYCResponse
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.logging.CoroutineErrorHandler
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionResponse
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.GenericRefreshData
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.FormField
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.MenuEventKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import org.json.JSONObject
import payments.zomato.paymentkit.common.PaymentsSdk
import payments.zomato.paymentkit.tracking.PaymentTrackingUtils
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext

/**
 * Uses viewModelScope's context as its own CoroutineScope, so jobs started with launch are
 * cancelled along with the ViewModel and start on Dispatchers.Default unless switched.
 */
class ZFEOnboardingViewModelImpl(
    private val fetcher: ZFEDashboardDataSource,
    private var initModel: ZFEActivity.InitModel?
) : ViewModel(),
    CoroutineScope,
    ZFEOnboardingViewModelContract {
    /**
     * Holds the most recent KYC response. Later refreshes that pass null, such as the overlay
     * retry, still send its fields.
     */
    private var kycResponse: PLKYCResponse? = null

    override val coroutineContext: CoroutineContext = viewModelScope.coroutineContext + Dispatchers.Default

    private val rvItems = MutableLiveData<List<UniversalRvData>>()
    private val overlay = MutableLiveData<NitroOverlayData>()
    private val actionItemLiveData = SingleLiveEvent<ActionItemData>()
    private val alertLiveData = SingleLiveEvent<AlertData>()
    /**
     * Published through bottomButtonLoaderLD, while progressLiveData below is published through
     * loadingLD.
     */
    private val loadingLiveData = SingleLiveEvent<Boolean>()
    private val progressLiveData = SingleLiveEvent<Boolean>()
    private val pageBgColor = MutableLiveData<GradientColorData>()
    private val header = MutableLiveData<HeaderData>()
    private val mealPlanInfo = MutableLiveData<MealPlanInfoViewData>()
    private val showToast = SingleLiveEvent<String>()
    /**
     * Maps a snippet or field id to its current value. LinkedHashMap keeps insertion order, so the
     * serialised JSON follows page order. A repeated id overwrites the earlier value.
     */
    private val postBodyMap = LinkedHashMap<String?, String?>()

    private var fetchJob: Job? = null

    /**
     * One shared overlay instance is mutated in place. Its type is set to 2 before a fetch, 0
     * after success and 1 by showNoContentOverlay. The retry listener refreshes with both
     * arguments null.
     */
    private val overlayData = NitroOverlayData().apply {
        overlayType = 2
        sizeType = 5
        progressBarType = 1
        setNcvRefreshClickListener {
            refreshWithKycResponse(null, null)
        }
    }

    /**
     * Last successful response; ConfirmAndSubmitActionData handling reads its form fields from
     * here.
     */
    private var pageData: ZFEOnboardingPageData? = null

    override val refreshLD: MutableLiveData<MealPlanInfoViewData> get() {
        return mealPlanInfo
    }

    /**
     * Only text fields, dropdowns and checkboxes are recorded; other snippet types are ignored. A
     * dropdown stores its first selected option id, and a text field with no text stores null
     * under its id.
     */
    override fun onDataLoaded(data: Any?) {
        when (data) {
            is FormFieldDataType2 -> {
                data.inputFields?.forEach {
                    when (val snippetData = it.formFieldData) {
                        is TextFieldData -> postBodyMap[snippetData.id] = snippetData.text?.text
                        is ZDropdownLayoutData -> postBodyMap[snippetData.id] =
                            snippetData.optionsSelectedID?.let { ids -> ListUtils.getItem(0, ids) }
                    }
                }
            }
            is CheckBoxModel -> {
                // Stored as the string "true" or "false".
                postBodyMap[data.id] = data.isChecked.toString()
            }
        }
    }

    /**
     * Any fetch still running is cancelled first, so only the latest refresh can publish results.
     */
    override fun refreshWithKycResponse(refreshActionData: GenericRefreshData?, plkycResponse: PLKYCResponse?) {
        if (fetchJob?.isActive == true) {
            fetchJob?.cancel()
        }

        // overlay.value uses setValue, which requires the main thread, so this method must be
        // called from it.
        overlayData.overlayType = 2
        overlay.value = overlayData
        // The handler runs on whatever thread failed, so it publishes with postValue rather than
        // setting the value directly.
        fetchJob = launch(CoroutineErrorHandler { _, throwable ->
            PaymentsSdk.getPaymentsTracker()?.let {
                PaymentTrackingUtils.trackException(it, java.lang.Exception(throwable), null)
            }
            showNoContentOverlay()
            overlay.postValue(overlayData)
        }) {
            // The IO block returns whether a successful page was published, and the failure
            // overlay is shown after it.
            val success = withContext(Dispatchers.IO) {
                // Later sources overwrite earlier keys. For example, deeplink a=1 followed by
                // postBody {"a":"2"} sends a=2, and the KYC keys are applied last.
                val queryParams = HashMap<String, String>()
                initModel?.deeplinkQueryParams?.forEach { entry ->
                    entry.value?.let { queryParams[entry.key] = it }
                }
                refreshActionData?.postbackParams?.let { queryParams["postback_params"] = it }
                // postBody is a JSON string parsed into a string map; entries with null values are
                // skipped.
                refreshActionData?.postBody?.let {
                    val data =
                        CommonsKitHelper.fromJson(LinkedHashMap<String, String?>().javaClass, it)
                    data?.forEach { entry ->
                        entry.value?.let { value ->
                            queryParams[entry.key] = value
                        }
                    }
                }

                (plkycResponse ?: kycResponse)?.ckycUniqueId?.let {
                    // A response passed in takes priority over the stored one; each field is added
                    // only when non-null.
                    queryParams["pinelab_sdk_ckyc_unique_id"] =
                        it
                }
                (plkycResponse ?: kycResponse)?.event?.let { queryParams["pinelab_sdk_event"] = it }
                (plkycResponse ?: kycResponse)?.kycLink?.mobileLink?.let {
                    queryParams["pinelab_sdk_mobile_link"] =
                        it
                }
                (plkycResponse ?: kycResponse)?.kycLink?.webLink?.let {
                    queryParams["pinelab_sdk_web_link"] = it
                }
                (plkycResponse ?: kycResponse)?.kycLink?.linkExpiryDateTime?.let {
                    queryParams["pinelab_sdk_link_expiry_date_time"] =
                        it
                }
                (plkycResponse ?: kycResponse)?.minKycLink?.let {
                    queryParams["pinelab_sdk_min_kyc_link"] =
                        it
                }
                (plkycResponse ?: kycResponse)?.let {
                    // Added whenever any response exists, because responseCode is read without a
                    // null check.
                    queryParams["pinelab_sdk_response_code"] =
                        it.responseCode.toString()
                }
                (plkycResponse ?: kycResponse)?.responseMessage?.let {
                    queryParams["pinelab_sdk_response_message"] =
                        it
                }
                (plkycResponse ?: kycResponse)?.sdkError?.let {
                    queryParams["pinelab_sdk_errors"] =
                        it.toString()
                }
                // Remembers the response that was used, so a later call without one reuses it.
                kycResponse = (plkycResponse ?: kycResponse)

                val response =
                    fetcher.fetchOnboardingPage(queryParams, initModel?.pageType)
                val body = response.body()
                // Success needs a non-null body whose status is exactly "success"; anything else
                // returns false.
                if (body != null && body.status == "success") {
                    // LiveData values are set directly, so publishing happens on the main thread.
                    withContext(Dispatchers.Main) {
                        overlayData.overlayType = 0
                        overlay.value = overlayData
                        loadingLiveData.postValue(false)
                        pageData = body
                        // Cleared before repopulating, so ids from a previous page never reach a
                        // later request body.
                        postBodyMap.clear()
                        // Fills postBodyMap from every result's snippet data; the list itself only
                        // keeps empty snippets.
                        body.results?.forEachIndexed { index, _ ->
                            onDataLoaded(ListUtils.getItem(index, body.results)?.snippetData)
                        }
                        header.value = body.header
                        rvItems.value = CurationHelper.curate(
                            body.results, transformer = {
                                // Only empty snippets are taken over from the results
                                val list = ArrayList<UniversalRvData>()
                                val snippetData = it.snippetData
                                if (snippetData is EmptySnippetData) {
                                    list.add(snippetData)
                                }
                                list
                            }
                        )
                        mealPlanInfo.value = body.mealPlanInfoViewData
                        pageBgColor.value = body.gradientColorData
                        // Records an impression for the loaded page body.
                        UiTrackingProvider.TrackingProviderHelper.trackEvent(
                            UIKitTrackingDispatcher.getInstance(), body, "impression"
                        )
                    }
                    true
                } else {
                    false
                }
            }
            // Reached when the response was not successful; thrown errors go to the handler above
            // instead.
            if (!success) {
                showNoContentOverlay()
                overlay.postValue(overlayData)
            }
        }
    }

    /**
     * loadingLD exposes progressLiveData, not loadingLiveData.
     */
    override val loadingLD: SingleLiveEvent<Boolean> get() {
        return progressLiveData
    }

    override val bottomButtonLoaderLD: SingleLiveEvent<Boolean> get() {
        return loadingLiveData
    }

    override val alertLD: SingleLiveEvent<AlertData> get() {
        return alertLiveData
    }

    override val actionItemDataLD: SingleLiveEvent<ActionItemData> get() {
        return actionItemLiveData
    }

    override val headerLD: LiveData<HeaderData> get() {
        return header
    }

    override val overlayLD: LiveData<NitroOverlayData> get() {
        return overlay
    }

    override val pageBgColorLD: LiveData<GradientColorData> get() {
        return pageBgColor
    }

    override val rvItemsLD: LiveData<List<UniversalRvData>> get() {
        return rvItems
    }

    override val showToastLD: SingleLiveEvent<String> get() {
        return showToast
    }

    /**
     * For the two API-call types, the current postBodyMap becomes the request body before the
     * action is posted. For example, a text field "name"="A" and a checkbox "terms" give
     * {"name":"A","terms":"true"}.
     */
    override fun handleClickAction(actionItemData: ActionItemData) {
        when (actionItemData.actionData) {
            is ApiCallActionData -> {
                (actionItemData.actionData as? ApiCallActionData)?.postBody =
                    JSONObject(postBodyMap as Map<String, String?>).toString()
                actionItemLiveData.postValue(actionItemData)
            }

            is APICallMultiActionData -> {
                (actionItemData.actionData as? APICallMultiActionData)?.body =
                    JSONObject(postBodyMap as Map<String, String?>).toString()
                actionItemLiveData.postValue(actionItemData)
            }

            is ConfirmAndSubmitActionData -> {
                (actionItemData.actionData as? ConfirmAndSubmitActionData)?.let { data ->
                    val fieldMap = LinkedHashMap<String, FormField>()
                    // Indexes every input field of the loaded page by id; fields without an id
                    // can't be matched.
                    pageData?.results?.forEachIndexed { index, _ ->
                        val snippetData = ListUtils.getItem(index, pageData?.results)?.snippetData
                        when (snippetData) {
                            is FormFieldDataType2 -> {
                                snippetData.inputFields?.forEach {
                                    it.id?.let { id ->
                                        fieldMap[id] = it
                                    }
                                }
                            }
                        }
                    }
                    // A changed field asks for confirmation first; otherwise the success action runs
                    data.fields?.let { fields ->
                        var hasChangedField = false
                        // Stops at the first listed field that exists on the page and changed.
                        // With fields [a, b] where only b changed, b's confirmAction runs and
                        // successAction is skipped.
                        for (i in 0 until fields.size) {
                            val fieldID = fields[i].fieldID
                            if (fieldMap.containsKey(fieldID)) {
                                val formField = fieldMap[fieldID]
                                // Only TextFieldData fields can count as changed.
                                val isValueChanged =
                                    (formField?.formFieldData as? TextFieldData)?.isValueChanged
                                if (isValueChanged == true) {
                                    fields[i].confirmAction?.let {
                                        handleClickAction(it)
                                    }
                                    // Set even when confirmAction is null, so a changed field
                                    // without a confirmation action runs nothing. If data.fields
                                    // is null, neither action runs.
                                    hasChangedField = true
                                    break
                                }
                            }
                        }
                        if (!hasChangedField) {
                            data.successAction?.let {
                                handleClickAction(it)
                            }
                        }
                    }
                }
            }

            is AlertData -> {
                // Alerts go to their own stream instead of actionItemDataLD.
                alertLiveData.postValue(actionItemData.actionData as? AlertData)
            }

            else -> {
                // Any other action type is passed to the screen unchanged.
                actionItemLiveData.postValue(actionItemData)
            }
        }
    }

    /**
     * isFromTap is not used; every click goes through handleClickAction.
     */
    override fun onActionItemClicked(actionItemData: ActionItemData, isFromTap: Boolean) {
        handleClickAction(actionItemData)
    }

    /**
     * Both loaders are switched off, mirroring onStarted; nothing else happens on failure.
     */
    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        loadingLiveData.postValue(false)
        progressLiveData.postValue(false)
    }

    override fun onStarted() {
        loadingLiveData.postValue(true)
        progressLiveData.postValue(true)
    }

    /**
     * Only multi-action responses are examined. An entry fires an EventBus message only when both
     * its own actionType and its nested ActionItemData's are "dismiss_page", and the message
     * carries the nested action data.
     */
    override fun onSuccess(response: ApiCallActionResponse?) {
        loadingLiveData.postValue(false)
        progressLiveData.postValue(false)

        (response as? APICallMultiActionResponse)?.successActionList?.forEach {
            if (it?.actionType == "dismiss_page" && ((it.actionData as? ActionItemData)?.actionType == "dismiss_page")) {
                EventBus.getInstance().post(EventMessage(MenuEventKey, (it.actionData as? ActionItemData)?.actionData))
            }
        }
    }

    /**
     * Only mutates overlayData; callers must publish it afterwards. The no-content type is 1 when
     * a connected active network exists and 0 otherwise.
     */
    private fun showNoContentOverlay() {
        overlayData.overlayType = 1
        val ncvData: NoContentViewData = NoContentViewData()
        val connectivityManager =
            CommonsHolder.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
        var isNetworkConnected = false
        if (activeNetwork != null && activeNetwork.isConnected) {
            isNetworkConnected = true
        }
        if (isNetworkConnected) {
            ncvData.type = 1
        } else {
            ncvData.type = 0
        }
        overlayData.noContentViewData = ncvData
    }

    /**
     * Creates the ViewModel with a fetcher and init model that a no-argument provider could not
     * supply; the requested modelClass is ignored.
     */
    class ViewModelFactory(
        private val fetcher: ZFEDashboardDataSource,
        private val initModel: ZFEActivity.InitModel?
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return ZFEOnboardingViewModelImpl(fetcher, initModel) as T
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
