package com.zomato.crystal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CrystalActivityV2Test {

    private static final String PAGE = """
            {"response": {"status": "success",
              "order_details": {"tab_id": "9001", "status": "CONFIRMED", "res_id": 77, "res_name": "Asha's Kitchen"},
              "header_data": {"title": {"text": "Order is being prepared"}, "subtitle1": {"text": "Arriving in 25 minutes"},
                "refresh_button_data": {"waiting_time": 20}},
              "items": [
                {"layout_config": {"snippet_type": "crystal_snippet_type_1"},
                 "crystal_snippet_type_1": {"id": "rider", "title": {"text": "Ravi is your delivery partner"},
                   "subtitle1": {"text": "Vaccinated, 4.8 rated"}}},
                {"layout_config": {"snippet_type": "crystal_snippet_type_3"},
                 "crystal_snippet_type_3": {"title": {"text": "Masala dosa x 2"}, "subtitle1": {"text": "Paid online"}}},
                {"layout_config": {"snippet_type": "crystal_snippet_type_3"},
                 "crystal_snippet_type_3": {"title": {"text": "Filter coffee x 1"}}},
                {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                 "image_text_snippet_type_12": {"title": {"text": "View Asha's Kitchen"},
                   "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://restaurant/77"}}}}
              ]}}
            """;

    private static CrystalActivityV2 open() {
        return open(PAGE);
    }

    private static CrystalActivityV2 open(String page) {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/order/crystal_v2", page);
        // As the ordering navigator opens an order.
        Intent intent = CrystalActivityV2.Navigator.createIntent(RuntimeEnvironment.getApplication(), "9001", null, false, null);
        return Robolectric.buildActivity(CrystalActivityV2.class, intent).setup().get();
    }

    /**
     * The page asks for its order's tab (marking nothing delivered) and shows the header, the rider card and
     * the rows; it asks again after the answer's polling time and shows the newer answer; the refresh shows
     * the next one; a row opens its link.
     */
    @Test
    public void theOrderPageShowsItsTabUpdatesItselfAndARowOpensItsLink() {
        CrystalActivityV2 activity = open(PAGE.replace("\"res_name\"", "\"polling_data\": {\"polling_time\": 1}, \"res_name\""));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Order is being prepared",
                "Arriving in 25 minutes", "Ravi is your delivery partner", "Masala dosa x 2", "Paid online",
                "Filter coffee x 1", "View Asha's Kitchen"))));
        assertTrue(StandInServer.request("/order/crystal_v2").getPath().contains("tab_id=9001"));
        assertFalse(StandInServer.requests().toString().contains("mark_order_delivered"));

        // The rider picks the order up: the next poll shows it without a tap.
        StandInServer.answer("/order/crystal_v2", PAGE.replace("CONFIRMED", "ON_THE_WAY")
                .replace("Order is being prepared", "Order picked up").replace("25 minutes", "11 mins"));
        // The clock runs on as a phone's does, poll after poll, until the newer answer shows.
        assertTrue(StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShownText.find(root, "Arriving in 11 mins") != null;
        }));
        assertNotNull(ShownText.await(root, "Ravi is your delivery partner"));

        // The refresh shows the next answer, and the main looper runs on after it without a throw.
        StandInServer.answer("/order/crystal_v2", PAGE.replace("Order is being prepared", "Almost there")
                .replace("25 minutes", "2 mins"));
        activity.findViewById(R.id.refresh_button_container).performClick();
        assertNotNull(ShownText.await(root, "Arriving in 2 mins"));
        shadowOf(Looper.getMainLooper()).idle();

        View row = ShownText.find(root, "View Asha's Kitchen");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        Intent[] next = new Intent[1];
        assertTrue(StandInServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals("zomato://restaurant/77", next[0].getDataString());
    }

    /** A failed refresh tells "Something went wrong" and the page keeps its rows. */
    @Test
    public void aFailedRefreshTellsOfItAndKeepsTheRows() {
        CrystalActivityV2 activity = open();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Filter coffee x 1"));
        StandInServer.answer("/order/crystal_v2", 500, "{}");
        activity.findViewById(R.id.refresh_button_container).performClick();
        assertTrue(StandInServer.await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(StandInServer.texts(root).containsAll(Arrays.asList("Order is being prepared", "Masala dosa x 2", "Filter coffee x 1")));
    }

    /** An answer carrying pip_data shows the picture-in-picture title and subtitle in place of the sheet. */
    @Test
    public void pipDataShowsThePictureInPictureViews() {
        CrystalActivityV2 activity = open(PAGE.replace("\"items\":", """
                "pip_data": {"bottom_container": {"title": {"text": "Rider is 2 km away"}, "subtitle1": {"text": "On time"}}},
                "items":"""));
        View root = activity.getWindow().getDecorView();
        assertNotNull(StandInServer.texts(root) + "", ShownText.await(root, "Rider is 2 km away"));
        assertNotNull(ShownText.find(root, "On time"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.collapsed_view).getVisibility());
    }

    /** A delivery background whose colour list is empty leaves the page showing its header and rows. */
    @Test
    public void anEmptyDeliveryBackgroundColourListKeepsThePage() {
        CrystalActivityV2 activity = open(PAGE.replace("\"items\":", "\"delivery_bg_data\": {\"colors\": []}, \"items\":"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Order is being prepared",
                "Masala dosa x 2", "Filter coffee x 1"))));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A rider card title with a suffix that fits shows the suffix once, however often the page lays out again. */
    @Test
    public void aTitleSuffixThatFitsIsShownOnce() {
        CrystalActivityV2 activity = open(PAGE.replace("{\"text\": \"Ravi is your delivery partner\"}",
                "{\"text\": \"Ravi is your delivery partner\", \"suffix_text\": \" (4.8)\"}"));
        View root = activity.getWindow().getDecorView();
        TextView title = ShownText.await(root, "Ravi is your delivery partner (4.8)");
        assertNotNull(StandInServer.texts(root) + "", title);
        // The title is laid out again, as on any later layout pass of the card.
        for (int i = 0; i < 3; i++) {
            title.requestLayout();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("Ravi is your delivery partner (4.8)", title.getText().toString());
    }
}
