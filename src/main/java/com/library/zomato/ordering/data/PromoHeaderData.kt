/*
 * Gson model for a promo header's title, subtitle, tag, icon, button, state, click action and
 * animation. Each field is nullable with a null default.
 */
package com.library.zomato.ordering.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionProvider
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData

/**
 * The subtitle field is read from the JSON key "subtitle1", not "subtitle". The state field is a
 * raw string with no mapping to fixed values. The clickAction field overrides the
 * ClickActionProvider member, so code that takes any ClickActionProvider can read this header's
 * action. Extending BaseTrackingData adds that superclass's members to the header.
 */
data class PromoHeaderData (

        @Expose @SerializedName("title") val title: TextData?= null,
        @Expose @SerializedName("subtitle1") val subtitle: TextData?= null,
        @Expose @SerializedName("right_tag") val rightTag: TagData? = null,
        @Expose @SerializedName("left_icon") val leftIcon: IconData? = null,
        @Expose @SerializedName("button") val button: ButtonData? = null,
        @Expose @SerializedName("state") val state: String? = null,
        @Expose @SerializedName("click_action") override val clickAction: ActionItemData? = null,
        @Expose @SerializedName("animation") val animation: AnimationData? = null

): BaseTrackingData(), ClickActionProvider
