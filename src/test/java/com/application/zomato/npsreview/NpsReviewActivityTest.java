package com.application.zomato.npsreview;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NpsReviewActivityTest {

    @Test
    public void surveyPageShowsItsQuestionAndATappedScoreIsPosted() {
        StandInServer.answer("/gw/nps/v1/survey", """
                {"page_no":1,"total_pages":2,"survey_id":"5","items":[
                  {"type":"LABEL","data":{"text":"How likely are you to recommend us?"}},
                  {"type":"RATING_SCALE","data":{"title":"Rate us","question_id":3,
                    "items":[{"id":1,"text":"1"},{"id":2,"text":"2"},{"id":3,"text":"3"}]}}],
                 "footer_button":{"text":"Next"}}""");
        StandInServer.answer("/gw/nps/v1/rating", "{\"status\":1}");
        // As DeepLinkRouter.openNpsReview builds it from an nps link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NpsReviewActivity.class)
                .putExtra("survey_id", "5").putExtra("page", "1");
        NpsReviewActivity activity = Robolectric.buildActivity(NpsReviewActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(ShownText.await(root, "How likely are you to recommend us?"));
        assertNotNull(ShownText.find(root, "Rate us"));
        assertNotNull(ShownText.find(root, "Next"));
        assertTrue(StandInServer.request("/gw/nps/v1/survey").getBody().readUtf8().contains("\"survey_id\":\"5\""));

        View score = ShownText.find(root, "3");
        while (!score.hasOnClickListeners()) score = (View) score.getParent();
        score.performClick();
        StandInServer.await(() -> StandInServer.request("/gw/nps/v1/rating") != null);

        String body = StandInServer.request("/gw/nps/v1/rating").getBody().readUtf8();
        assertTrue(body, body.contains("\"selected_id\":3") && body.contains("\"question_id\":3") && body.contains("\"survey_id\":\"5\""));
    }
}
