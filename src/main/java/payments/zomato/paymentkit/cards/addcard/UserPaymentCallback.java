package payments.zomato.paymentkit.cards.addcard;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.GenericResponseContainer;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.network.APICallback;

import retrofit2.Call;
import retrofit2.s;

/**
 * Turns the add-card response into success or failure on AddCardResultHandler. The constructor
 * only takes that type, so the casts hold.
 */
public final class UserPaymentCallback extends APICallback<GenericResponseContainer> {

    public final AddCardCallback callback;
    public final AddCardPresenter presenter;

    public UserPaymentCallback(AddCardPresenter presenter, AddCardResultHandler callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Call<GenericResponseContainer> call, s<GenericResponseContainer> response) {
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

        // A failed response, or one without a body or container, reports the network code rather
        // than a server message.
        if (!response.a.p ||
                response.b == null ||
                response.b.getResponseContainer() == null) {
            errorMessage = android.support.v4.media.a.m("Network Error Code ", response.a.d);
            ((AddCardResultHandler) callback).onFailure(errorMessage);
            return;
        }

        // Success needs a case-insensitive "success" status and a non-null default payment object.
        // Anything else reports the server's message.
        boolean responseSuccess = "success".equalsIgnoreCase(response.b.getResponseContainer().getStatus());
        boolean responseHasData = response.b.getResponseContainer().getPaymentMethodsDetails() != null &&
                response.b.getResponseContainer().getPaymentMethodsDetails().getUserPreferredPayment() != null &&
                response.b.getResponseContainer().getPaymentMethodsDetails()
                        .getUserPreferredPayment().getDefaultPaymentObject() != null;
        if (responseSuccess && responseHasData) {
            card = response.b.getResponseContainer().getPaymentMethodsDetails().getUserPreferredPayment().getDefaultPaymentObject();
            cardId = response.b.getResponseContainer().getCardId();
            // Null-checked before unboxing. When absent, this is not the tokenisation flow and no
            // tokenised card is passed.
            if (response.b.getResponseContainer().getIsTokenisationFlow() != null) {
                isTokenisationFlow = response.b.getResponseContainer().getIsTokenisationFlow();
                tokeniseCardObject = response.b.getResponseContainer().getTokeniseCardObject();
            }
            ((AddCardResultHandler) callback).onSuccess(cardId, card, isTokenisationFlow, tokeniseCardObject);
        } else {
            failMessage = response.b.getResponseContainer().getMessage();
            ((AddCardResultHandler) callback).onFailure(failMessage);
        }
    }

    /**
     * Transport failures get a fixed message and are not retried.
     */
    @Override
    public void handleFailure(Call<GenericResponseContainer> call, Throwable t) {
        ((AddCardResultHandler) callback).onFailure("Network Error");
    }
}
