package payments.zomato.paymentkit.models.initializesdk

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's country as wallet linking needs it: its flag and dialling code, the wallet linking
 * token and url, and the texts of the UPI linking row.
 */
class CountryDetails(
    @Expose @SerializedName("flag_url") val flagUrl: String? = null,
    @Expose @SerializedName("country_code") val countryCode: String? = null,
    @Expose @SerializedName("linking_token") val linkingToken: String? = null,
    @Expose @SerializedName("linking_url") val linkingUrl: String? = null,
    @Expose @SerializedName("title") val title: String? = null,
    @Expose @SerializedName("subtitle") val subtitle: String? = null
) : Serializable {

    /**
     * Body of the country details call.
     */
    class CountryDetailsResponse(
        @Expose @SerializedName("country_details") val countryDetails: CountryDetails? = null
    ) : Serializable {

        val details: CountryDetails?
            get() = countryDetails
    }
}
