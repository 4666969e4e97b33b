package com.library.zomato.ordering.menucart.datafetcher

import com.library.zomato.ordering.data.InteractiveSnippetStateData
import com.library.zomato.ordering.menucart.models.MenuCartInitModel
import com.library.zomato.ordering.menucart.rv.data.cart.ActionMappingData
import com.zomato.ui.lib.organisms.snippets.promo.cards.data.Voucher
import payments.zomato.commons.paymentkitutils.PaymentInstrument

/**
 * What the cart data fetchers read from the cart when building their requests: payment, offers,
 * gold, credits, instructions, vouchers and the screen's opening parameters, each through its own
 * provider.
 */
interface CartDataProvider {

    fun getAppContextualDataProvider(): AppContextualParamsDataProvider

    fun getPaymentDataProvider(): PaymentDataProvider

    fun getOfferDataProvider(): OfferDataProvider

    fun getGoldDataProvider(): GoldDataProvider

    fun getZomatoCreditDataProvider(): ZomatoCreditDataProvider

    fun getInstructionDataProvider(): InstructionDataProvider

    fun getInstructionDataV2Provider(): InstructionDataProvider

    fun getExtraUserResDataProvider(): ExtraUserResDataProvider

    fun getInteractiveSnippetStatesDataProvider(): InteractiveSnippetsDataProvider

    fun getMenuCartInitModelProvider(): MenuCartInitModel

    fun getCartVoucherListDataProvider(): CartVoucherListDataProvider

    fun getActionDataMap(): Map<String, ActionMappingData>

    interface AppContextualParamsDataProvider {
        fun getAppContextualParams(): String?
    }

    /**
     * The payment method chosen for the order and where the choice was made.
     */
    interface PaymentDataProvider {
        var paymentMethodChangeSource: String?
        var paymentMethodChangeSubSource: String?
        var paymentInstrument: PaymentInstrument?
        val isFromRetryPayment: Boolean
        val selectedPaymentName: String?
        val selectedPaymentDisplayName: String?
        val selectedPaymentType: String?
        val selectedPaymentBalance: Double
        val paymentMethodId: String?
        val paymentMethodTypeForPromo: String?
        val paymentMethodSubtitle: String?
        val paymentMethodImageUrl: String?
        val paymentMethodDisplayText: String?
    }

    interface OfferDataProvider {
        /** Ids of the offer popups already shown to the user. */
        fun getOfferPopupImpressionList(): List<String>
    }

    interface GoldDataProvider {
        val isGoldApplied: Boolean
    }

    interface ZomatoCreditDataProvider {
        fun canUseZomatoCredits(): Boolean

        /** Null while the user has not chosen. */
        fun shouldUseZomatoCredits(): Boolean?
    }

    interface InstructionDataProvider {
        fun getInstruction(): String?
    }

    /**
     * Details of the user and restaurant for orders placed for another vendor.
     */
    interface ExtraUserResDataProvider {
        fun getVendorID(): String?
        fun getRestaurantID(): String?
        fun getAddressID(): String?
        fun getUserName(): String?
        fun getVenderAuthkey(): String?
        fun getSelectedContactId(): String?
        fun getUserPhone(): String?
    }

    interface InteractiveSnippetsDataProvider {
        var interactiveSnippetStates: ArrayList<InteractiveSnippetStateData>?
    }

    /**
     * One promo (voucher) of the cart and how it was applied.
     */
    interface CartVoucherDataHolder {
        var voucherCode: String
        var promoDiscount: String
        var promoApplicationSource: String
        var promoType: String
        var enteredPromoCodeID: Int
        var voucher: Voucher?
        val isPromoApplied: Boolean
        var isPromoCancelled: Boolean
        val isPromoTyped: Boolean
        fun shouldTrackPromo(): Boolean
    }

    interface CartVoucherListDataProvider {
        var voucherCodesList: List<String>
    }
}
