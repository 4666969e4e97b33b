/*
 * Gson body for the verdict endpoint: the plain app nonce, not the Base64 nonce sent to Play, plus
 * the integrity token.
 */
package payments.zomato.commons.security.integrity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlayIntegrityDeviceValidityRequest(
    @SerializedName("app_nonce")
    @Expose
    val nonce: String?,
    @SerializedName("token")
    @Expose
    val token: String?,
) : Serializable
