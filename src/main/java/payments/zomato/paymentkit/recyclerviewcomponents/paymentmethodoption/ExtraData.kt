/*
 * Serializable extras for a payment method option, covering a tokenisation-page flag, tokenisation
 * info and UPI data.
 */
package payments.zomato.paymentkit.recyclerviewcomponents.paymentmethodoption

import java.io.Serializable
import payments.zomato.paymentkit.models.TokenisationInfoData
import payments.zomato.paymentkit.paymentmethods.model.data.ZUpiData

/**
 * Java serialization of this object succeeds only if any non-null nested data is itself
 * serializable.
 */
data class ExtraData(
    val isTokenisationPageFlow : Boolean = false,
    val tokenisationInfoData: TokenisationInfoData? = null,
    val upiData: ZUpiData? = null
): Serializable
