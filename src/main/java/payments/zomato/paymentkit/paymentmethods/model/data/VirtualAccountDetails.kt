/*
 * Gson model for virtual account details: values paired with header texts, plus an expiry text,
 * all nullable strings defaulting to null. Serializable so the enclosing BankTransferDetails stays
 * serializable.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class VirtualAccountDetails : Serializable {
    @SerializedName("account_number")
    @Expose
    var accountNumber: String? = null

    @SerializedName("account_number_header")
    @Expose
    var accountNumberHeader: String? = null

    @SerializedName("account_name")
    @Expose
    var accountName: String? = null

    @SerializedName("account_name_header")
    @Expose
    var accountNameHeader: String? = null

    @SerializedName("account_expiry_text")
    @Expose
    var accountExpiryText: String? = null
}
