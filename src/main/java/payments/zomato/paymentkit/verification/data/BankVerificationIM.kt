/*
 * Builds the starting data for a bank-transfer verification screen from BankTransferDetails. The
 * result is an InitModel that always asks for the screen to expire.
 */
package payments.zomato.paymentkit.verification.data

import payments.zomato.paymentkit.paymentmethods.model.data.BankTransferDetails

/**
 * Passes true for shouldExpireScreen. Landing page, track id and message go to the base class and
 * are not stored as fields here.
 */
class BankVerificationIM (val accName:String,
                          val accNumber:String,
                          val bankImageUrl:String,
                          val transferAmountText:String,
                          val accountExpiryTime:Int,
                          val transferInstructionUrl:String,
                          val transferInstructionText:String,
                          val accNameTitle:String,
                          val accNumberTitle:String,
                          val accountExpiryText:String,
                          landingPageUrl:String, trackId: String, verificationMessage: String):
    InitModel(trackId, verificationMessage, true, landingPageUrl) {

    companion object {
        const val REQUEST_CODE = 8667

        /**
         * Static for Java callers; it only delegates to create.
         */
        @JvmStatic
        fun get(trackID: String, message: String, imageUrl: String, details: BankTransferDetails,
                landingPageUrl:String): BankVerificationIM{
            return create(trackID, message, imageUrl, details, landingPageUrl)
        }

        fun create(trackID: String, message: String, imageUrl: String, details: BankTransferDetails,
                   landingPageUrl:String): BankVerificationIM{
            // A null virtualAccountDetails leaves name, number, both headers and expiry text
            // empty. Other missing fields fall back to empty strings, or 0 for the time remaining.
            val virtualAccountDetails = details.virtualAccountDetails;

            // The arguments are positional, so their order must match the constructor's.
            return BankVerificationIM(virtualAccountDetails?.accountName ?: "",
                virtualAccountDetails?.accountNumber ?: "", imageUrl,
                details.amountText ?: "",
                details.timeRemaining ?: 0,
                details.instructionUrl ?: "",
                details.instructionText ?: "",
                virtualAccountDetails?.accountNameHeader ?: "",
                virtualAccountDetails?.accountNumberHeader ?: "",
                virtualAccountDetails?.accountExpiryText ?: "",
                landingPageUrl, trackID, message)
        }
    }
}
