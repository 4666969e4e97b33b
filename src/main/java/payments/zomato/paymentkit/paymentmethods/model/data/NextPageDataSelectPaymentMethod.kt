/*
 * Gson payload implementing ActionData that carries an amount and related context to a payment
 * method selection step. Fields with private setters are filled only by Gson reflection; the rest
 * may also be set in code.
 */
package payments.zomato.paymentkit.paymentmethods.model.data

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.action.ActionData

import payments.zomato.paymentkit.basePaymentHelper.GenericPaymentSdkData

class NextPageDataSelectPaymentMethod : ActionData {
    @SerializedName("amount")
    @Expose
    var amount: Double? = null

    /**
     * JSON key differs from the property name; renaming the property is harmless because the key
     * is fixed by the annotation.
     */
    @SerializedName("next_page_data_pay_later")
    @Expose
    var paymentsData: GenericPaymentSdkData? = null
        private set

    @SerializedName("source")
    @Expose
    var source: NextPageDataSelectPaymentSource? = null
        private set

    /**
     * Kept as a raw string; any structure inside it is not parsed here.
     */
    @SerializedName("additional_params")
    @Expose
    var additionalParams: String? = null

    @SerializedName("display_amount")
    @Expose
    var displayAmount: String? = null

    @SerializedName("tab_id")
    @Expose
    var tabId: String? = null

    @SerializedName("country_id")
    @Expose
    var countryId: Int? = null

    @SerializedName("res_id")
    @Expose
    var resId: Int? = null
        private set

    @SerializedName("isd_code")
    @Expose
    var isdCode: String? = null

    @SerializedName("service_type")
    @Expose
    var serviceType: String? = null
}
