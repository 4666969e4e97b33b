/*
 * Names the wallet screens a flow can target.
 */
package payments.zomato.wallet

enum class ZWalletPageType {
    DASHBOARD,
    AUTOPAY,
    ADD_MONEY
}
