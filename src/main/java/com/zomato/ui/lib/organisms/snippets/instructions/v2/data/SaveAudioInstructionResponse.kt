package com.zomato.ui.lib.organisms.snippets.instructions.v2.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to an uploaded audio instruction: where the file was stored and the URL to play it from.
 */
data class SaveAudioInstructionResponse(
    @Expose @SerializedName("upload_url") val uploadUrl: String? = null,
    @Expose @SerializedName("display_url") val displayUrl: String? = null
) : Serializable {

    /**
     * The body of the upload call, which wraps the answer under "response".
     */
    data class Container(
        @Expose @SerializedName("response") val response: SaveAudioInstructionResponse? = null
    ) : Serializable
}
