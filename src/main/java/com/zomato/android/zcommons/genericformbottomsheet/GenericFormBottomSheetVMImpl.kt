/*
 * Holds a form sheet's state and splits it into LiveData that GenericFormBottomSheet observes.
 * loadBottomSheetContent is the single entry point: it either fetches the form from its api or
 * publishes the header, buttons, sticky snippet and tabs and then the items. The error overlay's
 * retry, like retry(), reloads whatever form was last loaded.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.commons.network.ResourceCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.search.data.SearchTabData
import com.zomato.android.zcommons.utils.NitroOverlayUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class GenericFormBottomSheetVMImpl(initialData: GenericFormBottomSheetData?) : ViewModel(), GenericFormBottomSheetVM {

    /**
     * The last form passed to loadBottomSheetContent. retry reloads from it.
     */
    private var data: GenericFormBottomSheetData? = initialData

    override val getBottomSheetData: GenericFormBottomSheetData?
        get() = data
    override val rvItems = MutableLiveData<List<UniversalRvData>>()
    override val overlay = MutableLiveData<NitroOverlayData>()
    override val header = MutableLiveData<GenericFormBottomSheetData.Header?>()
    override val bottomButton = MutableLiveData<ButtonData?>()
    override val bottomButton2 = MutableLiveData<ButtonData?>()
    override val bottomStickySnippet = MutableLiveData<BottomStickySnippetData?>()
    override val searchTab = MutableLiveData<SearchTabData?>()

    /**
     * Runs when the Factory creates the view model. The values are therefore already set before
     * the fragment's observers attach.
     */
    init {
        initialData?.let { loadBottomSheetContent(it) }
    }

    /**
     * Stored first, so a failed fetch can be retried with the same form.
     */
    override fun loadBottomSheetContent(data: GenericFormBottomSheetData) {
        this.data = data
        // A form given by its api only (the lead-gen page's form url) is fetched from it first.
        data.apiData?.takeIf { it.url != null && data.items.isNullOrEmpty() }?.let { fetchForm(it); return }
        // Reached only when there was no fetch. For example, a form with an api url but no items
        // returns above, and none of these values change.
        header.value = data.header
        bottomButton.value = data.bottomButton
        bottomButton2.value = data.bottomButton2
        bottomStickySnippet.value = data.bottomStickySnippetData
        searchTab.value = data.tabData
        refreshBottomSheetItems(data)
    }

    /** A form without items shows the error overlay with a retry; otherwise the overlay hides. */
    override fun refreshBottomSheetItems(data: GenericFormBottomSheetData) {
        // For an empty form, rvItems keeps its earlier value, while the overlay switches to the
        // error state.
        val items = data.items
        if (items.isNullOrEmpty()) {
            overlay.value = NitroOverlayUtils.getErrorOverlayData { retry() }
            return
        }
        overlay.value = NitroOverlayUtils.getHiddenOverlayData()
        // The items are converted through ConvertToSnippetsLambda. With no provider the list
        // becomes empty.
        rvItems.value = AtomicLibGlobals.provider?.transform(items, curator = ConvertToSnippetsLambda) ?: emptyList()
    }

    private fun fetchForm(apiData: ApiCallActionData) {
        ClickActionApiOnTapExecutionHelper.triggerNetworkCall("Zomato", apiData, object : ResourceCallback<Any> {
            override fun onSuccess(response: Any) {
                // The untyped response is turned into a JSON tree and read back as
                // GenericFormBottomSheetData.
                val form = CommonsKitHelper.getGson().let { it.fromJson(it.toJsonTree(response), GenericFormBottomSheetData::class.java) }
                // A fetched form with no items counts as a failure. Otherwise it goes back through
                // loadBottomSheetContent, which does not fetch again because the form now has
                // items.
                if (form?.items.isNullOrEmpty()) onFailure(null) else loadBottomSheetContent(form)
            }

            override fun onFailure(e: Throwable?) {
                overlay.value = NitroOverlayUtils.getErrorOverlayData { retry() }
            }
        })
    }

    /**
     * After a failed fetch, data is still the original form, so this fetches again.
     */
    override fun retry() {
        data?.let { loadBottomSheetContent(it) }
    }

    class Factory(private val data: GenericFormBottomSheetData?) : ViewModelProvider.Factory {
        /**
         * Builds the view model whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GenericFormBottomSheetVMImpl(data) as T
        }
    }

    companion object {
        @JvmStatic
        fun onRetryClick(viewModel: GenericFormBottomSheetVMImpl) {
            viewModel.retry()
        }
    }
}
