/*
 * Tests the search suggestion screen. On start it shows blank-state restaurant cards from
 * get_blank_state. Typing in the edit text fetches get_suggestions once the search bar's debounce
 * has passed, and the answer replaces the list. resCards builds both answers, and firstTitle reads
 * the first attached row.
 */
package com.library.zomato.ordering.searchv14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoSuggestionV14ActivityTest {

    /**
     * Two autosuggest_res_card results with ids 1 and 2; the names are pasted in raw.
     */
    private static String resCards(String first, String second) {
        return "{\"results\":["
                + "{\"type\":\"autosuggest_res_card\",\"autosuggest_res_card\":{\"res_data\":{\"id\":\"1\",\"name\":{\"text\":\"" + first + "\"}}}},"
                + "{\"type\":\"autosuggest_res_card\",\"autosuggest_res_card\":{\"res_data\":{\"id\":\"2\",\"name\":{\"text\":\"" + second + "\"}}}}]}";
    }

    /**
     * Reads the title view of the first attached child, not of adapter position 0, so it matches
     * the first item only while the list is at its top.
     */
    private static String firstTitle(RecyclerView list) {
        return ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void blankStateShowsItsRestaurantsAndTypingFetchesSuggestions() throws Exception {
        StandInServer.answer("/gateway/search/v1/get_blank_state", resCards("Pizza Place", "Burger Barn"));
        StandInServer.answer("/gateway/search/v1/get_suggestions", resCards("Paneer House", "Pasta Point"));
        // As OrderingNavigatorImpl.createOrderTrackingIntent("key_interaction_source_auto_suggestion") builds it.
        Intent intent = AutoSuggestionV14Activity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                null, null, null, null, null, null, null, null, null, null, null, false);
        AutoSuggestionV14Activity activity = Robolectric.buildActivity(AutoSuggestionV14Activity.class, intent).setup().get();

        // The search fragment is added by a posted transaction: its list is looked up once it is there.
        RecyclerView[] found = new RecyclerView[1];
        // Waits until the adapter holds two items and both rows are laid out, since firstTitle
        // reads attached children.
        assertTrue(StandInServer.await(() -> (found[0] = activity.findViewById(R.id.search_recyclerview)) != null
                && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() == 2 && found[0].getChildCount() == 2));
        RecyclerView list = found[0];
        assertEquals("Pizza Place", firstTitle(list));

        ((EditText) activity.findViewById(R.id.edittext)).setText("pa");
        // The suggestions request is checked right after, so the idle must cover the whole
        // debounce delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the search bar's debounce
        // The body carries the typed text as a JSON string, hence the quotes around pa.
        assertTrue(StandInServer.request("/gateway/search/v1/get_suggestions").getBody().readUtf8().contains("\"pa\""));
        // The same RecyclerView is reused; its first row changes from the blank-state card to the
        // first suggestion.
        assertTrue(StandInServer.await(() -> list.getChildCount() == 2 && "Paneer House".equals(firstTitle(list))));
    }
}
