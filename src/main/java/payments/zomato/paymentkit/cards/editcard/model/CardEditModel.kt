/*
 * Card data that Gson maps for the edit presenter; every field is nullable, so any JSON key may be
 * absent.
 */
package payments.zomato.paymentkit.cards.editcard.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CardEditModel(@Expose @SerializedName("_cardID") val cardID: Int?,@Expose @SerializedName("_cardLastFourDigits" ) val cardLastFourDigits: String?,@Expose @SerializedName("_cardName" ) val cardName: String?)
