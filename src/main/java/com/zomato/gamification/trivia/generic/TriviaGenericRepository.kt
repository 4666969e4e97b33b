package com.zomato.gamification.trivia.generic

import com.zomato.gamification.trivia.TriviaApiService
import com.zomato.gamification.trivia.models.TriviaGenericPageConfig

/**
 * Fetches a generic trivia page from the config's primary url and publishes it through
 * [pageResult]; screen repositories extend it.
 */
open class TriviaGenericRepository(
    pageConfig: TriviaGenericPageConfig,
    services: TriviaApiService
) : TriviaGenericViewModel2(pageConfig, services)
