/*
 * Carries the track id and reason code that a payment cancellation sends.
 */
package payments.zomato.paymentkit.cancellation

class CancellationRequest(val trackId: String, val reasonCode: String)
