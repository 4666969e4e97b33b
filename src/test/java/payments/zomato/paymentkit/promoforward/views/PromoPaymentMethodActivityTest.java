/*
 * Exercises the promo payment flow. startPromo asks the kit for promo-based methods for PROMO50
 * and returns either the navigation handed to the listener or the string "cancel". A
 * multiple_eligible answer yields an IntentNavigation whose intent opens
 * PromoPaymentMethodActivity. Its MultipleEligibleFragment shows the bottom-sheet title and two
 * eligible cards, and clicking the right icon in the third row returns card 12. A 500 answer ends
 * in onCancel instead.
 */
package payments.zomato.paymentkit.promoforward.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.commons.model.PaymentNavigation;
import payments.zomato.commons.paymentkitutils.PaymentSelectionListener;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.paymentszomato.model.PromoBasedPaymentMethodRequest;

@RunWith(RobolectricTestRunner.class)
public class PromoPaymentMethodActivityTest {

    /** Starts the promo flow as the cart's promo handlers do; returns what the listener got ("cancel" or the navigation). */
    private static Object startPromo() {
        // Each call builds its own host activity and PaymentKit, so the two tests share no kit.
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        // Holds either the "cancel" marker string or a PaymentNavigation, so callers cast or
        // compare the result themselves.
        AtomicReference<Object> outcome = new AtomicReference<>();
        kit.startPromoPayment(cart, new PromoBasedPaymentMethodRequest("PROMO50", new PaymentMethodRequest("250.0", "1",
                        "9999999999", null, null, null, null, null, "1", null, null, null, null, null, null, null, null, null)),
                new PaymentSelectionListener() {
                    @Override public void onCancel() { outcome.set("cancel"); }
                    @Override public void onNavigationEvent(PaymentNavigation navigation) { outcome.set(navigation); }
                    @Override public void onStart() { }
                }, null);
        // Only onCancel and onNavigationEvent set outcome, so the wait ends on whichever fires;
        // onStart alone does not end it.
        assertTrue(StandInServer.await(() -> outcome.get() != null));
        return outcome.get();
    }

    @Test
    public void eligibleCardsShowAndTheChosenOneGoesBack() {
        StandInServer.answer("/get_promo_based_payment_methods", """
                {"response": {"flow_type": "multiple_eligible",
                  "bottom_sheet_display_data": {"title": "Pay with an eligible method", "promo_eligible_subtext": "Eligible for PROMO50"},
                  "multiple_eligible_data": [
                    {"card": {"card_id": 11, "card_name": "HDFC Visa 1111", "status": 1}, "action": "select", "is_promo_eligible": "1"},
                    {"card": {"card_id": 12, "card_name": "ICICI Master 2222", "status": 1}, "action": "select", "is_promo_eligible": "1"}]}}
                """);
        // The cast throws a ClassCastException if the listener got "cancel" or another kind of
        // navigation.
        Intent intent = ((PaymentNavigation.IntentNavigation) startPromo()).getIntent();
        // Only the start of the body is checked: promo_data first, then phone. Other fields may
        // follow.
        assertTrue(StandInServer.request("/get_promo_based_payment_methods").getBody().readUtf8().startsWith("promo_data=PROMO50&phone=9999999999"));

        PromoPaymentMethodActivity activity = Robolectric.buildActivity(PromoPaymentMethodActivity.class, intent).setup().get();
        // Idles so the sheet fragment is committed before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        MultipleEligibleFragment sheet = (MultipleEligibleFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("multiple_eligible_fragment");
        RecyclerView list = sheet.requireView().findViewById(R.id.multiple_eligible_rv);
        // Three rows for the two cards, with card 12 in the last row, at index 2.
        assertTrue(StandInServer.await(() -> list.getChildCount() == 3));
        assertEquals("Pay with an eligible method", sheet.titleView.getText().toString());
        assertEquals("ICICI Master 2222", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());

        // The click goes on the row's right icon, not on the whole row.
        list.getChildAt(2).findViewById(R.id.right_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(12, ((ZCard) shadowOf(activity).getResultIntent().getSerializableExtra("saved_card")).getCardId());
    }

    @Test
    public void anErrorAnswerCancelsThePromoChoice() {
        StandInServer.answer("/get_promo_based_payment_methods", 500, "{}");
        // startPromo returns the "cancel" marker when onCancel fires, which the error answer leads
        // to.
        assertEquals("cancel", startPromo());
    }
}
