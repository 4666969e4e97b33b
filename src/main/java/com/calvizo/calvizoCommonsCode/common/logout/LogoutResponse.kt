package com.calvizo.calvizoCommonsCode.common.logout

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Result of the logout call; the caller clears the auth token only when isSuccess() is true.
 * Guess: the flag's key follows PrimaryConfigData's "is_success".
 */
class LogoutResponse(
    @SerializedName("is_success") @Expose private val success: Boolean? = null
) {
    fun isSuccess(): Boolean? = success
}
