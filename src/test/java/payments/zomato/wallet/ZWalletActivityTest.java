/*
 * Follows the wallet deep link into ZWalletActivity and its ZWalletDashboardFragment. The first
 * dashboard call gets a 500, so an error with a Try again button appears. The test then swaps in a
 * success answer with two image_text_snippet_type_12 rows and clicks retry. It expects both rows,
 * the header title, and a request body carrying the link's source parameter.
 */
package payments.zomato.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment;

@RunWith(RobolectricTestRunner.class)
public class ZWalletActivityTest {

    @Test
    public void theWalletLinkOpensTheDashboardAndItsRetryLoadsTheServersRows() {
        StandInServer.answer("/gw/payments/zomato_wallet/dashboard", 500, "{}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // openDeepLink starts an activity on home, so its intent is taken from the shadow.
        ZWalletDeepLinkHandler.openDeepLink(home, "zomato://wallet/dashboard?source=home");
        Intent opened = shadowOf(home).getNextStartedActivity();
        ZWalletActivity activity = Robolectric.buildActivity(ZWalletActivity.class, opened).setup().get();
        ZWalletDashboardFragment dashboard = (ZWalletDashboardFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("ZWalletDashboardFragment");
        View root = activity.getWindow().getDecorView();
        // ShownText.await waits for the text to appear on screen; that view is clicked later to
        // retry.
        View retry = ShownText.await(root, "Try again");
        assertNotNull(ShownText.find(root, "Something went wrong"));

        // Registering the path again replaces the 500 answer, so only the retry call gets this
        // body.
        StandInServer.answer("/gw/payments/zomato_wallet/dashboard", """
                {"status": "success", "navigation_header": {"title": {"text": "Zomato Money"}},
                 "results": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Balance 250"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Added 100 on 12 Dec"}}}]}""");
        retry.performClick();
        // The rows arrive asynchronously, so the adapter count is awaited first; two results give
        // two items.
        assertTrue(StandInServer.await(() -> dashboard.getAdapter().getItemCount() == 2));
        // Advances the main looper by 100 ms so the new rows are laid out before their texts are
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.await(root, "Balance 250"));
        assertNotNull(ShownText.find(root, "Added 100 on 12 Dec"));
        assertEquals("Zomato Money", dashboard.getTitleView().getText().toString());
        // The deep link's query parameter source=home is sent as the JSON body {"source":"home"}.
        assertEquals("{\"source\":\"home\"}", StandInServer.request("/gw/payments/zomato_wallet/dashboard").getBody().readUtf8());
    }
}
