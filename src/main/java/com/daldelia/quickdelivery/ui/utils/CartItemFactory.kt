/*
 * Binds a generic cart button layout to the cart database's live item list and turns products into
 * CartItem entities. showCartStrip branches on fragment liveness and on whether the parent reuses
 * views. Reusing parents only receive item lists and visibility through the strip listener. Other
 * parents get the checkout listener, icon, texts and styling, and the item count and rounded total
 * are recomputed on every emission. CartStats.stripShown is shared state that limits the shown
 * impression to once per non-empty period. The factory entry points all funnel into showCartStrip
 * and adapt other listener kinds to CartStripListener.
 */
package com.daldelia.quickdelivery.ui.utils

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.ui.fragment.ViewBindingFragment
import com.calvizo.calvizoCommonsKit.models.product.Product
import com.calvizo.calvizoCommonsKit.utils.hostapp.HostAppProvider
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.daldelia.blinkitanalytics.ImpressionAnalytics
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.CartButtonListener
import com.daldelia.quickdelivery.base.CartChangeListener
import com.daldelia.quickdelivery.base.CartStripListener
import com.daldelia.quickdelivery.base.rv.updater.CartItemAdapterUpdater
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.GenericCartButtonBinding
import com.daldelia.quickdelivery.service.database.cart.CartItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.lib.data.interfaces.AdapterAttachable
import com.zomato.ui.lib.snippets.GenericCartButton
import com.zomato.ui.lib.utils.ViewReadyListener
import kotlin.math.roundToInt

/**
 * Converts a Product into a CartItem entity.
 */
fun Product.createCartItem(merchantId: Int?): CartItem =
    CartItem(
        productId ?: 0,
        merchantId,
        name,
        quantity,
        unavailableQuantity ?: 0,
        price,
        mrp?.toDouble(),
        unit,
        inventoryLimit,
        imageUrl,
        null,
        null,
    )

/**
 * The default for isParentViewBeingReuse is true when the parent fragment implements
 * ViewReadyListener, or, with no parent, when the context does. Observers use viewLifecycleOwner,
 * so this must run while the fragment has a view. Each call adds another observer, so binding the
 * same view twice doubles every callback.
 */
