/*
 * Maps each CheckoutStateResult onto the cart footer, holding the checkout button in forced
 * loading while the state is applied and releasing it afterwards. DISABLED hides the containers
 * and sends an analytics event when the current cart response holds a widget of type 123. The
 * payment-option, address, login and gifting states all do the same thing: they show the
 * containers, hide the checkout strip and turn the payment strip into an enabled prompt with fixed
 * text. The two checkout states hand off to handleCheckout. LOADING_SHIMMER only reveals the
 * containers and the checkout strip, and any other state changes nothing between the two loading
 * calls.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.view.Gravity
import android.view.View

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CoreEvent
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdFragmentCartCalvizoBinding
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutState
import com.daldelia.quickdelivery.ui.screens.cart.models.CheckoutStateResult
import com.daldelia.quickdelivery.ui.screens.cart.models.PayStripData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.snippets.GenericCartButton

/**
 * Expects every value to be a CheckoutStateResult and fragment.binding to be a
 * QdFragmentCartCalvizoBinding; either cast throws otherwise.
 */
class CheckoutStateObserver<T>(
    private val fragment: CartFragment,
) : Observer<T> {
    override fun onChanged(value: T) {
        val result = value as CheckoutStateResult
        // The two updateCheckoutButton calls bracket the branch. If a branch throws, the second
        // call is skipped and the button stays in forced loading.
        fragment.updateCheckoutButton(forceLoading = true)
        when (result.checkoutState) {
            CheckoutState.DISABLED -> {
                fragment.setContainersVisibility(View.GONE)
                // hasCbe is null when no cart response has been posted yet, and no event is then
                // sent.
                val hasCbe = fragment.cartViewModel.cartResponseLd.value?.cartResponse?.objects?.any {
                    it.type == 123
                }
                if (hasCbe == true) {
                    // The map holds both a String and an Int, so event_name has to be cast back to
                    // String for CoreEvent.
                    val analyticsData = hashMapOf(
                        "event_name" to AnalyticsEvent.ExpectedWidgetAbsent.event,
                        "widget_type" to -102
                    )
                    try {
                        val eventName = analyticsData["event_name"]
                        if (eventName != null) {
                            AnalyticsManager.trackEvent(CoreEvent(eventName as String, analyticsData))
                        }
                    } catch (e: Exception) {
                        AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                    }
                }
            }
            // Among the prompt states, only this one keeps the default text alignment; the others
            // center the action text.
            CheckoutState.NO_PAYMENT_OPTION -> {
                fragment.shouldTrackFooter()
                fragment.setContainersVisibility(View.VISIBLE)
                fragment.setCheckoutStripVisible(visible = false)
                with((fragment.binding as QdFragmentCartCalvizoBinding).checkoutPaymentStrip) {
                    setCheckoutSection(
                        GenericCartButton.GenericCheckoutData(
                            null,
                            null,
                            ResourceUtils.getString(R.string.qd_select_payment_option_text)
                        )
                    )
                    setCheckoutEnabled(true)
                    setCheckoutClickable(true)
                }
            }
            CheckoutState.SELECT_ADDRESS -> {
                fragment.shouldTrackFooter()
                fragment.setContainersVisibility(View.VISIBLE)
                fragment.setCheckoutStripVisible(visible = false)
                with((fragment.binding as QdFragmentCartCalvizoBinding).checkoutPaymentStrip) {
                    setCheckoutSection(
                        GenericCartButton.GenericCheckoutData(
                            null,
                            null,
                            ResourceUtils.getString(R.string.qd_choose_address_text)
                        )
                    )
                    setCheckoutActionTextAlignment(Gravity.CENTER)
                    setCheckoutEnabled(true)
                    setCheckoutClickable(true)
                }
            }
            CheckoutState.LOGIN -> {
                fragment.shouldTrackFooter()

                fragment.setContainersVisibility(View.VISIBLE)
                fragment.setCheckoutStripVisible(visible = false)
                with((fragment.binding as QdFragmentCartCalvizoBinding).checkoutPaymentStrip) {
                    setCheckoutSection(
                        GenericCartButton.GenericCheckoutData(
                            null,
                            null,
                            ResourceUtils.getString(R.string.qd_login_text)
                        )
                    )
                    setCheckoutActionTextAlignment(Gravity.CENTER)
                    setCheckoutEnabled(true)
                    setCheckoutClickable(true)
                }
            }
            // Both checkout states build the same PayStripData from the button and default payment
            // information and differ only in showStripExtra.
            CheckoutState.PROCEED_TO_CHECKOUT -> fragment.handleCheckout(
                checkoutData = PayStripData(result.checkoutButtonInformation, result.defaultPaymentInformation),
                showStripExtra = true
            )
            CheckoutState.CHECKOUT_DISABLED -> fragment.handleCheckout(
                checkoutData = PayStripData(result.checkoutButtonInformation, result.defaultPaymentInformation),
                showStripExtra = false
            )
            // Unlike the prompt states, the shimmer state skips shouldTrackFooter and shows the
            // checkout strip instead of the payment prompt.
            CheckoutState.LOADING_SHIMMER -> {
                fragment.setContainersVisibility(View.VISIBLE)
                fragment.setCheckoutStripVisible(visible = true)
            }
            CheckoutState.COMPLETE_GIFTING_DETAILS -> {
                fragment.shouldTrackFooter()

                fragment.setContainersVisibility(View.VISIBLE)
                fragment.setCheckoutStripVisible(visible = false)
                with((fragment.binding as QdFragmentCartCalvizoBinding).checkoutPaymentStrip) {
                    setCheckoutSection(
                        GenericCartButton.GenericCheckoutData(
                            null,
                            null,
                            ResourceUtils.getString(R.string.qd_complete_gifting_details)
                        )
                    )
                    setCheckoutActionTextAlignment(Gravity.CENTER)
                    setCheckoutEnabled(true)
                    setCheckoutClickable(true)
                }
            }
            else -> Unit
        }
        fragment.updateCheckoutButton(forceLoading = false)
    }
}
