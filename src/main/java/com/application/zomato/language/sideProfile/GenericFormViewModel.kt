/*
 * Loads a generic form from the API and publishes the response, the loading and error overlays and
 * the blocker items through LiveData. It also gathers the user's field values and hands out the
 * bottom button's click action. fetchFormData merges the post key and the action's JSON query
 * params into queryParams, then runs the repository call on the IO dispatcher. A failure goes to
 * ExceptionHandler, which posts an error overlay whose retry calls fetchFormData again. Callers
 * set postKey and actionData before fetching, because both are read only at the start of each
 * fetch.
 */
package com.application.zomato.language.sideProfile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.data.kyc.OpenKycFlowActionData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.lib.data.action.BlockerItemData
import com.zomato.ui.lib.data.dropdown.ZDropdownLayoutData
import com.zomato.ui.lib.data.formfieldtype2.FormFieldDataType2
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.checkbox.type1.CheckBoxModel
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type38.V2ImageTextSnippetDataType38
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class GenericFormViewModel(private val repository: GenericFormRepo) : ViewModel(), CoroutineScope {

    private val responseLiveData = MutableLiveData<GenericFormResponse>()
    val responseData: LiveData<GenericFormResponse> = responseLiveData

    val booleanEvent = SingleLiveEvent<Boolean>()

    val actionEvent = SingleLiveEvent<ActionItemData?>()

    /**
     * Both of these are the repository's own LiveData, passed through as they are.
     */
    val primaryData: LiveData<Any> = repository.successLiveData

    val secondaryData: LiveData<Any> = repository.failureLiveData

    private val overlayLiveData = MutableLiveData<NitroOverlayData>()
    val overlayData: LiveData<NitroOverlayData> = overlayLiveData

    private val blockersLiveData = MutableLiveData<List<BlockerItemData?>?>()
    /**
     * The public property is the same MutableLiveData instance, so observers outside the ViewModel
     * can also write blocker lists into it.
     */
    val blockersData: MutableLiveData<List<BlockerItemData?>?> = blockersLiveData

    private val exceptionHandler =
        ExceptionHandler(
            this
        )

    private var job: Job? = null
    var postKey: String? = null
    var actionData: OpenKycFlowActionData? = null
    /**
     * LinkedHashMap keeps insertion order, and a later write to the same id replaces the earlier
     * value in place.
     */
    var fieldValues = LinkedHashMap<String?, String?>()
    /**
     * This map is never cleared, so keys from earlier fetches stay in it and can be overwritten by
     * later ones.
     */
    var queryParams = mutableMapOf<String, String>()

    /**
     * The viewModelScope context brings its Job, so coroutines launched here are cancelled when
     * the ViewModel is cleared. Default is only the fallback dispatcher, because fetchFormData
     * overrides it with IO.
     */
    override val coroutineContext: CoroutineContext =
        viewModelScope.coroutineContext + Dispatchers.Default

    fun fetchFormData() {
        // Cancelling the running request means a stale response cannot post after a newer one.
        job?.run {
            if (isActive) {
                cancel()
            }
        }

        // Setting overlay
        overlayLiveData.postValue(NitroOverlayData().apply {
            overlayType = 2
            sizeType = 5
            progressBarType = 1
        })

        // post_key goes in before the action's params, so a post_key key in the action JSON
        // overwrites it.
        postKey?.let {
            queryParams["post_key"] = it
        }

        // The params come as a JSON string. If it does not parse to a Map, the safe cast gives
        // null and nothing is merged.
        actionData?.queryParams?.let {
            (CommonsKitHelper.fromJson(LinkedHashMap::class.java, it) as? Map<String, String>)?.let { queryMap ->
                queryParams.putAll(queryMap)
            }
        }

        job = launch(Dispatchers.IO + exceptionHandler) {
            // Without an action URL the request falls back to the gw/user/v2/info path on the API
            // host.
            val url = CommonsKitHelper.getApiHost() + (actionData?.url ?: "gw/user/v2/info")
            val data = repository.getFormData(url, queryParams)
            // postValue is used because this block runs on the IO dispatcher and not on the main
            // thread. If the request throws, this code is skipped and the handler posts the error
            // overlay instead.
            overlayLiveData.postValue(NitroOverlayData().apply {
                overlayType = 0
            })
            responseLiveData.postValue(data)
            blockersLiveData.postValue(data?.blockerItems)
        }

    }

    override fun onCleared() {
        UploadManager.getInstance().removeListener(repository)
        super.onCleared()
    }

    class Factory(
        private val repository: GenericFormRepo
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored, and a GenericFormViewModel around the given repository is
         * returned every time.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return GenericFormViewModel(repository) as T
        }
    }

    /**
     * Holds the ViewModel so that it can post straight into the private overlay LiveData and retry
     * the fetch.
     */
    internal class ExceptionHandler(
        private val model: GenericFormViewModel
    ) : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            ExceptionLogger.logException(exception)

            val errorData = NitroOverlayData()
            // The two branches differ only in ncvType, chosen by network availability. Both retry
            // by calling fetchFormData.
            if (NetworkUtils.isNetworkAvailable()) {
                errorData.ncvType = 1
                errorData.setNcvRefreshClickListener { model.fetchFormData() }
            } else {
                errorData.ncvType = 0
                errorData.setNcvRefreshClickListener { model.fetchFormData() }
            }

            errorData.sizeType = 5
            errorData.overlayType = 1
            model.overlayLiveData.postValue(errorData)
        }
    }

    /**
     * Entries are keyed by field id. Dropdowns store only their first selected option id,
     * checkboxes store "true" or "false", and type-38 image snippets write their URL under
     * thumbURL, so the last such item wins. Any other data type leaves the map unchanged.
     */
    fun collectFormValues(data: Any?) {
        when(data) {
            is FormFieldDataType2 -> {
                data.inputFields?.forEach {
                    when (val field = it.formFieldData) {
                        is TextFieldData -> {
                            fieldValues[field.id] = field.text?.text
                        }
                        is ZDropdownLayoutData -> {
                            fieldValues[field.id] = field.optionsSelectedID?.let { ids -> ListUtils2.getItemAt(0, ids) }
                        }
                        else -> {}
                    }
                }
            }
            is CheckBoxModel -> {
                fieldValues[data.id] = data.isChecked.toString()
            }
            is SnippetItemListResponse<*> -> {
                data.itemList?.forEach { list ->
                    if (list is V2ImageTextSnippetDataType38) {
                        fieldValues["thumbURL"] = list.imageData?.url
                    }
                }
            }

        }
    }

    /**
     * This reads the current value, so right after a postValue it can still return the previous
     * response until the main thread delivers the new one.
     */
    fun getBottomButtonData(): ButtonData? {
        responseData.value?.response?.bottomButton?.let {
            return it.buttonData
        }
        return null
    }

    /**
     * A value was set from outside the form (e.g. the address picked on another screen): the
     * loaded form is handed to its observers again so the screen binds the current values.
     */
    fun onFormValuesUpdated() {
        // Posting the same instance still notifies observers, because LiveData dispatches every
        // set without comparing values.
        responseLiveData.value?.let { responseLiveData.postValue(it) }
    }

    /** The bottom button runs the loaded form's button action. */
    fun onButtonClick() {
        // When there is no loaded response or no bottom button, null is posted.
        actionEvent.postValue(getBottomButtonData()?.clickAction)
    }

    companion object {
        private const val defaultState = 0
    }
}
