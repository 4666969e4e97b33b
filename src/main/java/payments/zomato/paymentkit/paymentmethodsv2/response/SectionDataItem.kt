package payments.zomato.paymentkit.paymentmethodsv2.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.banks.ZBank
import payments.zomato.paymentkit.cards.ZCard
import payments.zomato.paymentkit.payondelivery.ZPayOnDelivery
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpi
import payments.zomato.paymentkit.upicollect.dto.model.ZUPICollect
import payments.zomato.paymentkit.wallets.ZWallet
import java.io.Serializable

/**
 * One entry of a payment options section. Usually exactly one of the payment objects is set;
 * action says what a tap on it does, and isPromoEligible is "1" or "0" on promo pages.
 */
class SectionDataItem(
    @Expose @SerializedName("card") val card: ZCard? = null,
    @Expose @SerializedName("upi") val upi: ZUpi? = null,
    @Expose @SerializedName("wallet") val wallet: ZWallet? = null,
    @Expose @SerializedName("bank") val bank: ZBank? = null,
    @Expose @SerializedName("bank_transfer") val bankTransfer: ZBank? = null,
    @Expose @SerializedName("pay_on_delivery") val payOnDelivery: ZPayOnDelivery? = null,
    @Expose @SerializedName("upi_collect") val upiCollect: ZUPICollect? = null,
    @Expose @SerializedName("payment_method_object") val paymentMethodObject: Subtype? = null,
    @Expose @SerializedName("action") val action: String? = null,
    @Expose @SerializedName("is_promo_eligible") val isPromoEligible: String? = null
) : Serializable
