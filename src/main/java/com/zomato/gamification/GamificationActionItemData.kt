/*
 * Action item that Gson reads through TriviaQuizJsonDeserializer, not reflection; it passes type,
 * data and params to ActionItemData with Int.MIN_VALUE as the third argument, and handleActionData
 * does not forward it.
 */
package com.zomato.gamification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.zomato.gamification.trivia.models.TriviaQuizJsonDeserializer
import com.zomato.ui.atomiclib.data.action.ActionItemData

@JsonAdapter(TriviaQuizJsonDeserializer::class)
class GamificationActionItemData(@SerializedName("type") @Expose val type: String?, val data: Any?, val params: String?) : ActionItemData(type , data , Int.MIN_VALUE, params) {

    companion object {
        const val TYPE = "type"
        const val POSTBACK_PARAMS = "postback_params"
    }

}
