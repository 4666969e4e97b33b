/*
 * Opens the dine-in payment status page with an intent from
 * DinePaymentStatusActivity.Companion.createIntent, built from a DinePaymentStatusInitModel for
 * order 9. It checks the texts built from the /dine/payment_status_page answer and the deep link
 * its bottom button starts. A second test delivers a new intent for order 10 to the running
 * activity and expects a request for that order. The last test checks that a 500 answer shows the
 * error overlay while the activity stays open.
 */
package com.library.zomato.ordering.dine.paymentStatus.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The dine-in payment status page as the zomato://dine/payment_status link opens it (createIntent with the link's query): the stand-in's status; its button runs its action. */
@RunWith(RobolectricTestRunner.class)
public class DinePaymentStatusActivityTest {

    @Test
    public void showsThePaymentStatusAndItsButtonOpensTheBill() {
        // The page header, top container and button supply the texts asserted below; the button's
        // deeplink is what the bottom button must start.
        StandInServer.answer("/dine/payment_status_page", """
                {"status":"success","pageHeaderData":{"title":{"text":"Pasta Place"}},
                 "topContainerData":{"title":{"text":"Payment successful"},"subtitle":{"text":"₹400 paid"}},
                 "button":{"text":"View bill","click_action":{"type":"deeplink","deeplink":{"url":"zomato://dine/order_details?order_id=9"}}}}""");
        DinePaymentStatusActivity activity = open();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("View bill"));
        // order_id from the init model's map becomes the request's query.
        assertEquals("/dine/payment_status_page?order_id=9", StandInServer.request("/dine/payment_status_page").getPath());
        assertTrue(StandInServer.texts(root).toString(),
                StandInServer.texts(root).containsAll(List.of("Pasta Place", "Payment successful", "₹400 paid", "View bill")));

        activity.findViewById(R.id.bottomButton).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://dine/order_details?order_id=9", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNewLinkShowsItsOwnOrdersStatus() {
        StandInServer.answer("/dine/payment_status_page", """
                {"status":"success","topContainerData":{"title":{"text":"Payment successful"}}}""");
        ActivityController<DinePaymentStatusActivity> controller = Robolectric.buildActivity(DinePaymentStatusActivity.class,
                DinePaymentStatusActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(),
                        new DinePaymentStatusInitModel(Map.of("order_id", "9")))).setup();
        StandInServer.request("/dine/payment_status_page");

        // newIntent delivers the second link to the same running activity instead of building a
        // new one.
        controller.newIntent(DinePaymentStatusActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(),
                new DinePaymentStatusInitModel(Map.of("order_id", "10"))));
        // The new link's order is asked for (the first page may ask for its own more than once).
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> "/dine/payment_status_page?order_id=10".equals(r.getPath()))));
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/dine/payment_status_page", 500, "{}");
        DinePaymentStatusActivity activity = open();
        View overlay = activity.findViewById(R.id.overlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }

    private static DinePaymentStatusActivity open() {
        // The display and error tests both build their intent here, the same way, for order 9.
        Intent intent = DinePaymentStatusActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(),
                new DinePaymentStatusInitModel(Map.of("order_id", "9")));
        return Robolectric.buildActivity(DinePaymentStatusActivity.class, intent).setup().get();
    }
}
