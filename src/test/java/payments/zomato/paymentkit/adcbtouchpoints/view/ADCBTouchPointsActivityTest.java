/*
 * Robolectric tests for the touch points payment page. A helper starts a plain host activity and
 * initialises the payments kit on it. It then opens the page with a payment request and a saved
 * card whose recache value the test picks. One test answers with touch point data, checks the
 * shown balance, two computed amounts and the form-encoded request body, then taps submit. It
 * checks that a card CVV screen starts with the card and a remaining amount. The other test
 * answers with a 500 and checks, through the view model's selected amount, that the error path
 * ran, the no-content view shows and the page stays open.
 */
package payments.zomato.paymentkit.adcbtouchpoints.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.paymentkit.adcbtouchpoints.viewmodel.ADCBTouchPointsViewModel;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.common.PaymentsFragmentContainerActivity;
import payments.zomato.paymentkit.databinding.AdcbTouchPointsBinding;
import payments.zomato.paymentkit.paymentszomato.model.PaymentRequest;

@RunWith(RobolectricTestRunner.class)
public class ADCBTouchPointsActivityTest {

    /**
     * recache is copied onto the card unchanged; the tests pass 1 and 0.
     */
    private static ADCBTouchPointsActivity open(int recache) {
        // The payments kit is initialised on a separate host activity before the page is built, so
        // it is ready when the page starts.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        new PaymentKit(home, new PaymentKitConfig("ORDER", "1"), false).initSdk();
        ZCard card = new ZCard();
        // Card id 12 and token tok-12 reappear in the touch points request body and in the CVV
        // screen's card extra.
        card.cardId = 12;
        card.cardToken = "tok-12";
        card.recache = recache;
        // Nothing in the tree opens it: the two extras its onCreate reads.
        Intent intent = new Intent(home, ADCBTouchPointsActivity.class)
                .putExtra("payment_request", new PaymentRequest("ord-5", "100", null, null, null, null, null, null,
                        null, null, "20", "ORDER", "1", null, null, null, null, null, null, null, null))
                .putExtra("card", card);
        return Robolectric.buildActivity(ADCBTouchPointsActivity.class, intent).setup().get();
    }

    /**
     * The page's layout is data-bound; the binding is fetched back from the container view so the
     * tests can reach submitButton and noContentView.
     */
    private static AdcbTouchPointsBinding bindingOf(ADCBTouchPointsActivity activity) {
        return (AdcbTouchPointsBinding) DataBindingUtil.getBinding(activity.findViewById(R.id.adcb_container));
    }

    @Test
    public void theTouchPointsPageShowsTheBalanceAndItsSubmitAsksForTheCardsCvv() {
        StandInServer.answer("/get_touchpoints_data", """
                {"response": {"status": "success", "touchpoint_data": {"balance": "50", "currency": "AED",
                  "min_limit": "10", "initial_charge_to_touchpoints": "5", "title": "ADCB TouchPoints",
                  "subtitle": "Pay with your points", "display_balance": "50 points available",
                  "touchpoint_section_message": "Use points", "card_section_message": "Rest on your card",
                  "min_limit_message": "Use at least 10 points"}}}""");
        ADCBTouchPointsActivity activity = open(1);
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "50 points available"));
        assertNotNull(ShownText.find(root, "Pay with your points"));
        // Neither amount appears in the answer, so both are computed by the page from the request
        // and answer values.
        assertNotNull(ShownText.find(root, "AED 25.0"));
        assertNotNull(ShownText.find(root, "AED 55.0"));
        // The form-encoded body takes the payment request's amount and credits, then the card's
        // token and id, in that order.
        assertEquals("amount=100&credits_used=20&card_token=tok-12&card_id=12",
                StandInServer.request("/get_touchpoints_data").getBody().readUtf8());

        AdcbTouchPointsBinding binding = bindingOf(activity);
        assertTrue(binding.submitButton.isEnabled());
        binding.submitButton.performClick();
        // Idling the main looper runs any work the click queued, so the started intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent cvv = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaymentsFragmentContainerActivity.class.getName(), cvv.getComponent().getClassName());
        assertEquals(12, ((ZCard) cvv.getSerializableExtra("card")).cardId);
        // The amount goes out as a string extra, so it is compared as text.
        assertEquals("80.0", cvv.getStringExtra("amount"));
    }

    @Test
    public void anErrorAnswerShowsTheNoContentViewAndThePageStays() throws Exception {
        StandInServer.answer("/get_touchpoints_data", 500, "{}");
        ADCBTouchPointsActivity activity = open(0);
        AdcbTouchPointsBinding binding = bindingOf(activity);
        // The error branch resets the selected amount to 0 (the view model's getter is overloaded for Java).
        LiveData<?> selected = (LiveData<?>) ADCBTouchPointsViewModel.class.getMethod("getSelectedAmount").invoke(activity.viewModel);
        // Comparing with equals from the Float side handles a null value, so the poll keeps
        // waiting while the value is unset.
        assertTrue(StandInServer.await(() -> Float.valueOf(0f).equals(selected.getValue())));
        assertEquals(View.VISIBLE, binding.noContentView.getVisibility());
        assertFalse(activity.isFinishing());
    }
}
