/*
 * Reuses ZWalletCartFragment unchanged, adding only an empty companion object.
 */
package payments.zomato.wallet

class ZWalletAutoPayFragment : ZWalletCartFragment() {

    companion object
}
