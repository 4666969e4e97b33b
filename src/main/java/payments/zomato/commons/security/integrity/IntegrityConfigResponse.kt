/*
 * Gson body of the nonce endpoint; a null nonce makes the helper report a token fetch failure.
 */
package payments.zomato.commons.security.integrity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class IntegrityConfigResponse(
    @SerializedName("nonce")
    @Expose
    val nonce: String? = null
) : Serializable
