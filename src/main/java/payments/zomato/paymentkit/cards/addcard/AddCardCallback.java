/*
 * Interface with no methods; AddCardResultHandler implements it and UserPaymentCallback casts back
 * to it.
 */
package payments.zomato.paymentkit.cards.addcard;

public interface AddCardCallback {
}
