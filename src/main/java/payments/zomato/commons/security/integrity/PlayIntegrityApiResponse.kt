/*
 * Gson body of the verdict endpoint: status "failed" becomes an invalid-response failure, and only
 * an explicit false for is_valid_device marks the device rooted.
 */
package payments.zomato.commons.security.integrity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlayIntegrityApiResponse(
    @SerializedName("status")
    @Expose
    val status: String?,
    @SerializedName("is_valid_device")
    @Expose
    val isValid: Boolean?,
    @SerializedName("retry_count")
    @Expose
    val retryCount: Int?,
    @SerializedName("max_retry_count")
    @Expose
    val maxRetryCount: Int?,
) : Serializable
