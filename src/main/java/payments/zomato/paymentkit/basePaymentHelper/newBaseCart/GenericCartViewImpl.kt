/*
 * Default cart view: builds the phone-verification arguments itself and delegates cart-button data
 * to a private CartButtonFunctionImpl.
 */
package payments.zomato.paymentkit.basePaymentHelper.newBaseCart

import android.content.Context
import android.os.Bundle

import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.lib.snippets.GenericCartButton

import payments.zomato.commons.paymentkitutils.PaymentInstrument

open class GenericCartViewImpl : CartViewFunction, CartButtonFunction  {
    /**
     * Created once per view and reused for every getCartButtonData call.
     */
    private val cartButtonFunction = CartButtonFunctionImpl()

    override fun getPhoneVerificationBundle(
        countryId: Int,
        countryIsdCode: Int,
        source: String,
        phoneNumber: String,
        deliveryAlias: String?
    ): Bundle {
        // The boolean flags are fixed: PhoneVerificationFragment and display_phone_no are true and
        // is_phone_verified is false. Only source, ISD code, country id, phone and alias come from
        // the arguments.
        val bundle = Bundle()
        bundle.putBoolean("PhoneVerificationFragment", true)
        bundle.putBoolean("display_phone_no", true)
        bundle.putString("source", source)
        bundle.putInt("country_isd_code", countryIsdCode)
        bundle.putInt("country_id", countryId)
        bundle.putBoolean("is_phone_verified", false)
        bundle.putString("phone", phoneNumber)
        // A null deliveryAlias is replaced by the "username" preference, read with an empty
        // default.
        bundle.putString(
            "delivery_alias",
            deliveryAlias ?: BasePreferencesManager.getString("username", "")
        )
        return bundle
    }

    override fun getCartButtonData(context: Context, paymentMethodModel: PaymentInstrument): GenericCartButton.GenericPaymentData {
        return cartButtonFunction.getCartButtonData(context, paymentMethodModel)
    }

    companion object {

    }
}
