/*
 * Checks GenericFaqActivity opened for a subscription FAQ. A failed answer shows the server's
 * message with a retry. After the retry the page lists a heading and two accordion questions, and
 * each question's answer stays hidden until its row is tapped.
 */
package com.application.zomato.faq.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenericFaqActivityTest {

    /**
     * One text snippet heading, then two accordion_snippet_type_5 items; each subtitle is the
     * answer, which appears only once its accordion is expanded.
     */
    private static final String FAQ = """
            {"success": true, "results": [
             {"type": "text_snippet_type_1", "text_snippet_type_1": {"title": {"text": "Gold questions"}}},
             {"type": "accordion_snippet_type_5", "accordion_snippet_type_5": {
               "accordion_config": {"title": {"text": "What is Gold?"}}, "subtitle": {"text": "A membership"}}},
             {"type": "accordion_snippet_type_5", "accordion_snippet_type_5": {
               "accordion_config": {"title": {"text": "Can I cancel?"}}, "subtitle": {"text": "Any time"}}}]}""";

    @Test
    public void subscriptionFaqShowsItsQuestionsAndATapOpensTheAnswer() throws Exception {
        // success false makes the page show this message; the test waits for exactly this text.
        StandInServer.answer("/gw/subscription/faq", "{\"success\": false, \"message\": \"No FAQ for this plan\"}");
        // As DeepLinkRouter opens it for a subscription's FAQ.
        Intent intent = GenericFaqActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "subscription", "gold");
        GenericFaqActivity activity = Robolectric.buildActivity(GenericFaqActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The server's own message, with a retry that asks again.
        assertNotNull(ShownText.await(root, "No FAQ for this plan"));
        // The "gold" passed to createIntent arrives as plan_type in the request's JSON body.
        assertEquals("{\"plan_type\":\"gold\"}", StandInServer.request("/gw/subscription/faq").getBody().readUtf8());

        // The answer is replaced before the retry tap, so the new request gets the full FAQ.
        StandInServer.answer("/gw/subscription/faq", FAQ);
        ShownText.find(root, "Try again").performClick();
        assertNotNull(ShownText.await(root, "What is Gold?"));
        assertNotNull(ShownText.find(root, "Gold questions"));
        assertNotNull(ShownText.find(root, "Can I cancel?"));
        // Collapsed questions do not show their answers.
        assertNull(ShownText.find(root, "A membership"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Child 0 is the heading, so child 1 is the first question, "What is Gold?".
        list.getChildAt(1).performClick();
        assertNotNull(ShownText.await(root, "A membership"));
    }
}
