/*
 * Opens TipsCartActivity with a TipsCartInitModel and drives its TipsCartBottomSheet. The sheet
 * must show the tips from /order/tips/cart and the default payment from /get_user_default_payment.
 * The test picks the ₹50 pill and places a tip order that is first refused and then retried. On
 * retry the order, the /make_payment call and the status poll succeed, and the activity finishes.
 * Each server answer is registered before the click that needs it, since a later answer for the
 * same path replaces the earlier one. StandInServer.texts collects the visible texts of a view
 * tree for the checks.
 */
package com.library.zomato.ordering.crystal.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tip cart as the feedback page's open_tip_cart action opens it: the server's tips, paid through the payments kit. */
@RunWith(RobolectricTestRunner.class)
public class TipsCartActivityTest {

    @Test
    public void theTipCartShowsTheServersTipsAndPaysTheTipAfterARefusedOrder() {
        // A signed-in user; the same 42 is passed to the init model.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // One tips_snippet_type_3 snippet with three buttons (20, 30, 50) and a checkout button
        // reading "Pay tip"; payments_data gives amount 30.
        StandInServer.answer("/order/tips/cart", """
                {"response": {"snippets": [{"layout_config": {"snippet_type": "tips_snippet_type_3"}, "tips_snippet_type_3": {
                     "title": {"text": "Tip your rider"}, "currency": "₹",
                     "tip_buttons": [{"amount": 20, "text": "₹20"}, {"amount": 30, "text": "₹30"}, {"amount": 50, "text": "₹50"}]}}],
                  "payments_data": {"service_type": "ZTIP", "country_id": 1, "amount": "30"},
                  "cart_buttons_data": {"right_button": {"title": {"text": "₹30"}, "subtitle2": {"text": "Pay tip"}}}}}""");
        // The default card has payment method id 12, which later shows up as
        // "payment_method_id":"12" in the order body.
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        // The intent FeedbackFragment builds for an open_tip_cart action.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TipsCartActivity.class)
                .putExtra("extra_data", new TipsCartInitModel("tab-7", 30.0, 42, "delivered", false, null, "feedback", null, null));
        // setup runs create, start and resume, so the sheet has been added under the tag looked up
        // next.
        TipsCartActivity activity = Robolectric.buildActivity(TipsCartActivity.class, intent).setup().get();
        TipsCartBottomSheet sheet = (TipsCartBottomSheet) activity.getSupportFragmentManager().findFragmentByTag("TipsCartBottomSheet");
        // Waits until both answers are shown: the sheet has a view, its list holds three items and
        // "Pay tip" is on screen.
        assertTrue(StandInServer.await(() -> sheet.getView() != null && sheet.tipsCartRv.getAdapter().getItemCount() == 3
                && StandInServer.texts(sheet.requireView()).contains("Pay tip")));
        View root = sheet.requireView();
        // a separator, the tips snippet, a separator; laid out as on a phone
        sheet.tipsCartRv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        sheet.tipsCartRv.layout(0, 0, 1080, 1920);
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).containsAll(
                List.of("Tip your rider", "₹20", "₹30", "₹50", "ICICI Master 2222", "Pay tip")));
        // The currency sign must never be shown as a text on its own.
        assertFalse(StandInServer.texts(root).toString(), StandInServer.texts(root).contains("₹"));
        // The rider's ₹50 pill is picked: the order pays that tip.
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains "₹50", ignoring case; the first
        // match is taken.
        root.findViewsWithText(found, "₹50", View.FIND_VIEWS_WITH_TEXT);
        View pill = found.get(0);
        while (pill.getId() != R.id.z_tip_pill_view_card) pill = (View) pill.getParent();
        // Clicking the pill's card selects the 50 tip.
        pill.performClick();

        // The order is refused once: the server's message shows, with a retry.
        StandInServer.answer("/order/tips/make_order", "{\"status\": \"failed\", \"message\": \"The tip could not be added, please pay again\"}");
        // Checkout sends the tip order, which the refused answer above turns into an error.
        root.findViewById(R.id.cv_checkout_container).performClick();
        // Four seconds of main-looper time let the delayed posts on the main thread run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("The tip could not be added, please pay again")));
        // The form body is URL-decoded so its fields and the JSON inside them can be matched as
        // plain text.
        String body = URLDecoder.decode(StandInServer.request("/order/tips/make_order").getBody().readUtf8(), StandardCharsets.UTF_8);
        // The chosen tip is sent with two decimals (50 as 50.00), and the card id as a JSON
        // string.
        assertTrue(body, body.contains("tab_id=tab-7") && body.contains("tip_amount=50.00") && body.contains("\"payment_method_id\":\"12\""));
        // A refused order leaves the screen open for a retry.
        assertFalse(activity.isFinishing());

        // Retry: the order, the kit's payment and the status poll go through; the sheet and its screen close.
        StandInServer.answer("/order/tips/make_order", "{\"status\": \"success\", \"order_id\": \"tip-9\", \"payments_hash\": \"h-9\"}");
        StandInServer.answer("/make_payment", "{\"response\": {\"status\": \"success\", \"transaction\": {\"track_id\": \"trk-9\"}}}");
        StandInServer.answer("/order/get_payments_status.json", "{\"response\": {\"status\": \"success\", \"order_id\": \"tip-9\"}}");
        // Retry resends the order, now answered with order_id tip-9 and a payments hash.
        root.findViewById(R.id.btn_retry).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The recorded requests are listed in the failure message if the activity never finishes.
        assertTrue(StandInServer.requests().toString(), StandInServer.await(activity::isFinishing));
        // The regex keeps only the order_id pair from the poll's body, so other fields and their
        // order do not matter.
        assertEquals("order_id=tip-9", URLDecoder.decode(StandInServer.request("/order/get_payments_status.json").getBody().readUtf8(),
                StandardCharsets.UTF_8).replaceAll(".*(order_id=[^&]*).*", "$1"));
    }
}
