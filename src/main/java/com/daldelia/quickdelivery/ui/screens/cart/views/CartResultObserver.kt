/*
 * Reacts to each CartResult in two stages: it first acts on the cart state, then rebuilds the
 * strips at the bottom of the cart screen. Depending on the state, it reports a validation, opens
 * order tracking after checkout, or syncs items into the local cart store and shows a toast. Next
 * it scans the response widgets for address data and an information rule set; a rule set found
 * there overrides the strip data carried in cartData. The rule set returned for the total cost
 * decides the address strip's separator and background and what the information strip shows. A
 * subheading text in the address data fills the address strip with an icon, texts, tap handlers, a
 * distance label and an analytics event. Finally, bottom padding is set from the strips shown, and
 * the fragment's initial product ids are cleared.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.location.Location
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.application.zomato.R
import com.application.zomato.red.planpage.view.ClickDispatcher
import com.application.zomato.user.drawer.DrawerClickListener
import com.calvizo.calvizoCommonsKit.base.gms.setViewHeight
import com.calvizo.calvizoCommonsKit.common.models.CartAddressStripConfigData
import com.calvizo.calvizoCommonsKit.models.BaseWidgetData
import com.calvizo.calvizoCommonsKit.ui.snippets.promotionInformationStrip.InformationRuleSet
import com.calvizo.calvizoCommonsKit.utils.address.SelectedAddressProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.google.gson.Gson
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.CoreEvent
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.common.helpers.AppConfigHelper
import com.daldelia.quickdelivery.common.helpers.InformationStripRuleHelper
import com.daldelia.quickdelivery.common.helpers.initialiseInformationSnippet
import com.daldelia.quickdelivery.common.helpers.resetInformationStripLayout
import com.daldelia.quickdelivery.databinding.QdFragmentCartCalvizoBinding
import com.daldelia.quickdelivery.ui.screens.cart.models.CartResult
import com.daldelia.quickdelivery.ui.screens.cart.models.CartState
import com.daldelia.quickdelivery.ui.screens.cart.models.CartStatus
import com.daldelia.quickdelivery.ui.widgets.BType115Data
import com.daldelia.quickdelivery.ui.widgets.BType115Meta
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setTextViewData
import com.zomato.ui.atomiclib.utils.setViewSize

import java.util.Locale

/**
 * Expects every emitted value to be a CartResult and fragment.binding to be a
 * QdFragmentCartCalvizoBinding; either cast throws otherwise.
 */
