/*
 * Abstract Gson base carrying a shared description and submit text; the private setters mean only
 * Gson's reflection or this class can fill them, not subclasses.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

abstract class ExpandableLinkingData : Serializable {
    @SerializedName("description")
    @Expose
    var description: String? = null
        private set

    @SerializedName("submit_text")
    @Expose
    var submitText: String? = null
        private set
}
