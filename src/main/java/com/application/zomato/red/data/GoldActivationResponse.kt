/*
 * Outer envelope of a gold activation reply, with the payload under the "response" key.
 */
package com.application.zomato.red.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoldActivationResponse {
    /**
     * An empty companion object gives the type a Companion receiver, with nothing declared in it.
     */
    companion object {}

    @SerializedName("response")
    @Expose
    var response: GoldActivationData? = null
        private set
}
