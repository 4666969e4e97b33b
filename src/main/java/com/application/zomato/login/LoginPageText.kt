/*
 * Gson model for the login screen's heading and disclaimer strings, each null when the response
 * leaves it out.
 */
package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginPageText (
    @SerializedName("disclaimer")
    @Expose
    val disclaimerText: String? = null,

    @SerializedName("heading")
    @Expose
    val headingText: String? = null
): Serializable
