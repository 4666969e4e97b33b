/*
 * One FAQ tag item for a recycler list, with title, subtitle, background and border colours and a
 * click action.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * Java serialization of this class works only if TextData, ColorData and ActionItemData are
 * serializable too. Since title, subtitle and bgColor have no defaults, there is no no-arg
 * constructor, so Gson skips Kotlin defaults and leaves missing keys null.
 */
data class FaqTagData(
        @SerializedName("title")
        @Expose
        val title: TextData?,
        @SerializedName("subtitle")
        @Expose
        val subtitle: TextData?,
        @SerializedName("bg_color")
        @Expose
        val bgColor: ColorData?,
        @SerializedName("border_color")
        @Expose
        val borderColor: ColorData? = null,
        @SerializedName("click_action")
        @Expose
        val clickAction: ActionItemData? = null
) : UniversalRvData, Serializable
