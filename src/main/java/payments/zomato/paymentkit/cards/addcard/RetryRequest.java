/*
 * Holds the presenter, payment type and remaining retry count so ValidCardTypesCallback can issue
 * the same card-types request again after a failure.
 */
package payments.zomato.paymentkit.cards.addcard;

public final class RetryRequest implements RetryState {

    public final AddCardPresenter presenter;
    public final String paymentType;
    public final int retryCount;

    public RetryRequest(int retryCount, String paymentType, AddCardPresenter presenter) {
        this.presenter = presenter;
        this.retryCount = retryCount;
        this.paymentType = paymentType;
    }
}
