/*
 * Handles the tokenizing service's reply for one attempt started by AddCardPresenter.tokenizeCard.
 * A successful status leads either to a save-card request whose result flows through
 * UserPaymentCallback and AddCardResultHandler, or to a card kept only on the device and returned
 * straight to the view. Any other outcome goes to the retry callback's onFailure, which may start
 * another attempt.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.os.Bundle;

import okhttp3.FormBody;

import payments.zomato.paymentkit.cards.request.CardAddRequest;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.cards.response.CardValidationModel;
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeResponse;
import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.network.APICallback;
import payments.zomato.paymentkit.tracking.PaymentTracker;

import retrofit2.Call;
import retrofit2.Response;

public final class CardTokenizeCallback extends APICallback<CardTokenizeResponse> {

    /**
     * Typed as the empty TokenizeCallback interface, but the constructor accepts only a
     * TokenizeRetryCallback, so the casts below always succeed.
     */
    public final TokenizeCallback callback;

    public CardTokenizeCallback(AddCardPresenter.TokenizeRetryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleResponse(Call<CardTokenizeResponse> call, Response<CardTokenizeResponse> response) {
        String token;
        String status;
        String message;

        // An HTTP error is treated like a transport failure, so it also reports Network Error and
        // counts against the remaining tries.
        if (response == null || !response.isSuccessful()) {
            handleFailure(call, null);
            return;
        }

        CardTokenizeResponse tokenizeResponse = response.body();

        status = tokenizeResponse != null ? tokenizeResponse.getStatus() : null;
        token = tokenizeResponse != null ? tokenizeResponse.getCardToken() : null;
        // With no body, status is null and message is empty, so the failure branch is taken with
        // an empty reason.
        message = tokenizeResponse != null ? tokenizeResponse.getMessage() : "";

        if ("success".equalsIgnoreCase(status)) {
            // Tokenization successful
            AddCardPresenter.TokenizeRetryCallback retryCallback = (AddCardPresenter.TokenizeRetryCallback) callback;
            PaymentTracker.trackEvent("SDKTokenizeSuccess", null, null, null,
                    ZomatoAddCardActivity.getPageSource(retryCallback.presenter.paymentSettingsPage));

            AddCardPresenter presenter = retryCallback.presenter;
            ZomatoCard card = retryCallback.card;
            // Stamped now so both the saved and the local-only card carry the tokenization time.
            card.setTimeStampOfTokenization(System.currentTimeMillis());

            CardValidationModel cardResponse = presenter.cardResponse;
            if (cardResponse != null) {
                // Example: with the option hidden and a default of 1 the card is saved; with the
                // option shown the checkbox decides, and a missing view counts as unchecked.
                boolean showSaveCardOption = cardResponse.getShowRetainCard() == 1L;
                boolean saveCard = cardResponse.getDefaultRetainCardValue().intValue() == 1;
                // When the option is shown, the user's choice decides whether the card is saved
                if (showSaveCardOption) {
                    AddCardView view = presenter.view.get();
                    saveCard = view != null ? view.isSaveCardChecked() : false;
                }

                if (saveCard) {
                    long timeStampOfTokenization = card.getTimeStampOfTokenization();
                    // Only the token, card name and app id go to the server; the full number stays
                    // on the device.
                    CardAddRequest request = new CardAddRequest(token, card.getCardName(), presenter.appId);
                    AddCardResultHandler resultHandler = new AddCardResultHandler(presenter, card, timeStampOfTokenization);

                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("card_token", request.getCardToken());
                    builder.add("card_name", request.getCardName());
                    builder.add("app_id", request.getAppId());
                    builder.add("payment_settings_page", presenter.paymentSettingsPage);
                    FormBody body = builder.build();
                    // The add-card reply is handled by UserPaymentCallback, which passes it to the
                    // result handler built above.
                    PaymentsSdk.paymentsRepository.addCard(body).enqueue(new UserPaymentCallback(presenter, resultHandler));
                } else {
                    // Builds a fresh card holding the display fields and the new token; the full
                    // number and CVV are not copied, so they do not travel in the result bundle.
                    ZomatoCard localCard = new ZomatoCard();
                    localCard.setCardName(card.getCardName());
                    localCard.setImageUrl(card.getImageUrl());
                    localCard.setSubtitle(card.getSubtitle());
                    localCard.setDescription(card.getDescription());
                    localCard.setmSubtitleColor(card.getSubtitleColor());
                    localCard.setmDescriptionColor(card.getDescriptionColor());
                    localCard.setRetainCard(card.isRetainCard());
                    localCard.setIsCardSavedOnlyLocally(card.isCardSavedOnlyLocally());
                    localCard.setTimeStampOfTokenization(card.getTimeStampOfTokenization());
                    localCard.setCardToken(token);
                    localCard.setRecache(card.isRecache());
                    localCard.setCvvLength(card.getCvvLength());
                    localCard.setCardId(card.getCardId());
                    localCard.setLastFourDigits(card.getLastFourDigits());

                    AddCardView view = presenter.view.get();
                    if (view != null) {
                        view.setLoading(false);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("card", localCard);
                        view.onCardAdded(bundle);
                    }
                }
            }
        } else {
            // Tokenization failed
            ((AddCardPresenter.TokenizeRetryCallback) callback).onFailure(message);
        }
    }

    /**
     * Any transport failure reports the fixed reason Network Error to the retry callback.
     */
    @Override
    public void handleFailure(Call<CardTokenizeResponse> call, Throwable t) {
        ((AddCardPresenter.TokenizeRetryCallback) callback).onFailure("Network Error");
    }
}
