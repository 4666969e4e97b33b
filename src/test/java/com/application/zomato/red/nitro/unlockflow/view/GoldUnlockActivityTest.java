/*
 * Checks the unlocked-visit page of GoldUnlockActivity. open() calls openUnlock with a plain
 * activity as the caller and builds GoldUnlockActivity from the intent that call started. The data
 * from "/red/current_visit.json" fills the visit texts. Its "notes" navigation row shows the help
 * notes as a toast, and a failed first load shows retry, which loads again.
 */
package com.application.zomato.red.nitro.unlockflow.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.R;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoldUnlockActivityTest {

    /**
     * The help_text list feeds the notes toast checked below; the two navigation items give one
     * row per type.
     */
    private static final String VISIT = "{\"response\":{\"status\":\"success\",\"unlock_page_data\":{"
            + "\"title_text\":\"Cafe One\",\"res_type_text\":\"Casual dining\",\"greeting_text\":\"Enjoy your visit\","
            + "\"greeting_subtext\":\"Gold is on\",\"offer_text\":\"1+1 on food\",\"visit_time_string\":\"Today, 8 PM\","
            + "\"help_text\":[\"Show this screen\",\"Valid today\"],"
            + "\"navigation_items\":[{\"type\":\"notes\",\"title\":\"Things to know\",\"icon\":false},"
            + "{\"type\":\"chat\",\"title\":\"Chat with us\",\"icon\":false}]}}}";

    /** As DeepLinkRouter's unlock_gold/5-7 link opens it. */
    private GoldUnlockActivity open() {
        // A bare Activity is the caller, so the intent openUnlock starts can be read from its
        // shadow.
        Activity router = Robolectric.buildActivity(Activity.class).create().get();
        GoldUnlockActivity.openUnlock(5, router, 7);
        Intent intent = shadowOf(router).getNextStartedActivity();
        return Robolectric.buildActivity(GoldUnlockActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheVisitsUnlockedPage() {
        StandInServer.answer("/red/current_visit.json", VISIT);
        GoldUnlockActivity activity = open();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Cafe One")));
        assertTrue(StandInServer.texts(root).containsAll(Arrays.asList("Casual dining", "Enjoy your visit", "Gold is on", "1+1 on food", "Chat with us")));
        String body = StandInServer.request("/red/current_visit.json").getBody().readUtf8();
        // The visit id passed to openUnlock as 5 must reach the request body as visit_id=5.
        assertTrue(body, body.contains("visit_id=5"));

        // the "notes" row shows the visit's help notes
        clickable(withText(root, "Things to know")).performClick();
        // The help notes come back joined by a newline: ["Show this screen","Valid today"] gives
        // "Show this screen\nValid today".
        assertTrue(StandInServer.await(() -> "Show this screen\nValid today".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aFailedLoadShowsRetryWhichLoadsAgain() {
        StandInServer.answer("/red/current_visit.json", 500, "{}");
        GoldUnlockActivity activity = open();
        View root = activity.getWindow().getDecorView();
        String retry = activity.getString(R.string.data_kit_try_again);
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains(retry)));

        // Replacing the answer before the retry tap lets the second load succeed.
        StandInServer.answer("/red/current_visit.json", VISIT);
        clickable(withText(root, retry)).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Cafe One")));
    }

    /**
     * Walks up from the view to the first clickable one, which may be the view itself. It relies
     * on such an ancestor existing.
     */
    private static View clickable(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        return view;
    }

    /**
     * Depth-first search for a VISIBLE TextView whose text equals the string. Any view that is not
     * VISIBLE prunes its subtree.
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
