/*
 * Groups color settings parsed from JSON: two standalone colors plus nested color sets for
 * messaging, window components and the photo picker. Every field is nullable, so an absent key
 * yields null rather than a parse failure.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.ColorData
import java.io.Serializable

data class ColorConfig(
        @SerializedName("accentColor") @Expose
        val accentColor: ColorData?,
        @SerializedName("disabledControlStateColor") @Expose
        val disabledControlStateColor: ColorData?,
        @SerializedName("messaging") @Expose
        val messaging: MessagingColor?,
        @SerializedName("windowComponents") @Expose
        val windowComponents: WindowComponentsColor?,
        @SerializedName("photoPicker") @Expose
        val photoPicker: PhotoPickerColor?
): Serializable
