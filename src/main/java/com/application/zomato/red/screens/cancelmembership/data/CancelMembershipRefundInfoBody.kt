/*
 * Body part of a refund-info section, read from the JSON keys title, subtitle, pre_title and
 * button. It holds three texts and an optional button, and it is Serializable like its parent
 * section.
 */
package com.application.zomato.red.screens.cancelmembership.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

class CancelMembershipRefundInfoBody(@Expose @SerializedName("title") val title: TextData?,
                                     @Expose @SerializedName("subtitle") val subtitle: TextData?,
                                     @Expose @SerializedName("pre_title") val preTitle: TextData?,
                                     @Expose @SerializedName("button") val button: ButtonData?) :Serializable
