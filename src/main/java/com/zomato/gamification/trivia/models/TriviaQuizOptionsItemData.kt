/*
 * Models one selectable trivia option as Gson parses it: its id, a disabled flag and the title
 * text shown for it.
 */
package com.zomato.gamification.trivia.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * isDisabled is a nullable Boolean, so a missing is_disabled key leaves it null rather than false.
 */
data class TriviaQuizOptionsItemData(
    @SerializedName("id")
    @Expose
    val questionItemID: String? = null,
    @SerializedName("is_disabled")
    @Expose
    val isDisabled: Boolean? = null,
    @SerializedName("title")
    @Expose
    val titleData: TextData? = null
) : BaseTrackingData()
