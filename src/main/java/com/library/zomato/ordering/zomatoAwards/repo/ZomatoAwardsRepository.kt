/*
 * Contract between the awards screens and their data source. The three request methods return
 * nothing, and their outcomes are published through the exposed MutableLiveData fields.
 */
package com.library.zomato.ordering.zomatoAwards.repo

import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface ZomatoAwardsRepository {
    val awardsLiveData: MutableLiveData<Resource<ZomatoAwardsApiData>>
    val awardDetailLiveData: MutableLiveData<Resource<ZomatoAwardsApiData>>
    val voteLiveData: MutableLiveData<Resource<VoteApiData>>
    /**
     * When a vote request fails, this carries a nomination id rather than a Resource.
     */
    val failedNominationLiveData: MutableLiveData<String>
    fun fetchAwards(requestData: HashMap<*, *>?)
    fun fetchAwardDetail(storeId: String?, filters: String?, sortId: String?)
    fun submitVote(vote: ActionItemData?, nominationId: String?)
}
