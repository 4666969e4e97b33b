/*
 * Holds a token-refresh reply that Gson maps from JSON: a new token, a data block and a display
 * message.
 */
package com.zomato.loginkit.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RefreshTokenResponse : OauthApiBaseResponse() {

    class RefreshTokenData : Serializable {

        /**
         * Nullable, so a reply without this key leaves it null, which stays distinct from an
         * explicit false.
         */
        @SerializedName("refresh_token_invalid")
        @Expose
        val refreshTokenInvalid: Boolean? = null
    }

    @SerializedName("token")
    @Expose
    var oauthToken: OauthToken? = null

    @SerializedName("data")
    @Expose
    val data: RefreshTokenData? = null

    @SerializedName("display_message")
    @Expose
    var displayMessage: String? = null
}
