/*
 * Applies the get-info result to the view model. On success it records the address id, logs
 * analytics, and fills the loading, title, button and item LiveData from the response. On failure
 * it shows any error message, then posts Finish.
 */
package com.application.zomato.location.share

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkCallback

class SaveSharedAddressFieldCallback(private val viewModel: SaveSharedAddressViewModel2) :
    NetworkCallback<SaveSharedAddressFieldResponse> {
    override fun onSuccess(response: SaveSharedAddressFieldResponse) {
        // toString on a null id yields the text "null", so addressId is never null after a
        // success.
        viewModel.addressId = response.userAddress?.id.toString()
        LocationEvents.analyticsSharedAddressOpened(viewModel.addressId)

        with(viewModel) {
            loadingLiveData.value = false
            // fieldResponse must be set before curate runs, because curate is passed this value.
            fieldResponse = response
            buttonTextLiveData.value = response.saveButton?.text
                ?: ResourceUtils.m(R.string.order_save_address)
            titleLiveData.value = response.headerData?.title?.text
                ?: ResourceUtils.m(R.string.shared_address)
            itemsLiveData.value = SaveSharedAddressCurator.curate(
                fieldResponse = fieldResponse,
                tagsEnabled = tagsEnabled,
                tagsInvalid = tagsInvalid,
                tagAddressFieldMap = tagAddressFieldMap,
                selectedTagLDMap = selectedTagLiveDataMap,
            )
        }
    }

    override fun onFailure(throwable: Throwable?) {
        throwable?.message?.let {
            viewModel.toastEvent.value = SaveSharedAddressEvent.ShowToast(it)
        }

        // Finish is posted after the toast, so a failed load always ends the flow even when there
        // is no message.
        viewModel.toastEvent.value = SaveSharedAddressEvent.Finish
    }
}
