/*
 * Request body that submits one page of survey answers.
 */
package com.application.zomato.npsreview.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * If responses is null, Gson by default leaves the key out of the JSON instead of writing null.
 */
data class NpsRequestModel (
    @Expose @SerializedName("page") private val pageNumber : Int,
    @Expose @SerializedName("survey_id") private val surveyId : String,
    @Expose @SerializedName("responses") private val responses : ArrayList<NpsRequestModelObject>?
)
