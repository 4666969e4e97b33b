package com.zomato.library.mediakit.reviews.writereview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WriteReviewActivityTest {

    private static final String LANDING = """
            {"status":"success","items":[
             {"type":"PAGE_HEADER","data":{"title":{"text":"Rate Asha's Kitchen"}}},
             {"type":"TAP_TO_RATE","data":{"experience":"dining","rating":4,"original_rating":4}},
             {"type":"TOGGLE_OBJECTS","items":[
               {"type":"TOGGLE_OBJECT","data":{"identifier":"dining","title":{"text":"Dining"},"is_selected":%b}},
               {"type":"TOGGLE_OBJECT","data":{"identifier":"delivery","title":{"text":"Delivery"},"is_selected":%b}}]}]}""";

    @Before
    public void signedIn() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
    }

    @Test
    public void reviewPageShowsItsSectionsAndTheDeliveryToggleLoadsDeliveryReview() {
        StandInServer.answer("/rating/landing_page", LANDING.formatted(true, false));
        // As WriteReviewActivity.start builds it for the reviews page's top-right button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteReviewActivity.class)
                .putExtra("res_id", 77).putExtra("user_rating", 0.0).putExtra("user_review_id", 0)
                .putExtra("trigger_page", "reviews_page_top_right_button");
        WriteReviewActivity activity = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(ShownText.await(root, "Rate Asha's Kitchen"));
        assertNotNull(ShownText.find(root, "Dining"));
        assertEquals("77", StandInServer.request("/rating/landing_page").getRequestUrl().queryParameter("res_id"));

        // The rated draft is submittable, so switching to delivery first asks; discarding switches.
        StandInServer.answer("/rating/landing_page", LANDING.formatted(false, true));
        activity.findViewById(R.id.delivery).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ShownText.find(dialog, "Discard and exit").performClick();

        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> "delivery".equals(r.getRequestUrl().queryParameter("experience")))));
        assertEquals("FORCED", activity.getCurrentTag());
    }
}
