/*
 * Checks FeedbackPage, which sends typed text to /feedback.json. An answer with status 0 toasts an
 * error and leaves the page open. An answer with status 1 toasts a thank-you and finishes the
 * page.
 */
package com.application.zomato.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackPageTest {

    @Test
    public void typedFeedbackIsSentAndAFailedAnswerKeepsThePageOpen() {
        // Status 0 is taken as a failure: the page toasts an error and stays open.
        StandInServer.answer("/feedback.json", "{\"response\":{\"status\":0}}");
        // As the app rating prompt's feedback button opens it.
        FeedbackPage page = Robolectric.buildActivity(FeedbackPage.class,
                FeedbackPage.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(ShownText.find(root, "Need help with your order"));

        page.binding.inputField.setText("Search is slow");
        page.binding.submitButton.performClick();
        // Only a wait; its result is checked by the assertion below.
        StandInServer.await(() -> "Error try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Error try again", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());

        // The same text is submitted again, now with a status 1 answer, which finishes the page.
        StandInServer.answer("/feedback.json", "{\"response\":{\"status\":1}}");
        page.binding.submitButton.performClick();
        StandInServer.await(page::isFinishing);

        assertEquals("Thank you for feedback", ShadowToast.getTextOfLatestToast());
        // Both submissions carried the same text, so whichever recorded request is returned, its
        // form body starts with the message field, with spaces encoded as %20.
        assertTrue(StandInServer.request("/feedback.json").getBody().readUtf8().startsWith("message=Search%20is%20slow"));
        assertTrue(page.isFinishing());
    }
}
