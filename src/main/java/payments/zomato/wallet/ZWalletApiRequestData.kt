/*
 * Holds the fields of a wallet request body, each bound by Gson to the snake_case JSON key in its
 * SerializedName annotation; being Serializable, instances can be written out with Java
 * serialization.
 */
package payments.zomato.wallet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists; all fields start as null
 * except countryId, which starts at 0.
 */
data class ZWalletApiRequestData(
    @SerializedName("amount")
    @Expose
    var amount: String? = null,

    @SerializedName("country_id")
    @Expose
    var countryId: Int? = 0,

    @SerializedName("service_type")
    @Expose
    var serviceType: String? = null,

    @SerializedName("postback_params")
    @Expose
    var postbackParams: String? = null,

    @SerializedName("payment_method_id")
    @Expose
    var paymentMethodId: String? = null,

    @SerializedName("payment_method_type")
    @Expose
    var paymentMethodType: String? = null,

    @SerializedName("has_user_typed")
    @Expose
    var hasUserTyped: Boolean? = null,

    @SerializedName("dropdown_id")
    @Expose
    var dropdownId: String? = null,

    @SerializedName("is_disabled")
    @Expose
    var isDisabled: Boolean? = null
) : Serializable
