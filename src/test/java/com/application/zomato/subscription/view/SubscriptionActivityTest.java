/*
 * Checks that the subscription page fetches its intro snippets, shows each row's title, and opens
 * the deep link from a row's click action when that row is tapped. snippet builds one image-text
 * snippet JSON with a title and a deeplink click action. The test answers the intro request with
 * two such snippets before the activity starts.
 */
package com.application.zomato.subscription.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.application.zomato.app.StandInServer;
import com.application.zomato.gold.newgold.history.GoldHistoryActivityTest;
import com.application.zomato.subscription.repo.SubscriptionsInitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    private static String snippet(String title, String link) {
        // Values are concatenated into the JSON unescaped, so titles and links must not contain
        // quotes or backslashes.
        return "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title
                + "\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"" + link + "\"}}}}";
    }

    /** As DeepLinkRouter's subscription branch opens it: the link's type and query in the init model. */
    @Test
    public void showsThePlanPageAndARowOpensItsLink() {
        StandInServer.answer("/gw/subscription/intro", "{\"results\":[" + snippet("Gold for 3 months", "zomato://gold_home") + ","
                + snippet("Gold for 12 months", "zomato://gold_home?plan=12") + "]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class);
        Bundle extras = new Bundle();
        // The init model goes in as a Serializable under init_model, the same key the deep-link
        // table checks for subscription links.
        extras.putSerializable("init_model", new SubscriptionsInitModel("gold", Collections.singletonMap("type", "gold"), null));
        intent.putExtras(extras);
        SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Rows render after the intro answer arrives, so the test polls until both titles are on
        // screen.
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Gold for 3 months", "Gold for 12 months")));
        assertTrue(shown);

        // The title text is found first, and its parents are then climbed to the nearest view with
        // a click listener.
        View row = GoldHistoryActivityTest.withText(root, "Gold for 12 months");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Advancing the main looper by 500 ms lets a posted or delayed click handler run before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        // The second row's link comes through as the started intent's data, so the tap opened that
        // row's own deep link.
        assertEquals("zomato://gold_home?plan=12", next.getDataString());
    }
}
