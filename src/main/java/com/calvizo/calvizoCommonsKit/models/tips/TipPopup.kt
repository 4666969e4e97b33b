/*
 * Holds a tip popup's texts as read by Gson: title, message, and the continue and choose-another
 * button labels, all nullable strings.
 */
package com.calvizo.calvizoCommonsKit.models.tips

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TipPopup(
    @SerializedName("choose_another_button") @Expose var chooseAnotherButton: String? = null,
    @SerializedName("continue_button") @Expose var continueButton: String? = null,
    @SerializedName("message") @Expose var message: String? = null,
    @SerializedName("title") @Expose var title: String? = null
)
