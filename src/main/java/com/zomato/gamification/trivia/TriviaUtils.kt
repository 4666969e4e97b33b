package com.zomato.gamification.trivia

import androidx.lifecycle.MutableLiveData
import com.zomato.gamification.trivia.lobby.TriviaResultConfig
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

object TriviaUtils {

    /**
     * Publishes the result page config the lobby should show; null clears it.
     */
    fun setupResultConfig(resultConfig: TriviaResultConfig?, holder: MutableLiveData<TriviaResultConfig?>?) {
        holder?.postValue(resultConfig)
    }

    /**
     * A loaded page counts as a page success for its tracking data.
     */
    fun trackResponse(response: BaseTrackingData?) {
        TriviaTracker.trackPageSuccess(response)
    }
}
