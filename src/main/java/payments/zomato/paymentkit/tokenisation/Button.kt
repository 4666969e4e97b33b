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
    val clickAction: ClickAction?
) : Serializable
