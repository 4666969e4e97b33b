package payments.zomato.commons.paymentkitutils

/**
 * What a make-payment call resolves to: the same status, message and intent as PaymentCompletion.
 */
typealias PaymentCompleteResponse = PaymentCompletion
