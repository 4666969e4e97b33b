/*
 * Interface with no methods; the presenter's TokenizeRetryCallback implements it.
 */
package payments.zomato.paymentkit.cards.addcard;

public interface TokenizeCallback {
}
