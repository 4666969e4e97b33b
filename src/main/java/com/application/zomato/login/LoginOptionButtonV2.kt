/*
 * Gson model of a login button with visibility flags. All flags are nullable Booleans, so callers
 * must treat null, meaning missing from the JSON, apart from false.
 */
package com.application.zomato.login

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LoginOptionButtonV2 (
    @SerializedName("type")
    @Expose
    var type : String? = null,
    @SerializedName("title")
    @Expose
    val title : LoginOptionButtonTextData? = null,
    @SerializedName("enabled")
    @Expose
    var enabled : Boolean? = null,
    @SerializedName("should_hide")
    @Expose
    var shouldHide : Boolean? = null,
    @SerializedName("should_always_show")
    @Expose
    var shouldAlwaysShow : Boolean? = null


) : Serializable
