package com.zomato.chatsdk.repositories

import androidx.lifecycle.MutableLiveData
import com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.chatcorekit.network.response.StepperActionContent
import com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data
import com.zomato.chatsdk.chatcorekit.network.response.ZiaOptionData
import com.zomato.chatsdk.chatcorekit.network.service.ChatService
import com.zomato.chatsdk.utils.helpers.ErrorLogger

/**
 * Loads the item selection page and keeps its options; the count chosen for each option lives in
 * the option's stepper content.
 */
class ItemSelectionV2Repo(private val service: ChatService) : ChatSDKBaseRepo() {

    /**
     * What was chosen, as the summary text sent in the chat and the options sent to the bot.
     */
    data class ItemSelectionV2SubmitData(
        val message: String,
        val optionList: List<OptionsItemSelectionV2>,
    )

    val pageResponse = MutableLiveData<ChatCoreBaseResponse<FetchPageResponse>>()

    var options: List<ZiaOptionData>? = null

    val optionsList: List<ZiaOptionData>?
        get() = options

    fun findOption(id: Long?): ZiaOptionData? = options?.firstOrNull { it.id == id }

    suspend fun loadPage(questionId: String, conversationId: String, params: Map<String, String>?) {
        pageResponse.postValue(ChatCoreBaseResponse.loading())
        val response = try {
            ChatCoreBaseResponse.baseResponseTypeConverterWithRetry(
                { service.fetchPage(questionId, conversationId, params ?: emptyMap()) },
                3,
            )
        } catch (e: Exception) {
            ErrorLogger.logException(e, "user/bot/fetchPage")
            ChatCoreBaseResponse.internalError(e.toString())
        }
        ErrorLogger.logResponse(response)
        pageResponse.postValue(response)
    }

    companion object {
        /**
         * The count chosen for a stepper option, 0 for any other option.
         */
        fun getSelectedQuantity(option: ZiaOptionData): Int =
            ((option.content as? StepperV2Data)?.action?.content as? StepperActionContent)?.currValue ?: 0
    }
}
