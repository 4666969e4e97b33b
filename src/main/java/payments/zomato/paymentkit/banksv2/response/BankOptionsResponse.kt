/*
 * Holds a bank options reply as two lists, banks and bank transfer option containers, mapped from
 * JSON keys by Gson; either list may be null.
 */
package payments.zomato.paymentkit.banksv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.banks.BankTransferOptionContainer
import payments.zomato.paymentkit.banks.ZBank

class BankOptionsResponse(
    @Expose
    @SerializedName("banks")
    val banks: List<ZBank>?,
    @Expose
    @SerializedName("bank_transfer_options")
    val bankTransferOptions: List<BankTransferOptionContainer>?
)
