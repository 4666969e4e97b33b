/*
 * Opens a past dine-in order with a DineHistoryInitModel for order 9 and checks what it shows from
 * the /dine/history/order_details answer. The checks cover the header and one row per diner, the
 * header button's deep link, the page after recreation and the error overlay. The last two tests
 * fail the request, write an order into the ACTIVE_ORDER table of ActiveOrderCache, tap Try again
 * and expect the overlay to list that order. The final test also stores a config flag as false
 * first and follows the order card's tap. build returns an unstarted controller so that a test can
 * recreate the activity, and open simply sets it up.
 */
package com.library.zomato.ordering.dine.history.orderDetails.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.dine.history.orderDetails.data.DineHistoryInitModel;
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A past dine-in order as the zomato://dine/order_details link opens it (HISTORY_INIT_MODEL): each diner's block from the stand-in; the header button runs its action. */
@RunWith(RobolectricTestRunner.class)
public class DineHistoryOrderActivityTest {

    private static DineHistoryOrderActivity open() {
        return build().setup().get();
    }

    /**
     * Returns the controller before setup, so the caller decides when to create the activity and
     * may recreate it later.
     */
    private static ActivityController<DineHistoryOrderActivity> build() {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", "9");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DineHistoryOrderActivity.class)
                .putExtra("HISTORY_INIT_MODEL", new DineHistoryInitModel(params));
        return Robolectric.buildActivity(DineHistoryOrderActivity.class, intent);
    }

    @Test
    public void showsEachDinersOrderAndItsHeaderButtonOpensHelp() {
        // The right button's click_action is a deeplink, which the header button must start as the
        // next activity's data.
        StandInServer.answer("/dine/history/order_details", """
                {"navigation_header": {"title": {"text": "Order at Pasta Place"},
                   "right_buttons": [{"text": "Help", "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://support/dine/9"}}}]},
                 "items": [
                   {"type": "user", "id": "u1", "title": {"text": "Asha"}, "subtitle": {"text": "2 items"}},
                   {"type": "user", "id": "u2", "title": {"text": "Ravi"}, "subtitle": {"text": "1 item"}}]}""");
        DineHistoryOrderActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.rv);
        // Both the adapter count and the attached child count must be two, one row per user item.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals("/dine/history/order_details?order_id=9", StandInServer.request("/dine/history/order_details").getPath());
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Order at Pasta Place", "Help", "Asha", "2 items", "Ravi", "1 item")));

        activity.findViewById(R.id.rightButton).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the recorded intent, unlike peekNextStartedActivity,
        // which the wait uses.
        assertEquals("zomato://support/dine/9", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRotatedPageStillShowsTheOrder() {
        StandInServer.answer("/dine/history/order_details", """
                {"items": [{"type": "user", "id": "u1", "title": {"text": "Asha"}, "subtitle": {"text": "2 items"}}]}""");
        ActivityController<DineHistoryOrderActivity> controller = build().setup();

        // recreate destroys and rebuilds the activity as a rotation does; the new instance must
        // still show the order.
        DineHistoryOrderActivity activity = controller.recreate().get();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("Asha"));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).containsAll(List.of("Asha", "2 items")));
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/dine/history/order_details", 500, "{}");
        DineHistoryOrderActivity activity = open();

        View overlay = activity.findViewById(R.id.overlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorThatComesBackListsTheOngoingOrder() {
        StandInServer.answer("/dine/history/order_details", 500, "{}");
        DineHistoryOrderActivity activity = open();
        // An order placed a minute ago, as the order tracking stores it.
        ActiveOrderCache.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO ACTIVE_ORDER (Title, OrderId, Timestamp) VALUES (?, ?, ?)",
                new Object[]{"Pizza Place", "order-1", System.currentTimeMillis() - 60000});
        // The overlay is looked up once, and its texts are read again on each await.
        View overlay = activity.findViewById(R.id.overlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Try again"));
        // Before any retry the ongoing order must not be listed, even though it is already in the
        // table.
        assertFalse(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Pizza Place"));

        // The retry fails too: the error page now lists the ongoing order.
        View retry = ShownText.find(overlay, "Try again");
        while (!retry.hasOnClickListeners()) retry = (View) retry.getParent();
        // retry is the nearest ancestor of the Try again text that has a click listener, found by
        // the walk above.
        retry.performClick();
        // Order ID: order-1 is the card text expected for the stored OrderId.
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Order ID: order-1"));
        assertTrue(StandInServer.texts(overlay).toString(),
                StandInServer.texts(overlay).containsAll(List.of("Something went wrong", "Pizza Place", "Order ID: order-1")));
    }

    @Test
    public void withoutSavedBookingsAnErrorThatComesBackStillListsTheOngoingOrder() {
        // The remote flag that turns the saved orders and bookings off, as stored.
        ApplicationProvider.getApplicationContext().getSharedPreferences("config_flags", Context.MODE_PRIVATE).edit()
                .putBoolean("should_show_saved_orders_and_bookings", false).commit();
        // The flag is committed before the activity opens, so it is already stored when the page
        // starts.
        StandInServer.answer("/dine/history/order_details", 500, "{}");
        DineHistoryOrderActivity activity = open();
        // Unlike the previous test, this insert also fills the Data column, with an empty JSON
        // object.
        ActiveOrderCache.database.getOpenHelper().getWritableDatabase().execSQL(
                "INSERT INTO ACTIVE_ORDER (Title, OrderId, Timestamp, Data) VALUES (?, ?, ?, ?)",
                new Object[]{"Pizza Place", "order-1", System.currentTimeMillis() - 60000, "{}"});
        View overlay = activity.findViewById(R.id.overlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Try again"));
        assertFalse(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Pizza Place"));

        View retry = ShownText.find(overlay, "Try again");
        while (!retry.hasOnClickListeners()) retry = (View) retry.getParent();
        retry.performClick();
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Order ID: order-1"));
        // With the flag off, the list is also expected to carry the Recent order header text.
        assertTrue(StandInServer.texts(overlay).toString(),
                StandInServer.texts(overlay).containsAll(List.of("Something went wrong", "Recent order header", "Pizza Place", "Order ID: order-1")));

        // A tap on the order opens its tracking link through the router.
        View card = ShownText.find(overlay, "Order ID: order-1");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        // The card is the nearest clickable ancestor of its Order ID text.
        card.performClick();
        // The start is recorded on the application, not the activity, and its uri extra must hold
        // the tracking link for order-1.
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("appscheme://t/order-1", next.getStringExtra("uri"));
    }
}
