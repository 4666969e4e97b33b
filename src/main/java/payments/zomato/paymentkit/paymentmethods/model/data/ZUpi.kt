package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * A UPI app option as the server lists it. status 1 means the option can be used.
 */
class ZUpi(
    @SerializedName("upi_id") @Expose val upiId: Long,
    @SerializedName("display_name") @Expose val displayName: String?,
    @SerializedName("subtitle") @Expose var subtitle: String?,
    @SerializedName("subtitle_color") @Expose var subtitleColor: String?,
    @SerializedName("description") @Expose var description: String?,
    @SerializedName("description_color") @Expose val descriptionColor: String?,
    @SerializedName("status") @Expose var status: Int?,
    @SerializedName("img_url") @Expose var imageUrl: String?
) : PaymentMethodType()
