/*
 * Gives the cart its own repository type while reusing the generic trivia repository unchanged,
 * built from the given page config and API service.
 */
package com.zomato.gamification.trivia.cart

import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.generic.TriviaGenericRepository
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

class TriviaCartRepository(
    pageConfig: TriviaGenericPageConfig,
    services: TriviaApiService
) : TriviaGenericRepository(
    pageConfig, services
)
