/*
 * Declares the contract between the table review screen and its view model. Page state arrives as
 * LiveData. One-shot UI events such as actions, bottom sheets, alerts and single-item snippet
 * updates arrive as SingleLiveEvent. The remaining functions are commands the view calls into.
 */
package com.library.zomato.ordering.dine.tableReview.domain

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.dine.commons.snippets.actionBarStrip.ZActionBarStripData
import com.library.zomato.ordering.dine.commons.snippets.bottomSheet.ZDineBottomSheetData
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderData
import com.library.zomato.ordering.dine.tableReview.data.DineTableReviewPageModel
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.data.action.AlertActionData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7.ZV2ImageTextSnippetDataType7

interface DineTableReviewViewModel {
    val pageModel: LiveData<DineTableReviewPageModel>
    val actionItemEvent: SingleLiveEvent<ActionItemData>
    val bottomSheetEvent: SingleLiveEvent<ZDineBottomSheetData>
    val alertEvent: SingleLiveEvent<AlertActionData>
    /**
     * The first value is the adapter position of the item to replace. ApiActionCallback posts here
     * with strip data built from a failure state.
     */
    val imageTextEvent: SingleLiveEvent<Pair<Int, ZV2ImageTextSnippetDataType7>>
    /**
     * Holds a title and a subtitle, and either of them may be null.
     */
    val refreshLiveData: MutableLiveData<Pair<ZTextData?, ZTextData?>>
    fun onCallServerState(state: CallServerStates)
    fun showAlert(id: String, alertData: AlertActionData)
    fun handleActionItem(data: ActionItemData)
    fun updateActionBarStrip(position: Int, item: ActionItemData?, updatedData: ZActionBarStripData?)
    fun updateSubOrderHeader(subOrderHeader: ZDineMenuSubOrderHeaderData?, index: Int, isAffectedBySubOrder: Boolean)
    fun scrollToItem(itemPosition: Int)
    fun onRetry()
    /** Shows the blocker of the loaded page data again, if it has one. */
    fun checkToShowBlockingError()
}
