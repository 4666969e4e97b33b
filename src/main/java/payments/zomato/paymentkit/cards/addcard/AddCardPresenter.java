/*
 * Drives the add-card screen: reads launch extras, fetches the allowed card types and settings,
 * checks card numbers against the selected type, and starts tokenizing a card. Network results
 * come back through ValidCardTypesCallback and CardTokenizeCallback, which write into this
 * presenter's public fields (cardResponse, cardTypes) and reach the view through the weak
 * reference. Tokenizing then chains to the add-card request when the card is to be saved. Failed
 * tokenize attempts re-enter tokenizeCard with a lower try count until it reaches zero.
 */
package payments.zomato.paymentkit.cards.addcard;

import android.os.Bundle;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.FormBody;

import org.jetbrains.annotations.NotNull;

import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.cards.request.ZomatoCardTypeData;
import payments.zomato.paymentkit.cards.response.CardValidationModel;
import payments.zomato.paymentkit.cards.winecellar.CardTokenizeRequest;
import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype;
import payments.zomato.paymentkit.paymentszomato.utils.FormBodyUtils;
import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class AddCardPresenter {

    /**
     * Held weakly so the presenter does not keep the screen alive; every use calls get() and skips
     * the UI work when it returns null.
     */
    public WeakReference<AddCardView> view;

    /**
     * Stays null until ValidCardTypesCallback stores the server's validation model;
     * CardTokenizeCallback reads it to decide whether a tokenized card is saved.
     */
    public CardValidationModel cardResponse = null;

    /**
     * Filled by ValidCardTypesCallback with one entry per valid card type, in response order.
     */
    public List<ZomatoCardTypeData> cardTypes;
    /**
     * isValidCardNumber returns false while this is null, so no number passes until a type is
     * chosen.
     */
    public ZomatoCardTypeData selectedCardType;

    /**
     * Empty-string defaults keep these non-null when the matching extras are absent.
     */
    public String source = "";
    public Subtype subtype;
    public String promoData = "";
    public String appId = "";
    public String paymentSettingsPage = "";

    public AddCardPresenter(AddCardView view, Bundle extras) {
        this.view = new WeakReference<>(view);

        // promo_data is read only when source is present; if source is there but promo_data is
        // not, Bundle.getString returns null and promoData becomes null, which the
        // TextUtils.isEmpty check in fetchValidCardTypes tolerates.
        if (extras.containsKey("source")) {
            source = extras.getString("source");
            promoData = extras.getString("promo_data");
        }
        subtype = (Subtype) extras.getSerializable("subtype");
        if (extras.containsKey("app_id")) {
            appId = extras.getString("app_id");
        }
        if (extras.containsKey("payment_settings_page")) {
            paymentSettingsPage = extras.getString("payment_settings_page");
        }
    }

    /**
     * Posts the payment type, source, settings page and, when non-empty, promo data to the card
     * validation endpoint. maxRetry counts extra attempts: ValidCardTypesCallback calls this again
     * with maxRetry - 1 on failure, so maxRetry 2 allows three requests in all before the view
     * gets a null card response.
     */
    public final void fetchValidCardTypes(int maxRetry, String paymentType) {

        RetryRequest retryRequest = new RetryRequest(maxRetry, paymentType, this);

        FormBody.Builder builder = new FormBody.Builder();
        FormBodyUtils.addField(builder, "payment_method_type", paymentType);
        FormBodyUtils.addField(builder, "source", source);
        FormBodyUtils.addField(builder, "payment_settings_page", paymentSettingsPage);
        if (!TextUtils.isEmpty(promoData)) {
            FormBodyUtils.addField(builder, "promo_data", promoData);
        }
        PaymentsSdk.paymentsRepository
                .getCardValidationData(builder.build())
                .enqueue(new ValidCardTypesCallback(retryRequest));
    }

    /**
     * Strips every non-digit first, so spaces or dashes in formatted input do not count toward
     * length. When the selected type requires the Luhn check, a failing check always returns
     * false; otherwise the result is whether the digit count equals one of the type's allowed
     * lengths.
     */
    public final boolean isValidCardNumber(@NotNull String number, String type) {
        number = number.replaceAll("[\\D]", "");
        boolean isValidLuhn = false;

        if (selectedCardType == null) {
            return false;
        }

        if (selectedCardType.isLuhn()) {
            String luhnNumber = number.replaceAll("[\\D]", "");
            if (luhnNumber.length() != 0) {
                // The last digit is the check digit; the remaining payload must produce it.
                char checkDigit = luhnNumber.charAt(luhnNumber.length() - 1);
                String payload = luhnNumber.substring(0, luhnNumber.length() - 1);
                String expectedCheckDigit;
                if (payload == null) {
                    expectedCheckDigit = null;
                } else {
                    int length = payload.length();
                    int[] digits = new int[length];
                    for (int i = 0; i < payload.length(); i++) {
                        digits[i] = Character.getNumericValue(payload.charAt(i));
                    }
                    // Double every second digit, starting from the rightmost one
                    for (int i = length - 1; i >= 0; i -= 2) {
                        // A doubled digit of 10 or more is replaced by the sum of its digits,
                        // which for 10 to 18 equals doubled - 9 (8 doubles to 16, giving 7).
                        int doubled = digits[i] + digits[i];
                        digits[i] = doubled;
                        if (doubled >= 10) {
                            digits[i] = doubled - 9;
                        }
                    }
                    int sum = 0;
                    for (int i = 0; i < length; i++) {
                        sum += digits[i];
                    }
                    // Worked case 79927398713: the payload doubled from the right sums to 67 and
                    // 67 * 9 = 603; the check digit 3 is compared with the last character of the
                    // string built from that product.
                    String product = android.support.v4.media.e.n(sum * 9, "");
                    expectedCheckDigit = product.substring(product.length() - 1);
                }
                isValidLuhn = checkDigit == expectedCheckDigit.charAt(0);
            }

            // On a Luhn failure, an invalid-card event with the first six digits and the length is
            // tracked only when the number has more than six digits and its length is an allowed
            // one; either way the method returns false.
            if (!isValidLuhn) {
                int cardLength = number.length();

                if (cardLength > 6 && selectedCardType != null) {
                    List<Integer> lengths = selectedCardType.getLengths();
                    for (int l : lengths) {
                        if (cardLength == l) {
                            String bin = number.substring(0, 6);
                            PaymentTracker.trackEvent(
                                    "SDKPaymentMethodInvalidCardEntered",
                                    bin,
                                    String.valueOf(cardLength),
                                    type,
                                    ZomatoAddCardActivity.getPageSource(paymentSettingsPage));

                            return false;
                        }
                    }
                }

                return false;
            }
        }

        int cardLength = number.length();

        boolean isLengthValid = false;
        List<Integer> lengths = selectedCardType.getLengths();
        for (int l : lengths) {
            if (cardLength == l) {
                isLengthValid = true;
                break;
            }
        }

        return isLengthValid;
    }

    /**
     * tryCount is how many attempts remain; zero or less ends the chain without touching the view.
     * Each attempt shows loading, sends name, full number and expiry to the tokenizing service,
     * and hands the reply to CardTokenizeCallback wrapped around a TokenizeRetryCallback carrying
     * this count.
     */
    public final void tokenizeCard(final ZomatoCard card, final int tryCount) {
        if (tryCount <= 0) {
            return;
        }

        AddCardView view = this.view.get();

        if (view != null) {
            view.setLoading(true);
        }

        CardTokenizeRequest tokenizeRequest = new CardTokenizeRequest(
                card.getFirstName(),
                card.getAllDigits(),
                card.getCardExpiryMonth(),
                card.getCardExpiryYear());

        final TokenizeRetryCallback callback = new TokenizeRetryCallback(this, card, tryCount);

        PaymentsSdk.wincellarService.tokenizeCard(
                tokenizeRequest.getFirstName(),
                tokenizeRequest.getCardNumber(),
                String.valueOf(tokenizeRequest.getExpiryMonth()),
                String.valueOf(tokenizeRequest.getExpiryYear()))
                .enqueue(new CardTokenizeCallback(callback));
    }

    /**
     * Carries the presenter, card and remaining try count into CardTokenizeCallback, which reads
     * these fields on success and calls onFailure otherwise.
     */
    public static final class TokenizeRetryCallback implements TokenizeCallback {

        final AddCardPresenter presenter;
        final ZomatoCard card;
        final int tryCount;

        TokenizeRetryCallback(AddCardPresenter presenter, ZomatoCard card, int tryCount) {
            this.presenter = presenter;
            this.card = card;
            this.tryCount = tryCount;
        }

        public final void onFailure(@NotNull String reason) {
            PaymentTracker.trackEvent(
                    "SDKTokenizeFailure",
                    reason,
                    null,
                    null,
                    ZomatoAddCardActivity.getPageSource(presenter.paymentSettingsPage));

            // With tryCount 3 the third failure yields 0: the error is shown and the tokenizeCard
            // call below returns at once, so three attempts are made in all; before that, the call
            // starts the next attempt.
            int newTryCount = tryCount - 1;
            if (newTryCount <= 0) {
                AddCardView view = presenter.view.get();
                if (view != null) {
                    view.showError(reason);
                }
            }
            presenter.tokenizeCard(card, newTryCount);
        }
    }
}
