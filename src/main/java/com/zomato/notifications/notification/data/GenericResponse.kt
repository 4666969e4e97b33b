/*
 * Gson model of a server reply whose nested response object carries a status; the reply counts as
 * success only when that status is exactly "success".
 */
package com.zomato.notifications.notification.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GenericResponse {
    @SerializedName(value = "response")
    @Expose
    private var response: Container? = null

    fun isSuccess(): Boolean {
        // A missing response, a null status, or a value in another case such as "SUCCESS" all give
        // false.
        return response?.status == "success"
    }

    class Container {
        @SerializedName(value = "status")
        @Expose
        var status: String? = null
            private set
    }
}