fun GenericCartButtonBinding.showCartStrip(
    fragment: Fragment,
    cartStripListener: CartStripListener? = null,
    universalUpdateEvent: MutableLiveData<AdapterAttachable>? = null,
    isParentViewBeingReuse: Boolean = (fragment.parentFragment ?: fragment.context) is ViewReadyListener,
    shouldShowZomatoCartIcon: Boolean = false,
) {
    // Only these two fragment base types report liveness. Any other fragment yields null.
    val isFragmentAlive: Boolean? =
        when (fragment) {
            is ViewBindingFragment<*> -> fragment.isAliveAndCreated()
            is ViewBindingBottomSheetFragment<*> -> fragment.isActivityAlive()
            else -> null
        }

    // Only a true result binds anything. False, or null from an unsupported fragment type, leaves
    // the strip untouched.
    if (isFragmentAlive == true) {
        if (isParentViewBeingReuse) {
            // In the reuse path the binding is neither styled nor given totals, and
            // universalUpdateEvent is never posted. An empty list hides the strip through the
            // listener.
            QuickDeliveryLib.cartDBManager.cartItemsLiveData.observe(fragment.viewLifecycleOwner, Observer {
                cartStripListener?.updateItems(it)
                cartStripListener?.setStripVisible(it.isNotEmpty())
            })
        } else {
            // The guard skips recolouring when the cart button has no child views yet.
            if (cartButton.childCount > 0) {
                cartButton
                    .getChildAt(0)
                    .setBackgroundColor(ResourceUtils.getColor(R.color.color_transparent))
            }

            // Checkout taps on this strip go through CartCheckoutListener, which opens the cart
            // and then calls cartStripListener.
            val listener: GenericCartButton.CartActionListener = CartCheckoutListener(fragment, cartStripListener)
            cartButton.setActionListener(listener)

            // The grocery icon is shown only when requested and hosted inside Zomato.
            if (shouldShowZomatoCartIcon && HostAppProvider.getHostAppType() == HostAppType.ZOMATO) {
                cartButton.setLeftIcon(R.drawable.ic_grocery)
            } else {
                cartButton.setLeftIcon(null)
            }

            // Strip texts are resolved once, outside the observer.
            val countItemsText = ResourceUtils.getString(R.string.qd_count_items)
            val singleItemText = ResourceUtils.getString(R.string.qd_single_item)
            val viewCartText = ResourceUtils.getString(R.string.qd_view_cart)
            val priceFormatText = ResourceUtils.getString(R.string.qd_price_format)
            // This is null when the fragment has no context. The checkout background then keeps
            // its existing colour.
            val cartStripBgColor = fragment.context?.let { ThemeUtils.getColor(R.attr.themeColor500, it) }

            QuickDeliveryLib
                .cartDBManager
                .cartItemsLiveData
                .observe(
                    fragment.viewLifecycleOwner,
                    Observer { cartItems ->
                        cartStripListener?.updateItems(cartItems)

                        // The totals start from zero on every emission, so they always reflect the
                        // full current list.
                        var totalItems = 0
                        var totalAmount = 0.0

                        // Example: quantity 2 at price 12.5 plus quantity 1 at price 30.25 gives
                        // totalItems 3 and totalAmount 55.25.
                        cartItems?.forEach { item ->
                            totalItems += item.quantity ?: 0
                            // Unit prices keep their fractional part; the sum is rounded once
                            // for display. A null price or quantity counts as zero.
                            val price = item.price?.toDouble() ?: 0.0
                            totalAmount += price * (item.quantity ?: 0)
                        }

                        // The plural format is used only above one item. For one item, the fixed
                        // singular text is shown without a number.
                        val itemsCountStr =
                            if (totalItems > 1) {
                                String.format(countItemsText, totalItems)
                            } else {
                                singleItemText
                            }
                        // roundToInt rounds halves upward, so 55.25 shows as 55 and 55.5 shows as
                        // 56.
                        val priceStr = String.format(priceFormatText, totalAmount.roundToInt())
                        val data = GenericCartButton.GenericCheckoutData(itemsCountStr, priceStr, viewCartText)

                        // A null list, an empty list, or items whose quantities are all null or
                        // zero all take the hidden branch.
                        if (totalItems > 0) {
                            // The impression is tracked once, then suppressed until an empty cart
                            // resets the flag. Its values come from CartStats, which reads the
                            // LiveData's current value, so the cart value there is the unrounded
                            // sum.
                            if (!CartStats.stripShown) {
                                ImpressionAnalytics.trackImpression(
                                    hashMapOf(
                                        "event_name" to AnalyticsEvent.CartFooterStripShown.event,
                                        "cart_value" to "${CartStats.getCartValue()}",
                                        "items_in_cart" to "${CartStats.getItemCount()}",
                                    ),
                                )
                                CartStats.stripShown = true
                            }
                            // The visibility and the whole styling are reapplied on every
                            // non-empty emission, so any earlier hide or restyle is overwritten.
                            root.visibility = View.VISIBLE
                            cartButton.visibility = View.VISIBLE
                            cartStripListener?.setStripVisible(true)
                            cartButton.setPaymentHidden(true)
                            cartButton.setCheckoutActionTextAlignment(Gravity.END)
                            cartButton.setCheckoutSection(data)
                            cartStripBgColor?.let { color ->
                                cartButton.setCheckoutBackgroundColor(color)
                            }
                            cartButton.setCheckoutElevated(false)
                            cartButton.setTopShadowVisible(false)
                            // The title and subtitle are looked up by id. If either view is
                            // missing, the safe call skips its restyle.
                            cartButton
                                .findViewById<ZTextView>(R.id.tv_checkout_title)
                                ?.setTextViewType(22)
                            cartButton
                                .findViewById<ZTextView>(R.id.tv_checkout_subtitle)
                                ?.apply {
                                    setAllCaps(false)
                                    setTextViewType(24)
                                }
                        } else {
                            // Clearing the flag here lets the next non-empty cart track the shown
                            // impression again.
                            CartStats.stripShown = false
                            root.visibility = View.GONE
                            cartStripListener?.setStripVisible(false)
                        }
                        // A fresh updater is posted after every emission, empty or not, so
                        // observers of the event can refresh their adapters. A null event skips
                        // this.
                        universalUpdateEvent?.value = CartItemAdapterUpdater()
                    },
                )
        }
    }
}

