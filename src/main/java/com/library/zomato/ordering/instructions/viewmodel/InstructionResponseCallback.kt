/*
 * Turns the result of an instructions API call into view model events. Both success and failure
 * first clear the loading flag, then post one outcome: a failure toast, the parsed instruction
 * response, or an empty toast message. onStarted does nothing, so this callback never sets the
 * loading flag itself.
 */
package com.library.zomato.ordering.instructions.viewmodel

import com.zomato.commons.common.Event2
import com.zomato.crystal.data.InstructionCommonResponse
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ApiCallActionResponse
import com.library.zomato.commonskit.CommonsKitHelper
import okhttp3.Request

class InstructionResponseCallback(private val viewModel: InstructionVMImpl) : ActionCallback {
    override fun onStarted() {}

    override fun onSuccess(data: ApiCallActionResponse?) {
        viewModel.apiLoadingLiveData.value = Event2(false)
        // Even a successful call with no body is shown as a failure.
        if (data == null) {
            viewModel.showFailureToastLiveData.value = Event2(true)
            return
        }
        // The generic response is serialized back to JSON with Gson and parsed again as
        // InstructionCommonResponse, which re-reads its fields into the typed model.
        val response = CommonsKitHelper.fromJson(
            InstructionCommonResponse::class.java,
            CommonsKitHelper.getGson().toJsonTree(data).asJsonObject.toString()
        )
        // A status of "failed" takes priority over any instruction payload in the same response.
        if (response?.status?.equals("failed") == true) {
            viewModel.showFailureToastLiveData.value = Event2(true)
        }
        else if (response?.instructionResponse != null) {
            // Reached only when the status is not failed and a payload is present. If parsing
            // yields null, both checks fail and the empty toast below is posted.
            viewModel.submitResponseLiveData.value = Event2(response.instructionResponse!!)
        } else {
            viewModel.toastLiveData.value = Event2("")
        }
    }

    override fun onFailure(response: ApiCallActionResponse?, request: Request?) {
        viewModel.apiLoadingLiveData.value = Event2(false)
        viewModel.showFailureToastLiveData.value = Event2(true)
    }
}
