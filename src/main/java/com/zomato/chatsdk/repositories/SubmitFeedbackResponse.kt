/*
 * Sends a CSAT feedback submission through the chat core API service and returns the raw Retrofit
 * response.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSAT
import com.zomato.chatsdk.chatcorekit.network.response.SubmitCSATResponse
import retrofit2.Response

internal suspend fun ChatSDKMainActivityRepo.submitFeedbackResponse(submitCSATResponse: SubmitCSAT): Response<SubmitCSATResponse> {
        return chatCoreApiService.submitCsat(submitCSATResponse)
}
