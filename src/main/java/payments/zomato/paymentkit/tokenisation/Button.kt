package payments.zomato.paymentkit.tokenisation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Serializable as part of AlertBoxDataResponse's popup; both fields are nullable.
 */
data class Button(
    @SerializedName("title")
    @Expose
    val title: String?,

    @SerializedName("click_action")
    @Expose
    val clickAction: ClickAction?,

    /** The alert box the click opens (read by the opt-in sheet for ALERT_BOX actions); key from the field name. */
    @SerializedName("data")
    @Expose
    val data: PopUp? = null
) : Serializable
