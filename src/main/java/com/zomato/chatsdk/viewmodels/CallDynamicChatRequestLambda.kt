/*
 * Sends a dynamic request action through the view model's request helper and posts the outcome to
 * the view model's request action live data, as the given request action copied with the returned
 * response.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatcorekit.network.response.RequestActionContent
import com.zomato.chatsdk.repositories.data.RequestAction

class CallDynamicChatRequestLambda(private val viewModel: DynamicFormBottomSheetViewModel,
                                   private val requestActionContent: RequestActionContent,
                                   private val requestAction: RequestAction) {
    suspend operator fun invoke() {
        val requestPair = viewModel.requestActionLiveData
        val responsePair = viewModel.mediaUploadRepo.requestHelper.callDynamicAction(requestActionContent)
        val baseResponse = responsePair?.second
        // A null pair or null response leaves this null, and null is still posted.
        val resultRequestAction = baseResponse?.let {
            requestAction.copy(response = it)
        }
        requestPair.postValue(resultRequestAction)
    }
}
