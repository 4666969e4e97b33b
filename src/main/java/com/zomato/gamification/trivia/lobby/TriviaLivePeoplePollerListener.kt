/*
 * Forwards each poll result into the lobby view model's live-people LiveData, as a success
 * resource carrying the data (which may be null) or as an error.
 */
package com.zomato.gamification.trivia.lobby

import com.zomato.commons.network.Resource
import com.zomato.commons.polling.LifecycleAwarePoller
import com.zomato.gamification.trivia.models.TriviaLivePeopleData

class TriviaLivePeoplePollerListener(private val viewModel: TriviaLobbyViewModel2) :
    LifecycleAwarePoller.PollerListener<TriviaLivePeopleData?> {

    override fun onSuccess(livePeopleData: TriviaLivePeopleData?) {
        viewModel.livePeopleLiveData.postValue(
            Resource.success(livePeopleData)
        )
    }

    override fun onError(e: Exception?) {
        // The exception is dropped, so observers get an error resource with no message.
        viewModel.livePeopleLiveData.postValue(
            Resource.error()
        )
    }

}
