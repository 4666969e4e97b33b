/*
 * Process-wide singleton that holds a list of trivia quiz progress views and a processed counter
 * shared by every caller. clearCache empties the list and resets the count to zero.
 */
package com.zomato.gamification.trivia

import android.content.Context
import android.view.ViewGroup
import com.zomato.gamification.trivia.quiz.TriviaQuizProgressView
import com.zomato.ui.lib.utils.ViewCacheProvider
import java.lang.ref.WeakReference

object TriviaQuizCache : ViewCacheProvider<TriviaQuizProgressView> {
    val quizzes = ArrayList<TriviaQuizProgressView>()
    var processedCount = 0

    override fun clearCache() {
        quizzes.clear()
        processedCount = 0
    }

    // Views are not created ahead of time here
    override fun cacheViews(
        context: WeakReference<Context>,
        viewToCacheCount: Int,
        quizContainer: ViewGroup?
    ) {

    }
}
