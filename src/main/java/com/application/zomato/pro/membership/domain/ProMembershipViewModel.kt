/*
 * Membership view model entry points: actions arrive through onAction, results through onEvent,
 * and states through handleState and stateLiveData.
 */
package com.application.zomato.pro.membership.domain

import androidx.lifecycle.MutableLiveData

interface ProMembershipViewModel {
    fun onAction(event: ProMembershipEvent)

    fun getScreenName(): String

    fun getQueryParams(): Map<String, String>

    fun onEvent(result: ProMembershipResult)

    fun handleState(state: ProMembershipState)

    val stateLiveData: MutableLiveData<ProMembershipState>
}
