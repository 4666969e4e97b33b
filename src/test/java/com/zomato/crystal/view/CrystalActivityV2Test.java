package com.zomato.crystal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CrystalActivityV2Test {

    private static final String PAGE = """
            {"response": {"status": "success",
              "order_details": {"tab_id": "9001", "status": "CONFIRMED", "res_id": 77, "res_name": "Asha's Kitchen"},
              "header_data": {"title": {"text": "Order is being prepared"}, "subtitle1": {"text": "Arriving in 25 minutes"},
                "refresh_button_data": {"waiting_time": 20}},
              "items": [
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

    /** The page asks for its order's tab (marking nothing delivered), shows the header and rows, and a row opens its link. */
    @Test
    public void theOrderPageShowsItsTabAndARowOpensItsLink() {
        CrystalActivityV2 activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Order is being prepared",
                "Arriving in 25 minutes", "Masala dosa x 2", "Paid online", "Filter coffee x 1", "View Asha's Kitchen"))));
        assertTrue(StandInServer.request("/order/crystal_v2").getPath().contains("tab_id=9001"));
        assertFalse(StandInServer.requests().toString().contains("mark_order_delivered"));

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
}
