/*
 * Models a pay-on-delivery payment option that Gson reads from JSON, binding each property to its
 * annotated key; it is a PaymentMethodType.
 */
package payments.zomato.paymentkit.payondelivery

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import payments.zomato.paymentkit.common.PaymentMethodType

/**
 * subtitle, subtitleColor, description, status and imageUrl can be changed after parsing; id,
 * displayName and descriptionColor cannot.
 */
class ZPayOnDelivery(
    @SerializedName("id") @Expose val id: Int,
    @SerializedName("display_name") @Expose val displayName: String?,
    @SerializedName("subtitle") @Expose var subtitle: String?,
    @SerializedName("subtitle_color") @Expose var subtitleColor: String?,
    @SerializedName("description") @Expose var description: String?,
    @SerializedName("description_color") @Expose val descriptionColor: String?,
    @SerializedName("status") @Expose var status: Int?,
    @SerializedName("img_url") @Expose var imageUrl: String?
) : PaymentMethodType()
