package payments.zomato.paymentkit.banksv2

/**
 * Supplies the listeners for each section of the bank options list.
 */
interface BankOptionsProvider {
    fun getNetBankingConfig(): BankOptionsActivity.ItemListeners.PaymentOptionListener
    fun getSavedBankConfig(): BankOptionsActivity.ItemListeners.HeaderItemListener
    fun getBankTransferConfig(): BankOptionsActivity.ItemListeners.ImageItemListener
}
