package payments.zomato.paymentkit.cards.request

/**
 * The saved card to remove.
 */
class DeleteCardRequest(val cardId: Int)
