/*
 * Gson model for brand referral settings: a login page title and phone login data, each left null
 * when its key is absent.
 */
package com.application.zomato.appconfig

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.text.TextData

import java.io.Serializable

data class BrandReferralConfig(
    @Expose @SerializedName("login_page_title") val loginPageTitle: TextData? = null,
    @Expose @SerializedName("phone_login") val phoneLogin: BrandReferralConfigPhoneLoginData? = null
) : Serializable
