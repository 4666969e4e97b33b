/*
 * Base for per-question survey answer payloads, holding the question_id that every subclass
 * serializes.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

abstract class BaseNpsRequestModelData (
    @Expose @SerializedName("question_id") private val questionId : Int? = null
)
