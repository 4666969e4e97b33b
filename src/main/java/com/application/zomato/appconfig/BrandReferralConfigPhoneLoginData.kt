/*
 * Gson model holding the phone login button, read from the "button" key and left null when that
 * key is absent.
 */
package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.button.ButtonData

import java.io.Serializable

data class BrandReferralConfigPhoneLoginData(
    @Expose @SerializedName("button") val buttonData: ButtonData? = null
) : Serializable
