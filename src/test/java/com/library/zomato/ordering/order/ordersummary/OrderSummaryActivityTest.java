/*
 * Tests the order summary page opened with a tabId, as order history opens it. With a full tab
 * answer, it lays the list out until the restaurant and both dishes are shown. It then clicks the
 * action button and expects the restaurant menu to open with the order id and the restaurant id.
 * With a 500 answer, it expects the overlay to show a no-content view with retry and no visible
 * spinner.
 */
package com.library.zomato.ordering.order.ordersummary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.view.ResMenuCartActivity;
import com.library.zomato.ordering.menucart.models.ResMenuInitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderSummaryActivityTest {

    /**
     * The tabId ORD-2 decides the request path, /order/tab.json/ORD-2, so both tests answer that
     * path.
     */
    private static OrderSummaryActivity open() {
        // As OrderHistoryFragment.openOrderSummary opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity.class).putExtra("tabId", "ORD-2");
        return Robolectric.buildActivity(OrderSummaryActivity.class, intent).setup().get();
    }

    /**
     * Collects the text of every TextView under view into out, depth-first; a null text becomes
     * the string "null".
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void showsTheOrdersRestaurantAndDishesAndReorderOpensTheMenu() {
        // The answer sets show_reorder_button and the restaurant's can_order, and the test later
        // expects the action button to be visible and enabled.
        StandInServer.answer("/order/tab.json/ORD-2", """
                {"response": {"hash_id": "ORD-2", "show_reorder_button": true,
                  "restaurant": {"id": 12, "name": "Dosa Corner", "address": "MG Road", "can_order": true,
                    "download_buttons": [{"text": "Download invoice"}, {"text": "Download bill"}]},
                  "order": {"dishes": [
                    {"type": "dish", "item_name": "Masala Dosa", "quantity": 2, "display_cost": "₹240"},
                    {"type": "dish", "item_name": "Filter Coffee", "quantity": 1, "display_cost": "₹60"}]}}}""");
        OrderSummaryActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.root_recyclerview);
        List<String> shown = new ArrayList<>();
        // Each poll measures and lays out at 1080 by 6000 so the list binds its rows; dish names
        // are matched as substrings of the joined list, so they need not be a TextView's whole
        // text.
        assertTrue(StandInServer.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            shown.clear();
            texts(list, shown);
            return shown.contains("Dosa Corner") && shown.toString().contains("Masala Dosa") && shown.toString().contains("Filter Coffee");
        }));

        // Repeat order: the host (OrderingNavigatorImpl as OrderSDK's activityMessageListener) builds the menu's intent.
        View reorder = activity.actionButton;
        // Visible and enabled before the click, so performClick reaches a working button.
        assertTrue(reorder.getVisibility() == View.VISIBLE && reorder.isEnabled());
        reorder.performClick();
        // The started intent carries the order id and, under INIT_MODEL_KEY, a ResMenuInitModel
        // whose restaurant id 12 comes from the answer.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResMenuCartActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ORD-2", next.getStringExtra("order_id"));
        assertEquals(12, ((ResMenuInitModel) next.getSerializableExtra(ResMenuCartActivity.INIT_MODEL_KEY)).getResId());
    }

    @Test
    public void anErrorAnswerShowsTheOverlayWithRetry() {
        // A 500 status with an empty JSON body.
        StandInServer.answer("/order/tab.json/ORD-2", 500, "{}");
        OrderSummaryActivity activity = open();
        View overlay = activity.findViewById(R.id.overlay_viewholder);
        // Waits for the request and then for the overlay to show; the page must stay open on the
        // error.
        assertTrue(StandInServer.await(() -> StandInServer.requests().size() > 0 && overlay.getVisibility() == View.VISIBLE));
        assertFalse(activity.isFinishing());
        // The overlay offers retry, not an endless spinner.
        assertTrue(StandInServer.await(() -> activity.emptyStateView.noContentView.getVisibility() == View.VISIBLE));
        assertFalse(activity.emptyStateView.progressBar.isShown());
    }
}
