/*
 * Describes a cancel-order countdown snippet: title, subtitle, button, click action and a Lottie
 * animation, each optional and bound to the JSON key beside it. It plugs into the atomic-lib
 * snippet and recycler-view data types.
 */
package com.calvizo.calvizoCommonsKit.base.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

data class CancelOrderTimerData(
    @Expose @SerializedName("button") val button: ButtonData? = null,
    @Expose @SerializedName("title") val title: TextData? = null,
    @Expose @SerializedName("subtitle") val subtitle: TextData? = null,
    @Expose @SerializedName("lottie") val lottie: LottieData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData {
    /**
     * Animation source plus timing; duration is an Int while end and remaining times are Long, and
     * nothing here checks how the three relate.
     */
    data class LottieData(
        @Expose @SerializedName("url") val url : String?= null,
        @Expose @SerializedName("duration") val duration : Int?= null,
        @Expose @SerializedName("end_time") val endTime : Long?= null,
        @Expose @SerializedName("remaining_time") val remainingTime : Long?= null,
    )
}
