/*
 * Tests the retry screen shown after a failed card payment. openAfterFailure builds a kit and a
 * retry intent with createRetryPaymentIntent for failed card 11, track id trk-9, a decline message
 * and order-10, then opens RetryActivity; the init answer decides which sheet it hosts. The v1
 * RetryFragment tests check the titles and the request naming the failed method. They also check
 * that picking card 13 returns it with is_same_payment_instrument_selected false, and that a 500
 * answer gives a retry view that fetches again. The v2 test turns on new_retry_payments_page_flow
 * and picks card 13 from RetryV2BottomSheetFragment's snippet list.
 */
package payments.zomato.paymentkit.retry;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.commons.paymentkitutils.PaymentInstrument;
import payments.zomato.commons.paymentkitutils.RetryPaymentRequest;
import payments.zomato.paymentkit.cards.ZCard;
import payments.zomato.paymentkit.common.PaymentsSdk;
import payments.zomato.paymentkit.paymentszomato.model.PaymentMethodRequest;
import payments.zomato.paymentkit.retry.request.RetryPaymentMethodRequest;
import payments.zomato.paymentkit.retryv2.ui.RetryV2BottomSheetFragment;

@RunWith(RobolectricTestRunner.class)
public class RetryActivityTest {

    /**
     * Two other cards, 12 and 13; the failed card 11 is not among them. The v1 sheet shows them in
     * three rows, with card 13 at index 1.
     */
    private static final String METHODS = """
            {"response": {"title": "Payment failed", "subtitle": "Try another way to pay",
              "select_method_text": "Choose another method", "payment_methods": [
                {"card": {"card_id": 12, "card_name": "ICICI Master 2222", "status": 1}, "action": "select"},
                {"card": {"card_id": 13, "card_name": "SBI Visa 3333", "status": 1}, "action": "select"}]}}
            """;

    /**
     * loggingEnabled is static and set from the init answer, so it is reset after every test.
     */
    @After
    public void resetSheetFlag() {
        PaymentsSdk.loggingEnabled = null;
    }

    /** The retry screen as the cart opens it after card 11 failed (CartRepoImpl, createRetryPaymentIntent). */
    private static RetryActivity openAfterFailure(boolean v2) {
        // It is also cleared before the kit is built, so a value left by an earlier kit cannot
        // satisfy the wait below.
        PaymentsSdk.loggingEnabled = null;
        Activity cart = Robolectric.buildActivity(Activity.class).setup().get();
        PaymentKit kit = new PaymentKit(cart, new PaymentKitConfig("ORDER", "1"), false);
        // The init answer picks the sheet: only new_retry_payments_page_flow=true gives the v2 sheet.
        assertTrue(!v2 || StandInServer.await(() -> Boolean.TRUE.equals(PaymentsSdk.loggingEnabled)));
        // The failed instrument is card 11 of type card. These become current_payment_method_id
        // and current_payment_method_type in the retry request.
        PaymentInstrument failed = new PaymentInstrument("HDFC Visa 1111", null, "card", "11", null, null, null, null,
                "1", null, "card", "HDFC Visa 1111", null, null, null, null, null, null);
        Intent intent = kit.createRetryPaymentIntent(cart, new RetryPaymentMethodRequest(failed,
                new PaymentMethodRequest("250.0", "1", "9999999999", null, null, null, null, null, "1",
                        null, null, null, null, null, null, null, null, null),
                new RetryPaymentRequest("trk-9", "Your bank declined the payment"), "order-10", false));
        RetryActivity activity = Robolectric.buildActivity(RetryActivity.class, intent).setup().get();
        // Idles so the hosted sheet fragment is attached before callers look it up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RetryFragment openSheetAfterFailure() {
        // Opens with v2 false, where the sheet is a RetryFragment found under RetryFragment.TAG.
        return (RetryFragment) openAfterFailure(false).getSupportFragmentManager().findFragmentByTag(RetryFragment.TAG);
    }

