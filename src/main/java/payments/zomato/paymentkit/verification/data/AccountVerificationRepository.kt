package payments.zomato.paymentkit.verification.data

/**
 * What the bank transfer page shows about the account to transfer to, and how long it stays
 * valid.
 */
interface AccountVerificationRepository {
    val accountExpiryTime: Int
    val transferAmountText: String
    val accountNumber: String
    val accountName: String
    val accountNumberTitle: String
    val accountNameTitle: String
    val bankImageUrl: String
    val accountExpiryText: String
    val accountExpiryTimeInSeconds: Int

    fun getTransferInstructionText(): String
}
