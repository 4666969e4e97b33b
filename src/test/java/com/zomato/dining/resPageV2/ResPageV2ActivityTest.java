/*
 * Drives ResPageV2Activity under Robolectric, started from the intent that its companion
 * createIntent builds from a ResPageV2InitModel of string params. The first test answers the
 * restaurant info path with a header, two rows and a bottom button. It waits for all their texts,
 * checks that res_id reached the request body, then clicks the bottom button and reads the
 * ACTION_VIEW intent it starts. The second test answers 500 with empty params and checks the error
 * overlay.
 */
package com.zomato.dining.resPageV2;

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

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The restaurant page v2 as the deep link router opens it (/{res_id}): header and sections from the stand-in; its bottom button books. */
@RunWith(RobolectricTestRunner.class)
public class ResPageV2ActivityTest {

    @Test
    public void showsTheRestaurantAndItsBottomButtonOpensTheCart() {
        StandInServer.answer("/gw/goout/restaurant/info", """
                {"has_more": false,
                 "header": {"top_container": {"title": {"text": "Pasta Place"}, "subtitle": {"text": "Italian"}}},
                 "results": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "About"}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Menu"}}}],
                 "bottom_container": {"button1": {"text": "Book a table",
                   "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://tablereservation/42"}}}}}""");
        HashMap<String, String> params = new HashMap<>();
        params.put("res_id", "42");
        // res_id 42 is put into the params map as a string. The body check below expects it
        // quoted, as "res_id":"42".
        Intent intent = ResPageV2Activity.Companion.createIntent(ApplicationProvider.getApplicationContext(), new ResPageV2InitModel(params));
        ResPageV2Activity activity = Robolectric.buildActivity(ResPageV2Activity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_res_page);
        View root = activity.getWindow().getDecorView();
        // the header and the bottom button are posted after the rows: wait for all of them
        assertTrue(StandInServer.await(() -> {
            // Measure and layout run inside the condition, so the rows are laid out at the moment
            // their texts are read.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return StandInServer.texts(root).containsAll(java.util.List.of("Pasta Place", "Italian", "About", "Menu", "Book a table"));
        }));
        // The request is read after the page is shown, so the body that is checked belongs to the
        // request that produced these texts.
        assertTrue(StandInServer.request("/gw/goout/restaurant/info").getBody().readUtf8().contains("\"res_id\":\"42\""));
        // bottom_button1 is expected to run the click action of button1, a deeplink. The test
        // expects an ACTION_VIEW intent with that URL as its data.
        activity.findViewById(R.id.bottom_button1).performClick();
        // peekNextStartedActivity leaves the intent queued, and getNextStartedActivity on the next
        // line removes it.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("zomato://tablereservation/42", next.getDataString());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/gw/goout/restaurant/info", 500, "{}");
        // The params are empty, so no res_id is sent, and the 500 answer alone drives the overlay.
        Intent intent = ResPageV2Activity.Companion.createIntent(ApplicationProvider.getApplicationContext(), new ResPageV2InitModel(new HashMap<>()));
        ResPageV2Activity activity = Robolectric.buildActivity(ResPageV2Activity.class, intent).setup().get();

        View overlay = activity.findViewById(R.id.nitroOverlay);
        // The return value of await is ignored here, so the assertion below makes the actual
        // check.
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }
}
