package payments.zomato.paymentkit.upicollect.dto.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * A saved UPI id (VPA) that payments are collected from. status 1 means it can be used.
 */
class ZUPICollect(
    @SerializedName("vpa_id") @Expose val vpaID: Long,
    @SerializedName("name") @Expose val name: String?,
    @SerializedName("subtitle") @Expose var subtitle: String?,
    @SerializedName("subtitle_color") @Expose var subtitleColor: String?,
    @SerializedName("description") @Expose var description: String?,
    @SerializedName("description_color") @Expose val descriptionColor: String?,
    @SerializedName("status") @Expose var status: Int?,
    @SerializedName("img_url") @Expose var imageUrl: String?
) : PaymentMethodType()
