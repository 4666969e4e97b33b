/*
 * Observer for the rewards page's navigation stream. It looks up the toolbar in the fragment's
 * view again on each value.
 */
package com.zomato.gamification.handcricket.rewards

import android.view.View
import com.application.zomato.R
import com.zomato.gamification.trivia.models.TriviaToolbarData
import com.zomato.gamification.trivia.views.TriviaToolbar

/**
 * Shows the toolbar with the response's navigation data; without data it is hidden.
 */
class NavigationHandler(private val fragment: HCRewardsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Before the fragment has a view, the lookup gives null and the value changes nothing.
        val toolbar = fragment.view?.findViewById<TriviaToolbar>(R.id.toolbar)
        // Any value that is not toolbar data, null included, hides the toolbar.
        val data = value as? TriviaToolbarData
        if (data != null) {
            toolbar?.visibility = View.VISIBLE
            toolbar?.setData(data)
        } else {
            toolbar?.visibility = View.GONE
        }
    }
}
