/*
 * Reuses the base response fields unchanged; Container lets Gson parse the reply when it sits
 * under a "response" key.
 */
package com.library.zomato.commonskit.phoneverification.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class VerifyCodeResponse : PhoneVerificationBaseResponse() {

    companion object {
        class Container {
            @SerializedName("response")
            @Expose
            var response: VerifyCodeResponse? = null
        }
    }

}
