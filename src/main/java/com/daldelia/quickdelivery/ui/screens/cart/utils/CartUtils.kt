/*
 * Works out which checkout state the cart button should show, sends custom analytics events, and
 * checks the cart's widget list for expected widget types. updateCheckoutState builds a new result
 * from the previous one. It then overwrites that result's payment selection, button texts and
 * state from the cart response, the login status and the loading flag. validateWidgets collects
 * which widget types are present and reports each one that is missing through trackEvent.
 */
package com.daldelia.quickdelivery.ui.screens.cart.utils

import android.support.v4.media.e
import com.application.zomato.R
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CustomEvent
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentUtils
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResponse
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutState
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutStateResult
import com.daldelia.quickdelivery.ui.widgets.BType115Data
import com.daldelia.quickdelivery.ui.widgets.common.models.WidgetModel
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.snippets.GenericCartButton
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback
import payments.zomato.commons.model.PaymentSelection

object CartUtils {

    fun updateCheckoutState(
        currentResult: CheckoutStateResult?,
        paymentSelection: PaymentSelection?,
        response: CartResponse?,
        isLoading: Boolean
    ): CheckoutStateResult {

        // A new result object is built so the caller's currentResult is not mutated; its fields
        // start as the previous values.
        val result = if (currentResult != null) {
            CheckoutStateResult(
                currentResult.checkoutState,
                currentResult.defaultPaymentInformation,
                currentResult.checkoutButtonInformation
            )
        } else {
            // The state given here is always replaced by the when below, so it only matters until
            // that assignment.
            CheckoutStateResult(CheckoutState.CHECKOUT_DISABLED)
        }

        // Always assigned, so passing a null selection clears any previous one.
        result.defaultPaymentInformation = paymentSelection

        // Button texts change only when a payable amount is present; otherwise the previous button
        // information copied above is kept.
        response?.cartData?.billDetails?.payableAmount?.run {
            val amount = PaymentUtils.formatAmount(this.toFloat())
            result.checkoutButtonInformation = GenericCartButton.GenericCheckoutData(
                e.q("\u20B9", amount),
                ResourceUtils.getString(R.string.qd_total_text),
                ResourceUtils.getString(R.string.qd_place_order_text)
            )
        }

        // A null answer from the callback counts as logged out.
        val isLoggedIn = calvizoCommonsKitCallback.isUserLoggedIn() ?: false

        val cartData = response?.cartData

        // The first matching branch wins, so order matters: a logged-out user with no address gets
        // LOGIN, not SELECT_ADDRESS, and the loading shimmer shows only after address and shipment
        // checks pass.
        result.checkoutState = when {
            cartData == null -> CheckoutState.DISABLED

            !isLoggedIn -> {
                CheckoutState.LOGIN
            }

            // Checked before the plain address case because both need a null address; a gift cart
            // without an address goes to gifting details.
            cartData.giftDetails != null && cartData.address == null -> {
                CheckoutState.COMPLETE_GIFTING_DETAILS
            }

            cartData.address == null -> {
                CheckoutState.SELECT_ADDRESS
            }

            // Only the first shipment's serviceability is checked; a null or empty shipment list
            // yields null here and falls through.
            cartData.shipments?.let { ListUtils2.getItemOrNull(0, it) }?.serviceabilityStatus
                ?.isCheckoutDisabled == true -> {
                CheckoutState.CHECKOUT_DISABLED
            }

            // A null shipments list is not treated as empty and continues to the later branches.
            cartData.shipments?.isEmpty() == true -> {
                CheckoutState.DISABLED
            }

            isLoading -> CheckoutState.LOADING_SHIMMER

            // Reads the selection that was just assigned from paymentSelection.
            result.defaultPaymentInformation?.instrument == null -> {
                CheckoutState.NO_PAYMENT_OPTION
            }

            result.defaultPaymentInformation?.instrument?.status == "0" -> {
                CheckoutState.NO_PAYMENT_OPTION
            }

            else ->
                CheckoutState.PROCEED_TO_CHECKOUT
        }

        return result
    }

    fun trackEvent(eventName: String, extra: Map<String, Any?>?) {
        // event_name is put first, so an "event_name" key in extra overrides eventName.
        val map: MutableMap<String, Any?> = HashMap()
        map["event_name"] = eventName
        extra?.run { map.putAll(this) }
        try {
            // If extra set event_name to null, nothing is sent; a non-String value makes the cast
            // throw, and the catch below logs that exception.
            val resolvedEventName = map["event_name"]
            if (resolvedEventName != null) {
                AnalyticsManager.trackEvent(
                    CustomEvent(resolvedEventName as String, map)
                )
            }
        } catch (exception: Exception) {
            // When no exception logger is set, the failure is dropped without any output.
            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(exception)
        }
    }

    // Reports expected cart widgets that are missing from the widget list.
    fun validateWidgets(widgetsList: List<WidgetModel<*>>) {
        // Each flag starts true, meaning the type is not seen yet, and is cleared when a widget of
        // that type appears.
        var shouldSendError118 = true
        var shouldSendError123 = true
        var shouldSendError115 = true
        var shouldSendError168 = true
        var shouldSendError114 = true
        var bType115Data: BType115Data? = null
        for (model in widgetsList) {
            when (model.type) {
                114 -> {
                    shouldSendError114 = false
                }
                115 -> {
                    // With several type-115 widgets, the last one whose data is BType115Data is
                    // kept.
                    if (model.data is BType115Data) {
                        bType115Data = model.data as BType115Data
                    }
                    shouldSendError115 = false
                }
                118 -> {
                    shouldSendError118 = false
                }
                168 -> {
                    shouldSendError168 = false
                }
                123 -> {
                    shouldSendError123 = false
                }
            }
        }
        // Types 118, 115 and 114 are reported only when a type-123 widget is present; type 168 is
        // reported in every case.
        if (shouldSendError118 && !shouldSendError123) {
            trackEvent(
                AnalyticsEvent.ExpectedWidgetAbsent.event,
                mapOf("widget_type" to 118)
            )
        }
        // Also fires when 115 is present but its subheading text is null, e.g. a list with 123 and
        // a 115 lacking subHeading reports 115.
        if (shouldSendError115 || bType115Data?.subHeading?.text == null) {
            if (!shouldSendError123) {
                trackEvent(
                    AnalyticsEvent.ExpectedWidgetAbsent.event,
                    mapOf("widget_type" to 115)
                )
            }
        }
        if (shouldSendError168) {
            trackEvent(
                AnalyticsEvent.ExpectedWidgetAbsent.event,
                mapOf("widget_type" to 168)
            )
        }
        if (shouldSendError114 && !shouldSendError123) {
            trackEvent(
                AnalyticsEvent.ExpectedWidgetAbsent.event,
                mapOf("widget_type" to 114)
            )
        }
    }
}
