/*
 * Checks GoldRefundSuccessActivity as opened by GoldRefundClient.getIntent from a link carrying
 * refund_id. The status page loaded from "/red/cancellation_status_page" shows its title and
 * sections. Tapping the section's action button starts that action's deeplink and finishes the
 * activity. A "failed" status shows retry, which loads the page again. frame() idles the main
 * looper inside each await poll, so data-bound text can appear before it is read.
 */
package com.application.zomato.red.screens.cancelmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class GoldRefundSuccessActivityTest {

    /** As DeepLinkRouter's gold_membership branch opens it. */
    private GoldRefundSuccessActivity open() {
        // The link's refund_id becomes the whole request body, checked below as exactly
        // "refund_id=77".
        Intent intent = GoldRefundClient.getIntent(RuntimeEnvironment.getApplication(), Uri.parse("zomato://gold_membership?refund_id=77"));
        return Robolectric.buildActivity(GoldRefundSuccessActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRefundStatusAndItsButtonRunsTheAction() {
        StandInServer.answer("/red/cancellation_status_page", "{\"status\":\"success\",\"page_title\":{\"text\":\"Refund status\"},\"sections\":["
                + "{\"type\":\"RED_MEMBERSHIP_CANCELLATION_PAGE_HEADER\",\"title\":{\"text\":\"Refund initiated\"},\"subtitle\":{\"text\":\"Rs 499 in 5 days\"}},"
                + "{\"type\":\"RED_MEMBERSHIP_IMPROVE_EXPERIENCE_SECTION\",\"title\":{\"text\":\"Tell us more\"},\"action_items\":[{\"text\":\"Back to Gold\","
                + "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://gold_home\"}}}]}]}");
        GoldRefundSuccessActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // frame() runs first in the condition, since && evaluates left to right, so each poll
        // idles 50 ms before reading the texts.
        boolean shown = StandInServer.await(() -> frame() && StandInServer.texts(root).containsAll(Arrays.asList("Refund status", "Refund initiated", "Rs 499 in 5 days", "Tell us more", "Back to Gold")));
                assertTrue(shown);
        assertEquals("refund_id=77", StandInServer.request("/red/cancellation_status_page").getBody().readUtf8());

        View button = withText(root, "Back to Gold");
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        button.performClick();
        // 500 ms of looper time lets the click's action run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("zomato://gold_home", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedStatusShowsTheErrorAndRetryLoadsAgain() {
        // A successful HTTP answer whose status field is "failed" is enough to bring up the error
        // and retry.
        StandInServer.answer("/red/cancellation_status_page", "{\"status\":\"failed\"}");
        GoldRefundSuccessActivity activity = open();
        View root = activity.getWindow().getDecorView();
        String retry = activity.getString(R.string.data_kit_try_again);
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains(retry)));

        // The retry answer holds only a header section, and its title is what the test waits for.
        StandInServer.answer("/red/cancellation_status_page", "{\"status\":\"success\",\"sections\":["
                + "{\"type\":\"RED_MEMBERSHIP_CANCELLATION_PAGE_HEADER\",\"title\":{\"text\":\"Refund initiated\"}}]}");
        withText(root, retry).performClick();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Refund initiated")));
    }

    /** Lets the data-binding frame run. */
    static boolean frame() {
        // Always returns true, so it can sit inside a boolean condition and run for its side
        // effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return true;
    }

    /**
     * Depth-first search for a VISIBLE TextView with exactly this text, pruning any subtree whose
     * root is not VISIBLE. Returns null when nothing matches.
     */
    static View withText(View view, String text) {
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
