/*
 * Pairs a card id with the new name chosen for it.
 */
package payments.zomato.paymentkit.cards.editcard.model

data class CardEditRequest(val cardID:Int,val cardName:String)