class CartResultObserver<T>(private val fragment: CartFragment) : Observer<T> {
    override fun onChanged(value: T) {
        val result = value as CartResult
        val cartResponse = result.cartResponse
        val cartId = cartResponse.cartId
        val cartData = cartResponse.cartData
        val toastText = cartResponse.toastText
        // Only valid and checkout_done get their own handling; every other state syncs items,
        // shows any toast, saves the id and posts SUCCESS.
        when (cartResponse.cartState) {
            CartState.valid -> {
                // A validation response goes only to onCartValidated, without saving the cart id
                // or posting a status.
                if (result.isValidation) {
                    fragment.onCartValidated()
                } else {
                    CartFragment.saveCartId(cartId)
                    fragment.cartViewModel.postCartStatusLD(CartStatus.SUCCESS)
                }
            }
            CartState.checkout_done -> {
                // A null or empty cart id leaves checkout_done with no navigation. parseInt throws
                // NumberFormatException for a non-numeric id and drops leading zeros, so "0042"
                // becomes cart_id=42.
                if (!cartId.isNullOrEmpty()) {
                    val query = "cart_id=${Integer.parseInt(cartId)}"
                    fragment.onOrderCompleted(
                        s = if (query.isEmpty()) "shopapp://track-order" else "shopapp://track-order?$query"
                    )
                }
            }
            else -> {
                // Merchant id and items are both null when cartData is absent, and are passed
                // through as they are.
                with(QuickDeliveryLib.cartDBManager) {
                    updateItemDetailsInCart(cartData?.merchantDetails?.merchantId, cartData?.items)
                }
                if (toastText != null) {
                    Toast.makeText(fragment.requireContext(), toastText, Toast.LENGTH_SHORT).show()
                }
                CartFragment.saveCartId(cartId)
                fragment.cartViewModel.postCartStatusLD(CartStatus.SUCCESS)
            }
        }
        // Widgets are scanned in order, so with several BType115Data or InformationRuleSet widgets
        // the last one of each kind wins.
        var informationStripData: BaseWidgetData? = cartData?.informationStripData
        var addressData: BType115Data? = null
        var addressMeta: BType115Meta? = null
        for (widget in cartResponse.objects) {
            when (widget.data) {
                is BType115Data -> {
                    // Meta is cast as nullable: a widget without meta leaves addressMeta null,
                    // while meta of another type throws.
                    addressData = widget.data as BType115Data
                    addressMeta = widget.meta as BType115Meta?
                }
                is InformationRuleSet -> {
                    informationStripData = widget.data
                }
            }
        }
        // Strip data from cartData that is not an InformationRuleSet makes this cast throw. A null
        // return from getRuleSetForPrice means no information strip for every step below.
        val informationRuleSet =
            InformationStripRuleHelper.getRuleSetForPrice(
                cartResponse.cartData?.billDetails?.totalCost,
                informationStripData as InformationRuleSet?
            )
        with(fragment.binding as QdFragmentCartCalvizoBinding) {
            // With an information strip, the address strip loses its separator and takes the plain
            // rounded background; without one, it shows the separator and the shadowed background.
            if (informationRuleSet != null) {
                cartAddressStrip.separator.visibility = View.GONE
                cartAddressStrip.container.background = ResourceUtils.k(R.drawable.qd_rounded_top_corners)
            } else {
                cartAddressStrip.separator.visibility = View.VISIBLE
                cartAddressStrip.container.background =
                    ResourceUtils.k(R.drawable.qd_rounded_top_corners_shadow)
            }
            if (informationRuleSet != null) {
                initialiseInformationSnippet(
                    null,
                    informationStripLayout,
                    hashMapOf("title" to informationRuleSet.title?.text)
                )
                // ruleState is set before bindStripData so that the binding sees it: 1 when
                // animation data is present, -1 otherwise.
                informationRuleSet.ruleState = if (informationRuleSet.animationData != null) 1 else -1
                informationStripLayout.informationStrip.bindStripData(informationRuleSet)
            } else {
                resetInformationStripLayout(null, informationStripLayout)
            }
            val currentLocationHeadings = addressData?.subHeading
            // The whole address strip depends on the subheading text. A missing BType115Data
            // widget, or one with no subheading text, hides the container.
            if (currentLocationHeadings?.text != null) {
                cartAddressStripContainer.visibility = View.VISIBLE
                cartAddressStrip.locationIcon.visibility = View.VISIBLE
                // The heading is lowercased with Locale.ROOT and then matched case-sensitively, so
                // only resource strings written in lower case can match.
                val heading = addressData?.heading?.text?.lowercase(Locale.ROOT)
                cartAddressStrip.locationIcon.setImageDrawable(
                    ResourceUtils.k(
                        when {
                            // Branch order picks the icon: the host-app type check comes before
                            // any heading test, then home, office and gift in turn; a heading
                            // "home office" gets the home pin.
                            HostAppProvider.getHostAppType() == HostAppType.ZOMATO ->
                                R.drawable.qd_location_icon
                            heading?.contains(
                                ResourceUtils.getString(R.string.qd_home),
                                ignoreCase = false
                            ) == true -> R.drawable.qd_home_location_pin
                            heading?.contains(
                                ResourceUtils.getString(R.string.qd_office),
                                ignoreCase = false
                            ) == true -> R.drawable.qd_office_location_pin
                            heading?.contains(
                                ResourceUtils.getString(R.string.qd_gift),
                                ignoreCase = false
                            ) == true -> R.drawable.qd_gift_icon
                            else -> R.drawable.qd_other_location_pin
                        }
                    )
                )
                // One dimension, chosen by host app type, is used for both icon width and height.
                ResourceUtils.i(
                        when (HostAppProvider.getHostAppType()) {
                            HostAppType.ZOMATO -> R.dimen.dimen_20
                            else -> R.dimen.size_28
                        }
                    ).let { size ->
                    cartAddressStrip.locationIcon.setViewSize(size, size)
                }
                // This runs after setViewSize, so its dimension is the icon height that stays.
                setViewHeight(
                    ResourceUtils.i(
                        when (HostAppProvider.getHostAppType()) {
                            HostAppType.ZOMATO -> R.dimen.dimen_24
                            else -> R.dimen.size_28
                        }
                    ),
                    cartAddressStrip.locationIcon
                )
                cartAddressStrip.addressHeading.apply {
                    visibility = View.VISIBLE
                    setTextViewData(this,
                        ZTextData.create(43, addressData?.heading)
                    )
                }
                cartAddressStrip.addressSubheading.apply {
                    visibility = View.VISIBLE
                    setTextViewData(this,
                        ZTextData.create(
                            22, addressData?.subHeading, null, null, null, null, null, 0,
                            R.color.sushi_grey_800
                        )
                    )
                    // Both the subheading and the change-address button receive addressMeta on
                    // tap, even when it is null.
                    setOnClickListener(
                        DrawerClickListener(8, fragment, addressMeta)
                    )
                }
                cartAddressStrip.changeAddressButton.apply {
                    visibility = View.VISIBLE
                    setData(
                        ButtonData().apply {
                            text = addressData?.addressCtaText
                            size = "medium"
                        })
                    setOnClickListener(
                        ClickDispatcher(8, fragment, addressMeta)
                    )
                }
                // A gift address never shows the distance label.
                if (addressMeta?.giftDetails != null) {
                    cartAddressStrip.distanceText.visibility = View.GONE
                } else {
                    cartAddressStrip.distanceText.apply {
                        // The config is read and parsed again on every update.
                        val configJson: String =
                            AppConfigHelper.remoteConfig.initModel.getString("cart_address_strip_config_data")
                        // A parse failure is printed and replaced by a default-constructed config.
                        val config: CartAddressStripConfigData = try {
                            Gson().fromJson(
                                configJson,
                                CartAddressStripConfigData::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            CartAddressStripConfigData()
                        }
                        val currentLocation = fragment.cartViewModel.currentLocation
                        // No distance label within 300 m of the selected address
                        val distance = if (currentLocation != null) {
                            val results = FloatArray(1)
                            // distanceBetween writes the distance in meters into results[0].
                            Location.distanceBetween(
                                currentLocation.latitude,
                                currentLocation.longitude,
                                SelectedAddressProvider.getSelectedAddress().latitude,
                                SelectedAddressProvider.getSelectedAddress().longitude,
                                results
                            )
                            val distanceInMeters = results[0]
                            // For example, 250 m gives no label, 640 m gives "640 m", exactly 1000
                            // m gives "1000 m", and 2600 m gives "3 km" because %.0f rounds 2.6.
                            when {
                                distanceInMeters <= 300f -> null
                                distanceInMeters > 1000f -> "%.0f km".format(distanceInMeters * 0.001)
                                else -> "%.0f m".format(distanceInMeters)
                            }
                        } else {
                            null
                        }
                        // The label needs the config flag and a computed distance; the distance
                        // string is the only argument passed to distanceMessageFormat.
                        if (config.showDistanceMessageFormat && distance != null && distance.isNotBlank()) {
                            setTextViewData(this,
                                ZTextData.create(
                                    20,
                                    TextData(
                                        String.format(config.distanceMessageFormat, distance),
                                        null, null, null, null, null, null, null, null, 1
                                    ),
                                    null, null, null, null, null, 0,
                                    R.color.sushi_blue_500
                                )
                            )
                            visibility = View.VISIBLE
                        } else {
                            visibility = View.GONE
                        }
                    }
                }
                // The same source value goes out with the widget-shown event every time the
                // address strip is rendered.
                val addressFetchedFromSource = when {
                    addressMeta?.giftDetails != null -> "gifting"
                    else -> "address"
                }
                val analyticsData = hashMapOf(
                    "event_name" to AnalyticsEvent.AddressWidgetShown.event,
                    "entry_source_name" to addressFetchedFromSource
                )
                // A tracking error goes to the analytics exception logger, when one is set, and
                // never stops the rendering.
                try {
                    val eventName = analyticsData["event_name"]
                    if (eventName != null) {
                        AnalyticsManager.trackEvent(CoreEvent(eventName, analyticsData))
                    }
                } catch (e: Exception) {
                    AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                }
            } else {
                cartAddressStripContainer.visibility = View.GONE
            }
            // For example, with both strips shown the bottom padding is size_30 plus size_50; with
            // neither it is 0.
            val bPadding =
                (if (informationRuleSet != null) ResourceUtils.f(R.dimen.size_30) else 0).toInt()
            val cPadding =
                (if (addressData != null) ResourceUtils.f(R.dimen.size_50) else 0).toInt()
            cartContainer.setPadding(0, 0, 0, bPadding + cPadding)
            // Once productIds is cleared, a later empty cart list passes the empty-state
            // observer's product-id check, and that observer finishes the activity.
            fragment.initialQueryParams?.productIds = null
        }
    }
}
