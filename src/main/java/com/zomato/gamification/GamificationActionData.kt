/*
 * Maps two page type names from action JSON to the Gson Type of their trivia page model; any other
 * name gives null, and paramsString is not read.
 */
package com.zomato.gamification

import com.google.gson.reflect.TypeToken
import com.zomato.gamification.trivia.models.TriviaQuizPageType1
import com.zomato.gamification.trivia.models.TriviaVideoPageType1
import com.zomato.ui.atomiclib.init.providers.TypeResolver
import java.lang.reflect.Type

class GamificationActionData : TypeResolver {
    override fun resolveType(type: String, paramsString: String?): Type? {
        return when (type) {
            "video_page_type_1" -> VideoPageType1TypeToken().type
            "quiz_page_type_1" -> QuizPageType1TypeToken().type
            else -> null
        }
    }

    /**
     * A named TypeToken subclass keeps its generic argument at runtime, so resolveType can hand
     * Gson the full type.
     */
    class VideoPageType1TypeToken :
        TypeToken<TriviaVideoPageType1?>()

    class QuizPageType1TypeToken :
        TypeToken<TriviaQuizPageType1?>()

    companion object {}
}
