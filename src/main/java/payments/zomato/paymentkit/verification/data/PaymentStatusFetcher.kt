package payments.zomato.paymentkit.verification.data

interface PaymentStatusFetcher {

    /**
     * Results arrive asynchronously through apiCallback rather than as a return value.
     */
    fun fetchStatus(trackId: String, retryCount: Int, apiCallback: PaymentStatusRepository.StatusCallback)
}
