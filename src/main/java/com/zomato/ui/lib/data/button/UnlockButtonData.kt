package com.zomato.ui.lib.data.button

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.lib.data.media.Media
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import java.io.Serializable

/**
 * Server data for a swipe-to-unlock button: the title shown before and after the swipe, the
 * highlight (swiped) and base colours, an optional media (an audio clip played on unlock) and the
 * action fired once the swipe completes.
 */
data class UnlockButtonData(
    @SerializedName("swipe_title") @Expose
    val swipeTitle: TextData? = null,
    @SerializedName("unswipe_title") @Expose
    val unSwipeTitle: TextData? = null,
    @SerializedName("highlight_color") @Expose
    val highlightColorData: ColorData? = null,
    @SerializedName("bg_color") @Expose
    val bgColorData: ColorData? = null,
    @SerializedName("media") @Expose
    val media: Media? = null,
    @SerializedName("click_action") @Expose
    val clickAction: ActionItemData? = null
) : BaseTrackingData(), Serializable
