/*
 * Serializable Gson model carrying the values used to invoke a wallet: the target package, the
 * wallet type, a URI and a pay URL, and order and transaction identifiers with price and amount.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * price is kept as a String and amount as a nullable Double, as separate keys. Every field
 * defaults to null, which gives a no-argument constructor.
 */
data class WalletInvokeFlowData(
    @Expose
    @SerializedName("package_name")
    val packageName: String? = null,
    @Expose
    @SerializedName("wallet_type")
    val walletType: String? = null,
    @Expose
    @SerializedName("uri")
    val uri: String? = null,
    @Expose
    @SerializedName("price")
    val price: String? = null,
    @Expose
    @SerializedName("order_id")
    val orderId: String? = null,
    @Expose
    @SerializedName("txn_token")
    val txnToken: String? = null,
    @Expose
    @SerializedName("mid")
    val mid: String? = null,
    @Expose
    @SerializedName("amount")
    val amount: Double? = null,
    @Expose
    @SerializedName("pay_url")
    val payUrl: String? = null
) : Serializable
