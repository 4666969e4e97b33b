/*
 * Exercises the ReportError screen, where a user ticks reasons a restaurant's listing is wrong and
 * posts them to /contact.json. The first test reaches the screen through DeepLinkRouter with a
 * report link. It checks the reason labels and their order, the rule that turns the submit button
 * on, and the form-encoded post. The second test opens the screen directly with a restaurant id
 * and name, checks that the server's message is toasted, then builds a new screen against a 500
 * answer. check() reaches a row's inner checkbox, and submitAndToast() clicks submit and waits for
 * the toast.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.CompoundButton;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportErrorTest {

    /**
     * Returns the CompoundButton with id checkbox inside the labelled row, so setChecked fires the
     * same change listener a tap would.
     */
    private static CompoundButton check(ReportError activity, int id) {
        return ((ZCheckLabel<?>) activity.findViewById(id)).findViewById(R.id.checkbox);
    }

    private static String submitAndToast(ReportError activity) {
        // Waits until any toast exists and returns the latest one. A toast left over from an
        // earlier submit would end the wait at once, which is why the second test resets toasts
        // before submitting again.
        activity.submitButton.performClick();
        assertTrue(StandInServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
        return ShadowToast.getTextOfLatestToast();
    }

    /** From the report link, signed in: the reasons and the button read as words, two reasons and a note go out. */
    @Test
    public void theReportLinkShowsTheReasonsByNameAndPostsTheCheckedOnesForItsRestaurant() {
        // putInt takes the value before the key. A uid, an access token and a cached location are
        // stored before the router runs.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
        // Only create() runs on the router. The report/9032 link makes it start ReportError, which
        // the application shadow records.
        Robolectric.buildActivity(DeepLinkRouter.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://report/9032"))).create();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportError.class.getName(), started.getComponent().getClassName());
        // Building ReportError from the router's own intent gives the screen exactly the extras
        // the router put in.
        ReportError activity = Robolectric.buildActivity(ReportError.class, started).setup().get();
        // texts lists the shown strings in view order, so comparing indexes compares on-screen
        // positions.
        List<String> shown = StandInServer.texts(activity.findViewById(android.R.id.content));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Report an error", "Submit", "Phone number incorrect",
                "Address incorrect", "Outlet is closed", "Menu outdated or incorrect", "Others")));
        // The five reasons must be consecutive: if the first is at index i, the last is at i + 4,
        // with address, closed and menu between them.
        assertEquals(shown.indexOf("Phone number incorrect") + 4, shown.indexOf("Others"));

        // With no reason checked, submit is off: on opening, and again once the only check is undone.
        assertFalse(activity.submitButton.isEnabled());
        CompoundButton address = check(activity, R.id.address_check);
        address.setChecked(true);
        address.setChecked(false);
        assertFalse(activity.submitButton.isEnabled());
        // Address and closed-down are ticked together, giving two reasons that the post lists in
        // their on-screen order.
        address.setChecked(true);
        check(activity, R.id.closed_down_check).setChecked(true);
        assertTrue(activity.submitButton.isEnabled());
        ((ZEditTextFinal) activity.findViewById(R.id.Error_Text)).binding.editText.setText("Shut since May");

        // Status "1" with no message makes the page show its own thanks text.
        StandInServer.answer("/contact.json", """
                {"response": {"status": "1"}}""");
        assertEquals("Thanks for reporting. We will look into it.", submitAndToast(activity));
        RecordedRequest post = StandInServer.request("/contact.json");
        String body = post.getBody().readUtf8();
        // The body is URL-encoded, so %20 is a space and %2C a comma. error_type holds the
        // lower-cased reasons joined by ", ", and the note "Shut since May" goes out with a
        // trailing period.
        assertTrue(body, body.contains("res_id=9032")
                && body.contains("error_type=address%20incorrect%2C%20outlet%20is%20closed")
                && body.contains("description=Shut%20since%20May."));
        // A successful report closes the screen.
        assertTrue(activity.isFinishing());
    }

    /** The server's own message wins over the page's words; a failed post shows try-again. */
    @Test
    public void theServersMessageShowsAndAFailedPostShowsTryAgain() {
        // With a message in a success answer, that message is toasted instead of the page's thanks
        // text.
        StandInServer.answer("/contact.json", """
                {"response": {"status": "success", "message": "Thanks, we will look into it"}}""");
        // As RestaurantNavigatorImpl.updateMetaData opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportError.class)
                .putExtra("res_id", 1234).putExtra("res_name", "Punjabi Dhaba");
        ReportError activity = Robolectric.buildActivity(ReportError.class, intent).setup().get();
        check(activity, R.id.phone_number_check).setChecked(true);
        check(activity, R.id.menu_incorrect_check).setChecked(true);
        assertEquals("Thanks, we will look into it", submitAndToast(activity));
        String body = StandInServer.request("/contact.json").getBody().readUtf8();
        // Phone and menu ticked give error_type "phone number incorrect, menu outdated or
        // incorrect", again in on-screen order.
        assertTrue(body, body.contains("res_id=1234")
                && body.contains("error_type=phone%20number%20incorrect%2C%20menu%20outdated%20or%20incorrect"));

        // Clearing toasts makes the wait in submitAndToast end only on the new toast.
        ShadowToast.reset();
        // A 500 with an empty object makes the post fail, and a fresh screen is built from the
        // same intent for this second submit.
        StandInServer.answer("/contact.json", 500, "{}");
        activity = Robolectric.buildActivity(ReportError.class, intent).setup().get();
        check(activity, R.id.others_check).setChecked(true);
        assertEquals("Something went wrong. Please try again later.", submitAndToast(activity));
    }
}
