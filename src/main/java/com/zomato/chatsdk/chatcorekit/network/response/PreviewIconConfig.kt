/*
 * Gson-mapped pairing of an icon with a type string; the companion constants name four type
 * values, camera, location, gallery and audio, that type can be compared against.
 */
package com.zomato.chatsdk.chatcorekit.network.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.IconData
import java.io.Serializable

data class PreviewIconConfig(
    @SerializedName("icon") @Expose val icon: IconData?,
    @SerializedName("type") @Expose val type: String?
) : Serializable {

    companion object {
        const val CAMERA = "camera"
        const val LOCATION = "location"
        const val GALLERY = "gallery"
        const val AUDIO = "audio"
    }
}
