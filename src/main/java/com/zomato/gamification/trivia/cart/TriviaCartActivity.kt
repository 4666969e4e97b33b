/*
 * Hosts the trivia cart screen by placing a cart fragment, set up with the cart page type, into
 * the generic trivia activity's fragment holder once content setup runs.
 */
package com.zomato.gamification.trivia.cart

import com.application.zomato.R
import com.zomato.gamification.GamificationConstants
import com.zomato.gamification.trivia.TriviaGenericPageType
import com.zomato.gamification.trivia.generic.TriviaGenericActivity
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

class TriviaCartActivity : TriviaGenericActivity() {
    override fun setUpContent() {
        supportFragmentManager.beginTransaction().apply {
            val fragment = TriviaCartFragment.newInstance(
                TriviaGenericPageConfig(
                    type = TriviaGenericPageType.CART,
                    url = GamificationConstants.lobbyUrl
                )
            )
            // replace removes any fragment already in fragmentHolder, so running setup again still
            // leaves a single cart fragment there.
            replace(R.id.fragmentHolder, fragment, "TriviaLobbyPage")
            commit()
        }
    }

    companion object
}
