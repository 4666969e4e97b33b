/*
 * Gson fills the private, nullable response field from the "response" JSON object, mapped as
 * GoldSignupData.
 */
package com.application.zomato.red.planpage.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoldSignupResponse {
    @SerializedName("response")
    @Expose
    private var response: GoldSignupData? = null
}
