/*
 * Generic Gson wrapper that unpacks the JSON field "response" into a typed value.
 */
package payments.zomato.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ApiResponse2<T>(
        @SerializedName("response")
        @Expose
        val response:T
)
