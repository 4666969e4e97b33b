/*
 * Carries the cardholder's first name, card number, and numeric expiry month and year, which Gson
 * writes under snake_case keys.
 */
package payments.zomato.paymentkit.cards.winecellar

import com.google.gson.annotations.SerializedName

data class CardTokenizeRequest(
    @field:SerializedName("first_name") val firstName: String,
    @field:SerializedName("pan") val cardNumber: String,
    @field:SerializedName("expiry_month") val expiryMonth: Int,
    @field:SerializedName("expiry_year") val expiryYear: Int
)
