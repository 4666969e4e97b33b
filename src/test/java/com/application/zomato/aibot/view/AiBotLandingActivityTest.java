/*
 * One Robolectric test follows the aibot deep link. DeepLinkRouter is run on the link, its next
 * started intent must target AiBotLandingActivity, and that intent builds the landing screen. The
 * screen loads "/gw/subscription/intro" with a token, user id and cached location already stored,
 * and shows one row per snippet result. It records a page visit in the process-wide
 * ContextualParamsHolder.aiBotParams, which the test clears before and after. Clicking a row must
 * start an intent whose data is that row's deeplink.
 */
package com.application.zomato.aibot.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.application.zomato.app.StandInServer;
import com.application.zomato.gold.newgold.history.GoldHistoryActivityTest;
import com.application.zomato.routers.DeepLinkRouter;
import com.library.zomato.ordering.utils.ContextualParamsHolder;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AiBotLandingActivityTest {

    /**
     * Builds one image_text_snippet_type_12 result whose title is the row's text and whose click
     * action opens the given deeplink. Both strings are pasted in unescaped, so they must contain
     * no double quotes.
     */
    private static String snippet(String title, String link) {
        return "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title
                + "\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"" + link + "\"}}}}";
    }

    @Test
    public void aibotLinkShowsTheLandingPageCountsTheVisitAndARowOpensItsLink() {
        // aiBotParams lives for the whole JVM, so a count left by an earlier test is cleared
        // first.
        ContextualParamsHolder.aiBotParams = null;
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        // The answer asks for the visit to be saved through should_save_user_visit, and the count
        // of 1 below checks that it was.
        StandInServer.answer("/gw/subscription/intro", "{\"should_save_user_visit\":true,\"results\":["
                + snippet("Plan my dinner", "zomato://aibot_chat?q=dinner") + ","
                + snippet("Find a quiet cafe", "zomato://aibot_chat?q=cafe") + "]}");
        // DeepLinkRouter's "aibot" host: openSubscriptionPage puts the link's type and query in the init model.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://aibot?type=aibot"))
                .setClass(RuntimeEnvironment.getApplication(), DeepLinkRouter.class);
        DeepLinkRouter router = Robolectric.buildActivity(DeepLinkRouter.class, link).setup().get();
        // The router does not show the page itself. It starts the landing activity, and the
        // recorded intent is reused to build that screen.
        Intent intent = shadowOf(router).getNextStartedActivity();
        assertEquals(AiBotLandingActivity.class.getName(), intent.getComponent().getClassName());
        AiBotLandingActivity activity = Robolectric.buildActivity(AiBotLandingActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // StandInServer.texts lists only shown, non-empty texts, so both row titles must be on
        // screen.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Plan my dinner", "Find a quiet cafe"))));
        // One landing view was counted: aiBotParams, null before the screen opened, now holds a
        // count of 1.
        assertEquals(Integer.valueOf(1), ContextualParamsHolder.aiBotParams.getCountLandingPageViewed());

        // withText finds the title view, but the click listener sits on an ancestor, so the loop
        // climbs parents until one has a listener.
        View row = GoldHistoryActivityTest.withText(root, "Find a quiet cafe");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Idles the looper for half a second of clock time, so that a posted or delayed click
        // handler runs before the intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The started intent's data is the row's deeplink, unchanged.
        assertEquals("zomato://aibot_chat?q=cafe", next.getDataString());
        // Cleared again, so the next test in this JVM sees no count from this one.
        ContextualParamsHolder.aiBotParams = null;
    }
}
