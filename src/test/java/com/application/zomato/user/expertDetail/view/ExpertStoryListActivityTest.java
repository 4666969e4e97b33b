/*
 * Tests the expert story list. A profile opens it with the expert user, the subzone name and id,
 * the user id and a hash as extras, and open builds that intent and sets the activity up. The
 * first test serves two reviews and clicks the first review's text; the review page must open with
 * that review's id. It then checks the user and restaurant names and that the page request carried
 * a hash query parameter. The second test serves a review with null tags and checks only that its
 * text still renders.
 */
package com.application.zomato.user.expertDetail.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.reviewsFeed.reviewv2.views.ReviewDetailActivity;
import com.google.gson.Gson;
import com.zomato.zdatakit.userModals.UserCompact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ExpertStoryListActivityTest {

    /**
     * Each test registers its /subzoneexpert.json answer before calling this, so the answer is in
     * place when the built activity asks for the page.
     */
    private static ExpertStoryListActivity open() {
        // As ProfileListObserver opens it from a profile's expertise.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpertStoryListActivity.class);
        // Gson builds the UserCompact from a two-field JSON string, so only id and name are set
        // and every other field keeps its default.
        intent.putExtra("user_compact", new Gson().fromJson("{\"id\":123,\"name\":\"Asha Rao\"}", UserCompact.class));
        intent.putExtra("expertise_subzone_name", "Indiranagar");
        intent.putExtra("expertise_subzone_id", 9);
        intent.putExtra("expertise_user_id", 123);
        intent.putExtra("expertise_hash", "h9");
        return Robolectric.buildActivity(ExpertStoryListActivity.class, intent).setup().get();
    }

    @Test
    public void expertPageShowsTheUserAndTheirReviewsAndAReviewTapOpensIt() {
        StandInServer.answer("/subzoneexpert.json", """
                {"response": {"subzone_id": 9, "subzone_name": "Indiranagar", "reviews_count": 2,
                 "user": {"id": 123, "name": "Asha Rao"},
                 "reviews": [
                  {"review": {"id": 1, "rating": 4.5, "review_text": "Great dosa here", "user": {"id": 123, "name": "Asha Rao"},
                    "restaurant": {"id": 11, "name": "Dosa Corner"}}},
                  {"review": {"id": 2, "rating": 4.0, "review_text": "Lovely filter coffee", "user": {"id": 123, "name": "Asha Rao"},
                    "restaurant": {"id": 12, "name": "Brew House"}}}]}}""");
        ExpertStoryListActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // await returns the review text's view once it renders; clicking that view must queue the
        // next activity, which is read at once without a wait.
        ShownText.await(root, "Great dosa here").performClick();
        // A review tap opens that review's page.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReviewDetailActivity.class.getName(), next.getComponent().getClassName());
        // post_id is a string extra, so the numeric review id 1 arrives as "1".
        assertEquals("1", next.getStringExtra("post_id"));
        assertNotNull(ShownText.find(root, "Asha Rao"));
        assertNotNull(ShownText.find(root, "Dosa Corner"));
        // Only the presence of the hash parameter is checked, not its value.
        assertNotNull(StandInServer.request("/subzoneexpert.json").getRequestUrl().queryParameter("hash"));
    }

    @Test
    public void aReviewWhoseTagsAreNullStillShows() {
        StandInServer.answer("/subzoneexpert.json", """
                {"response": {"subzone_id": 9, "subzone_name": "Indiranagar", "reviews_count": 1,
                 "user": {"id": 123, "name": "Asha Rao"},
                 "reviews": [
                  {"review": {"id": 1, "rating": 4.5, "review_text": "Great dosa here", "review_tags": null,
                    "user": {"id": 123, "name": "Asha Rao"}, "restaurant": {"id": 11, "name": "Dosa Corner"}}}]}}""");
        View root = open().getWindow().getDecorView();

        // The failure message is the list of texts under the root, so a failed wait shows what did
        // render.
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Great dosa here"));
    }
}
