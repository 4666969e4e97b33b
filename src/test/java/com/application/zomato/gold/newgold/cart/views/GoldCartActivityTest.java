/*
 * Launches GoldCartActivity from a bare host activity through its companion launch and drives the
 * cart bottom sheet against canned server answers. The main test waits for the cart item, checks
 * what the calculate_cart request carried and checks the checkout button's texts. It taps the
 * button's payment part to reach the payment options screen, then taps pay and follows
 * purchase_init, make_payment and purchase_getstatus to the thank-you activity. The second test
 * answers calculate_cart with a 500 and expects the sheet's error text while the activity stays
 * open.
 */
package com.application.zomato.gold.newgold.cart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldCartActivityTest {

    /**
     * Captures the intent that Companion.launch starts from a throwaway host, so the cart gets
     * exactly the extras the launcher sets: plan 12 and amount 499.0, which the calculate_cart
     * body is later checked for.
     */
    private static GoldCartActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoldCartActivity.Companion.launch(host, 12, 499.0, 0, null, false, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(GoldCartActivity.class, intent).setup().get();
    }

    /** The cart is a bottom sheet: its own window. */
    private static View sheet(GoldCartActivity activity) {
        // requireView throws if the fragment tagged gold_cart_fragment has no view yet;
        // findFragmentByTag gives null if the sheet was never added, so this is called only after
        // setup().
        return activity.getSupportFragmentManager().findFragmentByTag("gold_cart_fragment").requireView();
    }

    /**
     * As the gold pages launch it (plan 12), for a signed-in user with a saved card: the plan's cart shows, its button's
     * payment part the kit's default card (a tap on it opens the kit's payment options), and Pay buys the plan with
     * that card through the kit to the thank-you page.
     */
    @Test
    public void cartShowsThePlanAndTheSavedCardAndPayBuysThePlanThroughTheKit() {
        // Set before open(), so both values are already stored when the activity starts and makes
        // its first calls.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/red/calculate_cart", """
                {"response": {"status": "success", "response": {"title": {"text": "Gold cart"},
                  "cart_items": [{"layout_config": {"snippet_type": "image_text_snippet_type_12"}, "image_text_snippet_type_12": {"title": {"text": "Gold for 3 months"}}}],
                  "checkout_button": {"should_hide_left_view": false, "right_button": {"title": {"text": "₹499"}, "subtitle": {"text": "TOTAL"}, "subtitle2": {"text": "Pay 499"}, "click_action": {"type": "place_order"}}},
                  "payment_sdk_data": {"amount": "499", "country_id": 1, "online_payments_flag": "1"}, "cart_state": {"plan_id": "12"}}}}""");
        // payment_method_id 12 from this answer is what later shows up in both the purchase_init
        // and make_payment bodies.
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        // order_id g1 and payments_hash ph2 from this answer are checked in the make_payment body,
        // and g1 again in purchase_getstatus, showing that each call feeds the next.
        StandInServer.answer("/red/purchase_init", """
                {"response": {"status": "success", "order_id": "g1", "payments_hash": "ph2", "payments_config_params": "{}"}}""");
        StandInServer.answer("/make_payment", """
                {"response": {"status": "success"}}""");
        StandInServer.answer("/red/purchase_getstatus", """
                {"response": {"status": "success", "thank_you_page": {"greeting_text": "Welcome to Gold"}}}""");
        GoldCartActivity activity = open();
        View root = sheet(activity);
        assertNotNull(ShownText.await(root, "Gold for 3 months"));
        // The body carries the launch arguments as key=value pairs: the double 499.0 as amount and
        // 12 as plan_id.
        String body = StandInServer.request("/red/calculate_cart").getBody().readUtf8();
        assertTrue(body, body.contains("amount=499.0") && body.contains("plan_id=12"));
        View button = root.findViewById(R.id.goldPurchaseCheckoutButton);
        // Polled because the card's display_text comes from the separate default-payment call,
        // while the other four texts come from the cart's right_button.
        assertTrue(StandInServer.await(() -> StandInServer.texts(button).containsAll(List.of("Pay using", "ICICI Master 2222", "Pay 499", "₹499", "TOTAL"))));

        button.findViewById(R.id.payment_container).performClick();
        // peek leaves the intent queued, and the following getNextStartedActivity consumes it, so
        // the later await can only be satisfied by the thank-you page.
        assertTrue(StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        button.findViewById(R.id.checkout_button_bg).performClick();
        // The three request checks follow the purchase in order: init with the default card, then
        // payment with the returned order and hash, then the status call for that order.
        assertTrue(StandInServer.request("/red/purchase_init").getBody().readUtf8().contains("payment_method_id=12"));
        String pay = StandInServer.request("/make_payment").getBody().readUtf8();
        assertTrue(pay, pay.contains("order_id=g1") && pay.contains("payments_hash=ph2") && pay.contains("payment_method_id=12"));
        assertTrue(StandInServer.request("/red/purchase_getstatus").getBody().readUtf8().contains("order_id=g1"));
        assertTrue(StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("com.application.zomato.red.thankyoupage.GoldThankYouActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedCartShowsTheErrorView() {
        // An HTTP 500 with an empty JSON object is enough for the cart load to count as failed.
        StandInServer.answer("/red/calculate_cart", 500, "{}");
        GoldCartActivity activity = open();
        assertNotNull(ShownText.await(sheet(activity), "Something went wrong"));
        // The failure is shown inside the sheet; it does not close the activity.
        assertTrue(!activity.isFinishing());
    }
}
