/*
 * Checks the table review screen through one Robolectric activity run. The first answer for
 * /dine/table_review is a 500, so the screen shows its error text and Try again. A second answer
 * is set before Try again is tapped, and it must fill the title, subtitle, tabs and both floating
 * bar items. Tapping Pay bill must then start an activity for that item's deeplink. The helpers
 * label and clickable find a view by its exact text and climb to the ancestor that has the click
 * listener, so taps reach the view the screen listens on.
 */
package com.library.zomato.ordering.dine.tableReview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The table review as the zomato://dine/table_view link opens it (createIntent with the link's query): an error answer, Try again, then the page's title, tabs and floating bar; the bar's Pay opens its link. */
@RunWith(RobolectricTestRunner.class)
public class DineTableReviewActivityTest {

    @Test
    public void afterAnErrorTryAgainShowsTheTabsAndTheFloatingBarOpensItsLink() {
        StandInServer.answer("/dine/table_review", 500, "{}");
        DineTableReviewActivity activity = Robolectric.buildActivity(DineTableReviewActivity.class,
                DineTableReviewActivity.IntentFactory.createIntent(ApplicationProvider.getApplicationContext(),
                        new DineTableReviewInitModel(Map.of("res_id", "42")))).setup().get();
        View root = activity.getWindow().getDecorView();
        // The fetch finishes asynchronously, so the test waits for "Try again" before asserting on
        // the error text.
        StandInServer.await(() -> StandInServer.texts(root).contains("Try again"));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).contains("Something went wrong"));

        // The retry sends a fresh request to the same path, so this answer has to be in place
        // before the click.
        StandInServer.answer("/dine/table_review", """
                {"page_title":{"text":"Table 4"},"page_subtitle":{"text":"Pasta Place"},
                 "tabs":[{"type":"orders","title":{"text":"Orders"}},{"type":"bill","title":{"text":"Bill"}}],
                 "floating_bar":{"items":[
                   {"type":"MENU","default_state":"default","states":{"default":{"title":{"text":"Menu"},"enabled":1,
                     "click_action":{"type":"deeplink","deeplink":{"url":"zomato://dine/menu?res_id=42"}}}}},
                   {"type":"PAY","default_state":"default","states":{"default":{"title":{"text":"Pay bill"},"enabled":1,
                     "click_action":{"type":"deeplink","deeplink":{"url":"zomato://dine/cart?res_id=42"}}}}}]}}""");
        clickable(label(root, "Try again")).performClick();
        StandInServer.await(() -> StandInServer.texts(root).contains("Pay bill"));
        // The retried request carries res_id from the init model's map plus an empty
        // postback_params. The whole path is compared as one string, so both the parameter order
        // and the empty value count.
        assertEquals("/dine/table_review?postback_params=&res_id=42", StandInServer.request("/dine/table_review").getPath());
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).containsAll(List.of("Table 4", "Pasta Place", "Orders", "Bill", "Menu", "Pay bill")));

        clickable(label(root, "Pay bill")).performClick();
        // peekNextStartedActivity only looks at the queue, so the intent is still there for
        // getNextStartedActivity to take on the next line.
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("zomato://dine/cart?res_id=42", next.getDataString());
    }

    /**
     * Returns the view itself if it has a click listener, otherwise its nearest ancestor that has
     * one.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        return view;
    }

    /**
     * Searches depth-first and returns the first TextView whose whole text equals text, or null if
     * none does. contentEquals compares against any CharSequence, so styled text still matches,
     * but "Pay" would not match "Pay bill".
     */
    private static View label(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = label(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
