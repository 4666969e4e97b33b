/*
 * Request body that carries the shared address hash, sent by Gson under the "hash" key.
 */
package com.application.zomato.location.share

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SaveSharedAddressFieldRequest(
    @Expose @SerializedName("hash") val addressHash: String?
): Serializable {


}
