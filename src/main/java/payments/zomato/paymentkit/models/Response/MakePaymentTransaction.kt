/*
 * Describes one payment transaction returned by the server, which Gson reads from JSON. It carries
 * the status and message, plus data for each way the payment may continue: an app intent, a
 * checkout or response URL, a polling page, bank transfer details, a native OTP screen,
 * redirection autofill and a wallet invoke flow. Any of these stays null when the JSON leaves it
 * out.
 */
package payments.zomato.paymentkit.models.Response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.AlertData

import java.io.Serializable

import payments.zomato.paymentkit.models.AutofillData
import payments.zomato.paymentkit.models.WalletInvokeFlowData
import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails
import payments.zomato.paymentkit.upicollect.dto.model.PollingData
import payments.zomato.utility.datakitutils.response.PackageIntentData

class MakePaymentTransaction : Serializable {
    /**
     * Private setters mean that, among Kotlin code, only deserialization fills most fields;
     * pollingData is the exception and has a public setter.
     */
    @SerializedName("message")
    @Expose
    var message: String? = null
        private set

    @SerializedName("status")
    @Expose
    var status: String? = null
        private set

    @SerializedName("intent")
    @Expose
    var intent: PackageIntentData? = null
        private set

    @SerializedName("checkout_url")
    @Expose
    var checkoutUrl: String? = null
        private set

    /**
     * Read from the key poll_page_data, whose name differs from the property name.
     */
    @SerializedName("poll_page_data")
    @Expose
    var pollingData: PollingData? = null

    @SerializedName("bank_transfer_details")
    @Expose
    var bankTransferDetails: BankTransferDetails? = null
        private set

    @SerializedName("native_otp_details")
    @Expose
    var nativeOtpDetails: NativeOtpDetailsData? = null
        private set

    @SerializedName("redirection_autofill_data")
    @Expose
    var autofillData: AutofillData? = null
        private set

    @SerializedName("track_id")
    @Expose
    var trackId: String? = null
        private set

    @SerializedName("back_button_dialog")
    @Expose
    var backButtonDialogData: AlertData? = null
        private set

    @SerializedName("response_url")
    @Expose
    var responseUrl: String? = null
        private set

    /**
     * This is a non-null Int that starts at 0, so a reply without auth_type_otp leaves it at 0
     * rather than null.
     */
    @SerializedName("auth_type_otp")
    @Expose
    var authTypeOtp = 0
        private set

    @SerializedName("otp_message")
    @Expose
    var otpMessage: String? = null
        private set

    @SerializedName("wallet_invoke_flow_data")
    @Expose
    var walletInvokeFlowData: WalletInvokeFlowData? = null
        private set

    @SerializedName("flow_type")
    @Expose
    var flowType: String? = null
        private set
}
