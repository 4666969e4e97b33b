package payments.zomato.paymentkit.paymentszomato.model

import java.io.Serializable

/**
 * What the order call returned that the payment needs: the order, its payment hash and the
 * server's config params for the payment.
 */
class PostOrderPaymentRequest(
    val orderId: String,
    val paymentsHash: String,
    val paymentsConfigParams: String? = null
) : Serializable
