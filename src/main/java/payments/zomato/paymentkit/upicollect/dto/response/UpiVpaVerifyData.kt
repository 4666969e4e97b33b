package payments.zomato.paymentkit.upicollect.dto.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import java.io.Serializable

/**
 * Result of verifying and saving a UPI id: status "success" with the saved vpa, or a message.
 */
class UpiVpaVerifyData(
    @Expose @SerializedName("status") val status: String? = null,
    @Expose @SerializedName("vpa") val vpa: ZUPICollect? = null,
    @Expose @SerializedName("message") val message: String? = null
) : Serializable {

    /**
     * Body of the verify call.
     */
    class UpiVpaVerifyResponse(
        @Expose @SerializedName("response") val data: UpiVpaVerifyData? = null
    ) : Serializable {

        val result: UpiVpaVerifyData?
            get() = data
    }
}
