/*
 * Interface with no methods; RetryRequest implements it and ValidCardTypesCallback casts back.
 */
package payments.zomato.paymentkit.cards.addcard;

public interface RetryState {
}
