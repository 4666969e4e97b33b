/*
 * Declares the state-facing part of the crystal view-model contract. It covers footer, snippet and
 * offer state streams, SingleLiveEvent streams for item lists and responses, an API-call hook and
 * item actions. anchorHeight and handleItemAction repeat CrystalFragmentVM's declarations exactly,
 * so a class implementing both supplies each once.
 */
package com.zomato.crystal.viewmodel

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.crystal.data.CrystalResponseV2
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

interface CrystalStateVM {

    val anchorHeight: Int?

    fun getFooterState(): MutableLiveData<*>

    fun getSnippetState(): MutableLiveData<*>

    fun handleApiCall(finish: Boolean, apiCallActionData: ApiCallActionData?)

    fun getItemsEvent(): SingleLiveEvent<List<UniversalRvData?>>

    fun getCrystalResponseEvent(): SingleLiveEvent<CrystalResponseV2?>

    fun getOfferState(): MutableLiveData<*>

    fun handleItemAction(
        actionData: ActionItemData?,
        type5Data: UniversalRvData?,
        rvtype: RVType?,
        callback: ActionCallback?
    ) : Boolean

}
