/*
 * Pairs string params with an optional throwable. toString renders the params as JSON through
 * BaseGsonParser and appends the throwable's full stack trace, or the text null when there is
 * none.
 */
package com.daldelia.quickdelivery.base.init

import com.zomato.commons.network.BaseGsonParser
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ApiExceptionData(
    @SerializedName("params") val params: Map<String, String>,
    @SerializedName("throwable") val throwable: Throwable?
) : Serializable {
    override fun toString(): String {
        return "params: ${
            BaseGsonParser.toJson(
                params,
                "QuickDelivery"
            )
        }" + "\nthrowable: ${throwable?.stackTraceToString()}"
    }
}
