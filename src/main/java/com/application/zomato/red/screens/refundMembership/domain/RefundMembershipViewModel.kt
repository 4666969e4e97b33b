package com.application.zomato.red.screens.refundMembership.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.application.zomato.red.screens.cancelmembership.repo.RefundMembershipDataSource
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * State of the refund membership page; the page response mapper (DispatchingCallback kind 0)
 * sets the title, the cross button action and the next page data from each successful response.
 */
class RefundMembershipViewModel(val repository: RefundMembershipDataSource? = null) : ViewModel() {
    /** The repository's page response mapped (DispatchingCallback kind 0) to a Resource of list items. */
    val itemsLiveData = repository?.liveData?.map(DispatchingCallback(this, 0)::apply)
    val pageTitle = MutableLiveData<String>()
    val crossButtonClickAction = MutableLiveData<ActionItemData>()
    var nextPageData: ActionItemData? = null
}
