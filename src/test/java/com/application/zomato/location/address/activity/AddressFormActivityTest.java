/*
 * Opens AddressFormActivity through OrderingActions.openAddress from a host activity and answers
 * the add-address page with a header, a required house field and an optional landmark field. A
 * first submit with the house field empty shows that field's error and keeps the form open. After
 * a house number is typed, the button shows its active text. The next submit posts the model with
 * the typed value, and the success action closes the form with RESULT_OK.
 */
package com.application.zomato.location.address.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.init.OrderingActions;
import com.library.zomato.ordering.location.address.init.AddressFormSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressFormActivityTest {

    @Test
    public void theFormAsksForTheMissingFieldThenSavesTheModelAndCloses() {
        // model holds the values that are sent back on save, and model_config marks house as
        // required and landmark as optional. The inactive and active button texts show which state
        // the footer is in.
        StandInServer.answer("/gw/user/add-address-page", """
                {"status":"success","response":{
                  "navigation_header":{"title":{"text":"Add address"}},
                  "model":{"house":{"type":"text","text":""},"landmark":{"type":"text","text":""}},
                  "model_config":[{"key":"house","type":"text","is_optional":false},{"key":"landmark","type":"text","is_optional":true}],
                  "footer":{"confirm_button_config":{"active_button":{"text":"Save address"},"inactive_button":{"text":"Enter house number"}}},
                  "results":[
                    {"type":"location_header_type_1","location_header_type_1":{"title":{"text":"Park Street, Kolkata"}}},
                    {"type":"location_snippet_input_type_1","location_snippet_input_type_1":{"id":"house","placeholder":{"text":"House / Flat no."},"error_text":{"text":"Enter your house number"}}},
                    {"type":"location_snippet_input_type_1","location_snippet_input_type_1":{"id":"landmark","placeholder":{"text":"Landmark"},"is_optional":true}}]}}""");
        // As the location search's "add address" opens it (SearchNavigationObserver, request 12312).
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OrderingActions.Companion.getInstance().openAddress(host, AddressFormSource.HOME, 12312, null, null);
        // The intent is read with getNextStartedActivityForResult because openAddress starts the
        // form for a result with request code 12312.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        AddressFormActivity activity = Robolectric.buildActivity(AddressFormActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Add address", "Park Street, Kolkata", "Enter house number"))));
        ViewGroup form = activity.findViewById(R.id.rv_content);
        // Three rows: the location header, the house input and the landmark input, in the order of
        // results.
        assertEquals(3, form.getChildCount());
        // The page request has a JSON body, and AddressFormSource.HOME is sent in it as the
        // lowercase source home.
        assertTrue(StandInServer.request("/gw/user/add-address-page").getBody().readUtf8().contains("\"source\":\"home\""));

        View submit = activity.findViewById(R.id.submit_button_with_loader);
        // clickable finds the first view with a listener inside the submit container, since the
        // container may not hold the listener itself.
        clickable(submit).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(form).contains("Enter your house number")));
        assertFalse(activity.isFinishing());

        StandInServer.answer("/gw/user/add-address", "{\"status\":\"success\",\"success_action\":{\"type\":\"dismiss_address_page\"}}");
        // Child 1 is the house input; filling the required field is what lets the footer switch to
        // its active text.
        findEdit(form.getChildAt(1)).setText("12B");
        assertTrue(StandInServer.await(() -> StandInServer.texts(submit).contains("Save address")));
        clickable(submit).performClick();
        // The posted body is the model with only house changed; the untouched optional landmark is
        // sent with its empty text.
        assertEquals("{\"model\":{\"house\":{\"type\":\"text\",\"text\":\"12B\"},\"landmark\":{\"type\":\"text\",\"text\":\"\"}}}",
                StandInServer.request("/gw/user/add-address").getBody().readUtf8());
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Depth-first: returns v if it has a click listener, otherwise the first descendant that does,
     * or null; visibility is not checked.
     */
    private static View clickable(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Returns the first EditText under v in depth-first order, or null if there is none.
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