/**
 * Entry points the screens use to build cart items and to bind their cart strip. Every strip
 * binding goes through showCartStrip; the listener kinds are adapted to the strip's callbacks.
 */
object CartItemFactory {

    /**
     * This and the next create overload both just delegate to Product.createCartItem with the same
     * merchantId.
     */
    @JvmStatic
    fun createCartItem(product: Product, merchantId: Int?): CartItem = product.createCartItem(merchantId)

    @JvmStatic
    fun create(product: Product, merchantId: Int?): CartItem = product.createCartItem(merchantId)

    /**
     * None of the factory entry points pass the icon flag, so strips bound through them always
     * have their left icon cleared.
     */
    @JvmStatic
    fun create(
        binding: GenericCartButtonBinding,
        fragment: Fragment,
        cartStripListener: CartStripListener? = null,
        updateCartListResponseLiveData: MutableLiveData<AdapterAttachable>? = null
    ) {
        binding.showCartStrip(fragment, cartStripListener, updateCartListResponseLiveData)
    }

    /**
     * The strip binds the same for every source, so sourceType only names where it is shown.
     */
    @JvmStatic
    fun setupCartStrip(
        binding: GenericCartButtonBinding,
        fragment: Fragment,
        cartStripListener: CartStripListener?,
        universalUpdateEvent: MutableLiveData<AdapterAttachable>?,
        sourceType: Int? = null
    ) {
        binding.showCartStrip(fragment, cartStripListener, universalUpdateEvent)
    }

    @JvmStatic
    fun setupBottomStrip(
        binding: GenericCartButtonBinding,
        fragment: Fragment,
        cartStripListener: CartStripListener?,
        universalUpdateEvent: MutableLiveData<AdapterAttachable>?
    ) {
        binding.showCartStrip(fragment, cartStripListener, universalUpdateEvent)
    }

    @JvmStatic
    fun bindCartButton(
        binding: GenericCartButtonBinding,
        fragment: Fragment,
        cartChangeListener: CartChangeListener?,
        universalUpdateEvent: MutableLiveData<AdapterAttachable>?
    ) {
        // Each CartChangeListener callback maps one to one onto the strip callbacks. A null
        // listener gives a null strip listener, so the strip still binds but reports nothing.
        val stripListener = cartChangeListener?.let {
            object : CartStripListener {
                override fun updateItems(cartItems: List<CartItem>) = it.onCartItemsChanged(cartItems)
                override fun setStripVisible(visible: Boolean) = it.onStateChanged(visible)
                override fun onCheckoutClicked() = it.onCheckoutClicked()
            }
        }
        binding.showCartStrip(fragment, stripListener, universalUpdateEvent)
    }

    @JvmStatic
    fun setupCartButton(
        binding: GenericCartButtonBinding,
        fragment: Fragment,
        cartButtonListener: CartButtonListener?
    ) {
        // Visibility changes are dropped for CartButtonListener. No update event is passed, so
        // adapters get no refresh posts from this binding.
        val stripListener = cartButtonListener?.let {
            object : CartStripListener {
                override fun updateItems(cartItems: List<CartItem>) = it.onCartItemsUpdated(cartItems)
                override fun setStripVisible(visible: Boolean) {}
                override fun onCheckoutClicked() = it.onCheckoutClicked()
            }
        }
        binding.showCartStrip(fragment, stripListener)
    }
}
