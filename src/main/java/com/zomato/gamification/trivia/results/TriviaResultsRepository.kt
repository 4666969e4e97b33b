/*
 * Adds nothing to the generic trivia repository; it gives the results view model and its factory a
 * distinct repository type to require.
 */
package com.zomato.gamification.trivia.results

import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericRepository
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

class TriviaResultsRepository (
    pageConfig: TriviaGenericPageConfig,
    services: TriviaApiService
) : TriviaGenericRepository(pageConfig, services) {

}
