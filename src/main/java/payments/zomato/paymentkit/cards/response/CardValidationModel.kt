/*
 * Card-validation settings that Gson fills from snake_case keys: accepted card types, BIN promo
 * data, retain-card and verification flags, and button and message texts. Every field is nullable,
 * so a missing key leaves null. Because this is a plain class and not a data class, equals,
 * hashCode and toString are written by hand over the same nine fields in the same order, and any
 * new field must be added to all three. CardValidationResponse delegates its own equality and
 * hashing to this class.
 */
package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardValidationModel(
    @SerializedName("valid_card_types_data")
    @Expose
    val validCardTypesData: List<ZomatoValidCardTypesData>?,
    @SerializedName("promo_eligible_bin_data")
    @Expose
    var promoEligibleBinData: PromoElibleBinData?,
    @SerializedName("show_retain_card")
    @Expose
    val showRetainCard: Long?,
    @SerializedName("card_info_payments_page")
    @Expose
    val cardInfoPaymentsPage: String?,
    @SerializedName("card_reverse_transaction_message")
    @Expose
    val cardReverseTransactionMessage: String?,
    @SerializedName("add_card_button")
    @Expose
    val addCardButtonData: AddCardButtonData?,
    @SerializedName("card_storage_security_message")
    @Expose
    val cardSecurityMessage: String?,
    @SerializedName("send_verification_value")
    @Expose
    val sendVerificationValue: Long?,
    @SerializedName("default_retain_card_value")
    @Expose
    val defaultRetainCardValue: Int?
) {

    /**
     * Some labels differ from the property names, for example listCardValidation for
     * validCardTypesData and mShowRetainCard for showRetainCard.
     */
    override fun toString(): String {
        return "CardValidationModel(" +
            "listCardValidation=$validCardTypesData, " +
            "promoEligibleBinData=$promoEligibleBinData, " +
            "mShowRetainCard=$showRetainCard, " +
            "mCardInfoPaymentsPage=$cardInfoPaymentsPage, " +
            "cardReverseTransactionMessage=$cardReverseTransactionMessage, " +
            "addCardButtonData=$addCardButtonData, " +
            "cardSecurityMessage=$cardSecurityMessage, " +
            "mSendVerificationValue=$sendVerificationValue, " +
            "defaultRetainCardValue=$defaultRetainCardValue" +
            ")"
    }

    /**
     * Fields are compared with ==, so a null field equals only null. PromoElibleBinData compares
     * its bins array by reference, so two models whose bins arrays hold the same values are
     * unequal unless they share that array.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CardValidationModel) return false

        if (this.validCardTypesData != other.validCardTypesData) return false

        if (this.promoEligibleBinData != other.promoEligibleBinData) return false

        if (this.showRetainCard != other.showRetainCard) return false

        if (this.cardInfoPaymentsPage != other.cardInfoPaymentsPage) return false

        if (this.cardReverseTransactionMessage != other.cardReverseTransactionMessage) return false

        if (this.addCardButtonData != other.addCardButtonData) return false

        if (this.cardSecurityMessage != other.cardSecurityMessage) return false

        if (this.sendVerificationValue != other.sendVerificationValue) return false

        if (this.defaultRetainCardValue != other.defaultRetainCardValue) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0. For example, with only showRetainCard = 1L set, the
        // result is 1 after that field, then six more multiplications by 31 give 887503681.
        var result = validCardTypesData?.hashCode() ?: 0
        result = 31 * result + (promoEligibleBinData?.hashCode() ?: 0)
        result = 31 * result + (showRetainCard?.hashCode() ?: 0)
        result = 31 * result + (cardInfoPaymentsPage?.hashCode() ?: 0)
        result = 31 * result + (cardReverseTransactionMessage?.hashCode() ?: 0)
        result = 31 * result + (addCardButtonData?.hashCode() ?: 0)
        result = 31 * result + (cardSecurityMessage?.hashCode() ?: 0)
        result = 31 * result + (sendVerificationValue?.hashCode() ?: 0)
        result = 31 * result + (defaultRetainCardValue?.hashCode() ?: 0)
        return result
    }
}
