package payments.zomato.paymentkit.banksv2

/**
 * Which bank list the bank options page shows: net banking banks or bank transfer banks.
 */
enum class BankTypes {
    NETBANKING,
    BANK_TRANSFER
}
