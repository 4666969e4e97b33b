/*
 * Turns the add-card API reply into a call on AddCardResultHandler. Null responses, HTTP errors
 * and missing bodies become failures with fixed or code-based messages. A reply counts as success
 * only when its status is success in any letter case and it carries a default payment object. A
 * success passes the card, id and tokenisation details; otherwise the server's message is the
 * failure reason.
 */
package payments.zomato.paymentkit.cards.addcard;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.GenericResponseContainer;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.Response;

public final class UserPaymentCallback extends APICallback<GenericResponseContainer> {

    /**
     * Declared as the empty interface but always constructed from an AddCardResultHandler, so the
     * casts below hold.
     */
    public final AddCardCallback callback;
    public final AddCardPresenter presenter;

    public UserPaymentCallback(AddCardPresenter presenter, AddCardResultHandler callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Call<GenericResponseContainer> call, Response<GenericResponseContainer> response) {
        ZomatoCard card = null;
        String errorMessage;
        String failMessage;
        int cardId = 0;
        boolean isTokenisationFlow = false;
        ZCard tokeniseCardObject = null;

        if (response == null) {
            ((AddCardResultHandler) callback).onFailure("Response body empty");
            return;
        }

        if (!response.isSuccessful() ||
                response.body() == null ||
                response.body().getResponseContainer() == null) {
            // The reason is built from this prefix and the HTTP status code.
            errorMessage = android.support.v4.media.a.m("Network Error Code ", response.code());
            ((AddCardResultHandler) callback).onFailure(errorMessage);
            return;
        }

        boolean responseSuccess = "success".equalsIgnoreCase(response.body().getResponseContainer().getStatus());
        boolean responseHasData = response.body().getResponseContainer().getPaymentMethodsDetails() != null &&
                response.body().getResponseContainer().getPaymentMethodsDetails().getUserPreferredPayment() != null &&
                response.body().getResponseContainer().getPaymentMethodsDetails()
                        .getUserPreferredPayment().getDefaultPaymentObject() != null;
        if (responseSuccess && responseHasData) {
            card = response.body().getResponseContainer().getPaymentMethodsDetails().getUserPreferredPayment().getDefaultPaymentObject();
            cardId = response.body().getResponseContainer().getCardId();
            // A missing tokenisation flag leaves the flow false and the tokenised card null.
            if (response.body().getResponseContainer().getIsTokenisationFlow() != null) {
                isTokenisationFlow = response.body().getResponseContainer().getIsTokenisationFlow();
                tokeniseCardObject = response.body().getResponseContainer().getTokeniseCardObject();
            }
            ((AddCardResultHandler) callback).onSuccess(cardId, card, isTokenisationFlow, tokeniseCardObject);
        } else {
            failMessage = response.body().getResponseContainer().getMessage();
            ((AddCardResultHandler) callback).onFailure(failMessage);
        }
    }

    @Override
    public void handleFailure(Call<GenericResponseContainer> call, Throwable t) {
        ((AddCardResultHandler) callback).onFailure("Network Error");
    }
}
