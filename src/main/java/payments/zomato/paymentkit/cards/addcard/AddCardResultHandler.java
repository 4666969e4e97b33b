/*
 * Finishes an add-card request: tracks the outcome, settles which card object to return, and hands
 * it to the view. UserPaymentCallback calls one of onSuccess or onFailure for each reply it
 * handles.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class AddCardResultHandler implements AddCardCallback {

    /**
     * The card the user entered, kept as the fallback result.
     */
    public final ZomatoCard card;
    public final AddCardPresenter presenter;
    /**
     * Time of tokenization, copied onto whichever card is returned.
     */
    public final long timeStamp;

    public AddCardResultHandler(AddCardPresenter presenter, ZomatoCard card, long timeStamp) {
        this.presenter = presenter;
        this.card = card;
        this.timeStamp = timeStamp;
    }

    public final void onSuccess(int cardId, ZomatoCard responseCard, boolean isTokenisationFlow, ZCard tokenisedCard) {
        PaymentTracker.trackEvent("SDKAddCardSuccess", null, null, null, ZomatoAddCardActivity.getPageSource(presenter.paymentSettingsPage));

        // A card from the server wins; otherwise the entered card gets the new id and has its full
        // number and CVV blanked before it leaves the screen.
        ZomatoCard resultCard = this.card;
        if (responseCard != null) {
            resultCard = responseCard;
        } else {
            resultCard.setCardId(cardId);
            resultCard.setAllDigits("");
            resultCard.setCvv("");
        }
        resultCard.setIsCardSavedOnlyLocally(false);
        resultCard.setTimeStampOfTokenization(timeStamp);

        AddCardView view = presenter.view.get();
        if (view != null) {
            view.setLoading(false);

            Bundle bundle = new Bundle();
            bundle.putSerializable("card", resultCard);
            bundle.putSerializable("tokenisation_card_object", tokenisedCard);
            bundle.putBoolean("is_tokenisation_flow", isTokenisationFlow);

            // The bundle goes only to onCardAdded; the tokenisation path receives the tokenised
            // card directly.
            if (isTokenisationFlow) {
                view.onTokenised(tokenisedCard);
            } else {
                view.onCardAdded(bundle);
            }
        }
    }

    public final void onFailure(@NotNull String reason) {
        PaymentTracker.trackEvent("SDKAddCardFailure", reason, null, null, ZomatoAddCardActivity.getPageSource(presenter.paymentSettingsPage));

        AddCardView view = presenter.view.get();
        if (view != null) {
            view.showError(reason);
        }
    }
}
