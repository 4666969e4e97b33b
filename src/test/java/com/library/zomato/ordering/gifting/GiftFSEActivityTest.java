/*
 * Opens the gifting full-screen activity with the extras the gifting deeplink puts. The first
 * /gifting/page answer is a 500, so the page shows Try again. The test then sets the real page and
 * taps the retry view it kept. It checks the two snippets, the title, the bottom button's
 * deeplink, and that the request body carries the gifting params as URL-encoded JSON.
 */
package com.library.zomato.ordering.gifting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftFSEActivityTest {

    @Test
    public void theGiftLinkShowsTheGiftingPageAfterARetry() {
        StandInServer.answer("/gifting/page", 500, "{}");
        // The extras DeepLinkRouter.openGifting puts.
        Bundle extras = new Bundle();
        // The two null arguments leave no fields in the body. ("c1","a1",null,"Happy",null) is
        // expected to become
        // {"gift":{"contact_id":"c1","address_id":"a1","message_text":"Happy"}}.
        extras.putSerializable("gifting_params", new GiftingContextualParamsData("c1", "a1", null, "Happy", null));
        extras.putString("res_id", "42");
        GiftFSEActivity activity = Robolectric.buildActivity(GiftFSEActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftFSEActivity.class).putExtras(extras)).setup().get();
        View root = activity.getWindow().getDecorView();
        // ShownText.await returns the matching view, so the retry is kept here and clicked after
        // the next answer is set.
        View retry = ShownText.await(root, "Try again");
        assertNotNull(ShownText.find(root, "Something went wrong"));

        StandInServer.answer("/gifting/page", """
                {"title": {"title": {"text": "Send a gift"}},
                 "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Cake for Asha"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Flowers for Asha"}}}],
                 "bottom_button": {"text": "Choose a gift", "click_action": {"type": "deeplink",
                    "deeplink": {"url": "zomato://menu?res_id=42"}}}}""");
        retry.performClick();
        // The first fragment the manager holds is taken to be the gifting page.
        GiftingFragment page = (GiftingFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // An adapter count of at least 2 shows both snippets arrived before any text is looked up.
        assertTrue(StandInServer.await(() -> page.getAdapter().getItemCount() >= 2));
        // Idling the main looper for 100 ms runs the posted binding work, so the rows' texts exist
        // before ShownText.find searches for them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Send a gift"));
        assertNotNull(ShownText.find(root, "Cake for Asha"));
        assertNotNull(ShownText.find(root, "Flowers for Asha"));
        assertEquals("Choose a gift", page.getBottomButton().getText().toString());
        page.getBottomButton().performClick();
        // Runs the work the click posted, so the deeplink's activity has been started before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zomato://menu?res_id=42", shadowOf(activity).getNextStartedActivity().getDataString());
        // The body is the form field app_contextual_params holding the gift JSON, URL-encoded as
        // UTF-8 and compared whole.
        assertEquals("app_contextual_params=" + java.net.URLEncoder.encode(
                "{\"gift\":{\"contact_id\":\"c1\",\"address_id\":\"a1\",\"message_text\":\"Happy\"}}", java.nio.charset.StandardCharsets.UTF_8),
                StandInServer.request("/gifting/page").getBody().readUtf8());
    }
}
