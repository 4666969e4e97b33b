/*
 * Gson model of a 401 body, parsed by the interceptor to decide whether to renew; the invalid flag
 * may be top-level or nested.
 */
package com.application.zomato.app.tokenrenew

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ResetTokenResponse(

	@Expose
	@SerializedName("status")
	val status: String? = null,

	@Expose
	@SerializedName("message")
	val message: String? = null,

	@Expose
	@SerializedName("access_token_invalid")
	val accessTokenInvalid: Boolean? = null,

	@Expose
	@SerializedName("response")
	val response: Response? = null

) : Serializable {
	fun isAccessTokenInvalid() : Boolean{
		// A null flag counts as false, so {"response":{"access_token_invalid":true}} returns true,
		// while {} returns false and the original 401 is passed back.
		return (accessTokenInvalid == true) || response?.accessTokenInvalid == true
	}

	override fun toString(): String =
		"ResetTokenResponse(status=$status, message=$message, accessTokenInvalid=$accessTokenInvalid, response=$response)"

    data class Data(

		@Expose
		@SerializedName("refresh_token_invalid")
		val refreshTokenInvalid: Boolean? = null
    )

    data class Response(

		@Expose
		@SerializedName("status")
		val status: String? = null,

		@Expose
		@SerializedName("message")
		val message: String? = null,

		@Expose
		@SerializedName("access_token_invalid")
		val accessTokenInvalid: Boolean? = null
    ) {
		override fun toString(): String =
			"Response(status=$status, message=$message, accessTokenInvalid=$accessTokenInvalid)"
	}
}
