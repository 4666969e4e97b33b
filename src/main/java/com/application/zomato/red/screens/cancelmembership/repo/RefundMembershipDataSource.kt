/*
 * Contract shared by the refund repos: callers observe liveData and call fetchData to start a load
 * that updates it.
 */
package com.application.zomato.red.screens.cancelmembership.repo

import androidx.lifecycle.MutableLiveData
import com.application.zomato.red.screens.cancelmembership.data.RefundMembershipResponse
import com.zomato.commons.network.Resource

interface RefundMembershipDataSource{
    val liveData: MutableLiveData<Resource<RefundMembershipResponse>>
    fun fetchData()
}
