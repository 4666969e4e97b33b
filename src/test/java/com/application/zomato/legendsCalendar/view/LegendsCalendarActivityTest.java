/*
 * Opens LegendsCalendarActivity with a LegendsCalendarInitModel extra holding type=legends and
 * answers /v2/intercity/calendar with snippet rows. The first test checks that both rows show,
 * that the type reaches the request's query, and that tapping a row starts an activity for its
 * deeplink. The second test answers with a 500 first and waits for the retry text. It then swaps
 * in a success answer and taps retry, expecting the row to load.
 */
package com.application.zomato.legendsCalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.legendsCalendar.repo.LegendsCalendarInitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LegendsCalendarActivityTest {

    /**
     * Same JSON row builder as the history test: an image_text_snippet_type_12 with a deeplink
     * click action. Title and link are pasted in unescaped, so they must not contain quotes.
     */
    private static String snippet(String title, String link) {
        return "{\"type\":\"image_text_snippet_type_12\",\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title
                + "\"},\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"" + link + "\"}}}}";
    }

    /** As the calendar deep link opens it: its query as the init model's params. */
    private LegendsCalendarActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LegendsCalendarActivity.class);
        Bundle extras = new Bundle();
        // The model goes in as a Serializable extra under init_model; its params map, type to
        // legends, is what the calendar request's query is checked for.
        extras.putSerializable("init_model", new LegendsCalendarInitModel("legends", Collections.singletonMap("type", "legends")));
        intent.putExtras(extras);
        return Robolectric.buildActivity(LegendsCalendarActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDaysThatTheServerGivesAndATapFollowsItsLink() {
        StandInServer.answer("/v2/intercity/calendar", "{\"results\":[" + snippet("Biryani Day", "zomato://restaurant/7") + ","
                + snippet("Kebab Week", "zomato://restaurant/8") + "]}");
        LegendsCalendarActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(java.util.Arrays.asList("Biryani Day", "Kebab Week"))));
        // queryParameter reads the decoded value of type from the recorded URL.
        assertEquals("legends", StandInServer.request("/v2/intercity/calendar").getRequestUrl().queryParameter("type"));

        View row = withText(root, "Kebab Week");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        // 500 ms of looper time lets delayed click handling post the start before the intent is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("zomato://restaurant/8", next.getDataString());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        StandInServer.answer("/v2/intercity/calendar", 500, "{}");
        LegendsCalendarActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // The retry label is read from the app's resources, so the check follows whatever text
        // that string holds.
        String retry = activity.getString(R.string.data_kit_try_again);
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains(retry)));

        // The success answer replaces the 500 before the tap, so the reload gets the row.
        StandInServer.answer("/v2/intercity/calendar", "{\"results\":[" + snippet("Biryani Day", "zomato://restaurant/7") + "]}");
        // The found label is clicked directly, without climbing to a parent, so the test relies on
        // the retry listener sitting on that text view.
        withText(root, retry).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Biryani Day")));
    }

    /**
     * Private copy of the history test's finder: returns the first TextView with exactly this text
     * and skips every subtree under a view that is not VISIBLE.
     */
    private static View withText(View view, String text) {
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
