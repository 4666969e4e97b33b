/*
 * Gson-mapped wrapper whose nullable "response" field holds the TokensResponse carrying the access
 * token.
 */
package com.library.zomato.chat.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GetAccessTokenResponse(
    @Expose @SerializedName("response") val response: TokensResponse?
) : Serializable
