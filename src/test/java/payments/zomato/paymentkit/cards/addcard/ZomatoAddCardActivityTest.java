/*
 * Exercises the add-card screen from loading its rules to handing back a saved card. Answers for
 * validation data, tokenisation and saving are set before ZomatoAddCardActivity is opened with a
 * Subtype and a section title. The first test waits until the presenter holds both card types,
 * then fills the number, name, expiry and CVV and submits. It checks the returned card id, 31, and
 * that the token from the tokenize answer is the first field of the add_card body. The second test
 * answers validation with an object lacking a response and expects a generic-error toast and an
 * empty card-type list.
 */
package payments.zomato.paymentkit.cards.addcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import payments.zomato.paymentkit.cards.request.ZomatoCard;
import payments.zomato.paymentkit.paymentmethods.model.data.Subtype;

@RunWith(RobolectricTestRunner.class)
public class ZomatoAddCardActivityTest {

    /**
     * Two card types, each matched by a regex on the digits, with a length of 16, a Luhn check and
     * a 3-digit CVV. The number typed below starts with 4, so it matches the first type.
     */
    private static final String VALIDATION = """
            {"response": {"show_retain_card": 0, "default_retain_card_value": 1,
              "valid_card_types_data": [
                {"card_type_data": {"display_name": "Visa", "regex": "^4[0-9]*$", "lengths": [16], "luhn": true, "cvv_length": 3}},
                {"card_type_data": {"display_name": "Mastercard", "regex": "^5[1-5][0-9]*$", "lengths": [16], "luhn": true, "cvv_length": 3}}]}}
            """;

    /**
     * Builds a bare host activity and a PaymentKit on it first, then starts the add-card screen
     * with the extras it reads.
     */
    private static ZomatoAddCardActivity open() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(page, new PaymentKitConfig("ORDER", "1"), false);
        // As the payment options page opens it for an "add_card" option (ResultDispatcher ADD_CARD).
        Intent intent = new Intent(page, ZomatoAddCardActivity.class)
                .putExtra("subtype", new Subtype()).putExtra("section_title", "Cards");
        return Robolectric.buildActivity(ZomatoAddCardActivity.class, intent).setup().get();
    }

    @Test
    public void aNewCardIsTokenisedSavedAndHandedBack() {
        StandInServer.answer("/get_card_validation_data", VALIDATION);
        StandInServer.answer("/v1/cards/tokenize", "{\"status\": \"success\", \"token\": \"tok-1\"}");
        StandInServer.answer("/add_card", """
                {"response": {"status": "success", "card_id": 31, "user_default_payment_method": {"user_prefferred_payment":
                  {"default_payment_object": {"card_id": 31, "card_name": "Asha Rao", "last_four_digits": "1111"}}}}}
                """);
        ZomatoAddCardActivity activity = open();
        // Waits until both types from VALIDATION are parsed into the presenter, so the typed
        // number has rules to be checked against.
        assertTrue(StandInServer.await(() -> activity.presenter.cardTypes != null && activity.presenter.cardTypes.size() == 2));

        // Sixteen digits in four groups. The leading 4 matches the first regex and the count
        // matches lengths [16].
        activity.cardNumberField.getEditText().setText("4111 1111 1111 1111");
        activity.nameField.getEditText().setText("Asha Rao");
        activity.expiryField.getEditText().setText("12/30");
        activity.cvvField.getEditText().setText("123");
        // All four fields are filled, so the submit button is expected to be enabled before the
        // click.
        assertTrue(activity.submitButton.isEnabled());
        activity.submitButton.performClick();
        // Finishing comes after both the tokenize and add_card calls, so a single wait covers the
        // whole submit.
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ZomatoCard card = (ZomatoCard) shadowOf(activity).getResultIntent().getSerializableExtra("card");
        assertEquals(31, card.getCardId());
        // Splitting the form body on & and taking the first pair checks that card_token is sent
        // first and carries tok-1 from the tokenize answer.
        assertEquals("card_token=tok-1", StandInServer.request("/add_card").getBody().readUtf8().split("&")[0]);
    }

    @Test
    public void validationDataWithoutAResponseShowsTheErrorInsteadOfCrashing() {
        // The answer is an object with no response key, which the screen must handle without
        // throwing.
        StandInServer.answer("/get_card_validation_data", "{}");
        ZomatoAddCardActivity activity = open();
        String error = activity.getString(R.string.payments_generic_error_message);

        assertTrue(StandInServer.await(() -> error.equals(ShadowToast.getTextOfLatestToast())));
        // cardTypes is non-null and empty afterwards, so the presenter keeps an empty list on this
        // path.
        assertTrue(activity.presenter.cardTypes.isEmpty());
    }
}
