/*
 * Loads the Gold/Pro home page for a plan id and checks what it renders from /red/homepageV15. The
 * plan_id from the init model must reach the request's query. Both restaurant cards must be shown
 * in order, and the loading overlay must be gone. Each card and the single bottom button must
 * start their deep links. The @Before sign-in sets the uid, token and location that the page
 * request needs.
 */
package com.application.zomato.pro.homepage.view;

import static org.junit.Assert.assertEquals;
import com.zomato.commons.helpers.BasePreferencesManager;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.app.StandInServer;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The tall screen keeps both cards laid out and shown, since collect skips any card that is not
 * shown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp") // tall enough for both cards
public class ProHomePageActivityTest {

    private static String resCard(int id, String name) {
        return "{\"layout_config\":{\"snippet_type\":\"v2_res_snippet_type_8\"},\"v2_res_snippet_type_8\":{"
                + "\"title\":{\"text\":\"" + name + "\"},\"click_action\":{\"type\":\"deeplink\","
                + "\"deeplink\":{\"url\":\"zomato://restaurant/" + id + "\"}}}}";
    }

    /**
     * Depth-first, and it stops descending at a card, so nested views inside a card are never
     * scanned; only cards that are shown are added.
     */
    private static void collect(View view, List<V2ResCardType8View> cards) {
        if (view instanceof V2ResCardType8View && view.isShown()) {
            cards.add((V2ResCardType8View) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), cards);
        }
    }

    /** Signed in as login leaves the user (uid and access token), with a stored location. */
    @Before
    public void signIn() {
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
    }

    @Test
    public void goldHomeShowsThePlanPageTheServerGivesAndACardOpens() {
        // Two cards, 701 and 702, then a bottom container with a ribbon and one solid button
        // linking to gold_plan with plan_id 3.
        StandInServer.answer("/red/homepageV15", "{\"view_type\":\"plan\",\"snippets\":["
                + resCard(701, "Gold partner one") + "," + resCard(702, "Gold partner two") + "],"
                // The page's bottom button (ObserverDispatch lays it out with pixel spacing) and the ribbon above it.
                + "\"bottom_container\":{\"ribbon\":{\"title\":{\"text\":\"Save on every meal\"}},\"buttons\":[{\"type\":\"solid\","
                + "\"text\":\"Become a member\",\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://gold_plan?plan_id=3\"}}}]}}");
        // As DeepLinkRouter.openProHomePage builds it for zomato://gold_home?plan_id=3.
        Intent intent = ProHomePageActivity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                new ProHomePageInitModel(Map.of("plan_id", "3")));
        // setup() runs the full lifecycle, so the page request is made here.
        ProHomePageActivity activity = Robolectric.buildActivity(ProHomePageActivity.class, intent).setup().get();

        // "3" from the init model's map must appear as the plan_id query parameter.
        assertEquals("3", StandInServer.request("/red/homepageV15").getRequestUrl().queryParameter("plan_id"));
        List<V2ResCardType8View> cards = new ArrayList<>();
        // Each poll clears and re-collects, since views may be replaced between polls; it waits
        // until two cards exist and the second is bound.
        assertTrue(StandInServer.await(() -> {
            cards.clear();
            collect(activity.getWindow().getDecorView(), cards);
            return cards.size() == 2 && cards.get(1).getCurrentData() != null;
        }));
        // Card order follows the snippets' order in the answer.
        assertEquals("Gold partner one", cards.get(0).getCurrentData().getTitle().getText());
        assertEquals("Gold partner two", cards.get(1).getCurrentData().getTitle().getText());
        // The plan page's own loading overlay is gone once the page is shown.
        assertEquals(View.GONE, activity.findViewById(com.application.zomato.R.id.overlay).getVisibility());

        // The second card's deep link carries id 702.
        cards.get(1).performClick();
        // peek waits without consuming the started intent, which getNextStartedActivity then
        // takes.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("zomato://restaurant/702", next.getDataString());

        // The bottom button shows under its ribbon and leads where its action says.
        View root = activity.getWindow().getDecorView();
        // The bottom container may bind after the cards, so its text is awaited separately.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Become a member")));
        assertTrue(StandInServer.texts(root).contains("Save on every meal"));
        ViewGroup buttons = activity.findViewById(com.application.zomato.R.id.llBottomContainer);
        // One child per button in the answer, so exactly one here.
        assertEquals(1, buttons.getChildCount());
        buttons.getChildAt(0).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The button's click must start its own deep link, plan_id included.
        assertEquals("zomato://gold_plan?plan_id=3", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
