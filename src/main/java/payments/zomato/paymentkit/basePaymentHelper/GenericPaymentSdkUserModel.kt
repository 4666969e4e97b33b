/*
 * Holds the user's contact details under Gson keys, with every field nullable and defaulting to
 * null. isPhoneVerified is an integer exactly as it comes from the JSON, not a Boolean.
 */
package payments.zomato.paymentkit.basePaymentHelper

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GenericPaymentSdkUserModel(
    @SerializedName("user_name") @Expose val userName: String? = null,
    @SerializedName("user_email") @Expose val userEmail: String? = null,
    @SerializedName("is_phone_verified") @Expose val isPhoneVerified: Int? = null,
    @SerializedName("country_id") @Expose val countryID: Int? = null,
    @SerializedName("country_isd_code") @Expose val countryISDCode: String? = null,
    @SerializedName("phone") @Expose val phoneNumber: String? = null
) : Serializable {
    /**
     * Prints every field, email and phone included, in the same form as the generated data-class
     * string.
     */
    override fun toString(): String {
        return "GenericPaymentSdkUserModel(userName=$userName, userEmail=$userEmail, isPhoneVerified=$isPhoneVerified, countryID=$countryID, countryISDCode=$countryISDCode, phoneNumber=$phoneNumber)"
    }
}
