/*
 * Gson model for one radio option with a title, a selection flag and a click action.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type16

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * isSelected is a nullable var, so selection can change after parsing, and null, meaning the key
 * was absent, stays distinct from false.
 */
data class RadioItem(
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("is_selected") var isSelected: Boolean? = null,
    @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null
) : BaseTrackingData(), ClickActionProvider