    @Test
    public void otherMethodsShowAndTheChosenCardGoesBack() {
        StandInServer.answer("/get_retry_payment_methods", METHODS);
        RetryFragment sheet = openSheetAfterFailure();
        // Three rows for the two cards in METHODS.
        assertTrue(StandInServer.await(() -> sheet.retryRv.getChildCount() == 3));
        assertEquals("Payment failed", sheet.titleView.getText().toString());
        // The list title shows the decline message passed in RetryPaymentRequest, not the subtitle
        // from the answer.
        assertEquals("Your bank declined the payment", sheet.rvTitleView.getText().toString());
        assertEquals("SBI Visa 3333", ((TextView) sheet.retryRv.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // The failed method's id and type, then the retry flow type, are sent next to each other
        // in this order.
        assertTrue(StandInServer.request("/get_retry_payment_methods").getBody().readUtf8()
                .contains("current_payment_method_id=11&current_payment_method_type=card&flow_type=retry_payment"));

        // The click goes on the row's right icon, which selects card 13.
        sheet.retryRv.getChildAt(1).findViewById(R.id.right_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = sheet.requireActivity();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(13, ((ZCard) result.getSerializableExtra("saved_card")).getCardId());
        // The default passed is true, so reading false proves the extra was set to false; card 13
        // differs from the failed card 11.
        assertFalse(result.getBooleanExtra("is_same_payment_instrument_selected", true));
    }

    @Test
    public void anErrorAnswerShowsTheRetryViewWhichFetchesAgain() {
        StandInServer.answer("/get_retry_payment_methods", 500, "{}");
        RetryFragment sheet = openSheetAfterFailure();
        assertTrue(StandInServer.await(() -> sheet.noContentView.getVisibility() == View.VISIBLE));
        // The error view shows exactly these two texts, in this order.
        assertEquals(java.util.List.of("Generic error", "Try again"), StandInServer.texts(sheet.noContentView));

        // Replacing the answer before the click makes the refetch get METHODS.
        StandInServer.answer("/get_retry_payment_methods", METHODS);
        sheet.noContentView.findViewById(R.id.retry_button).performClick();
        assertTrue(StandInServer.await(() -> sheet.retryRv.getChildCount() == 3));
        // After a successful refetch the error view is GONE, not merely INVISIBLE.
        assertEquals(View.GONE, sheet.noContentView.getVisibility());
    }

    @Test
    public void theV2SheetListsTheServersSnippetsAndTheChosenCardGoesBack() {
        // This init answer makes openAfterFailure(true) wait for the flag and open the v2 sheet.
        StandInServer.answer("/init", "{\"response\": {\"new_retry_payments_page_flow\": true}}");
        StandInServer.answer("/get_retry_payment_methods", """
                {"response": {"bottom_container": {"checkout_button": {"left_button": {"title": {"text": "HDFC Visa 1111"}}}},
                  "results": [
                    {"type": "payment_snippet_type_1", "payment_snippet_type_1": {"id": "card_12", "title": {"text": "ICICI Master 2222"}}},
                    {"type": "payment_snippet_type_1", "payment_snippet_type_1": {"id": "card_13", "title": {"text": "SBI Visa 3333"},
                      "click_action": {"type": "select_card", "select_card": {"card_id": 13, "card_name": "SBI Visa 3333"}}}}]}}
                """);
        RetryActivity activity = openAfterFailure(true);
        RetryV2BottomSheetFragment sheet = (RetryV2BottomSheetFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("RetryV2BottomSheetFragment");
        RecyclerView list = sheet.getRecyclerView();
        // The adapter holds both snippets, but not every item may be laid out yet; the scroll to
        // position 1 below covers that.
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0));
        assertTrue(StandInServer.texts(list).contains("ICICI Master 2222"));
        // Scrolls and idles so the second item has a view holder; findViewHolderForAdapterPosition
        // returns null for items that are not laid out.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(StandInServer.texts(second).contains("SBI Visa 3333"));
        // The body ends with the order id passed to the retry request and the v2 flag.
        assertTrue(StandInServer.request("/get_retry_payment_methods").getBody().readUtf8()
                .endsWith("order_id=order-10&new_retry_payments_page_flow=true"));

        // Only card 13's snippet has a select_card action, so clicking its row returns that card.
        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(13, ((ZCard) shadowOf(activity).getResultIntent().getSerializableExtra("saved_card")).getCardId());
    }
}
