/*
 * Checks the v3 payment options list as a cart opens it through
 * PaymentKit.createPaymentOptionsIntent with an amount of 250.0. The first test waits for three
 * rows, checks the amount in the request, clicks the third row and reads card id 12 from the
 * saved_card result. The second test starts with a 500 answer and waits for the no-content view.
 * It then swaps in METHODS, clicks "Try again" and expects the rows to load with the error view
 * gone.
 */
package payments.zomato.paymentkit.paymentmethodsv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.library.paymentskit.PaymentKit;
import com.zomato.library.paymentskit.models.PaymentKitConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;

@RunWith(RobolectricTestRunner.class)
public class PaymentOptionsActivityTest {

    /**
     * One section with two saved cards. The list shows three rows for them, with card 12 in the
     * last row, at index 2.
     */
    private static final String METHODS = """
            {"response": {"header": {"title": "Select a payment method"},
              "sections": [{"section_title": "Saved cards", "data": [
                {"card": {"card_id": 11, "card_name": "HDFC Visa 1111", "status": 1}, "action": "select"},
                {"card": {"card_id": 12, "card_name": "ICICI Master 2222", "status": 1}, "action": "select"}]}]}}
            """;

    private PaymentOptionsActivity openFromCart() {
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        // As CartFragmentViewModel.openPaymentMethod builds it.
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        // Uses the kit's own intent, so the extras are whatever the kit puts in for this request.
        Intent intent = kit.createPaymentOptionsIntent(cart, new PaymentMethodRequest("250.0", "1", "9999999999",
                null, null, null, "session-1", null, "1", null, null, null, null, null, null, null, null, null));
        return Robolectric.buildActivity(PaymentOptionsActivity.class, intent).setup().get();
    }

    @Test
    public void cartOpensOptionsAndTheChosenCardGoesBack() {
        StandInServer.answer("/get_payment_methods_v3", METHODS);
        PaymentOptionsActivity activity = openFromCart();
        RecyclerView list = activity.binding.recyclerView;
        // Both the adapter count and the laid-out child count must reach 3. The adapter count
        // alone can be met before the rows are laid out, and getChildAt needs laid-out rows.
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        // The amount passed in the PaymentMethodRequest appears in the request body.
        assertTrue(StandInServer.request("/get_payment_methods_v3").getBody().readUtf8().contains("amount=250.0"));
        assertEquals("ICICI Master 2222", ((TextView) list.getChildAt(2).findViewById(R.id.title)).getText().toString());

        list.getChildAt(2).findViewById(R.id.container).performClick();
        // Idles so the click's posted work, including finishing, runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ZCard card = (ZCard) shadowOf(activity).getResultIntent().getSerializableExtra("saved_card");
        assertEquals(12, card.cardId);
    }

    @Test
    public void anErrorAnswerShowsTheRetryViewAndRetryAsksAgain() {
        StandInServer.answer("/get_payment_methods_v3", 500, "{}");
        PaymentOptionsActivity activity = openFromCart();
        assertTrue(StandInServer.await(() -> activity.binding.noContentView.getVisibility() == View.VISIBLE));
        assertFalse(activity.isFinishing());

        // The new answer is set before the click so the refetch gets the card list instead of
        // another error.
        StandInServer.answer("/get_payment_methods_v3", METHODS);
        com.application.zomato.app.ShownText.find(activity.binding.noContentView, "Try again").performClick();
        // Waits for the adapter first, then for the visibility change and layout, which can land
        // on a later frame.
        assertTrue(StandInServer.await(() -> activity.binding.recyclerView.getAdapter().getItemCount() == 3));
        // the rows show without the error view over them
        assertTrue(StandInServer.await(() -> activity.binding.noContentView.getVisibility() == View.GONE
                && activity.binding.recyclerView.getChildCount() == 3));
    }
}
