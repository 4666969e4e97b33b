/*
 * Keeps the bottom sheet's state in MutableLiveData fields, exposed read-only through the
 * BaseGenericBottomSheetVM getters. Snippet interaction calls go to the provider passed in.
 * loadBottomSheetContent is the entry point. If the data has items, they are published directly.
 * If it has no items but has an api url, the loader is shown, the url is posted to, and a parsable
 * response is published instead. showBottomSheetContent is the one place that fills every live
 * data from a GenericBottomSheetData, curating items with the filter that matches their source.
 * updateUiSnippet and replaceBottomButtonClickAction later edit what was published, and a retry
 * loads the stored bottomSheetData again.
 */
package com.zomato.android.zcommons.genericbottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.android.zcommons.utils.RvPayload
import com.zomato.android.zcommons.utils.UrlUtils
import com.zomato.android.zcommons.utils.ZCommonsApiService
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.Resource
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.init.providers.AnalyticsProvider
import com.zomato.ui.lib.snippets.SnippetResponseData
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * View model of the generic bottom sheet. Snippet interactions go to the provider the sheet hands
 * in; the sheet's own content comes from its items, or from its api url when it has none.
 */
class BaseGenericBottomSheetVMImpl(
    private var bottomSheetData: GenericBottomSheetData?,
    interactionProvider: IBaseCommonSnippetInteractionProvider
) : ViewModel(), BaseGenericBottomSheetVM, IBaseCommonSnippetInteractionProvider by interactionProvider {

    /**
     * Chooses the Retrofit service, base url and Gson used by the fetch. It must be set through
     * setCommonsKitTag before loadBottomSheetContent for a fetch to use another tag.
     */
    private var commonsKitTag: String = "Zomato"
    private val pageContent = MutableLiveData<MutableList<UniversalRvData>?>()
    private val pageRvPayload = MutableLiveData<RvPayload?>()
    private val overlayLiveData = MutableLiveData<NitroOverlayData?>()
    private val headerDataLD = MutableLiveData<GenericBottomSheetData.Header?>()
    private val bottomButtonLD = MutableLiveData<ButtonData?>()
    private val bottomButton2LD = MutableLiveData<ButtonData?>()
    private val bottomTextLD = MutableLiveData<ZTextData?>()
    private val bottomTextLD1 = MutableLiveData<ZTextData?>()
    private val horizontalBottomButtons = MutableLiveData<GenericBottomSheetData.HorizontalBottomButtons?>()
    private val bottomSheetConfigLD = MutableLiveData<GenericBottomSheetData.BottomSheetConfigData?>()
    private val snackBarDataLD = MutableLiveData<GenericBottomSheetData.SnackBarData?>()
    /**
     * Only ever set to null, so the emission itself is the signal.
     */
    private val fixRvMargin = MutableLiveData<Void?>()
    override var voteApiHelperData: Pair<ActionItemData?, String?> = Pair(null, null)

    /**
     * Null until showBottomSheetContent first runs; from then on it is true or false.
     */
    override var bottomButtonExists: Boolean? = null
        private set

    override var bottomButton2Exists: Boolean? = null
        private set

    override fun setCommonsKitTag(tag: String) {
        commonsKitTag = tag
    }

    override fun getCurrentTag(): String = commonsKitTag

    override fun getBottomTextLD(): LiveData<ZTextData?> = bottomTextLD

    override fun getBottomTextLD1(): LiveData<ZTextData?> = bottomTextLD1

    override fun getBottomButtonLD(): LiveData<ButtonData?> = bottomButtonLD

    override fun getBottomButton2LD(): LiveData<ButtonData?> = bottomButton2LD

    override fun getOverlayLiveData(): LiveData<NitroOverlayData?> = overlayLiveData

    override fun getPageContent(): LiveData<MutableList<UniversalRvData>?> = pageContent

    override fun getPageRvPayload(): LiveData<RvPayload?> = pageRvPayload

    override fun getHeaderDataLD(): MutableLiveData<GenericBottomSheetData.Header?> = headerDataLD

    override fun getGetBottomSheetData(): GenericBottomSheetData? = bottomSheetData

    override fun getHorizontalBottomButtons(): LiveData<GenericBottomSheetData.HorizontalBottomButtons?> = horizontalBottomButtons

    override fun getBottomSheetConfigLD(): LiveData<GenericBottomSheetData.BottomSheetConfigData?> = bottomSheetConfigLD

    override fun getFixRvMargin(): LiveData<Void?> = fixRvMargin

    override fun getSnackBarDataLD(): LiveData<GenericBottomSheetData.SnackBarData?> = snackBarDataLD

    /**
     * Items on the sheet are shown at once; a sheet without items fetches itself from its api url,
     * with the loader over the page until the response comes.
     */
    override fun loadBottomSheetContent(genericBottomSheetData: GenericBottomSheetData?) {
        // Stored before the null check so a retry reloads the same data. A null argument clears
        // the stored data and does nothing else.
        bottomSheetData = genericBottomSheetData
        val data = genericBottomSheetData ?: return
        // Only a null items list triggers a fetch. An empty list with a url is shown as empty, and
        // null items without a url go on to showBottomSheetContent.
        if (data.items == null && data.apiData?.url != null) {
            overlayLiveData.value = getOverlayContent(Resource.Status.LOADING)
            fetchBottomSheetContent(data)
            return
        }
        showBottomSheetContent(data, LoadBottomSheetContentFilter)
    }

    private fun fetchBottomSheetContent(data: GenericBottomSheetData) {
        val apiData = data.apiData ?: return
        // Posts an empty map when there is no postBody; otherwise the map holds only
        // postback_params.
        val body = HashMap<String, Any?>()
        apiData.postBody?.let { body["postback_params"] = it }
        // The request url is the tag's base url with apiData.url appended, so that url is taken as
        // relative to the base.
        RetrofitHelper.createService(ZCommonsApiService::class.java, commonsKitTag)
            .postJsonBody(UrlUtils.getBaseUrl(commonsKitTag) + apiData.url, body)
            .enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // An unreadable body is treated like a failed call.
                    val parsed = try {
                        val gson = BaseGsonParser.getGson(commonsKitTag)
                        // The body arrives untyped, so it is turned back into a JSON tree and
                        // parsed as GenericBottomSheetData. A null body, as Retrofit gives for a
                        // non-2xx response, yields null.
                        response.body()?.let { gson.fromJson(gson.toJsonTree(it), GenericBottomSheetData::class.java) }
                    } catch (e: Exception) {
                        AtomicLibGlobals.provider?.logException(e)
                        null
                    }
                    if (parsed == null) {
                        overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                        return
                    }
                    // Replaced so that getGetBottomSheetData and a later retry see the fetched
                    // sheet rather than the item-less one.
                    bottomSheetData = parsed
                    showBottomSheetContent(parsed, ProcessNetworkResponseFilter)
                }

                // A network failure shows the same error overlay, whose retry reloads
                // bottomSheetData.
                override fun onFailure(call: Call<Any>, t: Throwable) {
                    overlayLiveData.value = getOverlayContent(Resource.Status.ERROR)
                }
            })
    }

    private fun showBottomSheetContent(data: GenericBottomSheetData, curator: (SnippetResponseData) -> List<UniversalRvData>) {
        // Set first because the margin check at the end reads them.
        bottomButtonExists = data.bottomButton != null
        bottomButton2Exists = data.bottomButton2 != null
        headerDataLD.value = data.header
        bottomSheetConfigLD.value = data.bottomSheetConfigData
        bottomButtonLD.value = data.bottomButton
        bottomButton2LD.value = data.bottomButton2
        horizontalBottomButtons.value = data.horizontalBottomButtons
        snackBarDataLD.value = data.snackBarData
        // Set only when present, so a sheet without bottom text keeps any earlier value.
        data.bottomText?.let { bottomTextLD.value = ZTextData.create(data = it) }
        data.bottomText1?.let { bottomTextLD1.value = ZTextData.create(data = it) }
        overlayLiveData.value = getOverlayContent(Resource.Status.SUCCESS)
        // The curator decides how items become rows. Without an AnalyticsProvider the content is
        // null, which is different from an empty list.
        pageContent.value = AnalyticsProvider.get()?.buildSnippetRvData(data.items, false, curator, null, null, false, null, null, null)
        // Without bottom buttons nothing else re-measures the sheet, so the margin is fixed here.
        if (bottomButtonExists != true && bottomButton2Exists != true) fixRvMargin.value = null
    }

    /**
     * The row with the same object, or else the same id, is replaced by the given snippet.
     */
    override fun updateUiSnippet(universalRvData: UniversalRvData, snippetResponseData: SnippetResponseData?) {
        // Nothing to update before content exists.
        val items = pageContent.value ?: return
        val id = (universalRvData as? Identifiable)?.id
        // Matches by equals first, then by id. For example, a new copy with id "a" at position 2
        // gives index 2, and ItemUpdated(2, copy) is posted. The list is edited in place, and only
        // the payload is emitted.
        var index = items.indexOf(universalRvData)
        if (index == -1 && id != null) index = items.indexOfFirst { (it as? Identifiable)?.id == id }
        if (index == -1) return
        items[index] = universalRvData
        pageRvPayload.value = RvPayload.ItemUpdated(index, universalRvData)
    }

    /**
     * The when covers all three statuses, so it is exhaustive and always returns an overlay.
     */
    override fun getOverlayContent(status: Resource.Status): NitroOverlayData =
        when (status) {
            Resource.Status.LOADING -> NitroOverlayUtils.getLoadingOverlayData()
            // Retry calls loadBottomSheetContent with the stored data. A sheet whose fetch failed
            // still has no items, so the retry fetches again.
            Resource.Status.ERROR -> NitroOverlayUtils.getErrorOverlayData { onRetryClick() }
            Resource.Status.SUCCESS -> NitroOverlayUtils.getHiddenOverlayData()
        }

    fun onRetryClick() {
        loadBottomSheetContent(bottomSheetData)
    }

    /**
     * The new action is set on the shown bottom button, which is posted again.
     */
    override fun replaceBottomButtonClickAction(newAction: ActionItemData) {
        // Does nothing when no bottom button is shown. The same object is edited and set again so
        // observers get notified.
        val button = bottomButtonLD.value ?: return
        button.clickAction = newAction
        bottomButtonLD.value = button
    }

    /**
     * GenericBottomSheetData carries no tracking of its own, so the base sheet tracks nothing on
     * dismiss; the dismiss action is run by the sheet.
     */
    override fun trackDismissEvent() {}

    override fun onCleared() {
        super.onCleared()
        // Lets the delegated interaction provider release its own state along with this view
        // model.
        onProviderCleared()
    }

    class Factory(
        private val data: GenericBottomSheetData?,
        private val interactionProvider: IBaseCommonSnippetInteractionProvider
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds this class for any requested modelClass; the cast is unchecked.
            return BaseGenericBottomSheetVMImpl(data, interactionProvider) as T
        }
    }

    companion object {
        @JvmStatic
        fun onRetryClick(viewModel: BaseGenericBottomSheetVMImpl) {
            viewModel.onRetryClick()
        }
    }
}
