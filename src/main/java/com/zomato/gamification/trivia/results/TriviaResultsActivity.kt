/*
 * Shows the trivia results screen: it builds a results page config from the results URL, passes it
 * to a new results fragment, and swaps that fragment into the fragment holder when the base
 * activity asks for content.
 */
package com.zomato.gamification.trivia.results

import android.os.Bundle
import com.application.zomato.R
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.generic.TriviaGenericActivity
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

class TriviaResultsActivity : TriviaGenericActivity() {

    companion object {}

    override fun setUpContent() {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        val config =
            TriviaGenericPageConfig(
                TriviaGenericPageType.RESULTS,
                GamificationConstants.resultsUrl
            )
        val fragment = TriviaResultsFragment().apply {
            arguments = Bundle().apply {
                // This key must match the one the fragment reads back; if it does not, the
                // fragment falls back to its own default results config.
                putSerializable("trivia_config_key", config)
            }
        }
        // Places the results page into the fragment holder
        ft.replace(R.id.fragmentHolder, fragment, "TriviaLobbyPage")
        ft.commit()
    }
}
