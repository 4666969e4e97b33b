/*
 * The interface has two halves. Eight getters hand out the LiveData streams the view model
 * observes, and the remaining calls start work or carry the postback and extra params. The getters
 * return MutableLiveData rather than LiveData, so whoever holds a stream can also post to it, not
 * only the repository.
 */
package com.zomato.crystal.repository

import androidx.lifecycle.MutableLiveData
import com.zomato.android.zcommons.refreshAction.data.RefreshCrystalPageData
import com.zomato.commons.network.Resource
import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.CrystalActionResponse
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.data.InstructionData
import com.zomato.crystal.data.MqttCrystalTrackingMessagePayload
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * The order-tracking page's repository as its view model sees it: requests go in through these
 * calls and results come back on the LiveData getters.
 */
interface TabRepository {
    /**
     * Shares the Resource<CrystalResponseV2> type with the api-call stream, so an observer tells
     * the two apart only by which getter it subscribed through.
     */
    fun getCrystalResponseLiveData(): MutableLiveData<Resource<CrystalResponseV2>>

    fun getApiCallResponseLiveData(): MutableLiveData<Resource<CrystalResponseV2>>

    fun getActionResponseLiveData(): MutableLiveData<CrystalActionResponse>

    fun getOrderStatusLiveData(): MutableLiveData<Boolean>

    /**
     * The value type is nullable, so observers must handle a posted null.
     */
    fun getMqttPayloadLiveData(): MutableLiveData<MqttCrystalTrackingMessagePayload?>

    fun getAlertLiveData(): MutableLiveData<Resource<AlertData>>

    fun getActionItemLiveData(): MutableLiveData<ActionItemData>

    fun getLoadingLiveData(): MutableLiveData<Boolean>

    fun refreshTab(tabID: String)

    fun markExplorerEnded()

    fun performAction(tabID: String, actionType: String)

    fun refreshCrystalResponse()

    /**
     * extra may be null; tabID and status may not.
     */
    fun fetchFallbackResponse(tabID: String, status: String, extra: String?)

    /**
     * The UI library callback is optional, unlike the repository-level callbacks in the data
     * source.
     */
    fun executeCrystalAction(crystalActionApiData: CrystalActionApiData, callback: com.zomato.ui.atomiclib.data.action.ActionCallback?)

    fun performApiCall(data: ApiCallActionData?)

    /**
     * Only tabID, the blocker flag and interactionSource are required; the refresh data, the extra
     * map and blockerData may all be null.
     */
    fun sendPageInteraction(
        tabID: String,
        canShowAppRatingBlocker: Boolean,
        interactionSource: String,
        data: RefreshCrystalPageData?,
        map: MutableMap<String, String>?,
        blockerData: String?
    )

    /**
     * Postback and extra params are plain nullable strings kept through setter and getter pairs;
     * null is accepted in both directions.
     */
    fun setPostbackParams(postbackParams: String?)

    fun setExtraParams(params: String?)

    fun getPostbackParams(): String?

    fun getExtraParams(): String?

    fun handleRealtimeMessage(type: String, message: String?, tabID: String): Boolean

    /**
     * Matches the data source's list-taking cooking call by signature, while submitInstruction
     * matches its single-instruction delivery call.
     */
    fun submitInstructions(tabID: String, instructionList: ArrayList<InstructionData>)

    fun submitInstruction(tabID: String, instruction: InstructionData)

    fun claimOtof(tabID: String, type: String)
}
