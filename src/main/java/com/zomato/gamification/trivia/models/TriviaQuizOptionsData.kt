/*
 * Describes the option set of a trivia question as Gson parses it: the question id and type, the
 * list of option items, and the colour config for the options.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * Every field defaults to null, so a response missing any key still parses, and the option list
 * may be absent.
 */
data class TriviaQuizOptionsData(
    @SerializedName("id")
    @Expose
    val questionID: String? = null,
    @SerializedName("type")
    @Expose
    val questionType: String? = null,
    @SerializedName("items")
    @Expose
    val optionList : List<TriviaQuizOptionsItemData>? = null,
    @SerializedName("options_color_config")
    @Expose
    val optionsColorConfig: TriviaOptionsColorConfig? = null
) : BaseTrackingData()
