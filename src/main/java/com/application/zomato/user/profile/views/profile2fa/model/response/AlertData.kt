/*
 * Server-supplied content for an alert: title and message text, an image and a positive action
 * button, all typed with the shared UI data classes.
 */
package com.application.zomato.user.profile.views.profile2fa.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class AlertData(
    @SerializedName("title") @Expose val title: TextData? = null,
    @SerializedName("message") @Expose val message: TextData? = null,
    @SerializedName("image") @Expose val image: ImageData? = null,
    @SerializedName("positive_action") @Expose
    var positiveAction: ButtonData? = null
) : Serializable
