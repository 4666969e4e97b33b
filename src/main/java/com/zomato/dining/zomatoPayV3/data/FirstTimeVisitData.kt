/*
 * Holds what a first visit returns: an alert dialog to show and a feedback flag kept as text.
 */
package com.zomato.dining.zomatoPayV3.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.lib.data.action.AlertActionData

import java.io.Serializable

/**
 * Every property defaults to null, so Kotlin also emits a no-argument constructor.
 */
data class FirstTimeVisitData(

    @SerializedName("dialog_data")
    @Expose
    var dialogData: AlertActionData? = null,

    @SerializedName("feedback_submitted")
    @Expose
    var feedbackSubmitted: String? = null

) : Serializable
