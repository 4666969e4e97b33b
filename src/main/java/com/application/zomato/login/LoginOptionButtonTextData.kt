/*
 * Gson wrapper holding a button's title text, which is null when the response leaves out the text
 * key.
 */
package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginOptionButtonTextData (
    @SerializedName("text")
    @Expose
    var text: String? = null
): Serializable
