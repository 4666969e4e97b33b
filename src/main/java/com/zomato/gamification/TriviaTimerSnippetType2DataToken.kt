/*
 * Gives Gson a concrete type token for trivia timer snippet data.
 */
package com.zomato.gamification

import com.google.gson.reflect.TypeToken
import com.zomato.gamification.trivia.models.TriviaTimerSnippetType2Data

class TriviaTimerSnippetType2DataToken : TypeToken<TriviaTimerSnippetType2Data>()
