/*
 * Opens RefundGoldFeedbackActivity with a page model built in the test rather than fetched. The
 * JSON is parsed with the app's Gson into GoldCancellationFeedbackPageData and put under
 * "init_model". The test checks that the title and item texts show and that the item's button
 * starts its deeplink.
 */
package com.application.zomato.red.screens.cancelmembership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.red.screens.cancelmembership.data.GoldCancellationFeedbackPageData;
import com.library.zomato.commonskit.CommonsKitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RefundGoldFeedbackActivityTest {

    /** Nothing in the app opens it yet: started with its page model under "init_model", parsed as the server sends it. */
    @Test
    public void showsTheFeedbackPageAndItsButtonRunsTheAction() {
        // One page item with a title, a subtitle and a button whose click_action is a deeplink.
        GoldCancellationFeedbackPageData page = CommonsKitHelper.getGson().fromJson("{\"page_title\":\"Feedback\",\"page_items\":[{"
                + "\"title\":{\"text\":\"Sorry to see you go\"},\"subtitle\":{\"text\":\"Tell us why\"},\"button\":{\"text\":\"Done\","
                + "\"click_action\":{\"type\":\"deeplink\",\"deeplink\":{\"url\":\"zomato://gold_home\"}}}}]}", GoldCancellationFeedbackPageData.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundGoldFeedbackActivity.class).putExtra("init_model", page);
        RefundGoldFeedbackActivity activity = Robolectric.buildActivity(RefundGoldFeedbackActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // No request is answered here; StandInServer.await only waits until the bound texts
        // appear.
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Feedback", "Sorry to see you go", "Tell us why", "Done")));
        assertTrue(shown);

        root.findViewById(R.id.button).performClick();
        // The looper runs 500 ms so the click's action has started an activity before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("zomato://gold_home", next.getDataString());
    }
}
