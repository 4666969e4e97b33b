/*
 * Robolectric tests of the booking history screen, with answers for the history path scripted on
 * StandInServer. The first test waits until the adapter exists and the view pager is visible. It
 * then lays out the first tab's list so its rows bind, checks the rows, and checks the summary
 * intent that a row click starts. The second test scripts a 500 and checks that the error view
 * replaces the progress view.
 */
package com.zomato.android.book.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Booking history, as the restaurant page opens it: bookings from the stand-in, split into tabs; a row opens its summary. */
@RunWith(RobolectricTestRunner.class)
public class BookingHistoryActivityTest {

    @Test
    public void listsUpcomingBookingsAndOpensTheSummary() {
        StandInServer.answer("/bookings/history", """
                {"has_more": 0, "bookings": [
                  {"order_id": "B1", "res_id": 42, "party_size": 4, "status": "Confirmed", "status_color": "#00AA00",
                   "booking_source": "MEDIO", "diner_first_name": "Asha", "diner_last_name": "Rao", "modified_flag": "0",
                   "restaurant": {"name": "Pasta Place", "locality_verbose": "Indiranagar"}},
                  {"order_id": "B2", "res_id": 43, "party_size": 2, "status": "Pending", "status_color": "#AA0000",
                   "booking_source": "MEDIO", "diner_first_name": "Ravi", "diner_last_name": "K", "modified_flag": "0",
                   "restaurant": {"name": "Dosa Den", "locality_verbose": "Koramangala"}}]}""");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), BookingHistoryActivity.class);
        BookingHistoryActivity activity = Robolectric.buildActivity(BookingHistoryActivity.class, intent).setup().get();

        // The history call ends asynchronously; a built adapter and a visible pager show that the
        // bookings arrived and the tabs were made.
        StandInServer.await(() -> activity.adapter != null && activity.viewPager.getVisibility() == View.VISIBLE);
        // Fragment 0 is the tab both bookings land in, and its root view is the RecyclerView
        // itself.
        RecyclerView list = (RecyclerView) activity.adapter.fragments.get(0).getView();
        assertNotNull(list);
        // A RecyclerView creates no rows until it is measured and laid out, so a 1080x1920 pass is
        // forced before texts are read or children clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Both bookings, one Confirmed and one Pending, land in the first tab.
        assertEquals(2, activity.adapter.fragments.get(0).bookings.size());
        // The diner is shown as first and last name joined by a space.
        assertTrue(StandInServer.texts(list).containsAll(java.util.List.of("Pasta Place", "Dosa Den", "Asha Rao")));

        // Child 0 is the first booking, so the started intent must carry that booking's order id
        // and booking source.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("B1", next.getStringExtra("order_id"));
        assertEquals("MEDIO", next.getStringExtra("booking_source"));
        // The first page of history is requested with offset 0.
        assertTrue(StandInServer.request("/bookings/history").getPath().contains("offset=0"));
        assertEquals(View.GONE, activity.findViewById(R.id.no_content).getVisibility());
    }

    @Test
    public void anErrorAnswerShowsTheNoContentView() {
        StandInServer.answer("/bookings/history", 500, "{}");
        BookingHistoryActivity activity = Robolectric.buildActivity(BookingHistoryActivity.class).setup().get();

        View noContent = activity.findViewById(R.id.no_content);
        // await's result is not used here; the assertion below is what fails if the view never
        // shows.
        StandInServer.await(() -> noContent.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noContent.getVisibility());
        assertTrue(StandInServer.texts(noContent).contains("Something went wrong"));
        // The progress view is hidden once the error view shows.
        assertEquals(View.GONE, activity.progressView.getVisibility());
    }
}
