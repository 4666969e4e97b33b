/*
 * Loads the money landing screen twice under Robolectric. The first answer from the landing path
 * has a failed status, so the screen shows its error and a Try again button. A success answer then
 * replaces it, and only after that is retry clicked. The test then checks the two rows, the page
 * title, the deep link a row opens and the source sent in the request body. The order of the two
 * answer calls against the click matters, because the retry's request gets whichever answer is
 * registered when it is made.
 */
package com.application.zomato.zomatoMoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
public class ZomatoMoneyLandingPageActivityTest {

    @Test
    public void theMoneyLinkShowsTheLandingPageAfterARetry() {
        // A failed status in a normal 200 answer is enough for the screen to show its error state
        // here. No HTTP error code is needed.
        StandInServer.answer("/gw/payments/in/example_money/landing", "{\"status\": \"failed\"}");
        ZomatoMoneyLandingPageActivity activity = Robolectric.buildActivity(ZomatoMoneyLandingPageActivity.class,
                ZomatoMoneyLandingPageActivity.newIntent(RuntimeEnvironment.getApplication(), "home")).setup().get();
        View root = activity.getWindow().getDecorView();
        // ShownText.await waits until the error has been drawn, so the retry view is captured only
        // after the first load has ended.
        View retry = ShownText.await(root, "Try again");
        assertNotNull(ShownText.find(root, "Something went wrong"));

        StandInServer.answer("/gw/payments/in/example_money/landing", """
                {"status": "success", "navigation_header": {"title": {"text": "Zomato Money"}},
                 "results": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Balance 250"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Gift cards"},
                      "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://wallet/dashboard?source=money"}}}}]}""");
        retry.performClick();
        // The page fragment is taken as the first one the activity's fragment manager holds, after
        // the click has started the second load.
        ZomatoMoneyLandingPageFragment page = (ZomatoMoneyLandingPageFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StandInServer.await(() -> page.getAdapter().getItemCount() == 2));
        // Idling the main looper for 100 ms lets the adapter's two rows bind to views before
        // ShownText searches the tree for their texts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Balance 250"));
        assertNotNull(ShownText.find(root, "Gift cards"));
        assertEquals("Zomato Money", page.getTitleView().getText().toString());
        ((View) ShownText.find(root, "Gift cards").getParent().getParent()).performClick();
        // The click above goes to the Gift cards text's grandparent, the row view that carries the
        // click action. Idling runs the work it posts, so the started intent is recorded before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zomato://wallet/dashboard?source=money", shadowOf(activity).getNextStartedActivity().getDataString());
        // The landing request's body carries the source given to newIntent, home, as a small JSON
        // object.
        assertEquals("{\"source\":\"home\"}", StandInServer.request("/gw/payments/in/example_money/landing").getBody().readUtf8());
    }
}
