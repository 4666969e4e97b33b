/*
 * Opens GenericListingActivity for v2/listing/offers with the intent its Launcher builds and
 * answers that path with two image_text_snippet_type_35 snippets. The test checks that their
 * titles and subtitles show. It then climbs from the first title's text to its snippet view,
 * clicks it, and expects the next started activity to carry that snippet's deep link. The second
 * snippet has no click action and is checked only for display.
 */
package com.zomato.android.zcommons.genericlisting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetType35View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GenericListingActivityTest {

    @Test
    public void listingShowsTheServersSnippetsAndATapFollowsItsAction() {
        StandInServer.answer("/v2/listing/offers", """
                {"results": [
                 {"layout_config": {"snippet_type": "image_text_snippet_type_35"}, "image_text_snippet_type_35": {
                   "title": {"text": "Flat 20% off"}, "subtitle": {"text": "On orders above 300"},
                   "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://user/42"}}}},
                 {"layout_config": {"snippet_type": "image_text_snippet_type_35"}, "image_text_snippet_type_35": {
                   "title": {"text": "Free delivery"}, "subtitle": {"text": "On your next order"}}}]}""");
        // As ActionItemsResolver opens it for a generic listing action, under the app's commons tag.
        Intent intent = GenericListingActivity.Launcher.createIntent(RuntimeEnvironment.getApplication(),
                "v2/listing/offers", null, null, null, null, "Zomato", false);
        GenericListingActivity activity = Robolectric.buildActivity(GenericListingActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits for the first title; the other texts come in the same answer, so they are looked
        // up without waiting.
        assertNotNull(ShownText.await(root, "Flat 20% off"));
        assertNotNull(ShownText.find(root, "On orders above 300"));
        assertNotNull(ShownText.find(root, "Free delivery"));

        // The walk up from the title's text view to the enclosing ImageTextSnippetType35View needs
        // the title to sit inside such a view, whose click runs the snippet's click_action.
        View row = ShownText.find(root, "Flat 20% off");
        while (!(row instanceof ImageTextSnippetType35View)) row = (View) row.getParent();
        row.performClick();
        // The kit's click handler opens the deep link through the app.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("zomato://user/42", next.getDataString());
    }
}
