package payments.zomato.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Envelope whose payload sits under "response".
 */
class ApiResponse<T>(
    @SerializedName("response")
    @Expose
    val data: T? = null
)
