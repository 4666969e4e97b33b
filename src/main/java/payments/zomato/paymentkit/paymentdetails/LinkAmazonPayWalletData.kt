/*
 * Gson-mapped pair of nullable strings, auth_reference_id and wallet_id. It is Serializable so
 * that it can be put in a Bundle or Intent.
 */
package payments.zomato.paymentkit.paymentdetails

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class LinkAmazonPayWalletData : Serializable {
    @Expose
    @SerializedName("auth_reference_id")
    var authReferenceId: String? = null

    @Expose
    @SerializedName("wallet_id")
    var walletId: String? = null
}
