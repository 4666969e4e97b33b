/*
 * Handles taps on the generic cart button. On checkout it sends tap tracking and builds a map of
 * request extras from the view model: repository data, the init model, request params, location,
 * the selected payment instrument, user details and extra params. It hands that map to the payment
 * helper. It then either posts a timed confirmation progress, built with the fragment's
 * place-order and undo data, to progressEvent, or checks out at once. A tap on the disabled
 * checkout button opens the payment method change instead.
 */
package com.application.zomato.genericcart

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.lib.snippets.GenericCartButton

class GenericCartButtonListener(val fragment: GenericCartFragment) : GenericCartButton.CartActionListener {
    override fun onPaymentClicked() {}

    override fun onCheckoutClicked() {
        val rightButtonData = fragment.genericCartViewModel.pageResponse?.paymentSdkData?.cartButtonsData?.rightButtonData
        UIKitTrackingDispatcher.dispatchAllTrackingData(rightButtonData, "tap", null, null, null)
        val extras = HashMap<String, Any?>()
        // Later puts overwrite earlier keys, so the order sets precedence. Request params override
        // init map values, and extraParams override every key put before them, including location
        // and the payment fields.
        fragment.genericCartViewModel.repository.postbackParams?.let { extras["postback_params"] = it }
        fragment.genericCartViewModel.initModel?.map?.let { extras.putAll(it as Map<String, Any?>) }
        // The copy is made under a lock on requestParams itself, so any writer that locks the same
        // map cannot change it partway through.
        synchronized(fragment.genericCartViewModel.requestParams) { extras.putAll(fragment.genericCartViewModel.requestParams) }
        val location = fragment.genericCartViewModel.repository.location
        // Location is sent as a Gson JSON string, not as an object.
        extras["location"] = CommonsKitHelper.getGson().toJson(location)
        val instrument = fragment.genericCartViewModel.paymentHelper.getSelectedPaymentInstrument()

        // With no selected instrument, both the type and the id are sent as empty strings.
        extras["payment_method_type"] = instrument?.paymentMethodType ?: ""

        val instrumentId = fragment.genericCartViewModel.paymentHelper.getSelectedPaymentInstrument()?.paymentMethodId
            ?: ""
        extras["payment_method_id"] = instrumentId

        extras["phone"] = fragment.genericCartViewModel.paymentSdkData?.userDetails?.phoneNumber.toString()
        fragment.genericCartViewModel.paymentSdkData?.userDetails?.countryISDCode?.let {
            extras["phone_country_id"] = fragment.genericCartViewModel.paymentSdkData?.userDetails?.countryISDCode.toString()
        }
        fragment.genericCartViewModel.extraParams.let {
            extras.putAll(it)
        }
        fragment.genericCartViewModel.paymentHelper.setPaymentExtras(extras)
        if (fragment.genericCartViewModel.paymentHelper.shouldShowCancelAndPlaceOrder()) {
            val confirmationData = fragment.genericCartViewModel.pageResponse?.paymentSdkData?.cartButtonsData?.confirmationData
            // The confirmation time is in seconds and defaults to 3 when it is missing. For
            // example, 3 becomes a 3000 ms progress duration.
            val timeInSeconds = confirmationData?.time ?: 3L
            val data = DineActionProgressData(
                100,
                0,
                (timeInSeconds * 1000).toLong(),
                ZTextData.create(25, confirmationData?.title),
                confirmationData?.button,
                ColorData("green", "300"),
                ColorData("teal", "400"),
                fragment.placeOrderProgressData(),
                fragment.undoOrderProgressData()
            )
            fragment.genericCartViewModel.progressEvent.postValue(data)
        } else {
            fragment.genericCartViewModel.paymentHelper.onCheckoutClicked()
        }
    }

    override fun onDisabledCheckoutClicked() {
        fragment.genericCartViewModel.paymentHelper.onChangePaymentClicked()
    }

}
