/*
 * Colors for a reply container: the background, user name, text and cancel icon, each a nullable
 * ColorData read from its camelCase key. Absent keys stay null, so callers need their own fallback
 * color.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class ReplyContainerColor (
    @SerializedName("bgColor") @Expose val bgColor: ColorData?,
    @SerializedName("usernameColor") @Expose val usernameColor: ColorData?,
    @SerializedName("textColor") @Expose val textColor: ColorData?,
    @SerializedName("cancelIconColor") @Expose val cancelIconColor: ColorData?
):Serializable
