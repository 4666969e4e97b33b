/*
 * Maps a payment action type string to the Gson Type of that action's data, so a caller can parse
 * the action payload into the matching model. Each branch builds a new TypeToken subclass and
 * reads its type. Several action strings share one model: select_card, rename_card, remove_card
 * and verify_card all resolve to the ZCard type.
 */
package payments.zomato.paymentkit.common

import java.lang.reflect.Type

object ActionTypeResolver {
    /**
     * Returns the Gson type of the action data for the given payment action type, or null if the type is not known.
     */
    fun resolveType(type: String): Type? {
        // Matching is exact and case-sensitive on the whole string. An unlisted value such as
        // "Select_Card" falls through to else and yields null, so callers must handle a missing
        // type.
        return when (type) {
            "open_netbanking_page" -> SubtypeType().type
            "add_card" -> SubtypeType().type
            "select_card" -> ZCardType().type
            "rename_card" -> ZCardType().type
            "remove_card" -> ZCardType().type
            "recharge_topup_wallet" -> ZWalletType().type
            "add_money" -> ZWalletType().type
            "remove_wallet" -> ZWalletType().type
            "remove_vpa" -> ZUPICollectType().type
            "select_upi_collect" -> ZUPICollectType().type
            "select_upi_option" -> ZUpiType().type
            "link_amazon_pay_wallet" -> LinkAmazonPayWalletDataType().type
            "select_cash_on_delivery" -> SubtypeType().type
            "select_wallet" -> ZWalletType().type
            "select_pay_later" -> ZPayOnDeliveryType().type
            "select_netbanking" -> ZBankType().type
            "link_wallet" -> SubtypeType().type
            "verify_card" -> ZCardType().type
            "remove_bank" -> ZBankType().type
            "open_select_payment_methods" -> OpenSelectPaymentsPageDataType().type
            "reload_payment_screen" -> ReloadPaymentScreenDataType().type
            "payments_api_call_on_tap" -> ApiCallActionDataType().type
            "open_payment_web_view" -> OpenPaymentsWebviewDataType().type
            "payment_popup_type_1" -> PaymentsPopupType1DataType().type
            "select_generic_payment_option" -> SubtypeType().type
            else -> null
        }
    }
}
