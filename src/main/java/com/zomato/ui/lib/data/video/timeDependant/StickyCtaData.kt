package com.zomato.ui.lib.data.video.timeDependant

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Time dependent sticky call-to-action shown over a video: a title, a subtitle and a button.
 */
class StickyCtaData(
    @SerializedName("title") @Expose
    val title: TextData? = null,
    @SerializedName("subtitle") @Expose
    val subtitle: TextData? = null,
    @SerializedName("data") @Expose
    val data: CtaData? = null
) : VideoTimeDependantItem() {

    class CtaData(
        @SerializedName("button") @Expose
        val button: ButtonData? = null
    ) : Serializable
}
