/*
 * Gson model for the reply to adding a VPA: status, message and the added VPA as a ZUPICollect,
 * each nullable because Gson leaves a field null when its key is absent.
 */
package payments.zomato.paymentkit.upicollect.dto.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect

data class AddVPAResponse(
        @Expose
        @SerializedName("status")
        val status: String?,
        @Expose
        @SerializedName("message")
        val message: String?,
        @Expose
        @SerializedName("vpa")
        val upiCollect: ZUPICollect?
) {
    /**
     * Wrapper for a body whose top-level "response" key holds the reply.
     */
    data class Container(
            @Expose
            @SerializedName("response")
            val responseContainer: AddVPAResponse?
    )
}
