/*
 * Runs the saved-card tokenisation screen end to end under Robolectric. A canned
 * tokenisation-screen answer fills the card list. Tapping the card that carries a verify action
 * starts a CVV page, and submitting a CVV posts it to that card's recache endpoint and ends the
 * CVV page with RESULT_OK. The SDK is initialised through PaymentKit.initSdk before the activity
 * is built, and each answer is registered before the step that requests it.
 */
package payments.zomato.paymentkit.tokenisation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.time.Duration;

import org.junit.Test;
import payments.zomato.paymentkit.cards.recachecard.CardCVVFragment;
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardTokenisationActivityTest {

    @Test
    public void theTokenisationLinkListsTheCardsAndVerifiesOne() {
        // Only the first card has card_token, cvv_length and tokenization_info, so it is the only
        // row offering "Verify now". Its token "tok-11" names the recache path used later.
        StandInServer.answer("/get_tokenization_screen", """
                {"response": {"status": "success", "cards_data": {"section_title": "Saved cards", "data": [
                  {"card": {"card_id": 11, "card_name": "ICICI Master", "last_four_digits": "2222", "card_type": "MASTERCARD",
                    "card_token": "tok-11", "cvv_length": 3,
                    "tokenization_info": {"title": "Verify now", "action": "verify"}}},
                  {"card": {"card_id": 12, "card_name": "HDFC Visa", "last_four_digits": "4444", "card_type": "VISA"}}]}}}""");
        // A bare activity is needed only as the Context for PaymentKit and the launching Intent.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(home, new PaymentKitConfig("DELIVERY", "1"), false).initSdk();
        // The extra DeepLinkRouter.startCardTokenisation puts for zomato://...?service_type=DELIVERY (custom headers "{}").
        Intent intent = new Intent(home, CardTokenisationActivity.class)
                .putExtra("init_data", new TokenisationInitData("DELIVERY", "{}", null, "DeepLinkRouter"));
        // setup() drives the activity through create, start and resume, so the screen request is
        // sent here.
        CardTokenisationActivity activity = Robolectric.buildActivity(CardTokenisationActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        CardTokenisationFragment page = (CardTokenisationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("CardTokenisationFragment");
        // The expected 3 is one more than the two cards, which matches the section title taking
        // its own row (1 title + 2 cards).
        assertTrue(StandInServer.await(() -> page.getAdapter().getItemCount() == 3));
        // Lets posted and delayed main-looper work run so the rows are bound before their text is
        // searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Saved cards"));
        assertNotNull(ShownText.find(root, "HDFC Visa"));
        // country_id carries the second TokenisationInitData argument "{}", URL-encoded as %7B%7D.
        assertEquals("country_id=%7B%7D&service_type=DELIVERY",
                StandInServer.request("/get_tokenization_screen").getBody().readUtf8());

        // The whole card is the touch target of its "Verify now" info.
        ((View) ShownText.find(root, "Verify now").getParent()).findViewById(R.id.container).performClick();
        // The click queues its startActivity on the main looper, and idling records it.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started intents instead of launching them, so the CVV page is built
        // by hand from this intent.
        Intent cvv = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentsFragmentContainerActivity.class.getName(), cvv.getComponent().getClassName());
        PaymentsFragmentContainerActivity cvvPage = Robolectric.buildActivity(PaymentsFragmentContainerActivity.class, cvv).setup().get();
        View cvvRoot = cvvPage.getWindow().getDecorView();
        // The title joins the first card's card_name and last_four_digits.
        assertNotNull(ShownText.await(cvvRoot, "Enter CVV of ICICI Master ending in 2222"));
        assertNotNull(ShownText.find(cvvRoot, "Proceed"));

        // The typed CVV goes to the card vault; its success hands the card back as verified.
        StandInServer.answer("/v1/cards/recache/tok-11", "{\"status\": \"success\"}");
        // Index 0 relies on the CVV fragment being the first fragment the container holds.
        CardCVVFragment cvvFragment = (CardCVVFragment) cvvPage.getSupportFragmentManager().getFragments().get(0);
        cvvFragment.binding.cvvInput.hiddenInput.getEditText().setText("123");
        // Idling lets input listeners react to the typed CVV before submit is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        cvvFragment.binding.submitButton.performClick();
        assertTrue(StandInServer.await(cvvPage::isFinishing));
        // Here country_id is "1", the PaymentKitConfig value, not the "{}" sent with the screen
        // request.
        assertEquals("cvv=123&service_type=DELIVERY&country_id=1", StandInServer.request("/v1/cards/recache/tok-11").getBody().readUtf8());
        assertEquals(Activity.RESULT_OK, shadowOf(cvvPage).getResultCode());
    }
}
