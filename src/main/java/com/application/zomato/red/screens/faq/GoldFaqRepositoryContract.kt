/*
 * Common shape of the FAQ repositories: callers invoke fetchData and observe the Resource it posts
 * to resultData.
 */
package com.application.zomato.red.screens.faq

import androidx.lifecycle.MutableLiveData

import com.application.zomato.red.screens.faq.data.GoldFaqResponse
import com.zomato.commons.network.Resource

interface GoldFaqRepositoryContract {
    val resultData: MutableLiveData<Resource<GoldFaqResponse>>
    fun fetchData()
}
