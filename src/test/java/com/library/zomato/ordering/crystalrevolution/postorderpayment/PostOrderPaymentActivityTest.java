/*
 * Pays for an already placed order end to end under Robolectric and checks the outcome shown in
 * PostOrderPaymentBottomSheet. payWithTheSecondCard resolves the order page's pay action into
 * PostOrderPaymentActivity. It then opens the payments kit's options page from the intent that
 * activity started, taps the second saved card and hands the picker's result back. Each test
 * registers its answers before calling it, so they are in place for the requests that follow the
 * handed-back card. The tests then read the sheet's texts through texts and the recorded form
 * bodies to check success, refusal and retry.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.google.gson.Gson;
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import payments.zomato.paymentkit.paymentmethods.model.data.NextPageDataSelectPaymentMethod;
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity;

/** Paying for a placed order: the order page's pay action, the payments kit's choice of card, the order's payment and its status. */
@RunWith(RobolectricTestRunner.class)
public class PostOrderPaymentActivityTest {

    @Test
    public void theOrdersPayActionPaysWithTheChosenCardAndShowsTheServersSuccess() {
        // The order_id ord-7 in this answer is what the later status request must carry, as the
        // last assertion checks.
        StandInServer.answer("/pod/payment", "{\"status\": \"success\", \"order_id\": \"ord-7\", \"payments_hash\": \"h-7\"}");
        StandInServer.answer("/make_payment", "{\"response\": {\"status\": \"success\", \"transaction\": {\"track_id\": \"trk-7\"}}}");
        // payment_success_data supplies the title and subtitle that the sheet is expected to show.
        StandInServer.answer("/order/get_payments_status.json", """
                {"response": {"status": "success", "order_id": "ord-7",
                  "payment_success_data": {"title": "Payment successful", "subtitle": "₹250 paid for your order"}}}""");
        PostOrderPaymentActivity activity = payWithTheSecondCard();
        // The await result is asserted, so a sheet that never shows the title fails here rather
        // than at the exact list below.
        assertTrue(StandInServer.await(() -> texts(activity).contains("Payment successful")));
        // The exact ordered list means the sheet shows only the two server strings and Done.
        assertEquals(List.of("Payment successful", "₹250 paid for your order", "Done"), texts(activity));
        // The form body is URL-decoded first so that key=value pairs and the quotes of the
        // embedded JSON match as plain text. tab-7 and 250.0 come from the page data built in
        // payWithTheSecondCard, and 12 is the tapped card's card_id.
        String body = URLDecoder.decode(StandInServer.request("/pod/payment").getBody().readUtf8(), StandardCharsets.UTF_8);
        // The body is passed as the failure message, so a mismatch prints what was actually sent.
        assertTrue(body, body.contains("tab_id=tab-7") && body.contains("amount=250.0") && body.contains("\"payment_method_id\":\"12\""));
        assertTrue(StandInServer.request("/order/get_payments_status.json").getBody().readUtf8().contains("order_id=ord-7"));
    }

