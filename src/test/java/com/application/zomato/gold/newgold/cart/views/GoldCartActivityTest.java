package com.application.zomato.gold.newgold.cart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoldCartActivityTest {

    private static GoldCartActivity open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoldCartActivity.Companion.launch(host, 12, 499.0, 0, null, false, null, null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(GoldCartActivity.class, intent).setup().get();
    }

    /** The cart is a bottom sheet: its own window. */
    private static View sheet(GoldCartActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("gold_cart_fragment").requireView();
    }

    /** As the gold pages launch it (plan 12): the plan's cart shows, and with no payment method yet its button asks the payments kit for one. */
    @Test
    public void cartShowsThePlanAndItsButtonOpensThePaymentOptions() {
        StandInServer.answer("/red/calculate_cart", "{\"response\":{\"status\":\"success\",\"response\":{\"title\":{\"text\":\"Gold cart\"},"
                + "\"cart_items\":[{\"layout_config\":{\"snippet_type\":\"image_text_snippet_type_12\"},\"image_text_snippet_type_12\":{\"title\":{\"text\":\"Gold for 3 months\"}}}],"
                + "\"checkout_button\":{\"right_button\":{\"right_title\":{\"text\":\"Pay 499\"}}},\"cart_state\":{\"plan_id\":\"12\"}}}}");
        GoldCartActivity activity = open();
        View root = sheet(activity);
        assertNotNull(ShownText.await(root, "Gold for 3 months"));
        String body = StandInServer.request("/red/calculate_cart").getBody().readUtf8();
        assertTrue(body, body.contains("amount=499.0") && body.contains("plan_id=12"));

        ((View) ShownText.await(root, "Payment add payment").getParent()).performClick();
        assertTrue(StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals("payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedCartShowsTheErrorView() {
        StandInServer.answer("/red/calculate_cart", 500, "{}");
        GoldCartActivity activity = open();
        assertNotNull(ShownText.await(sheet(activity), "Something went wrong"));
        assertTrue(!activity.isFinishing());
    }
}
