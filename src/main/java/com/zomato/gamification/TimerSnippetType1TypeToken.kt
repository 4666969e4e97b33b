/*
 * Gives Gson the Type for timer snippet type 1's nullable payload.
 */
package com.zomato.gamification

import com.google.gson.reflect.TypeToken
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType1Data

class TimerSnippetType1TypeToken : TypeToken<TriviaTimerSnippetType1Data?>()
