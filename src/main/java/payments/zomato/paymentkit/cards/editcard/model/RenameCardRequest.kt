package payments.zomato.paymentkit.cards.editcard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The card to rename and its new name. It is sent to the rename screen as JSON, which that screen
 * reads back as a CardEditModel, so the keys are the same.
 */
class RenameCardRequest(
    @JvmField @Expose @SerializedName("_cardID") val cardId: Int,
    @JvmField @Expose @SerializedName("_cardLastFourDigits") val lastFourDigits: String?,
    @JvmField @Expose @SerializedName("_cardName") val cardName: String?
) : Serializable {

    constructor(cardId: Int, cardName: String?) : this(cardId, null, cardName)
}
