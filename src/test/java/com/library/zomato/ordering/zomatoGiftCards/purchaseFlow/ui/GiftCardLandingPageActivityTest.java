/*
 * Opens the gift card landing activity with a source extra and checks four things: both rows of
 * the landing-page response appear, the source is posted as a JSON body, and tapping the footer
 * button starts the customisation deep link. The landing-page answer is registered before the
 * activity is built, because setup() starts the load.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class GiftCardLandingPageActivityTest {

    @Test
    public void theGiftCardLinkShowsTheLandingPage() {
        StandInServer.answer("/gw/gift-cards/order/landing-page", """
                {"status": "success", "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Birthday card"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Thank you card"}}}],
                 "footer": {"button": {"text": "Buy a gift card", "click_action": {"type": "deeplink",
                    "deeplink": {"url": "zomato://gift_card/customization"}}}}}""");
        // The intent DeepLinkRouter.handleGiftCardLink builds for zomato://gift_card/landing.
        GiftCardLandingPageActivity activity = Robolectric.buildActivity(GiftCardLandingPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GiftCardLandingPageActivity.class).putExtra("source", "home")).setup().get();
        // The decor view is the root for text lookups, so texts from any part of the window are
        // found.
        View root = activity.getWindow().getDecorView();
        GiftCardLandingPageFragment page = (GiftCardLandingPageFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GiftCardLandingPageFragment");
        // The adapter is checked for null first, since the page may not have set one when the
        // await begins; 2 matches the two items.
        assertTrue(StandInServer.await(() -> page.getAdapter() != null && page.getAdapter().getItemCount() == 2));
        // 100 ms of fake main-looper time lets the bound rows lay out before their texts are
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Birthday card"));
        assertNotNull(ShownText.find(root, "Thank you card"));
        // The source extra passed at launch is the only field in the posted body.
        assertEquals("{\"source\":\"home\"}", StandInServer.request("/gw/gift-cards/order/landing-page").getBody().readUtf8());

        ShownText.find(root, "Buy a gift card").performClick();
        // Idling runs the click's work so the started intent is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zomato://gift_card/customization", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
