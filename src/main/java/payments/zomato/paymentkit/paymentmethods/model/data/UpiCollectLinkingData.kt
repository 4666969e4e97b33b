/*
 * Data class adding UPI collect input hints to the inherited description and submit text.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Defaults on every parameter give a no-arg constructor for Gson; equals and hashCode cover only
 * these four properties, not the inherited ones.
 */
data class UpiCollectLinkingData(
    @SerializedName("vpa_regex")
    @Expose
    val regex: String? = null,

    @SerializedName("description_image")
    @Expose
    val descriptionImage: String? = null,

    @SerializedName("error_message")
    @Expose
    val errorMessage: String? = null,

    @SerializedName("vpa_input_hint")
    @Expose
    val inputHint: String? = null
) : ExpandableLinkingData()
