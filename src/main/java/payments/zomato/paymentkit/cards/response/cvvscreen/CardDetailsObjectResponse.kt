package payments.zomato.paymentkit.cards.response.cvvscreen

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.tokenisation.ButtonData
import payments.zomato.paymentkit.tokenisation.PopUp
import java.io.Serializable

/**
 * What the server says about entering a saved card's CVV: the screen's texts, the consent to save
 * the card, the consent popup and its buttons.
 */
data class CardDetailsObjectResponse(
    @field:Expose @SerializedName("title") val title: String? = null,
    @field:Expose @SerializedName("header") val header: String? = null,
    @field:Expose @SerializedName("cvv_help_title") val cvvHelpTitle: String? = null,
    @field:Expose @SerializedName("consent_message") val consentMessage: String? = null,
    @field:Expose @SerializedName("cvv_details_popup") val cvvDetailsPopup: CvvDetailsPopup? = null,
    @field:Expose @SerializedName("card_consent_token") val cardConsentToken: CardConsentToken? = null,
    @field:Expose @SerializedName("submit_button") val submitButton: SubmitButton? = null,
    @field:Expose @SerializedName("bottom_button") val bottomButton: ButtonData? = null,
    @field:Expose @SerializedName("should_send_consent") val shouldSendConsent: Boolean? = null,
    @field:Expose @SerializedName("show_pop_up") val showPopUp: Boolean? = null,
    @field:Expose @SerializedName("consent_pop_up_object") val consentPopUpObject: PopUp? = null,
    @field:Expose @SerializedName("top_banner") val topBannerData: TopBannerData? = null
) : Serializable
