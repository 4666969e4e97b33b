/*
 * Gson model for the reply to an add or remove bank account call, which Container reads from under
 * a "response" key.
 */
package payments.zomato.paymentkit.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The fields are private and start as empty strings, so a key missing from the JSON leaves its
 * field empty rather than null.
 */
class AddRemoveUserAccountDetailsApiResponse {
    @SerializedName("status")
    @Expose
    private var status = ""

    @SerializedName("bank_account_id")
    @Expose
    private var bankAccountId = ""

    @SerializedName("message")
    @Expose
    private var message = ""

    class Container {
        @SerializedName("response")
        @Expose
        private var response: AddRemoveUserAccountDetailsApiResponse? = null
    }
}
