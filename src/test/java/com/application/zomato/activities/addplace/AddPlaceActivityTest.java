/*
 * One Robolectric test walks the add-place form from empty to submitted. It fills name and phone,
 * checks that submit stays disabled until a location exists, supplies the location through the
 * place-search result the form asks for, then submits. The posted form body is read from
 * StandInServer and checked field by field in URL-encoded form. The server's answer must then open
 * the restaurant page for the returned res_id and toast the answer's message.
 */
package com.application.zomato.activities.addplace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import com.application.zomato.R;
import com.application.zomato.activities.searchplace.SearchPlaceActivity;
import com.application.zomato.app.StandInServer;
import com.application.zomato.newRestaurant.view.ResMenuCartActivity;
import com.zomato.commons.ZLatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddPlaceActivityTest {

    @Test
    public void aPlaceWithItsPickedLocationIsSuggestedAndItsPageOpens() {
        // The answer's res_id 501 is what the screen hands to the restaurant page, and its message
        // is the toast text checked at the end.
        StandInServer.answer("/suggest_restaurant_v2.json", "{\"response\":{\"status\":\"success\","
                + "\"message\":\"Thanks for adding Cafe Uno\",\"res_id\":501,\"status_text\":\"Under review\","
                + "\"banner_text\":\"New\",\"color_code\":\"#ff0000\"}}");
        // SettingsNavigatorImpl opens it with a plain intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddPlaceActivity.class);
        AddPlaceActivity activity = Robolectric.buildActivity(AddPlaceActivity.class, intent).setup().get();
        activity.infoHolder.suggestNameEditText.setText("Cafe Uno");
        activity.infoHolder.restPhoneEditText.setText("98100");
        // Name and phone alone leave the submit button disabled, because the location is still
        // required.
        assertFalse(activity.findViewById(R.id.submit_ual).isEnabled());

        // The location field opens the place search for a result.
        activity.infoHolder.locationContainer.performClick();
        // getNextStartedActivityForResult returns the search intent together with its request
        // code, which receiveResult needs to route the result back.
        Intent search = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SearchPlaceActivity.class.getName(), search.getComponent().getClassName());
        // The result carries what the screen reads on return: the address text and a ZLatLng. The
        // cast selects putExtra's Parcelable overload.
        Intent picked = new Intent().putExtra("address", "12 Park Street").putExtra("latlng", (Parcelable) new ZLatLng(28.5, 77.1));
        shadowOf(activity).receiveResult(search, Activity.RESULT_OK, picked);
        assertEquals("12 Park Street", activity.infoHolder.locationEditText.getText());
        // With the location filled in, the button turns on.
        assertTrue(activity.findViewById(R.id.submit_ual).isEnabled());

        activity.findViewById(R.id.submit_ual).performClick();
        // request waits until the POST reaches the server. readUtf8 consumes the body buffer, so
        // the body is read only once.
        String body = StandInServer.request("/suggest_restaurant_v2.json").getBody().readUtf8();
        // Form encoding turns spaces into %20 and the comma between latitude 28.5 and longitude
        // 77.1 into %2C.
        assertTrue(body, body.contains("restaurant_name=Cafe%20Uno") && body.contains("coordinates=28.5%2C77.1")
                && body.contains("phone=98100") && body.contains("address=12%20Park%20Street"));
        // Screens left by earlier tests in the same JVM may start others: take the restaurant page.
        Intent[] next = new Intent[1];
        assertTrue(StandInServer.await(() -> {
            // Drains every recorded started intent until getNextStartedActivity returns null. It
            // keeps the last one aimed at the restaurant page.
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                if (ResMenuCartActivity.class.getName().equals(i.getComponent().getClassName())) next[0] = i;
            }
            return next[0] != null;
        }));
        assertEquals(501, next[0].getIntExtra("res_id", 0));
        // The toast shows the answer's message field exactly as sent.
        assertEquals("Thanks for adding Cafe Uno", ShadowToast.getTextOfLatestToast());
    }
}
