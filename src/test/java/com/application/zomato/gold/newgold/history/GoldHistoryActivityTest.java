/*
 * Opens GoldHistoryActivity through its companion createIntent with a type param and answers both
 * the tabs call and the first tab's data call. It checks that both tab titles and the first tab's
 * two rows show. It also checks that the type reaches generic_tabs and the first tab's api_params
 * reach generic_tab_data. Finally it checks that tapping a row starts an activity for that row's
 * deeplink. withText is public and is reused by the membership test.
 */
package com.application.zomato.gold.newgold.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GoldHistoryActivityTest {

    /**
     * Builds one image_text_snippet_type_12 row as JSON text whose click action is a deeplink;
     * title and link are pasted in unescaped, so they must not contain quotes or backslashes.
     */
    private static String snippet(String title, String link) {
        return "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title
                + "\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"" + link + "\"}}}}";
    }

    /** As DeepLinkRouter's generic_tabs branch opens it: the link's query as the params. */
    @Test
    public void showsTheTabsAndTheFirstTabsRowsAndARowOpensItsLink() {
        StandInServer.answer("/generic_tabs", "{\"header_title\":\"Gold history\",\"tabs\":[{\"title\":\"Unlocks\",\"api_params\":\"unlocks\"},"
                + "{\"title\":\"Savings\",\"api_params\":\"savings\"}]}");
        StandInServer.answer("/generic_tab_data", "{\"has_more\":0,\"result\":[" + snippet("Saved Rs 120 at Cafe One", "zomato://restaurant/7") + ","
                + snippet("Saved Rs 80 at Diner Two", "zomato://restaurant/8") + "]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "gold_unlocks_history");
        Intent intent = GoldHistoryActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), params);
        GoldHistoryActivity activity = Robolectric.buildActivity(GoldHistoryActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Unlocks", "Savings", "Saved Rs 120 at Cafe One", "Saved Rs 80 at Diner Two")));
        assertTrue(shown);
        assertTrue(StandInServer.request("/generic_tabs").getBody().readUtf8().contains("type=gold_unlocks_history"));
        // The first tab's api_params, unlocks, is what the data call carries, which is why the
        // rows shown are the Unlocks rows.
        assertTrue(StandInServer.request("/generic_tab_data").getBody().readUtf8().contains("api_params=unlocks"));

        View row = withText(root, "Saved Rs 80 at Diner Two");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // Advances the main looper by 500 ms so any delayed handling of the click runs before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("zomato://restaurant/8", next.getDataString());
    }

    /**
     * Depth-first search that returns the first TextView whose text equals text exactly, or null.
     * Any view that is not VISIBLE returns null at once, so its whole subtree is skipped and a
     * hidden copy of the same text is never returned.
     */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
