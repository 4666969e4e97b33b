package payments.zomato.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Envelope whose payload sits under "response".
 */
class ApiResult<T>(
    @SerializedName("response")
    @Expose
    private val response: T? = null
) {
    fun getResponse(): T? = response
}
