/*
 * Holds one immutable snapshot of the address form screen: the repository form state, the recycler
 * items with their last incremental payloads, the page load phase, the submit button's look and an
 * optional click action still to run. EMPTY starts from the INITIAL form state with no items and a
 * Loaded page. buildTrackingParams reads only this snapshot, so its output follows whichever copy
 * is current.
 */
package com.application.zomato.location.address.viewmodel

import com.application.zomato.location.address.records.addaddress.AddAddressState
import com.application.zomato.location.address.repo.AddressFormState
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class AddressFormUiState(
    val addressFormState: AddressFormState,
    val rvItemsList: List<UniversalRvData>,
    val pageLoadState: PageLoadState,
    val lastRvPayloads: List<AddressFormUpdate>,
    val submitBtnData: SubmitBtnData,
    val pendingClickAction: ActionItemData? = null,
    val pageStateChanged: Boolean = false,
) {

    companion object {
        /**
         * EMPTY leaves pendingClickAction null and pageStateChanged false through their defaults,
         * and its button is a bare ButtonData with no loader and no override text.
         */
        val EMPTY = AddressFormUiState(
            addressFormState = AddressFormState.INITIAL,
            rvItemsList = emptyList(),
            pageLoadState = PageLoadState.Loaded,
            lastRvPayloads = emptyList(),
            submitBtnData = SubmitBtnData(ButtonData()),
        )
    }

    // Adds the tracking config's additional params and, under its model key, the form model converted to a map.
    fun buildTrackingParams(): LinkedHashMap<String, Any> {
        // LinkedHashMap keeps insertion order, so the additional params come first and the model
        // entry last.
        val trackingParams = LinkedHashMap<String, Any>()

        // Any response other than Success, or a Success without apiData or trackingConfig, returns
        // an empty map.
        var trackingConfig = (addressFormState.response as? AddAddressState.Success)?.apiData?.trackingConfig
        if(trackingConfig != null) {
            trackingParams.putAll(trackingConfig.additionalParams ?: emptyMap())
            trackingConfig.modelKey?.let {
                // Serialising the model to JSON and parsing it back as a Map turns its fields into
                // plain keys and values; if an additional param uses the same key as modelKey,
                // this later put overwrites it.
                trackingParams[it] = CommonsKitHelper.getGson().fromJson(
                    CommonsKitHelper.getGson().toJson(addressFormState.model),
                    Map::class.java
                )
            }
        }
        return trackingParams

    }

    sealed class PageLoadState {
        object Initial : PageLoadState()

        object Loaded : PageLoadState()

        object Failed : PageLoadState()
    }

    data class SubmitBtnData(
        val buttonData: ButtonData,
        val showLoader: Boolean = false,
        val overrideText: String? = null,
    ) {
        companion object
    }
}
