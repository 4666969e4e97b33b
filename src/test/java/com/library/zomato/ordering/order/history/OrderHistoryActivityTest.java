/*
 * Exercises the order history screen opened with the extras a deep link uses. With two orders in
 * the alltabs answer, it waits for the list and checks that the first page was requested from
 * start 0. It then lays the list out and taps the second order, which must open the tracking page
 * with that order's hash id. With a 500 answer, it waits for the empty state to show.
 */
package com.library.zomato.ordering.order.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.crystal.view.CrystalActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryActivityTest {

    /**
     * Two orders and has_more false, so the adapter holds just these plus one leading item.
     */
    private static final String ORDERS = """
            {"response": {"has_more": false, "tabs": [
              {"tab": {"hash_id": "ORD-1", "status_text": "Delivered", "dish_string": "1 x Paneer Tikka",
                       "restaurant": {"id": 11, "name": "Punjabi Dhaba"}}},
              {"tab": {"hash_id": "ORD-2", "status_text": "Delivered", "dish_string": "2 x Dosa",
                       "restaurant": {"id": 12, "name": "Dosa Corner"}}}]}}""";

    private OrderHistoryActivity open() {
        // As DeepLinkRouter opens the order history.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderHistoryActivity.class)
                .putExtra("order_history_type", OrderHistoryType.ALL)
                .putExtra("extra_top_padding", false)
                .putExtra("KEY_DISABLE_PAGE_HEADER", false);
        return Robolectric.buildActivity(OrderHistoryActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheOrdersAndATapOpensTheOrdersTrackingPage() {
        StandInServer.answer("/order/alltabs.json", ORDERS);
        OrderHistoryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Three items for two orders: one item comes before the orders, which is why the second
        // order sits at position 2.
        assertTrue(StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        // The first page is requested with start=0.
        assertEquals("0", StandInServer.request("/order/alltabs.json").getRequestUrl().queryParameter("start"));
        // Measuring and laying out at 1080 by 4000 makes the RecyclerView create holders, so
        // findViewHolderForAdapterPosition(2) returns one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View second = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Dosa Corner", ((TextView) second.findViewById(R.id.restaurant_name)).getText().toString());

        second.performClick();
        // The tap must open CrystalActivityV2 with the tapped order's hash id under tabId.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrystalActivityV2.class.getName(), next.getComponent().getClassName());
        assertEquals("ORD-2", next.getStringExtra("tabId"));
    }

    @Test
    public void anErrorAnswerShowsTheEmptyState() {
        // A 500 status with an empty JSON body.
        StandInServer.answer("/order/alltabs.json", 500, "{}");
        OrderHistoryActivity activity = open();
        View empty = activity.findViewById(R.id.empty_state_views);
        assertNotNull(empty);
        // Waits until the request has been made and the empty state's container is visible; the
        // cast reaches getContainer, which the View type does not offer.
        assertTrue(StandInServer.await(() -> StandInServer.requests().size() > 0
                && ((com.zomato.ui.android.emptyStates.EmptyStateViews) empty).getContainer().getVisibility() == View.VISIBLE));
    }
}
