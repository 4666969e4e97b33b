/*
 * Opens NitroBookingSummaryActivity with an order id and a booking source as extras, answers
 * /bookings/details with one confirmed booking, and checks the request and the screen. The order
 * id must travel in the request path, and the restaurant name, the diner's joined full name and
 * the party size must show.
 */
package com.zomato.android.book.nitro.summary.view;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A booking's summary, as a booking history row opens it (order id and source): its details from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NitroBookingSummaryActivityTest {

    @Test
    public void showsTheBookingsDetails() {
        StandInServer.answer("/bookings/details", """
                {"booking_details": {"order_id": "B1", "res_id": 42, "party_size": 4, "status": "Confirmed",
                  "status_color": "#00AA00", "booking_source": "MEDIO", "diner_first_name": "Asha", "diner_last_name": "Rao",
                  "modified_flag": "0", "restaurant": {"id": 42, "name": "Pasta Place", "locality_verbose": "Indiranagar"}}}""");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NitroBookingSummaryActivity.class)
                .putExtra("order_id", "B1").putExtra("booking_source", "MEDIO");
        NitroBookingSummaryActivity activity = Robolectric.buildActivity(NitroBookingSummaryActivity.class, intent).setup().get();

        View root = activity.getWindow().getDecorView();
        // Waits for the restaurant name before the request and the other texts are checked.
        StandInServer.await(() -> StandInServer.texts(root).contains("Pasta Place"));
        // getPath is checked, not the body, so order_id=B1 is expected as a query parameter.
        assertTrue(StandInServer.request("/bookings/details").getPath().contains("order_id=B1"));
        // "Asha Rao" is expected as one text joined from diner_first_name and diner_last_name, and
        // "4" is party_size shown as text.
        assertTrue(StandInServer.texts(root).containsAll(java.util.List.of("Pasta Place", "Asha Rao", "4")));
    }
}
