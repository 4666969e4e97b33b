package com.application.zomato.red.screens.refundMembership.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * State of the refund membership page; the page response mapper (DispatchingCallback kind 0)
 * sets the title, the cross button action and the next page data from each successful response.
 */
class RefundMembershipViewModel : ViewModel() {
    val pageTitle = MutableLiveData<String>()
    val crossButtonClickAction = MutableLiveData<ActionItemData>()
    var nextPageData: ActionItemData? = null
}
