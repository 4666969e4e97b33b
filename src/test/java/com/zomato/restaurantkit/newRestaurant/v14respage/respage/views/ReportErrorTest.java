package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CompoundButton;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportErrorTest {

    @Test
    public void checkedReasonsArePostedForTheRestaurantAndTheServersMessageShows() {
        StandInServer.answer("/contact.json", """
                {"response": {"status": "success", "message": "Thanks, we will look into it"}}""");
        // As RestaurantNavigatorImpl.updateMetaData opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportError.class)
                .putExtra("res_id", 1234).putExtra("res_name", "Punjabi Dhaba");
        ReportError activity = Robolectric.buildActivity(ReportError.class, intent).setup().get();
        CompoundButton phone = ((ZCheckLabel<?>) activity.findViewById(R.id.phone_number_check)).findViewById(R.id.checkbox);
        CompoundButton menu = ((ZCheckLabel<?>) activity.findViewById(R.id.menu_incorrect_check)).findViewById(R.id.checkbox);
        // With no reason checked, submit is off.
        phone.setChecked(true);
        phone.setChecked(false);
        assertFalse(activity.submitButton.isEnabled());
        phone.setChecked(true);
        menu.setChecked(true);
        assertTrue(activity.submitButton.isEnabled());

        activity.submitButton.performClick();
        RecordedRequest post = StandInServer.request("/contact.json");
        String body = post.getBody().readUtf8();
        assertTrue(body, body.contains("res_id=1234")
                && body.contains("error_type=phone%20number%20incorrect%2C%20menu%20outdated%20or%20incorrect"));
        assertTrue(StandInServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("Thanks, we will look into it", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
