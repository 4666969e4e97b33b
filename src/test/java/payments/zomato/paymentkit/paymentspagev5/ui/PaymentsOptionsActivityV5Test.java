/*
 * Checks that the init answer switches the kit to the v5 payments page. enable_payments_page_v5
 * true sets PaymentsSdk.testMode, after which createPaymentOptionsIntent targets
 * PaymentsOptionsActivityV5. The page's PaymentOptionsFragment lists the two snippets from
 * /get_payment_methods_v5, and that request carries the v5 flag. Clicking the second snippet,
 * which has a select_card action for card 12, finishes with that card as saved_card.
 */
package payments.zomato.paymentkit.paymentspagev5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;

@RunWith(RobolectricTestRunner.class)
public class PaymentsOptionsActivityV5Test {

    /**
     * Only the second snippet has a click_action; its select_card payload gives card_id 12.
     */
    private static final String PAGE = """
            {"response": {"navigation_header": {"title": {"text": "Pay 250"}},
              "results": [
                {"type": "payment_snippet_type_1", "payment_snippet_type_1": {"id": "card_11", "title": {"text": "HDFC Visa 1111"}}},
                {"type": "payment_snippet_type_1", "payment_snippet_type_1": {"id": "card_12", "title": {"text": "ICICI Master 2222"},
                  "click_action": {"type": "select_card", "select_card": {"card_id": 12, "card_name": "ICICI Master 2222"}}}}]}}
            """;

    /**
     * testMode is static and set by the init answer, so it is cleared after each test to keep it
     * from carrying into later tests in the same process.
     */
    @After
    public void resetPageFlag() {
        PaymentsSdk.testMode = null;
    }

    @Test
    public void initTurnsOnTheV5PageAndItListsTheOptions() {
        StandInServer.answer("/init", "{\"response\": {\"enable_payments_page_v5\": true}}");
        StandInServer.answer("/get_payment_methods_v5", PAGE);
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        // Waits for the init answer to set testMode before building the intent, since the next
        // assertion expects the v5 activity as its target.
        assertTrue(StandInServer.await(() -> Boolean.TRUE.equals(PaymentsSdk.testMode)));
        Intent intent = kit.createPaymentOptionsIntent(cart, new PaymentMethodRequest("250.0", "1", "9999999999",
                null, null, null, "session-1", null, "1", null, null, null, null, null, null, null, null, null));
        assertEquals(PaymentsOptionsActivityV5.class.getName(), intent.getComponent().getClassName());
        PaymentsOptionsActivityV5 activity = Robolectric.buildActivity(PaymentsOptionsActivityV5.class, intent).setup().get();
        PaymentOptionsFragment page = (PaymentOptionsFragment) activity.getSupportFragmentManager().findFragmentByTag("PaymentOptionsFragment");
        RecyclerView list = page.getRecyclerView();
        // Two rows, one per snippet in results.
        assertTrue(StandInServer.await(() -> list.getChildCount() == 2));
        assertTrue(StandInServer.request("/get_payment_methods_v5").getBody().readUtf8().contains("payment_method_v5_enable=true"));
        ArrayList<View> found = new ArrayList<>();
        list.getChildAt(1).findViewsWithText(found, "ICICI Master 2222", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view in the second row carries the card's title text.
        assertEquals(1, found.size());

        // The click goes on the row view itself, not on a child inside it.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ZCard card = (ZCard) shadowOf(activity).getResultIntent().getSerializableExtra("saved_card");
        assertEquals(12, card.cardId);
    }
}
