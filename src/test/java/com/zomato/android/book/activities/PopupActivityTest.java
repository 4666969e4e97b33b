/*
 * Robolectric test of PopupActivity opened with parsed cancel reasons. It waits for the heading
 * and reasons to be drawn, clicks one reason by its text, presses submit and checks the result
 * intent. The click helper finds a TextView by exact text anywhere under a root and clicks it.
 */
package com.zomato.android.book.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.google.gson.Gson;
import com.zomato.android.book.models.CancelReasons;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cancel-reasons popup as the booking summary's cancel option opens it (order_id, flow 0, cancel_reasons): a reason picked goes back as the result. */
@RunWith(RobolectricTestRunner.class)
public class PopupActivityTest {

    @Test
    public void showsTheReasonsAndReturnsThePickedOne() {
        // Gson builds the same CancelReasons model the intent carries, so the popup receives the
        // parsed object rather than raw JSON.
        CancelReasons reasons = new Gson().fromJson("""
                {"heading":"Why cancel?","show_popup":1,"reasons":[
                 {"reason_id":2,"description":"Change of plans","reason_type":"normal"},
                 {"reason_id":5,"description":"Found another place","reason_type":"normal"}]}""", CancelReasons.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), PopupActivity.class)
                .putExtra("order_id", "9").putExtra("flow", 0).putExtra("is_medio_support", true).putExtra("cancel_reasons", reasons);
        PopupActivity activity = Robolectric.buildActivity(PopupActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("Why cancel?"));
        assertTrue(StandInServer.texts(root).containsAll(List.of("Why cancel?", "Change of plans", "Found another place")));

        // The second reason has reason_id 5, so submit must return "5" rather than the reason's
        // position.
        click(root, "Found another place");
        StandInServer.await(() -> true);
        activity.findViewById(R.id.cancel_submit_button).performClick();
        StandInServer.await(() -> true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The order id "9" from the intent comes back with the reason id, both as strings, even
        // though reason_id was a number in the JSON.
        assertEquals("9", result.getStringExtra("order_id"));
        assertEquals("5", result.getStringExtra("reason_id"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Depth-first search from root that returns true as soon as one matching view is clicked, so
     * only the first match in child order is clicked.
     */
    private static boolean click(View root, String text) {
        // contentEquals compares characters, so styled or spannable text still matches plain text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            // The text view itself may have no listener, so the walk climbs its parents until one
            // has a click listener or the parent is no longer a View, and clicks that view.
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            // performClick returns false when no listener ran, and the search then goes on to
            // later children.
            return v.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        // A leaf that is not the matching TextView, or a group with no match under it, yields
        // false.
        return false;
    }
}
