package com.zomato.dining.zomatoPayV3.statusPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.zomatoPayV3.ZomatoPayClient;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The pay status page as the pay deep link builds it (zomato://zpay/status?...): header and status snippets from the stand-in; its button runs its click action. */
@RunWith(RobolectricTestRunner.class)
public class ZPayDiningStatusActivityTest {

    @Test
    public void showsTheStatusHeaderAndSnippets() {
        // The rows sit under items rather than results, and both are timer_snippet_type_1. The
        // header text checked later is the expanded_header subtitle.
        StandInServer.answer("/gw/dining/order/details", """
                {"status": "success",
                 "header": {"expanded_header": {"title": {"text": "Payment successful"}, "subtitle": {"text": "Pasta Place"}}},
                 "items": [
                   {"type": "timer_snippet_type_1", "data": {"title": {"text": "Bill total"}, "duration": 30}},
                   {"type": "timer_snippet_type_1", "data": {"title": {"text": "You saved 100"}, "duration": 30}}],
                 "bottom_container": {"button": {"text": "View booking",
                   "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://bookings"}}}}}""");
        // The link carries order_id, service_type and source. Only order_id is checked below.
        Intent intent = ZomatoPayClient.Companion.buildIntent(ApplicationProvider.getApplicationContext(),
                Uri.parse("zomato://zpay/status?order_id=77&service_type=dining&source=cart"));
        ZPayDiningStatusActivity activity = Robolectric.buildActivity(ZPayDiningStatusActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv);
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // order_id is read from the request path, so the page is expected to send it as a query
        // parameter.
        assertTrue(StandInServer.request("/gw/dining/order/details").getPath().contains("order_id=77"));
        // Re-asserts the count after layout, because the await result above is not checked.
        assertEquals(2, list.getAdapter().getItemCount());
        List<String> shown = List.of("Pasta Place", "Bill total", "You saved 100", "View booking");
        // A separate wait for the texts is needed, because the item count alone does not mean the
        // header and the button are drawn yet.
        StandInServer.await(() -> StandInServer.texts(activity.getWindow().getDecorView()).containsAll(shown));
        assertTrue(StandInServer.texts(activity.getWindow().getDecorView()).toString(),
                StandInServer.texts(activity.getWindow().getDecorView()).containsAll(shown));
        activity.findViewById(R.id.button).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://bookings", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Recreated with its saved state (a turn of the phone), the page keeps the one status fragment it restores. */
    @Test
    public void aRecreatedPageKeepsOneStatusFragment() {
        // A single item is enough here. The test is about fragments, not rows.
        StandInServer.answer("/gw/dining/order/details", """
                {"status": "success",
                 "header": {"expanded_header": {"title": {"text": "Payment successful"}, "subtitle": {"text": "Pasta Place"}}},
                 "items": [
                   {"type": "timer_snippet_type_1", "data": {"title": {"text": "Bill total"}, "duration": 30}}]}""");
        Intent intent = ZomatoPayClient.Companion.buildIntent(ApplicationProvider.getApplicationContext(),
                Uri.parse("zomato://zpay/status?order_id=77&service_type=dining&source=cart"));
        // The controller is kept so that recreate can be called on the same activity later.
        ActivityController<ZPayDiningStatusActivity> controller = Robolectric.buildActivity(ZPayDiningStatusActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.rv);
        // The recreate happens only after the list shows its one item, so the first page has
        // loaded before its state is saved.
        assertTrue(StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        // recreate saves the instance state, destroys the activity and builds a new one from that
        // state, and the fragment manager restores its fragments into it.
        ZPayDiningStatusActivity recreated = controller.recreate().get();
        // Idling runs pending fragment transactions, so any fragment the new activity adds in
        // onCreate is counted as well.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts only ZPayDiningStatusFragment instances. A restored fragment plus a newly added
        // one would give 2 and fail.
        long pages = recreated.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof ZPayDiningStatusFragment).count();
        assertEquals(1, pages);
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/gw/dining/order/details", 500, "{}");
        Intent intent = ZomatoPayClient.Companion.buildIntent(ApplicationProvider.getApplicationContext(),
                Uri.parse("zomato://zpay/status?order_id=77&service_type=dining&source=cart"));
        ZPayDiningStatusActivity activity = Robolectric.buildActivity(ZPayDiningStatusActivity.class, intent).setup().get();

        View overlay = activity.findViewById(R.id.overlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        // The page must stay open on the error path.
        assertFalse(activity.isFinishing());
    }
}
