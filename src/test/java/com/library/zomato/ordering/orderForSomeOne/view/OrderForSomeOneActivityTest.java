/*
 * Drives the order-for-someone-else sheet end to end under Robolectric. A deep link routed through
 * DeepLinkRouter starts OrderForSomeOneActivity. Its sheet first gets an unparsable contacts
 * answer and shows an error with a retry. After the retry it gets a real list, and a picked
 * contact plus the bottom button post to the button's url and finish with a result. State is
 * shared through StandInServer's canned answers and recorded requests and through
 * BasePreferencesManager, so each answer must be registered before the action that sends its
 * request.
 */
package com.library.zomato.ordering.orderForSomeOne.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class OrderForSomeOneActivityTest {

    /**
     * Builds one contact item with an id, a title text and a subtitle1 text; the values are pasted
     * in raw, so they must not hold quotes or backslashes.
     */
    private static String contact(String id, String name, String phone) {
        return "{\"id\":\"" + id + "\",\"title\":{\"text\":\"" + name + "\"},\"subtitle1\":{\"text\":\"" + phone + "\"}}";
    }

    /** zomato://ofse opens the sheet; a failed fetch offers a retry; the contacts show; a pick and the button map the contact and hand the answer back. */
    @Test
    public void theLinkShowsTheContactsAndThePickedOneIsHandedBack() {
        // Written before any activity is built, so every read during routing and the later fetches
        // sees a signed-in user with a cached location.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        // An answer that does not parse as JSON makes the first contacts fetch fail, so the sheet
        // shows its error text and a Try again button.
        StandInServer.answer("/user/phonebook/get_all_contacts", "not json");
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://ofse?tab_id=9001&res_id=77"))).create();
        Intent[] opened = new Intent[1];
        // Routing may start the next activity later, so the started-activity queue is polled; the
        // one-element array lets the lambda hand the intent out.
        assertTrue(StandInServer.await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(OrderForSomeOneActivity.class.getName(), opened[0].getComponent().getClassName());

        // The routed intent itself builds the activity, so tab_id 9001 and res_id 77 reach it
        // exactly as the router passed them.
        ActivityController<OrderForSomeOneActivity> controller = Robolectric.buildActivity(OrderForSomeOneActivity.class, opened[0]).setup();
        OrderForSomeOneFragment sheet = (OrderForSomeOneFragment) controller.get().getSupportFragmentManager().findFragmentByTag("OrderForSomeOneFragment");
        View root = sheet.getView();
        ShownText.await(root, "Try again");
        assertTrue(StandInServer.texts(root).contains("Something went wrong"));

        // The success answer replaces the failing one before Try again is clicked; its bottom
        // button's api_call_on_tap points at order/crystal/actions.
        StandInServer.answer("/user/phonebook/get_all_contacts", "{\"response\":{\"header\":{\"title\":{\"text\":\"Order for someone else\"}},"
                + "\"results\":[{\"header\":{\"title\":{\"text\":\"Saved contacts\"}},\"items\":[" + contact("c1", "Meera Rao", "9876543210")
                + "," + contact("c2", "Ravi K", "9123456780") + "]}],\"bottom_button\":{\"text\":\"Proceed\",\"click_action\":"
                + "{\"type\":\"api_call_on_tap\",\"api_call_on_tap\":{\"url\":\"order/crystal/actions\"}}}}}");
        StandInServer.answer("/order/crystal/actions", "{\"status\":\"success\",\"response\":{}}");
        ShownText.find(root, "Try again").performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList(
                "Order for someone else", "Saved contacts", "Meera Rao", "9876543210", "Ravi K", "9123456780"))));
        // Climbs from the label to the nearest ancestor with a click listener, since the row
        // container rather than the text takes the tap.
        View row = ShownText.find(root, "Ravi K");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        ShownText.await(root, "Proceed");
        View button = ShownText.find(root, "Proceed");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        // The body is form-encoded; splitting on & and checking membership ignores field order, so
        // "tab_id=9001&contact_id=c2" passes as well as the reverse.
        String body = StandInServer.request("/order/crystal/actions").getBody().readUtf8();
        assertTrue(body, Arrays.asList(body.split("&")).containsAll(Arrays.asList("contact_id=c2", "tab_id=9001")));
        // The activity finishes only after the action call answers, so finishing is awaited rather
        // than asserted at once.
        assertTrue(StandInServer.await(() -> controller.get().isFinishing()));
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        assertEquals("c2", shadowOf(controller.get()).getResultIntent().getStringExtra("contact_id"));
    }
}
