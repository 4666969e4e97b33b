/*
 * Keeps the cart's vouchers in a map keyed by upper-cased code. addVoucher reuses or creates a
 * holder and hands it to storeVoucherData, which fills the holder and maps it. removeVoucher and
 * clearVouchers drop entries. voucherCodesList and the joined strings are rebuilt from the map on
 * each read, so they always follow its current contents.
 */
package com.library.zomato.ordering.menucart.providers

import com.library.zomato.ordering.menucart.datafetcher.CartDataProvider
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import java.util.Locale

class CartVoucherListDataProvider : CartDataProvider.CartVoucherListDataProvider {
    /**
     * Keys are the upper-cased codes written by storeVoucherData; a HashMap keeps no order, so the
     * order of voucherCodesList and joinVoucherCodes need not match the order in which codes were
     * added.
     */
    val voucherDataMap = HashMap<String, CartDataProvider.CartVoucherDataHolder>()
    override var voucherCodesList: List<String> = ArrayList()
        get() {
            // Refreshes the cached list from the current map keys
            field = voucherDataMap.keys.toList()
            return field
        }

    /**
     * Looks up the code exactly as passed; a null code gives null, since storeVoucherData only
     * stores non-null keys.
     */
    fun getVoucherDataHolder(code: String?): CartDataProvider.CartVoucherDataHolder? {
        return voucherDataMap[code]
    }

    /**
     * Upper-cases with Locale.ROOT to match the stored keys, e.g. "save50" removes the "SAVE50"
     * entry; a null or unknown code leaves the map unchanged.
     */
    fun removeVoucher(voucherCode: String?) {
        val voucherCodeUpper = voucherCode?.uppercase(Locale.ROOT)
        if (voucherCodeUpper != null && voucherDataMap.containsKey(voucherCodeUpper)) {
            voucherDataMap.remove(voucherCodeUpper)
        }
    }

    fun storeVoucherData(
        voucherDataObject: CartVoucherDataHolder,
        promoCancelled: Boolean,
        voucherCode: String,
        promoCodeId: Int,
        promoTyped: Boolean,
        voucher: Voucher?,
        offerDiscount: String,
        offerApplicationSource: String,
        offerType: String,
        shouldTrackPromo: Boolean
    ) {
        voucherDataObject.promoCancelled = promoCancelled
        val voucherCodeUpper = voucherCode.uppercase(Locale.ROOT)
        voucherDataObject.voucherCode = voucherCodeUpper
        voucherDataObject.enteredPromoCodeID = promoCodeId
        voucherDataObject.promoTyped = promoTyped
        voucherDataObject.voucher = voucher
        voucherDataObject.promoDiscount = offerDiscount
        voucherDataObject.promoApplicationSource = offerApplicationSource
        voucherDataObject.promoType = offerType
        voucherDataObject.shouldTrackPromo = shouldTrackPromo
        // Checks the original code, not the upper-cased one; for an empty code the holder's fields
        // are still overwritten above, but the map is left unchanged.
        if (voucherCode != "") {
            voucherDataMap[voucherCodeUpper] = voucherDataObject
        }
    }

    fun clearVouchers() {
        voucherDataMap.clear()
    }

    /**
     * Stores the voucher the user applies; the holder keeps no cart id or per-attempt status flag,
     * so those two are not stored.
     */
    fun applyVoucherCode(
        voucherCode: String,
        promoCodeId: Int,
        promoTyped: Boolean,
        applicationSource: String,
        cartId: String,
        throwVoucherApplyStatusForEachAttempt: Boolean
    ) {
        addVoucher(voucherCode, promoCodeId, promoTyped, offerApplicationSource = applicationSource)
    }

    companion object {
        /**
         * Reuses the holder already mapped to the code as passed, if it is a
         * CartVoucherDataHolder, or else creates a new one; either way promoCancelled is reset to
         * false and every other field takes the arguments or their defaults.
         */
        fun CartVoucherListDataProvider.addVoucher(
            voucherCode: String,
            promoCodeId: Int = 0,
            promoTyped: Boolean = false,
            voucher: Voucher? = null,
            offerDiscount: String = "",
            offerApplicationSource: String = "",
            offerType: String = "",
            shouldTrackPromo: Boolean = false
        ) {
            (voucherDataMap[voucherCode] as? CartVoucherDataHolder)?.let {
                storeVoucherData(
                    it,
                    false,
                    voucherCode,
                    promoCodeId,
                    promoTyped,
                    voucher,
                    offerDiscount,
                    offerApplicationSource,
                    offerType,
                    shouldTrackPromo
                )
            } ?: storeVoucherData(
                CartVoucherDataHolder(),
                false,
                voucherCode,
                promoCodeId,
                promoTyped,
                voucher,
                offerDiscount,
                offerApplicationSource,
                offerType,
                shouldTrackPromo
            )
        }

        /**
         * Reads voucherCodesList, so it joins the current map keys, e.g. SAVE50 and FREEDEL give
         * "SAVE50,FREEDEL" in map order; an empty map gives "".
         */
        fun CartVoucherListDataProvider.joinVoucherCodes(): String {
            return voucherCodesList.joinToString(",")
        }

        /**
         * For tracking: how the stored vouchers were applied (their application sources, e.g. an
         * auto-apply flow), joined with ","; null when no voucher carries a source.
         */
        fun getAutoApplyVoucherFlow(provider: CartVoucherListDataProvider): String? {
            return provider.voucherDataMap.values.map { it.promoApplicationSource }
                .filter { it.isNotEmpty() }
                .takeIf { it.isNotEmpty() }
                ?.joinToString(",")
        }
    }
}
