package payments.zomato.paymentkit.models.initializesdk

import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Data of the SDK's init/configure call; PaymentFacade copies these flags into PaymentsSdk.
 */
class InitResponse(
    @SerializedName("should_use_gpay_is_ready_to_pay") @Expose val shouldUseGpayIsReadyToPay: Boolean? = null,
    @SerializedName("gpay_sdk_configuration") @Expose val gpaySdkConfigurationString: String? = null,
    @SerializedName("low_srt_config") @Expose val lowSrtConfig: JsonObject? = null,
    @SerializedName("firestore_ttl_in_days") @Expose val firestoreTtlInDays: Int? = null,
    @SerializedName("enable_payments_page_v5") @Expose val enablePaymentsPageV5: Boolean? = null,
    @SerializedName("new_retry_payments_page_flow") @Expose val newRetryPaymentsPageFlow: Boolean? = null,
    @SerializedName("amazon_pay_merchant_id") @Expose val amazonPayMerchantId: String? = null,
) : Serializable
