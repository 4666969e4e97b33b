/*
 * Connects the generic cart button's callbacks to the cart fragment's view model. On checkout it
 * first records a tracking click for the right button. It then builds one parameter map from the
 * repository, init data, piggyback values, the payment instrument, user details and checkbox
 * state, and passes that map to the payment helper. Depending on the helper, it either checks out
 * at once or posts a timed confirmation progress whose first callback starts checkout. A tap on
 * the disabled checkout button opens the payment change flow instead.
 */
package com.zomato.cartkit.genericcartV2

import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.commons.network.BaseGsonParser
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.snippets.GenericCartButton

class CartButtonClickListener(val cartFragment: GenericCartFragment) : GenericCartButton.CartActionListener {
    override fun onPaymentClicked() {
    }

    override fun onCheckoutClicked() {
        val trackingProvider = AtomicLibGlobals.provider?.trackingProvider
        trackingProvider?.trackButtonClick(
            cartFragment.genericCartViewModel.pageResponse?.paymentSdkData?.cartButtonsData?.rightButtonData
        )
        cartFragment.genericCartViewModel.run {
            val params = hashMapOf<String, Any>()
            repository.postBackParams?.let {
                params["postback_params"] = it
            }

            // The init map is cast to Map<String, Any> without a check, so its entries go in
            // unchanged.
            initModel?.map?.let { initData ->
                params.putAll(initData as Map<String, Any>)
            }

            // Later putAll calls overwrite earlier keys. The precedence is postback_params and
            // init data, then piggyBackParams, then the fixed keys below, and checkBoxParams last of all.
            params.putAll(piggyBackParams)
            params["location"] = repository.location.let {
                BaseGsonParser.getGson(currentTag).toJson(it)
            }
            // When no payment instrument is selected, both payment keys are still sent, each as an
            // empty string.
            params["payment_method_type"] = paymentHelper.paymentInstrument?.paymentMethodType?:""
            params["payment_method_id"] =  paymentHelper.paymentInstrument?.paymentMethodId?:""
            // If userDetails or phoneNumber is null, toString() on the null gives the text "null",
            // so the phone key is always present.
            params["phone"] =  paymentSdkData?.userDetails?.phoneNumber.toString()
            // Unlike phone, phone_country_id is added only when the ISD code is non-null.
            paymentSdkData?.userDetails?.countryISDCode?.let {
                params["phone_country_id"] = paymentSdkData?.userDetails?.countryISDCode.toString()
            }

            params.putAll(checkBoxParams)

            // This must run before either checkout call below, so the helper has the finished map
            // when checkout starts.
            paymentHelper.setExtraParams(params)

            if (paymentHelper.shouldShowCancelAndPlaceOrder()) {
                // The configured time is in seconds and defaults to 3. For example, 5 becomes 5000
                // ms.
                val time = pageResponse?.paymentSdkData?.cartButtonsData?.confirmationData?.time ?: 3L
                val timeInMilliSecond = time * 1000

                val startData = ZTextData.create(25, pageResponse?.paymentSdkData?.cartButtonsData?.confirmationData?.title)
                val buttonData = pageResponse?.paymentSdkData?.cartButtonsData?.confirmationData?.button

                val progressData = DineActionProgressData(
                    100,
                    0,
                    timeInMilliSecond,
                    startData,
                    buttonData,
                    ColorData("green", "300"),
                    ColorData("teal", "400"),
                    {
                        // Only this first callback places the order. The second callback does
                        // nothing.
                        paymentHelper.onCheckoutClicked()
                    },
                    {
                    }
                )
                // postValue hands the progress to whatever observes dineActionProgress, and it can
                // be called off the main thread.
                dineActionProgress.postValue(progressData)
            } else {
                paymentHelper.onCheckoutClicked()
            }
        }
    }

    /**
     * A disabled checkout sends no params and makes no tracking call. It only opens the payment
     * change flow.
     */
    override fun onDisabledCheckoutClicked() {
        cartFragment.genericCartViewModel.paymentHelper.onChangePaymentClicked()
    }
}
