/*
 * Gson model for a phone verification reply: a nested response whose status the poller compares
 * with "success"; private setters make both fields read-only outside.
 */
package com.zomato.ui.android.activities.phoneverification

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class PhoneVerificationResponse {
    @Expose
    @SerializedName("response")
    var response: Container? = null
        private set

    class Container {
        @Expose
        @SerializedName("status")
        var status: String? = null
            private set
    }
}
