/*
 * Drives the review-writing screen under Robolectric, with every fetch answered by canned JSON
 * queued per path on the test server. Each test is signed in by the @Before preferences, queues a
 * landing-page answer, and opens the activity with the same extras the reviews page uses. It then
 * waits for the server's texts to appear before it taps anything. Two tests switch between the
 * dining and delivery tabs through the discard dialog and check which fragment tag is current. Two
 * tests publish a rated review: the submit tap queues an UploadService start, the test runs that
 * service by hand and checks the posted form, and the user lookup must run off the main thread.
 * Each tap that makes the screen fetch again is preceded by a new answer for that fetch.
 */
package com.zomato.library.mediakit.reviews.writereview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.common.CommonServices;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.library.mediakit.databinding.WriteReviewBinding;
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.UploadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class WriteReviewActivityTest {

    /**
     * Landing-page answer with two %b slots, filled in order for the dining and then the delivery
     * toggle's is_selected. So formatted(true, false) opens on dining. The preset rating 4, with
     * original_rating also 4, gives a rated draft.
     */
    private static final String LANDING = """
            {"status":"success","items":[
             {"type":"PAGE_HEADER","data":{"title":{"text":"Rate Asha's Kitchen"}}},
             {"type":"TAP_TO_RATE","data":{"experience":"dining","rating":4,"original_rating":4}},
             {"type":"TOGGLE_OBJECTS","items":[
               {"type":"TOGGLE_OBJECT","data":{"identifier":"dining","title":{"text":"Dining"},"is_selected":%b}},
               {"type":"TOGGLE_OBJECT","data":{"identifier":"delivery","title":{"text":"Delivery"},"is_selected":%b}}]}]}""";

    @Before
    public void signedIn() {
        // An access token in preferences makes the screen act as signed in.
        BasePreferencesManager.putString("access_token", "token");
        // The user id 42 stored here is the id the publish tests expect in the
        // /userdetails.json/42 path and in its browser_id parameter.
        BasePreferencesManager.putInt(42, "uid");
    }

    @Test
    public void reviewPageShowsItsSectionsAndTheDeliveryToggleLoadsDeliveryReview() {
        // Queued before setup, because the landing page is fetched while the activity is being
        // created.
        StandInServer.answer("/rating/landing_page", LANDING.formatted(true, false));
        // As WriteReviewActivity.start builds it for the reviews page's top-right button.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteReviewActivity.class)
                .putExtra("res_id", 77).putExtra("user_rating", 0.0).putExtra("user_review_id", 0)
                .putExtra("trigger_page", "reviews_page_top_right_button");
        // setup() takes the activity through create, start and resume. The page's items arrive
        // later from the server, so the checks below wait for them.
        WriteReviewActivity activity = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(ShownText.await(root, "Rate Asha's Kitchen"));
        assertNotNull(ShownText.find(root, "Dining"));
        // The res_id extra from the intent is passed on to the server as a query parameter.
        assertEquals("77", StandInServer.request("/rating/landing_page").getRequestUrl().queryParameter("res_id"));

        // The rated draft is submittable, so switching to delivery first asks; discarding switches.
        StandInServer.answer("/rating/landing_page", LANDING.formatted(false, true));
        // The delivery answer is already queued, because the switch fetches the landing page again
        // once the user confirms.
        activity.findViewById(R.id.delivery).performClick();
        // The latest dialog is the confirmation that the delivery tap opened.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ShownText.find(dialog, "Discard and exit").performClick();

        // The switch only shows as a later request that carries experience=delivery, so the test
        // waits for that request.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> "delivery".equals(r.getRequestUrl().queryParameter("experience")))));
        // After the switch, the delivery review is the current fragment under the tag "FORCED".
        // The dining review sits under "DEFAULT".
        assertEquals("FORCED", activity.getCurrentTag());
    }

    @Test
    public void goingBackToTheDiscardedDiningTabShowsAFreshDiningReview() {
        StandInServer.answer("/rating/landing_page", LANDING.formatted(true, false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteReviewActivity.class)
                .putExtra("res_id", 77).putExtra("user_rating", 0.0).putExtra("user_review_id", 0)
                .putExtra("trigger_page", "reviews_page_top_right_button");
        WriteReviewActivity activity = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Rate Asha's Kitchen"));
        // The first dining fragment is kept so the test can later check, by identity, that it was
        // replaced.
        Object firstDining = activity.getSupportFragmentManager().findFragmentByTag("DEFAULT");

        // Discarding the dining draft switches to delivery.
        StandInServer.answer("/rating/landing_page", LANDING.formatted(false, true));
        activity.findViewById(R.id.delivery).performClick();
        ShownText.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Discard and exit").performClick();
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> "delivery".equals(r.getRequestUrl().queryParameter("experience")))));

        // Back on dining, the discarded dining review is replaced by a fresh one (asked first if delivery is rated).
        StandInServer.answer("/rating/landing_page", LANDING.formatted(true, false));
        activity.findViewById(R.id.dining).performClick();
        // ShadowDialog keeps returning the last dialog even after it was dismissed. When no new
        // prompt opens, this is the earlier discard dialog, and isShowing tells the two cases
        // apart.
        Dialog ask = ShadowDialog.getLatestDialog();
        if (ask.isShowing()) {
            ShownText.find(ask.getWindow().getDecorView(), "Discard and exit").performClick();
        }
        // Going back to dining fetches with experience=dining.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> "dining".equals(r.getRequestUrl().queryParameter("experience")))));
        assertEquals("DEFAULT", activity.getCurrentTag());
        // The fragment under "DEFAULT" is a new instance, not the discarded draft.
        assertNotSame(firstDining, activity.getSupportFragmentManager().findFragmentByTag("DEFAULT"));
    }

    /**
     * Answer for a full review page. The three slots are the rating, original_rating and the label
     * shown for that rating. The SUBMIT_BUTTON asks for at least rating 1 and allows at most 500
     * characters. The res id 91 in meta_data matches the intent extra and the res_id checked in
     * the posted form.
     */
    private static final String RATED = """
            {"status":"success","items":[
             {"type":"PAGE_HEADER","data":{"title":{"text":"Rate Meera's Cafe"}}},
             {"type":"TAP_TO_RATE","data":{"experience":"dining","rating":%d,"original_rating":%d,"title":{"text":"%s"}}},
             {"type":"REVIEW_TEXT","data":{"title":"Tell others about it","subtitle":"What stood out?","hint":"Write here"}},
             {"type":"SUBMIT_BUTTON","data":{"button_text":"Publish review","min_rating":1,"max_review_length":500}},
             {"type":"TOGGLE_OBJECTS","items":[
               {"type":"TOGGLE_OBJECT","data":{"identifier":"dining","title":{"text":"Dining"},"is_selected":true}},
               {"type":"TOGGLE_OBJECT","data":{"identifier":"delivery","title":{"text":"Delivery"},"is_selected":false}}]}],
             "meta_data":{"res_data":{"id":91,"name":"Meera's Cafe","thumb":"https://img.example/meera.jpg",
               "location":{"locality_verbose":"Indiranagar, Bengaluru"}}}}""";

    @Test
    public void ratedAndWrittenReviewIsPublishedAndTheScreenCloses() {
        // The page opens rated 2 and labelled "Could be better".
        StandInServer.answer("/rating/landing_page", RATED.formatted(2, 2, "Could be better"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteReviewActivity.class)
                .putExtra("res_id", 91).putExtra("user_rating", 0.0).putExtra("user_review_id", 0)
                .putExtra("trigger_page", "reviews_page_top_right_button");
        // The controller is kept so the activity can be destroyed at the end.
        ActivityController<WriteReviewActivity> controller = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup();
        WriteReviewActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The server's texts for the page, and the label of its rating.
        assertNotNull(ShownText.await(root, "Publish review"));
        assertNotNull(ShownText.await(root, "Tell others about it"));
        assertNotNull(ShownText.await(root, "What stood out?"));
        assertNotNull(ShownText.await(root, "Could be better"));

        StandInServer.answer("/rating/landing_page", RATED.formatted(4, 4, "Loved it"));
        // The current fragment is found by the activity's current tag, and its binding gives
        // direct access to the star bar, the text field and the submit button.
        WriteReviewBinding binding = ((WriteReviewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getCurrentTag())).getBinding();
        // Child index 3 is the fourth star, so the rating becomes 4. The queued answer returns the
        // label "Loved it" for it, and the form posts rating 4.0.
        binding.starRatingBar.getChildAt(3).performClick();
        assertNotNull(ShownText.await(root, "Loved it"));
        binding.writeReviewTagEditText.binding.editText.setText("Crisp dosa and quick service");
        // The upload looks up user 42 before it posts, so this answer must be queued before the
        // tap.
        StandInServer.answer("/userdetails.json/42", "{\"user\":{\"id\":42,\"name\":\"Asha Rao\"}}");
        StandInServer.answer("/writereview.json", """
                {"response":{"status":"success","message":"Review published","review":{"review_id":555,
                 "review_text":"Crisp dosa and quick service","rating":4,"experience":"dining"}}}""");
        binding.submitButton.performClick();

        // The publish tap queues the upload; the service the app started posts it.
        Intent upload;
        // getNextStartedService pops started services in the order they were started. Others are
        // skipped until UploadService is found, and null means the queue is empty.
        do {
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (upload != null && !UploadService.class.getName().equals(upload.getComponent().getClassName()));
        assertNotNull(upload);
        // The service is only created. onStartCommand is then called by hand with the queued
        // intent and start id 1, as the system would call it.
        ServiceController<UploadService> service = Robolectric.buildService(UploadService.class, upload).create();
        service.get().onStartCommand(upload, 0, 1);
        assertEquals("42", StandInServer.request("/userdetails.json/42").getRequestUrl().queryParameter("browser_id"));
        RecordedRequest posted = StandInServer.request("/writereview.json");
        // The body is a multipart form, so the checks look for field names and values rather than
        // exact text.
        String form = posted.getBody().readUtf8();
        // res_id and 91 are checked separately, so this holds wherever 91 appears in the body.
        assertTrue(form, form.contains("name=\"res_id\"") && form.contains("91"));
        // (?s) lets .* cross line breaks. The rating part's value 4.0 must stand between
        // whitespace, as it does after a part's blank line.
        assertTrue(form, form.matches("(?s).*name=\"rating\".*\\s4\\.0\\s.*"));
        assertTrue(form, form.contains("Crisp dosa and quick service"));
        // The server's answer shows once the upload is done; the screen closed on the tap, with OK.
        assertTrue(StandInServer.await(() -> "Review published".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Both controllers are destroyed so the service and the activity do not outlive the test.
        service.destroy();
        controller.destroy();
    }

    @Test
    public void publishingLooksTheUserUpOffTheMainThread() {
        StandInServer.answer("/rating/landing_page", RATED.formatted(2, 2, "Could be better"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteReviewActivity.class)
                .putExtra("res_id", 91).putExtra("user_rating", 0.0).putExtra("user_review_id", 0)
                .putExtra("trigger_page", "reviews_page_top_right_button");
        WriteReviewActivity activity = Robolectric.buildActivity(WriteReviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Publish review"));
        StandInServer.answer("/rating/landing_page", RATED.formatted(4, 4, "Loved it"));
        WriteReviewBinding binding = ((WriteReviewFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(activity.getCurrentTag())).getBinding();
        binding.starRatingBar.getChildAt(3).performClick();
        assertNotNull(ShownText.await(root, "Loved it"));
        binding.writeReviewTagEditText.binding.editText.setText("Crisp dosa and quick service");
        StandInServer.answer("/userdetails.json/42", "{\"user\":{\"id\":42,\"name\":\"Asha Rao\"}}");
        // Every fetch through the app's request wrapper reports its thread here before it goes.
        List<Thread> fetchThreads = new CopyOnWriteArrayList<>();
        // The listener records the current thread of each fetch into a list that can be written
        // from any thread.
        CommonServices.getInstance().setRenewTokenListener(flow -> fetchThreads.add(Thread.currentThread()));
        try {
            binding.submitButton.performClick();

            assertNotNull(StandInServer.request("/userdetails.json/42"));
            assertFalse(fetchThreads.isEmpty());
            // The main looper's thread must not be among the threads that fetched, though at least
            // one fetch was seen.
            assertFalse(fetchThreads.contains(Looper.getMainLooper().getThread()));
        } finally {
            // CommonServices.getInstance() is shared, so the listener is cleared even when an
            // assertion fails. Otherwise later tests would keep recording into this list.
            CommonServices.getInstance().setRenewTokenListener(null);
        }
    }
}
