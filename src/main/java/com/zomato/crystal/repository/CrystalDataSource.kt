/*
 * Declares the network calls an order tab needs, each returning Unit, so callers see outcomes only
 * through the callback they pass in. OtofClaimAdapter and PollStatusAdapter in this package turn
 * Retrofit replies into the claim and poll callbacks.
 */
package com.zomato.crystal.repository

import com.zomato.crystal.data.CrystalActionApiData
import com.zomato.crystal.data.InstructionCallback
import com.zomato.crystal.data.InstructionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData

/**
 * Network side of the order-tracking page; every result reaches the caller through the callback
 * passed in.
 */
interface CrystalDataSource {
    /**
     * Takes no callback, so the caller gets no word of how the call went.
     */
    fun sendPurchaseWidgetAction(tabID: String, actionType: String)

    /**
     * Takes two callbacks: the repository's ActionCallback, and the UI library's ActionCallback,
     * which may be null.
     */
    fun performAction(crystalActionApiData: CrystalActionApiData, callback: ActionCallback, atomicActionCallback: com.zomato.ui.atomiclib.data.action.ActionCallback?)

    fun fetchActionData(data: ApiCallActionData?, callback: ApiCallActionCallback)

    fun addCookingInstructions(tabID: String, instructionList: ArrayList<InstructionData>, callback: InstructionCallback)

    fun addDeliveryInstructions(tabID: String, instruction: InstructionData, callback: InstructionCallback)

    fun fetchData(queryMap: HashMap<String, Any>, bodyMap: HashMap<String, Any>, callback: ActionCallback)

    fun claimOtof(tabID: String, type: String, callback: OtofClaimCallback)

    fun markOrderDelivered(tabID: String, callback: EndTabCallback)

    /**
     * status and hasExplorerEnded both go as strings; source may be null.
     */
    fun pollOrderStatus(tabID: String, status: String, hasExplorerEnded: String, callback: PollStatusCallback, source: String?)
}
