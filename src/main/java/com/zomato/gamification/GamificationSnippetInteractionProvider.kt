package com.zomato.gamification

import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data
import java.lang.ref.WeakReference

/**
 * Snippet clicks of gamification screens: the shared snippet handling, plus the timer snippet,
 * whose click action goes to the gamification action handler while the activity is alive.
 */
open class GamificationSnippetInteractionProvider(
    activity: FragmentActivity,
    interactionSource: String,
) : SnippetInteractionProvider(activity, interactionSource), GamificationSnippetInteractionInterface {

    /**
     * Screen-side listeners a provider is built with; screens that need nothing implement them
     * empty.
     */
    interface InteractionListener

    interface Callback

    interface InteractionCallback

    private val activityReference = WeakReference(activity)

    override fun onTriviaTimerSnippetType1Clicked(data: TriviaTimerSnippetType1Data?) {
        val activity = activityReference.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        GamificationUtils.handleActionData(activity, data?.clickAction, null)
    }
}
