/*
 * Observers follow the page model through getStateLiveData. Each of the three handle methods takes
 * its own input type: ProMembershipResult for errors, ProMembershipEvent for requests and
 * ProMembershipState for results.
 */
package com.application.zomato.pro.membership.domain

import androidx.lifecycle.MutableLiveData
import com.application.zomato.pro.membership.data.ProMembershipPageModel

/**
 * The membership page state, changed only through requests, results and errors.
 */
interface ProMembershipRepo {
    val pageId: String

    fun getQueryParams(): Map<String, String>

    fun handleActionError(actionError: ProMembershipResult)

    fun handleActionRequest(actionRequest: ProMembershipEvent)

    fun handleActionResult(actionResult: ProMembershipState)

    fun getStateLiveData(): MutableLiveData<ProMembershipPageModel>
}
