/*
 * Holds the location attachment config as Gson reads it, with the share-location screen texts
 * nested in ShareLocationData. The outer fields have no defaults, so Kotlin callers must pass all
 * four, though any may be null.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import java.io.Serializable

/**
 * The location attachment: whether it is offered, its icon and name, and the texts of the
 * share-location screen.
 */
data class LocationAttachmentConfig(
    @Expose @SerializedName("enabled") val isEnabled: Boolean?,
    @Expose @SerializedName("icon") val icon: IconData?,
    @Expose @SerializedName("iconName") val icon_name: TextData?,
    @Expose @SerializedName("shareLocationData") val shareLocationData: ShareLocationData?,
) : Serializable {

    /**
     * Every field defaults to null, so a partial or empty share-location block still builds;
     * callers fall back per field.
     */
    data class ShareLocationData(
        @Expose @SerializedName("button") val button: ButtonData? = null,
        @Expose @SerializedName("title") val title: TextData? = null,
        @Expose @SerializedName("placeholderText") val placeholderText: TextData? = null,
    ) : Serializable
}
