package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.FetchPageResponse
import com.zomato.chatsdk.repositories.ItemSelectionV2Repo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * State of the item selection page: the loaded page, the count shown for each option and whether
 * anything is chosen so that the submit button is shown.
 */
class ItemSelectionV2VM(val repo: ItemSelectionV2Repo) : ViewModel() {

    class Factory(private val repo: ItemSelectionV2Repo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ItemSelectionV2VM(repo) as T
    }

    val initModel: ItemSelectionV2Repo
        get() = repo

    val pageResponse: LiveData<ChatCoreBaseResponse<FetchPageResponse>>?
        get() = repo.pageResponse

    /**
     * (option id, new count) of the option whose count changed.
     */
    val selectedCount = MutableLiveData<Pair<Long?, Int>>()

    val buttonEnabled = MutableLiveData<Boolean>()

    val maxQuantityError = MutableLiveData<String>()

    /**
     * What the last submit chose.
     */
    val submitData = MutableLiveData<ItemSelectionV2Repo.ItemSelectionV2SubmitData>()

    fun loadPage(questionId: String, conversationId: String, params: Map<String, String>?) {
        viewModelScope.launch(Dispatchers.IO) { repo.loadPage(questionId, conversationId, params) }
    }

    /**
     * The submit button is shown once any option has a count.
     */
    fun refreshSubmit() {
        buttonEnabled.value = repo.optionsList?.any { ItemSelectionV2Repo.getSelectedQuantity(it) > 0 } == true
    }

    fun submit() {
        val chosen = repo.optionsList?.filter { ItemSelectionV2Repo.getSelectedQuantity(it) > 0 } ?: return
        val options = chosen.mapNotNull { option ->
            val id = option.id ?: return@mapNotNull null
            val type = option.type ?: return@mapNotNull null
            com.zomato.chatsdk.chatcorekit.network.request.OptionsItemSelectionV2(
                id,
                type,
                com.zomato.chatsdk.chatcorekit.network.request.ZiaStepperRequestActionContent(
                    ItemSelectionV2Repo.getSelectedQuantity(option),
                ),
            )
        }
        val message = chosen.joinToString {
            "${ItemSelectionV2Repo.getSelectedQuantity(it)} x ${(it.content as? com.zomato.chatsdk.chatcorekit.network.response.StepperV2Data)?.labels?.firstOrNull()?.text ?: ""}"
        }
        submitData.value = ItemSelectionV2Repo.ItemSelectionV2SubmitData(message, options)
    }
}
