/*
 * Gson model for one tab: whether it is marked selected, plus an identifier and title that also
 * serve as the Identifiable id and HasTitleData title, with tracking fields from BaseTrackingData.
 */
package com.application.zomato.user.contactPermissions.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.interfaces.HasTitleData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

data class TabData(
    @Expose @SerializedName("is_selected") val isSelected: Boolean? = false,
    @Expose @SerializedName("identifier") override val id: String? = null,
    @Expose @SerializedName("title") override val titleData: TextData? = null
) : BaseTrackingData(), Identifiable, HasTitleData
