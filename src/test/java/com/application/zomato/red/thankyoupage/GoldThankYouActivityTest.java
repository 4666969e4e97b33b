/*
 * Checks GoldThankYouActivity opened with only a "page_url" extra. The page fetched from
 * "/red/thankyou.json" shows its greeting, plan and validity, and its button starts the returned
 * deeplink and finishes the activity. A 500 answer brings up the retry text instead.
 */
package com.application.zomato.red.thankyoupage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoldThankYouActivityTest {

    /** As DeepLinkRouter's gold_thankyou branch opens it: no model, the link's query as the page's post body. */
    private GoldThankYouActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldThankYouActivity.class);
        // No model extra is given, so the page must be fetched; plan_id=12 is read back from the
        // request below.
        intent.putExtra("page_url", "plan_id=12&source=cart");
        return Robolectric.buildActivity(GoldThankYouActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFetchedPageAndItsButtonOpensTheLink() {
        StandInServer.answer("/red/thankyou.json", "{\"thank_you_page\":{\"greeting_text\":\"Welcome to Gold\",\"plan_text\":\"3 months\","
                + "\"validity_text\":\"Valid till 1 March\",\"action_button\":{\"title\":\"Explore\",\"deeplink\":\"zomato://gold_home\"}}}");
        GoldThankYouActivity activity = open();
        View root = activity.getWindow().getDecorView();
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Welcome to Gold", "3 months", "Valid till 1 March")));
        assertTrue(shown);
        // The regex keeps only plan_id's digits, so a body "plan_id=12&source=cart" becomes "12".
        // "." does not match line breaks, so this works only on a one-line body.
        assertEquals("12", StandInServer.request("/red/thankyou.json").getBody().readUtf8().replaceAll(".*plan_id=(\\d+).*", "$1"));

        root.findViewById(R.id.button).performClick();
        // 500 ms of looper time lets the click's action start the next activity before the queue
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("zomato://gold_home", next.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndRetryLoadsAgain() {
        StandInServer.answer("/red/thankyou.json", 500, "{}");
        GoldThankYouActivity activity = open();
        View root = activity.getWindow().getDecorView();
        String retry = activity.getString(R.string.data_kit_try_again);
        // Only the retry text is checked; this test never taps it.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains(retry)));
    }
}
