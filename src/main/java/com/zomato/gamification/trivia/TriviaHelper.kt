package com.zomato.gamification.trivia

import android.content.Context
import android.widget.Toast
import com.zomato.gamification.trivia.models.TriviaVideoConfig

object TriviaHelper {

    /**
     * Shows the low-internet message's title as a toast. Without a context or a title nothing is
     * shown; the quiz progress view draws the config itself once its flag is set.
     */
    fun handleLowInternetConfig(lowInternetConfig: TriviaVideoConfig.LowInternetConfig?, context: Context?) {
        val text = lowInternetConfig?.titleData?.text ?: return
        context ?: return
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
