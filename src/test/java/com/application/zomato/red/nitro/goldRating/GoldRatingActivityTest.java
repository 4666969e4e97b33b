/*
 * Exercises GoldRatingActivity as reached from the visit-rating deep link. open() signs a user in
 * through preferences, routes the link through DeepLinkRouter and builds the activity the router
 * starts. One test loads the rating details, taps a star and two reasons, fills the text field the
 * "other" reason reveals, and checks both the posted form and the thank-you toast. The other test
 * makes the first load fail and checks that retry loads again. The static helpers search the view
 * tree depth first, by class, by hint or by text, or count the shown text fields.
 */
package com.application.zomato.red.nitro.goldRating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.databinding.ActivityGoldRatingBinding;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GoldRatingActivityTest {

    /**
     * Three reasons with ids 1 to 3; only the third has type "other", the one expected to reveal a
     * text field.
     */
    private static final String DETAILS = "{\"response\":{\"review_title\":\"Rate your visit\",\"display_text\":\"At Cafe One\","
            + "\"feedback_text\":\"Tell us more\",\"what_went_wrong\":\"What went wrong?\",\"feedback_reasons\":["
            + "{\"feedback_id\":1,\"feedback_text\":\"Slow service\",\"type\":\"default\"},"
            + "{\"feedback_id\":2,\"feedback_text\":\"Rude staff\",\"type\":\"default\"},"
            + "{\"feedback_id\":3,\"feedback_text\":\"Something else\",\"type\":\"other\"}]}}";

    /** From the "rate visit" deep link, opened by a signed-in user. */
    private GoldRatingActivity open() {
        // A user id, an access token and a cached location are stored first, so the activity opens
        // for a signed-in user in a known city.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
        Robolectric.buildActivity(DeepLinkRouter.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://goldVisitRating?visit_id=70431"))).create();
        // Only the first started intent is read, and it must target GoldRatingActivity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoldRatingActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GoldRatingActivity.class, started).setup().get();
    }

    /** The open reason ("other") shows its own field, and the words typed there go out as the message. */
    @Test
    public void showsTheVisitAndPostsTheRatingWithTheCheckedReason() {
        StandInServer.answer("/red/get_rating_details", DETAILS);
        StandInServer.answer("/red/post_visit_review.json", "{\"response\":{\"status\":\"success\",\"message\":\"ok\"}}");
        GoldRatingActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Waiting on one reason's text shows the details have arrived and been bound, so the rest
        // are checked without waiting.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Slow service")));
        assertTrue(StandInServer.texts(root).containsAll(java.util.Arrays.asList("Rate your visit", "At Cafe One", "Rude staff")));
        okhttp3.mockwebserver.RecordedRequest details = StandInServer.request("/red/get_rating_details");
        // The path and body are joined so that visit_id counts whether it went in the query or in
        // the form.
        assertTrue((details.getPath() + details.getBody().readUtf8()).contains("visit_id=70431"));

        // each tap, then a frame for the bindings to follow it
        ((ViewGroup) find(root, ZStarRatingBar.class)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((View) withText(root, "Slow service").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((View) withText(root, "Something else").getParent().getParent()).performClick();
        // The field is found by its hint, read from the string resource. The wait covers the field
        // appearing only after the "other" tap has been bound.
        String hint = activity.getString(R.string.app_enter_your_reason_here);
        assertTrue(StandInServer.await(() -> withHint(root, hint) != null));
        // Exactly one shown text field: the one the "other" reason opened.
        assertEquals(1, fields(root));
        withHint(root, hint).setText("Cold food");
        ((ActivityGoldRatingBinding) activity.binding).actionButton.performClick();

        // The form reflects the taps. The star at child index 1 gives rating=2. Reasons 1 and 3
        // join as "1,3", whose comma encodes as %2C. The typed "Cold food" encodes its space as
        // %20.
        String body = StandInServer.request("/red/post_visit_review.json").getBody().readUtf8();
        assertTrue(body, body.contains("visit_id=70431") && body.contains("rating=2") && body.contains("reason_id=1%2C3")
                && body.contains("message=Cold%20food"));
        // A successful post shows the thank-you toast. The looper then runs 300 ms before the
        // activity is expected to be finishing.
        assertTrue(StandInServer.await(() -> activity.getString(R.string.app_thanks_for_feedback).equals(ShadowToast.getTextOfLatestToast())));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsAgain() {
        // A 500 answer makes the first details load fail, which must bring up the retry text.
        StandInServer.answer("/red/get_rating_details", 500, "{}");
        GoldRatingActivity activity = open();
        View root = activity.getWindow().getDecorView();
        String retry = activity.getString(R.string.data_kit_try_again);
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains(retry)));

        // The answer is replaced before the retry tap, so the second load succeeds.
        StandInServer.answer("/red/get_rating_details", DETAILS);
        withText(root, retry).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Slow service")));
        // Two requests to the details path: the failed first one and the one retry made.
        assertEquals(2, StandInServer.requests().stream().filter(r -> r.getPath().startsWith("/red/get_rating_details")).count());
    }

    /**
     * Returns the first view, depth first, that is an instance of the given type, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text fields under a view. */
    private static int fields(View view) {
        // isShown also requires every ancestor to be visible, so a hidden branch counts zero. An
        // EditText counts as one without looking inside it.
        if (!view.isShown()) return 0;
        if (view instanceof android.widget.EditText) return 1;
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) count += fields(((ViewGroup) view).getChildAt(i));
        }
        return count;
    }

    /**
     * Only views whose own visibility is VISIBLE are searched, so an invisible or gone view hides
     * its whole subtree. A missing hint becomes the string "null", so it matches no ordinary hint.
     */
    private static TextView withHint(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && hint.equals(String.valueOf(((TextView) view).getHint()))) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withHint(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Prunes by visibility the same way. contentEquals compares characters, so styled CharSequence
     * text still matches a plain string.
     */
    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
