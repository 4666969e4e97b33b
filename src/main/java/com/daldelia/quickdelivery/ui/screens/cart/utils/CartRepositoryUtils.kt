/*
 * Supplies shared cart values: a separator style that depends on the host app, a cart title chosen
 * from a stored preference, and the body for cart requests. getCartRequestBodyParams reads the
 * current cart rows from the database, the selected address from AddressHolder, and the promo code
 * and creation time from preferences, then combines them with the caller's payment details into a
 * CartRequestBody.
 */
package com.daldelia.quickdelivery.ui.screens.cart.utils

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.calvizo.calvizoCommonsKit.utils.address.AddressHolder
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.screens.cart.models.CartRequestBody
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import kotlinx.coroutines.flow.first

internal object CartRepositoryUtils {
    fun getThickSeparatorConfig() = SnippetConfigSeparatorType(
        type = when (HostAppProvider.getHostAppType()) {
            // Only the ZOMATO host gets the thick_v2_16 type; every other host type gets thick.
            HostAppType.ZOMATO -> "thick_v2_16"
            else -> "thick"
        },
        bgColor = ColorData(color = "grey", shade = "100")
    )

    fun getCartTitle(): String {
        // A positive print_id selects the pass cart title; zero or a negative value selects the
        // product cart title.
        return if (SynchronousPreferencesManager.instance.getInt("print_id") > 0) {
            ResourceUtils.getString(R.string.qd_pass_cart)
        } else {
            ResourceUtils.getString(R.string.qd_product_cart)
        }
    }

    suspend fun getCartRequestBodyParams(
        countryId: String?,
        paymentMethodsDetails: CartRequestBody.PaymentMethodsDetails?
    ): CartRequestBody {
        // first() suspends until the DAO flow emits once and uses that single snapshot of the
        // cart.
        val flowData = QuickDeliveryLib.cartDBManager.cartDao.all.first()
        // Null when no location or address is currently held.
        val currentAddressId: Long? = AddressHolder.locationAndAddress?.address?.addressId?.toLong()
        val promoCode: String = SynchronousPreferencesManager.instance.getString("promo_code", "")
        val pref = SynchronousPreferencesManager.instance.preferences
        // The current time is used when the preferences object is null or the key is absent.
        val cartCreatedTime: Long = pref?.getLong("cart_created_time", System.currentTimeMillis()) ?: System.currentTimeMillis()
        // Each cart row is sent as its product id with quantity plus unavailableQuantity, so 2 and
        // 1 send 3; a null row list sends no items, and an empty promo code sends an empty list
        // instead of one blank entry.
        return CartRequestBody(
            addressId = currentAddressId,
            // A stored creation time of -1 is sent as 0
            createdTime = if (cartCreatedTime == -1L)
                0L
            else
                pref?.getLong("cart_created_time", System.currentTimeMillis()) ?: System.currentTimeMillis(),
            cartType = getCartTitle(),
            null,
            null,
            null,
            items = flowData?.map { CartRequestBody.Item(it.productId.toString(), it.quantity?.plus(it.unavailableQuantity)) } ?: emptyList(),
            promo_codes = if (promoCode.isEmpty()) emptyList() else listOf(promoCode),
            null,
            paymentMethodDetails = paymentMethodsDetails,
            null
        )
    }
}
