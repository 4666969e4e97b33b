/*
 * Gson model for bank transfer details; @SerializedName maps each snake_case JSON key, and @Expose
 * lets the field through when Gson excludes fields without that annotation. Every field defaults
 * to null, so missing keys stay null.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class BankTransferDetails : Serializable {
    /**
     * Nested object; it must be Serializable too, which VirtualAccountDetails is, or Java
     * serialization of this class fails.
     */
    @SerializedName("virtual_account_details")
    @Expose
    var virtualAccountDetails: VirtualAccountDetails? = null

    @SerializedName("invoice_url")
    @Expose
    var invoiceUrl: String? = null

    @SerializedName("merchant_name")
    @Expose
    var merchantName: String? = null

    @SerializedName("img_url")
    @Expose
    var imageUrl: String? = null

    @SerializedName("instruction_text")
    @Expose
    var instructionText: String? = null

    @SerializedName("amount_text")
    @Expose
    var amountText: String? = null

    @SerializedName("instruction_url")
    @Expose
    var instructionUrl: String? = null

    /**
     * Boxed Int, so an absent key stays null rather than reading as 0.
     */
    @SerializedName("time_remaining")
    @Expose
    var timeRemaining: Int? = null

}
