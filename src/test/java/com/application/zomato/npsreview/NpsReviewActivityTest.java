/*
 * Walks a three-page NPS survey against StandInServer. The opening request must carry the survey
 * id. Tapping a score posts it to the rating endpoint. Continue then fetches page 2, a tag
 * question. Picking two of its tags and pressing Continue sends them with the question's id and
 * loads page 3. StandInServer's survey answer is replaced before each Continue, so each click
 * receives the next page.
 */
package com.application.zomato.npsreview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NpsReviewActivityTest {

    /**
     * A text block template: %d takes the page number and %s the items array; total_pages stays 3
     * and survey_id stays "5" on every page.
     */
    private static final String PAGE = """
            {"page_no":%d,"total_pages":3,"survey_id":"5","items":[%s],"footer_button":{"text":"Continue"}}""";

    @Test
    public void aTappedScoreIsPostedContinueLoadsPageTwoAndItsPickedTagsAreSent() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // Page 1 is a label plus a rating scale for question_id 3 with choices 1 to 3.
        StandInServer.answer("/gw/nps/v1/survey", PAGE.formatted(1, """
                {"type":"LABEL","data":{"text":"How likely are you to recommend us?"}},
                {"type":"RATING_SCALE","data":{"title":"Rate us","question_id":3,
                  "items":[{"id":1,"text":"1"},{"id":2,"text":"2"},{"id":3,"text":"3"}]}}"""));
        // The rating answer just needs to succeed; its status is not inspected.
        StandInServer.answer("/gw/nps/v1/rating", "{\"status\":1}");
        // As DeepLinkRouter.openNpsReview builds it from an nps link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NpsReviewActivity.class)
                .putExtra("survey_id", "5").putExtra("page", "1");
        // The extras are strings, including page "1".
        NpsReviewActivity activity = Robolectric.buildActivity(NpsReviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(ShownText.await(root, "How likely are you to recommend us?"));
        assertNotNull(ShownText.find(root, "Rate us"));
        // surveyBody(0) is called twice; it clones the body, so the second read still sees it.
        assertTrue(surveyBody(0), surveyBody(0).contains("\"survey_id\":\"5\""));

        // The "3" text itself is not the click target, so the walk climbs parents until it reaches
        // a view with a click listener.
        View score = ShownText.find(root, "3");
        while (!score.hasOnClickListeners()) score = (View) score.getParent();
        score.performClick();
        StandInServer.await(() -> StandInServer.request("/gw/nps/v1/rating") != null);
        String body = StandInServer.request("/gw/nps/v1/rating").getBody().readUtf8();
        // The choice with text "3" has id 3, and its question is also 3, so both selected_id and
        // question_id read 3.
        assertTrue(body, body.contains("\"selected_id\":3") && body.contains("\"question_id\":3") && body.contains("\"survey_id\":\"5\""));

        // Continue: page 2 asks which parts fell short.
        StandInServer.answer("/gw/nps/v1/survey", PAGE.formatted(2, """
                {"type":"TAG_QUESTION","data":{"question_type":"4","question":"What could be better?"},"items":[
                  {"type":"TAG","data":{"id":41,"text":"Delivery time"}},
                  {"type":"TAG","data":{"id":42,"text":"Packaging"}},
                  {"type":"TAG","data":{"id":43,"text":"Taste"}}]}"""));
        // The answer for page 2 is set before this click, so the fetch it triggers gets the tag
        // question.
        ShownText.find(root, "Continue").performClick();
        assertNotNull(StandInServer.texts(root) + " " + StandInServer.requests(), ShownText.await(root, "What could be better?"));
        // The second survey request must ask for page 2.
        assertTrue(surveyBody(1), surveyBody(1).contains("\"page\":2"));

        // Two tags picked, then Continue sends them with the question's id.
        StandInServer.answer("/gw/nps/v1/survey", PAGE.formatted(3, """
                {"type":"LABEL","data":{"text":"Thanks for your feedback"}}"""));
        // Delivery time (id 41) stays unpicked, so the body must leave it out.
        ShownText.find(root, "Packaging").performClick();
        ShownText.find(root, "Taste").performClick();
        ShownText.find(root, "Continue").performClick();
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Thanks for your feedback"));
        String tags = surveyBody(2);
        // The tag question's question_type "4" must come back as question_id 4, alongside ids 42
        // and 43 but not 41.
        assertTrue(tags, tags.contains("\"page\":3") && tags.contains("\"question_id\":4")
                && tags.contains("\"id\":42") && tags.contains("\"id\":43") && !tags.contains("\"id\":41"));
    }

    /** The body of the n-th (from 0) survey request. */
    private static String surveyBody(int n) {
        // Waits until more than n survey requests exist, then skips n of them. Each body is cloned
        // so repeat reads do not drain it. The result is "none" if the request never arrived.
        StandInServer.await(() -> StandInServer.requests().stream().filter(r -> r.getPath().startsWith("/gw/nps/v1/survey")).count() > n);
        return StandInServer.requests().stream().filter(r -> r.getPath().startsWith("/gw/nps/v1/survey"))
                .skip(n).findFirst().map(RecordedRequest::getBody).map(b -> b.clone().readUtf8()).orElse("none");
    }
}
