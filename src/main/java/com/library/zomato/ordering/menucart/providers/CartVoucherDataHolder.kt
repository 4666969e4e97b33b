/*
 * Holds one promo code's state in plain mutable fields, filled by
 * CartVoucherListDataProvider.storeVoucherData; the overridden properties read these fields, and a
 * non-empty voucherCode is what marks the promo as applied.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher

class CartVoucherDataHolder : CartDataProvider.CartVoucherDataHolder {
    override var voucherCode: String = ""
    override var promoDiscount: String = ""
    override var promoApplicationSource: String = ""
    override var promoType: String = ""
    /**
     * Exposed as a raw JVM field, while isPromoCancelled reads and writes this same value.
     */
    @JvmField
    var promoCancelled: Boolean = false
    override var enteredPromoCodeID: Int = 0
    override var voucher : Voucher? = null
    var promoTyped: Boolean = false
    var shouldTrackPromo: Boolean = false

    override val isPromoApplied: Boolean
        get() = voucherCode.isNotEmpty()
    override var isPromoCancelled: Boolean
        get() = promoCancelled
        set(value) { promoCancelled = value }
    override val isPromoTyped: Boolean
        get() = promoTyped

    override fun shouldTrackPromo(): Boolean {
        return shouldTrackPromo
    }
}
