package payments.zomato.paymentkit.paymentmethods.model.data

/**
 * Linking payload of a wallet subtype ("wallet_linking_info"); only the base linking fields.
 */
class WalletLinkingData : ExpandableLinkingData()
