/*
 * Carries a banner's title, action button, background colour and type string as parsed by Gson;
 * every field is nullable.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * Properties can be renamed without touching the JSON because each SerializedName fixes its key;
 * changing that string changes which key Gson reads.
 */
data class BottomActionableBanner(
    @Expose
    @SerializedName("title")
    val title: TextData?,
    @Expose
    @SerializedName("actionButton")
    val actionButton: ActionButton?,
    @Expose
    @SerializedName("backgroundColor")
    val backgroundColor: ColorData?,
    @Expose
    @SerializedName("bannerType")
    val bannerType: String?
) : Serializable
