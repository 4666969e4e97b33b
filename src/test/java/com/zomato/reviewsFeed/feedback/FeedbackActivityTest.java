/*
 * Robolectric test of the order feedback screen. It queues the page and submit answers, then opens
 * the activity through its companion createIntent with an init model whose params carry order_id
 * 9. It checks that both rating rows render and that the page request carried the order id. It
 * then clicks Submit, waits for the submit request, and checks that the body carries each row's
 * post_id plus the order id and that the activity finishes.
 */
package com.zomato.reviewsFeed.feedback;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackDeltaData;
import com.zomato.ui.lib.organisms.snippets.crystal.data.FeedbackInitModel;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp") // tall enough to show all of the page's rows
public class FeedbackActivityTest {

    @Test
    public void orderFeedbackPageShowsItsRowsAndSubmitsTheRatings() {
        StandInServer.answer("/v2/feedback/add_feedback_page", """
                {"status":"success","title":{"text":"Rate your order"},"rating":4,"items":[
                  {"type":"RATING","data":{"header_title":{"text":"How was the food?"},"rating":4,"rating_id":1,"post_id":"p1"}},
                  {"type":"RATING","data":{"header_title":{"text":"How was the delivery?"},"rating":5,"rating_id":2,"post_id":"p2"}}]}""");
        // Queued before the activity starts so the later submit click finds an answer waiting.
        StandInServer.answer("/v2/feedback/submit", "{\"status\":\"success\"}");
        // These params go into the init model; the test expects them as JSON string values in both
        // the page request and the submit request.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", "9");
        // As DeepLinkRouter.openFeedback builds it from a feedback link (rating, title, its query).
        Intent intent = FeedbackActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                new FeedbackInitModel(4, "Rate order", params, new FeedbackDeltaData()));
        // The intent comes from createIntent, so the init model is packed exactly as the app packs
        // it.
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();

        assertNotNull(ShownText.await(root, "How was the food?"));
        assertNotNull(ShownText.find(root, "How was the delivery?"));
        assertTrue(StandInServer.request("/v2/feedback/add_feedback_page").getBody().readUtf8().contains("\"order_id\":\"9\""));

        View submit = ShownText.find(root, "Submit");
        while (!submit.hasOnClickListeners()) submit = (View) submit.getParent();
        submit.performClick();
        // Submitting is asynchronous, so the test waits until the submit request is recorded
        // before reading its body.
        StandInServer.await(() -> StandInServer.request("/v2/feedback/submit") != null);

        String body = StandInServer.request("/v2/feedback/submit").getBody().readUtf8();
        // Finding p1 and p2 in one body shows that the ratings of both rows were sent together
        // with the order id.
        assertTrue(body, body.contains("\"post_id\":\"p1\"") && body.contains("\"post_id\":\"p2\"") && body.contains("\"order_id\":\"9\""));
        // The activity finishes only after the submit, so finishing is awaited rather than checked
        // at once.
        StandInServer.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
