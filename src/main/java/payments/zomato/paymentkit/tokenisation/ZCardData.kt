/*
 * Holds an optional ZCard that Gson reads from the "card" key; it is Serializable, so it can be
 * written with Java serialization.
 */
package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import payments.zomato.paymentkit.cards.ZCard

data class ZCardData(
    @SerializedName("card")
    @Expose
    val card: ZCard?
) : Serializable
