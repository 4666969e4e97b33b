/*
 * Opens the dine-in welcome activity with an init_model extra that wraps the link's query map,
 * always after the /dine/welcome answer is set, since setup starts the fetch at once. One test
 * checks the shown header, the request path and that the primary button posts its action's body.
 * Another checks that a recreated activity still shows the page and does not finish. The last
 * checks that a 500 puts the error text inside the overlay view.
 */
package com.library.zomato.ordering.dine.welcome.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dine-in welcome page as the zomato://dine/welcome link opens it (init_model of the link's query): the page from the stand-in; its button sends its action's call. */
@RunWith(RobolectricTestRunner.class)
public class DineWelcomeActivityTest {

    /**
     * Builds the query res_id=42 and table_id=4, then runs create, start and resume through setup.
     */
    private static DineWelcomeActivity open() {
        HashMap<String, String> params = new HashMap<>();
        params.put("res_id", "42");
        params.put("table_id", "4");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DineWelcomeActivity.class)
                .putExtra("init_model", new DineWelcomeInitModel(params));
        return Robolectric.buildActivity(DineWelcomeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheWelcomeAndItsButtonStartsTheSession() {
        // post_body is a JSON string inside JSON, which is why its quotes are escaped twice. The
        // button's call should carry table_id in its body.
        StandInServer.answer("/dine/welcome", """
                {"header": {"title": {"text": "Welcome to Pasta Place"}, "subtitle": {"text": "Table 4"}},
                 "primary_button": {"text": "Start ordering", "click_action": {"type": "api_call_on_tap",
                   "api_call_on_tap": {"url": "dine/session/start", "post_body": "{\\"table_id\\":\\"4\\"}"}}}}""");
        DineWelcomeActivity activity = open();

        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("Start ordering"));
        // Both query parameters from the init model show up in the fetch path, compared here as
        // one exact string.
        assertEquals("/dine/welcome?res_id=42&table_id=4", StandInServer.request("/dine/welcome").getPath());
        assertTrue(StandInServer.texts(root).toString(),
                StandInServer.texts(root).containsAll(List.of("Welcome to Pasta Place", "Table 4", "Start ordering")));

        // The button is reached by its id rather than by its text.
        activity.findViewById(R.id.primaryButton).performClick();
        // The body is only checked to contain table_id, not to equal post_body exactly.
        String body = StandInServer.request("/dine/session/start").getBody().readUtf8();
        assertTrue(body, body.contains("table_id"));
    }

    @Test
    public void aRotatedPageStillShowsTheWelcome() {
        StandInServer.answer("/dine/welcome", """
                {"header": {"title": {"text": "Welcome to Pasta Place"}, "subtitle": {"text": "Table 4"}}}""");
        // Only res_id is passed here, unlike open(), so this page is fetched without a table.
        HashMap<String, String> params = new HashMap<>();
        params.put("res_id", "42");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DineWelcomeActivity.class)
                .putExtra("init_model", new DineWelcomeInitModel(params));

        // recreate() tears down and rebuilds the activity after setup, as a rotation does. get()
        // returns the new instance, so root belongs to the rebuilt page.
        DineWelcomeActivity activity = Robolectric.buildActivity(DineWelcomeActivity.class, intent).setup().recreate().get();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("Welcome to Pasta Place"));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).contains("Welcome to Pasta Place"));
        // The rebuilt activity must not close itself after restoring.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/dine/welcome", 500, "{}");
        DineWelcomeActivity activity = open();

        // The texts are searched only inside the overlay, so the error message has to sit in that
        // view and not elsewhere in the window.
        View overlay = activity.findViewById(R.id.overlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }
}
