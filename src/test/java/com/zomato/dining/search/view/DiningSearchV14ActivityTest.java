/*
 * Drives DiningSearchV14Activity under Robolectric through open(), which puts an InitModel built
 * from the keyword "pasta" under KEY_CONFIG and runs setup. The results test answers the search
 * path with two rows and waits for exactly two items. It lays the list out, checks that the
 * keyword is in the request body, then clicks the first row and reads the data of the intent it
 * starts. The error test answers 500 and checks the overlay.
 */
package com.zomato.dining.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dining search page started as its onCreate requires (an InitModel under "KEY_CONFIG"; nothing in the
 * app opens it but its live-home subclass): the search results from the stand-in; a row opens its link.
 */
@RunWith(RobolectricTestRunner.class)
public class DiningSearchV14ActivityTest {

    /**
     * Both tests start through here, so each one sends the same keyword, pasta, which the request
     * body check looks for.
     */
    private static DiningSearchV14Activity open() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DiningSearchV14Activity.class)
                .putExtra("KEY_CONFIG", new DiningSearchV14Activity.InitModel("pasta"));
        return Robolectric.buildActivity(DiningSearchV14Activity.class, intent).setup().get();
    }

    @Test
    public void listsTheResultsAndARowOpensItsLink() {
        // Only the first row has a click action, so a click that landed on the wrong row would
        // start nothing and the wait for a started activity would not be met.
        StandInServer.answer("/gateway/search/v1/get_search_results", """
                {"results": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "Pasta Place"},
                     "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://restaurant/42"}}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Curry House"}}}]}""");
        DiningSearchV14Activity activity = open();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The count must be exactly 2, so any extra row added to the list fails this condition.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String body = StandInServer.request("/gateway/search/v1/get_search_results").getBody().readUtf8();
        // The body is passed as the failure message, so a mismatch shows what was actually sent.
        assertTrue(body, body.contains("\"keyword\":\"pasta\""));
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Pasta Place", "Curry House")));

        list.getChildAt(0).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://restaurant/42", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/gateway/search/v1/get_search_results", 500, "{}");
        DiningSearchV14Activity activity = open();

        View overlay = activity.findViewById(R.id.overlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        // The overlay's texts are the failure message, so a different error text shows up in the
        // report.
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }
}
