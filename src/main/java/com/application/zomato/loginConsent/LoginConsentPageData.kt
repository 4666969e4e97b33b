/*
 * Gson model for the consent page call, holding a status and the page response; the setters are
 * private.
 */
package com.application.zomato.loginConsent

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class LoginConsentPageData : Serializable {
    @SerializedName("status")
    @Expose
    var status: String? = null
        private set

    @SerializedName("response")
    @Expose
    var response: LoginConsentPageResponse? = null
        private set
}
