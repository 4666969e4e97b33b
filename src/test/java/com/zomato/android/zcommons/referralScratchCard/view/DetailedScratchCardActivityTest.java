/*
 * Robolectric tests open DetailedScratchCardActivity through its newIntent, passing an InitModel
 * whose first value is the card id, and feed it answers queued on StandInServer for the matching
 * details path. The first test sends a failed response and then replaces it with a successful one.
 * It checks that the retry button loads the card, that the texts from the top, bottom and snippet
 * containers appear, that the request carried a fixed service_type, and that the card's button
 * starts its deeplink. The second test checks that a right tag with only a title is shown.
 */
package com.zomato.android.zcommons.referralScratchCard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scratch card's own page, started by its newIntent with the card's id (nothing in the tree opens it). */
@RunWith(RobolectricTestRunner.class)
public class DetailedScratchCardActivityTest {

    @Test
    public void theCardLoadsAfterAnErrorAndItsButtonLeadsOn() {
        StandInServer.answer("/scratchcard/details/5", "{\"status\": \"failed\", \"message\": \"Card not found\"}");
        Intent intent = DetailedScratchCardActivity.newIntent(RuntimeEnvironment.getApplication(),
                new DetailedScratchCardActivity.InitModel("5", "Reward", null, "rewards"), "Zomato");
        // setup() runs the activity from create through resume, so the first details request is
        // already under way when the assertions start.
        DetailedScratchCardActivity activity = Robolectric.buildActivity(DetailedScratchCardActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Something went wrong"));

        // Replacing the answer for the same path before the retry means the next request gets this
        // successful body, while the first request kept the failure.
        StandInServer.answer("/scratchcard/details/5", """
                {"status": "SUCCESS", "response": {
                 "top_container": {"title": {"text": "You won a card"}, "subtitle": {"text": "For your 5th order"}},
                 "bottom_container": {"title": {"text": "Flat 50 off"}, "subtitle": {"text": "On orders above 199"},
                   "button": {"text": "Use now", "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://rewards"}}}},
                 "snippet_data": {"snippet_type": "v2_image_text_snippet_type_40", "v2_image_text_snippet_type_40": {
                   "id": "c5", "top_container": {"title": {"text": "Dosa Corner"}},
                   "overlay_container": {"bottom_container": {"title": {"text": "Scratch me"}}}}}}}""");
        ShownText.find(root, "Try again").performClick();
        assertNotNull(ShownText.await(root, "Flat 50 off"));
        for (String text : new String[]{"You won a card", "For your 5th order", "On orders above 199", "Dosa Corner"}) {
            assertNotNull(text, ShownText.find(root, text));
        }
        // None of the intent's values is "loyalty", so the screen adds this query parameter itself
        // when it builds the details request.
        assertEquals("loyalty", StandInServer.request("/scratchcard/details/5").getRequestUrl().queryParameter("service_type"));

        ShownText.find(root, "Use now").performClick();
        // The button's click_action is a deeplink, so the next started activity's data is exactly
        // its url.
        assertEquals("zomato://rewards", shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theCardShowsItsRightTagThatComesWithoutAFont() {
        // Queued before the activity opens, so the first load succeeds; the right_tag has a title
        // but no font field.
        StandInServer.answer("/scratchcard/details/7", """
                {"status": "SUCCESS", "response": {
                 "top_container": {"title": {"text": "You won a card"}},
                 "bottom_container": {"title": {"text": "Free dessert"}},
                 "snippet_data": {"snippet_type": "v2_image_text_snippet_type_40", "v2_image_text_snippet_type_40": {
                   "id": "c7", "top_container": {"title": {"text": "Cake Studio"}, "right_tag": {"title": {"text": "Just for you"}}},
                   "overlay_container": {"bottom_container": {"title": {"text": "Scratch me"}}}}}}}""");
        Intent intent = DetailedScratchCardActivity.newIntent(RuntimeEnvironment.getApplication(),
                new DetailedScratchCardActivity.InitModel("7", "Reward", null, "rewards"), "Zomato");
        View root = Robolectric.buildActivity(DetailedScratchCardActivity.class, intent).setup().get().getWindow().getDecorView();
        // Awaiting the title waits for the load; the tag is then looked up directly, since it
        // belongs to the same container.
        assertNotNull(ShownText.await(root, "Cake Studio"));
        assertNotNull(ShownText.find(root, "Just for you"));
    }
}
