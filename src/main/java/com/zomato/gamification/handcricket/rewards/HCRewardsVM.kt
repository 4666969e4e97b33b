package com.zomato.gamification.handcricket.rewards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.zomato.pro.membership.data.ActionClickListener
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import kotlinx.coroutines.launch

/**
 * The post-match rewards page: loads the rewards once and keeps the index of the last reward state
 * the fragment has animated, so the states play one after the other.
 */
class HCRewardsVM(
    private val initModel: HCRewardsInitModel?,
    private val repo: HCRewardsRepo,
    val interactionProvider: SnippetInteractionProvider
) : ViewModel() {

    val currentResponse = MutableLiveData<HCRewardsResponse?>()
    val rewards = MutableLiveData<List<HCRewardStateData>?>()
    val navigationData = MutableLiveData<TriviaToolbarData?>()
    val overlayLD = MutableLiveData<NitroOverlayData>()
    val customAlertLD = MutableLiveData<AlertData?>()
    val actionItemDataLD = MutableLiveData<Pair<ActionItemData?, ActionCallback?>?>()
    val apiCallActionLD = MutableLiveData<Pair<ApiCallActionData?, ActionCallback?>?>()

    /**
     * -1 until the first reward state has been shown.
     */
    var currentlyProcessedStateIndex = -1
        private set

    fun setProcessedStateIndex(index: Int) {
        currentlyProcessedStateIndex = index
    }

    /**
     * A reload starts the reward states from the first one again.
     */
    fun getData() {
        overlayLD.value = NitroOverlayData().apply {
            overlayType = 2
            progressBarType = 1
            sizeType = 1
        }
        viewModelScope.launch(CoroutineErrorHandler(this)) {
            val response = repo.getData(initModel)
            if (response == null) {
                handlePageAPIFailure()
            } else {
                currentlyProcessedStateIndex = -1
                navigationData.postValue(response.toolbarData)
                currentResponse.postValue(response)
                rewards.postValue(response.rewards)
                overlayLD.postValue(NitroOverlayData().apply { overlayType = 0 })
            }
        }
    }

    fun handlePageAPIFailure() {
        overlayLD.postValue(NitroOverlayData().apply {
            overlayType = 1
            sizeType = 1
            setNcvType(if (NetworkUtils.isNetworkAvailable()) 1 else 0)
            setNcvRefreshClickListener(ActionClickListener(0, PageApiFailureRetry(this@HCRewardsVM)))
        })
    }

    /**
     * True while a reward state after the last processed one is left to show.
     */
    fun shouldProcessRewardStates(): Boolean =
        currentlyProcessedStateIndex + 1 < (rewards.value?.size ?: 0)

    /** Alerts, api calls and every other action go to the fragment through their own streams. */
    fun handleActionItemData(actionItemData: ActionItemData?, callback: ActionCallback? = null) {
        when (val data = actionItemData?.actionData) {
            is AlertData -> customAlertLD.postValue(data)
            is ApiCallActionData -> apiCallActionLD.postValue(Pair(data, callback))
            else -> actionItemDataLD.postValue(Pair(actionItemData, callback))
        }
    }
}
