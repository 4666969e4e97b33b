/*
 * Builds the results screen's view model on the generic trivia view model, passing the config, the
 * results repository and the curator straight through. Its nested factory ignores the requested
 * class and always returns a new results view model, hence the unchecked cast.
 */
package com.zomato.gamification.trivia.results

import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zomato.gamification.GamificationCurator
import com.zomato.gamification.trivia.generic.TriviaGenericViewModel
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

class TriviaResultsViewModel(
    config: TriviaGenericPageConfig,
    resultsRepo: TriviaResultsRepository,
    curatorInterface: GamificationCurator
) : TriviaGenericViewModel(config, resultsRepo, curatorInterface) {
    companion object {
        const val DEFAULT_INDEX = 0

        class ViewModelFactory(
            val config: TriviaGenericPageConfig,
            val repo: TriviaResultsRepository,
            val curator: GamificationCurator
        ) : ViewModelProvider.NewInstanceFactory() {

            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Because the cast is unchecked, asking this factory for any other ViewModel type
                // fails with a ClassCastException where the result is used.
                return TriviaResultsViewModel(config, repo, curator) as T
            }
        }
    }

    init {
        // Maps the results response to its overlay data
        resultsRepo.pageResult.map { response -> response.data }
    }
}
