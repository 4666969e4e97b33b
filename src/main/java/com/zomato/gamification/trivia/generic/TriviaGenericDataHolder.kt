/*
 * Contract for loading a trivia page by type and id, exposing primary and fallback results as
 * mutable LiveData holding network resources.
 */
package com.zomato.gamification.trivia.generic

import androidx.lifecycle.MutableLiveData
import com.zomato.commons.network.Resource
import com.zomato.gamification.trivia.models.TriviaBaseResponse

interface TriviaGenericDataHolder {

    val pageResult: MutableLiveData<Resource<TriviaBaseResponse>>

    val fallbackResult: MutableLiveData<Resource<TriviaBaseResponse>>

    fun fetchPage(pageType: String?, pageId: String?)
}
