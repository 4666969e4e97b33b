/*
 * Wraps a CardValidationModel read from the JSON key response and passes equality, hashing and
 * text form through to it, so two responses whose models are both null are equal and hash to 0.
 */
package payments.zomato.paymentkit.cards.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CardValidationResponse(
    @SerializedName("response")
    @Expose
    val cardValidationModel: CardValidationModel?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardValidationResponse) return false
        if (cardValidationModel != other.cardValidationModel) return false

        return true
    }

    override fun hashCode(): Int {
        return cardValidationModel?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "CardValidationResponse(cardValidationModel=$cardValidationModel)"
    }
}
