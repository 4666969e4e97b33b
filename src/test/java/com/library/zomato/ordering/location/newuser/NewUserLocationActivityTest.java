/*
 * Drives the new-user address page through Robolectric, with server answers given to
 * StandInServer. The page answer for /tabbed/location builds a header, a pin summary and a
 * two-field address form. The bottom button posts that form to the save-address path. Each test
 * opens the page through open(), which waits until a text that only the page answer supplies is on
 * screen, so the form exists before it is touched. The tests cover a required field blocking the
 * save, a successful save returning a result, a refused save showing the server's message, and
 * recreation keeping one form fragment.
 */
package com.library.zomato.ordering.location.newuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.location.newuser.models.NewUserLocationInitConfig;
import com.library.zomato.ordering.location.newuser.ui.activities.NewUserLocationActivity;
import com.zomato.android.locationkit.utils.LocationSearchSource;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewUserLocationActivityTest {

    /**
     * Path of the save call; the first test matches it with startsWith, so a query after the path
     * still counts as a save.
     */
    private static final String SAVE = "/order/address/save_address.json";

    /** The new-user address page as the cart opens it (MenuCartNavigatorImpl), its page answered. */
    private static NewUserLocationActivity open() {
        // The answer defines one template with two fields, a required house field then an optional
        // landmark field; the row count of 2 and the header, footer, pin and button texts checked
        // later all come from here.
        StandInServer.answer("/tabbed/location", """
                {"status":"success","footer_data":{"title":"Add address details"},
                 "address_form_header":{"text":"Enter complete address"},
                 "location":{"entity_id":10,"entity_type":"subzone","place":{"place_name":"Park Street"},
                   "address_template":{"default_template_id":1,"templates":[{"id":1,"fields":[
                     {"id":"house","textfield":{"placeholder":{"text":"House / Flat no."},"is_optional":false}},
                     {"id":"landmark","textfield":{"placeholder":{"text":"Landmark"},"is_optional":true}}]}]}},
                 "ui_data":{"location_data":{
                   "pin_location_info":{"header":{"text":"Delivering to"},"title":{"text":"Park Street"},"subtitle":{"text":"Kolkata"}},
                   "confirm_button":{"text":"Save address","click_action":{"type":"save_address"}}}}}""");
        // The coordinates passed here are expected back in the save body, as latitude=22.55.
        NewUserLocationInitConfig config = new NewUserLocationInitConfig(LocationSearchSource.ORDER_CART, 0, 22.55, 88.35,
                new NewUserLocationInitConfig.ChangeLocationConfig(0, LocationSearchSource.ORDER_CART));
        Intent intent = NewUserLocationActivity.createIntent(RuntimeEnvironment.getApplication(), config);
        NewUserLocationActivity activity = Robolectric.buildActivity(NewUserLocationActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waiting for the pin subtitle, which only the server answer supplies, makes sure the page
        // has loaded before any test reads or taps the form.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Kolkata")));
        return activity;
    }

    @Test
    public void theFormShowsThePageAndSavingPostsTheAddressAndReturnsIt() throws Exception {
        NewUserLocationActivity activity = open();
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.containsAll(List.of("Add address details", "Delivering to", "Park Street",
                "Enter complete address", "Save address")));
        // One row per template field in template order, so child 0 holds the required house input.
        ViewGroup form = activity.findViewById(R.id.rv_content);
        assertEquals(2, form.getChildCount());

        // The house number is required: saving without it sends nothing.
        activity.findViewById(R.id.bottom_button).performClick();
        // Drain the main looper so any save the click would start has been posted before checking
        // that none reached the server.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(StandInServer.requests().stream().anyMatch(r -> r.getPath().startsWith(SAVE)));
        assertFalse(activity.isFinishing());

        // The save answer is set before the click that should send the save, so that call finds
        // it.
        StandInServer.answer(SAVE, """
                {"response":{"status":"success","address_id":901,"address_data":{"id":901}}}""");
        findEdit(form.getChildAt(0)).setText("12B");
        activity.findViewById(R.id.bottom_button).performClick();
        // Fetches the recorded save request; its body is form-encoded, so it is URL-decoded before
        // looking for the place name, the latitude and the house field's JSON with the typed
        // value.
        RecordedRequest save = StandInServer.request(SAVE);
        String body = URLDecoder.decode(save.getBody().readUtf8(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("place_name=Park Street") && body.contains("latitude=22.55")
                && body.contains("\"id\":\"house\",\"textfield\":{\"value\":{\"text\":\"12B\"}"));
        // The page finishes only after the save answer arrives, so the test waits for isFinishing
        // instead of checking it at once.
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved location comes back to the caller as a serializable extra under this key.
        assertNotNull(shadowOf(activity).getResultIntent().getSerializableExtra("extra_nu_location_result"));
    }

    @Test
    public void aRefusedSaveShowsTheServersMessageAndStays() {
        NewUserLocationActivity activity = open();
        // A failed status with an error_message: the page must show that text as a toast, stay
        // open and set no result intent.
        StandInServer.answer(SAVE, """
                {"response":{"status":"failed","error_message":"We do not deliver here yet"}}""");
        // findEdit searches the whole form depth-first, so it reaches the first EditText, the
        // house field, without indexing rows.
        findEdit(activity.findViewById(R.id.rv_content)).setText("12B");
        activity.findViewById(R.id.bottom_button).performClick();
        assertTrue(StandInServer.await(() -> "We do not deliver here yet".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getResultIntent());
    }

    @Test
    public void aRotatedPageHoldsTheFormOnce() {
        NewUserLocationActivity first = open();
        // A rotation: the fragment manager brings the form back, the activity adds none.
        NewUserLocationActivity activity = Robolectric.buildActivity(NewUserLocationActivity.class, first.getIntent())
                .setup().recreate().get();
        // Counting fragments by tag catches a second form, which would appear if the activity
        // added its fragment on top of the one the fragment manager restores.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> "NewUserLocationFragment".equals(f.getTag())).count());
    }

    /**
     * Depth-first search that returns the first EditText at or under v, or null when the subtree
     * has none.
     */
    private static EditText findEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
