/*
 * Gson model holding one bank read from "bank_transfer_option"; it stays null when that key is
 * absent.
 */
package payments.zomato.paymentkit.banks

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BankTransferOptionContainer : Serializable {
    @Expose
    @SerializedName("bank_transfer_option")
    var bank: ZBank? = null
        private set
}
