/*
 * Covers RestaurantActivity, which loads a restaurant page from the restaurant_orp endpoint and
 * shows its name, subtitle and top snippets. intent() supplies the dining-flow ResInitModel for
 * restaurant 77 that the screen reads. The first test checks the shown texts, the adapter count,
 * the request's tabId=info and that tapping a snippet fires its deeplink. The second test answers
 * with a 500 first and expects the retry state. It then switches the answer and taps Try again,
 * which brings a different resumed activity to the front that shows the loaded page.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.restaurantkit.newRestaurant.v14respage.utils.ResInitModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RestaurantActivityTest {

    /**
     * The first snippet carries a deeplink click_action and the second has none, so only the first
     * can be followed by a tap.
     */
    private static final String ORP = """
            {"meta_data":{"name":"Asha's Kitchen","header_subtitle":"South Indian, Dosa"},
             "top_snippets":[
              {"layout_config":{"snippet_type":"image_text_snippet_type_12"},
               "image_text_snippet_type_12":{"title":{"text":"Book a table"},
                "click_action":{"type":"deeplink","deeplink":{"url":"zomato://restaurant/77"}}}},
              {"layout_config":{"snippet_type":"image_text_snippet_type_12"},
               "image_text_snippet_type_12":{"title":{"text":"See the menu"}}}]}""";

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), RestaurantActivity.class)
                .putExtra("res_menu_init_model", new ResInitModel(77, ResInitModel.Flow.DINING, ""));
    }

    /**
     * Returns one resumed activity chosen by the collection's iteration order, or null when none
     * is resumed. With a single screen in front, that screen is the one returned.
     */
    private static android.app.Activity resumed() {
        java.util.Collection<android.app.Activity> all = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(androidx.test.runner.lifecycle.Stage.RESUMED);
        return all.isEmpty() ? null : all.iterator().next();
    }

    /**
     * Climbs from a text view to the nearest ancestor with a click listener, since the text inside
     * a snippet may have none. Climbing past the view hierarchy's root without finding one would
     * fail the cast to View.
     */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Nothing in the app opens it: started with the restaurant init model it reads, it shows the page's master data. */
    @Test
    public void thePageShowsTheRestaurantAndItsSnippetsAndATapFollowsTheSnippetsAction() {
        StandInServer.answer("/restaurant_orp/*", ORP);
        RestaurantActivity activity = Robolectric.buildActivity(RestaurantActivity.class, intent()).setup().get();
        View root = activity.getWindow().getDecorView();

        // The list of shown texts is the failure message, so a miss prints what was on screen.
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "See the menu"));
        assertNotNull(ShownText.find(root, "Asha's Kitchen"));
        assertNotNull(ShownText.find(root, "South Indian, Dosa"));
        // Two snippets in the answer give two adapter items.
        assertEquals(2, activity.getAdapter().getItemCount());
        assertNull(ShownText.find(root, "Something went wrong"));
        // The request for id 77 must carry tabId=info in its body.
        assertTrue(StandInServer.request("/restaurant_orp/77").getBody().readUtf8().contains("tabId=info"));

        tap(ShownText.find(root, "Book a table"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("zomato://restaurant/77", next.getDataString());
    }

    @Test
    public void aFailedLoadShowsTheRetryStateAndTryAgainLoadsThePage() {
        // A 500 with an empty JSON object sends the page into its error state.
        StandInServer.answer("/restaurant_orp/*", 500, "{}");
        ActivityController<RestaurantActivity> page = Robolectric.buildActivity(RestaurantActivity.class, intent()).setup();
        View root = page.get().getWindow().getDecorView();
        assertNotNull(StandInServer.texts(root).toString(), ShownText.await(root, "Something went wrong"));

        // The answer is switched before the tap, so the reload gets the good page.
        StandInServer.answer("/restaurant_orp/*", ORP);
        tap(ShownText.find(root, "Try again"));
        // Try again brings up a new activity rather than reloading this one in place, so the wait
        // is for a resumed activity other than the first.
        StandInServer.await(() -> resumed() != null && resumed() != page.get());
        View again = resumed().getWindow().getDecorView();
        assertNotNull(StandInServer.texts(again).toString(), ShownText.await(again, "See the menu"));
        assertNotNull(ShownText.find(again, "Asha's Kitchen"));
    }
}