    @Test
    public void aRefusedPaymentShowsTheServersMessageAndKeepsThePage() {
        // A failed status with a message is the refusal case; no answer is registered for
        // /make_payment or the status endpoint here.
        StandInServer.answer("/pod/payment", "{\"status\": \"failed\", \"message\": \"This order can no longer be paid online\"}");
        PostOrderPaymentActivity activity = payWithTheSecondCard();
        assertTrue(StandInServer.await(() -> texts(activity).contains("This order can no longer be paid online")));
        // A refusal must not finish the activity; only the sheet reports it.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void retryOnARefusedPaymentKeepsThePage() {
        StandInServer.answer("/pod/payment", "{\"status\": \"failed\", \"message\": \"This order can no longer be paid online\"}");
        PostOrderPaymentActivity activity = payWithTheSecondCard();
        assertTrue(StandInServer.await(() -> texts(activity).contains("This order can no longer be paid online")));
        // This instance is kept so the next wait can tell a new sheet from this one under the same
        // tag.
        PostOrderPaymentBottomSheet sheet = (PostOrderPaymentBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("PostOrderPaymentBottomSheet");
        // btn_retry belongs to the sheet's own view, so it is found through requireView rather
        // than the activity.
        sheet.requireView().findViewById(R.id.btn_retry).performClick();
        // The retry pays again: the refusal comes back on a new sheet, over the same page.
        assertTrue(StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("PostOrderPaymentBottomSheet") != sheet
                && texts(activity).contains("This order can no longer be paid online")));
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns an empty list while the sheet is absent or has no view yet, so await conditions can
     * be polled before the sheet exists without throwing.
     */
    private static List<String> texts(PostOrderPaymentActivity activity) {
        PostOrderPaymentBottomSheet sheet = (PostOrderPaymentBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("PostOrderPaymentBottomSheet");
        return sheet == null || sheet.getView() == null ? List.of() : StandInServer.texts(sheet.requireView());
    }

    /** The order page's pay action through the crystal resolver; the kit's options page; its second card picked and handed back. */
    private static PostOrderPaymentActivity payWithTheSecondCard() {
        // The preferences get an access token and a uid before any screen opens.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // The list check below expects three rows for this answer and taps child index 2, the card
        // with card_id 12.
        StandInServer.answer("/get_payment_methods_v3", """
                {"response": {"sections": [{"section_title": "Saved cards", "data": [
                    {"card": {"card_id": 11, "card_name": "HDFC Visa 1111", "status": 1}, "action": "select"},
                    {"card": {"card_id": 12, "card_name": "ICICI Master 2222", "status": 1}, "action": "select"}]}]}}""");
        // Gson fills the kit's page data straight from JSON, including the nested pay-later
        // details, without calling its constructors.
        NextPageDataSelectPaymentMethod data = new Gson().fromJson("""
                {"amount": 250.0, "tab_id": "tab-7", "res_id": 42, "display_amount": "₹250",
                 "next_page_data_pay_later": {"service_type": "ORDER", "country_id": 1, "amount": "250",
                   "user_details": {"phone": "9876543210", "is_phone_verified": 1}}}""", NextPageDataSelectPaymentMethod.class);
        // A plain FragmentActivity, set up through its lifecycle, is the context and launcher that
        // the resolver receives.
        FragmentActivity orderPage = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The page data goes inside an ActionItemData, and the page is passed both as context and
        // as the fifth argument; the other arguments are null.
        ActionItemResolver.resolveActionItem(new ActionItemData(null, data, Integer.MIN_VALUE, null, null, Integer.MAX_VALUE),
                orderPage, null, null, orderPage, null);
        // Robolectric records the launch instead of performing it, so the intent is taken from the
        // shadow and PostOrderPaymentActivity is built from it by hand. Its request code must be
        // 4444.
        ShadowActivity.IntentForResult opened = shadowOf(orderPage).getNextStartedActivityForResult();
        assertEquals(4444, opened.requestCode);
        PostOrderPaymentActivity activity = Robolectric.buildActivity(PostOrderPaymentActivity.class, opened.intent).setup().get();

        // The kit's payment options open for a result; the second card is picked there.
        ShadowActivity.IntentForResult[] options = new ShadowActivity.IntentForResult[1];
        // options is a one-element array so the lambda can store the intent it finds; await
        // retries until the activity has started something for a result.
        assertTrue(StandInServer.await(() -> (options[0] = shadowOf(activity).getNextStartedActivityForResult()) != null));
        assertEquals(PaymentOptionsActivity.class.getName(), options[0].intent.getComponent().getClassName());
        PaymentOptionsActivity picker = Robolectric.buildActivity(PaymentOptionsActivity.class, options[0].intent).setup().get();
        RecyclerView list = picker.binding.recyclerView;
        // Both the adapter count and the attached child count must reach three before a child can
        // be tapped.
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3));
        list.getChildAt(2).findViewById(R.id.container).performClick();
        // Idling the main looper runs the work queued by the click, so the picker's result is set
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The picker's result code and intent are delivered to the payment activity as the answer
        // to the request it started.
        shadowOf(activity).receiveResult(options[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return activity;
    }
}
