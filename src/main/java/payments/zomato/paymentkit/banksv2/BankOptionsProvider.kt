/*
 * Supplies listeners for the net banking, saved bank and bank transfer screens.
 */
package payments.zomato.paymentkit.banksv2

interface BankOptionsProvider {
    fun getNetBankingConfig(): BankOptionsActivity.PaymentOptionListener
    fun getSavedBankConfig(): BankOptionsActivity.HeaderItemListener
    fun getBankTransferConfig(): BankOptionsActivity.ImageItemListener
}
