/*
 * Gson model for a ticket's bottom area, read from the JSON keys "title" and "button". Its
 * titleData satisfies HasTitleData, and it inherits tracking fields from BaseTrackingData.
 */
package com.zomato.ui.lib.organisms.snippets.ticket.type6

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class BottomContainerData(
    @Expose @SerializedName("title") override val titleData: TextData? = null,
    @Expose @SerializedName("button") val button: ButtonData? = null
) : BaseTrackingData(), HasTitleData
