/*
 * Holds the touch points details returned by the server: balance, currency, minimum limit and
 * initial charge as strings, plus display texts and the terms message and URL. Gson fills each
 * field from the snake_case JSON key named in its annotation. Every field is nullable, so readers
 * must handle absent keys. The class is Serializable, so it can be put in a Bundle or Intent.
 */
package payments.zomato.paymentkit.adcbtouchpoints.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TouchPointData(

    @Expose
    @SerializedName("balance")
    val balance: String?,

    @Expose
    @SerializedName("currency")
    val currency: String?,

    @Expose
    @SerializedName("min_limit")
    val minLimit: String?,

    @Expose
    @SerializedName("initial_charge_to_touchpoints")
    val initialChargeToTouchPoints: String?,

    @Expose
    @SerializedName("title")
    val title: String?,

    @Expose
    @SerializedName("subtitle")
    val subtitle: String?,

    @Expose
    @SerializedName("display_balance")
    val displayBalance: String?,

    @Expose
    @SerializedName("touchpoint_section_message")
    val touchPointsSectionMessage: String?,

    @Expose
    @SerializedName("card_section_message")
    val cardSectionMessage: String?,

    @Expose
    @SerializedName("min_limit_message")
    val minLimitMessage: String?,

    @Expose
    @SerializedName("tnc_message")
    val termsMessage: String?,

    @Expose
    @SerializedName("tnc_url")
    val termsUrl: String?

    ) : Serializable
