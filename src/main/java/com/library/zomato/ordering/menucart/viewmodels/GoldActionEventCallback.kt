/*
 * Turns an action callback into a new Event2 on the given LiveData. Each event carries the action,
 * plus the restaurant id and pro-member flag read from the view model's menu repository at the
 * moment of the call.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.MediatorLiveData

import com.library.zomato.ordering.menucart.gold.data.GoldActionData
import com.library.zomato.ordering.menucart.gold.data.GoldActionWithTrackingData
import com.zomato.commons.common.Event2
import com.zomato.ui.atomiclib.data.action.ActionItemData

class GoldActionEventCallback(
    private val liveData: MediatorLiveData<Event2<GoldActionWithTrackingData>>,
    private val viewModel: MenuFragmentViewModelImpl
) : (ActionItemData?) -> Unit {
    override fun invoke(actionData: ActionItemData?) {
        // Setting value directly means this must be invoked on the main thread.
        liveData.value = Event2(
            GoldActionWithTrackingData(
                viewModel.menuRepository.resId,
                viewModel.menuRepository.isProMember,
                GoldActionData(actionData, 1),
            ),
        )
    }
}
