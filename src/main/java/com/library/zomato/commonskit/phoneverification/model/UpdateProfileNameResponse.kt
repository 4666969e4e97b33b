/*
 * Adds no fields to the base response; the nested Container lets Gson read it from a JSON object's
 * "response" key.
 */
package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UpdateProfileNameResponse : PhoneVerificationBaseResponse() {

    companion object {
        class Container {
            @SerializedName("response")
            @Expose
            var response: UpdateProfileNameResponse? = null
        }
    }
}
