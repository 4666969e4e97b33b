package com.zomato.dining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.dining.trBookingFlowV2.TrBookingInitModel;
import com.zomato.dining.trBookingFlowV2.view.TrBookingActivity;

import java.util.HashMap;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The dining SDK's network tag as the app registers it: the table booking screen, started as the deep
 * link router starts it, asks the stand-in (the app's one setting) for its slots, lists them and books.
 */
@RunWith(RobolectricTestRunner.class)
public class DiningSdkStartTest {

    @Test
    public void tableBookingListsSlotsAndOpensTheCart() {
        // Two results here mean the list is expected to hold exactly 2 items. The button's click
        // action has type open_generic_cart, which the click below turns into a
        // GenericCartActivity start.
        StandInServer.answer("/gw/dining/tr/slots", """
                {"status": "success", "postback_params": "pb1",
                 "header_data": {"title": {"text": "Book a table"}, "subtitle": {"text": "Pasta Place"}},
                 "results": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "s1", "title": {"text": "7:30 PM"}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "s2", "title": {"text": "8:00 PM"}}}],
                 "bottom_container": {"bottom_button": {"text": "Proceed",
                   "click_action": {"type": "open_generic_cart", "open_generic_cart": {"params": {}}}}}}""");
        // The res_id put here, 42, is later found in the request body as "res_id":"42".
        HashMap<String, String> params = new HashMap<>();
        params.put("res_id", "42");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TrBookingActivity.class)
                .putExtra("init_model", new TrBookingInitModel(params));

        TrBookingActivity activity = Robolectric.buildActivity(TrBookingActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_tr_booking);
        // The fetch finishes asynchronously, so the test waits for both rows before laying out and
        // asserting.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View root = activity.getWindow().getDecorView();
        // The list is measured and laid out at 1080 by 1920 so that it creates and binds its row
        // views, whose titles the text check below reads.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecordedRequest request = StandInServer.request("/gw/dining/tr/slots");
        // The recorded requests serve as the failure message, so a missing slots call shows what
        // was asked instead.
        assertNotNull(StandInServer.requests().toString(), request);
        // readUtf8 drains the body buffer, so the body can be checked only once.
        assertTrue(request.getBody().readUtf8().contains("\"res_id\":\"42\""));
        assertEquals(2, list.getAdapter().getItemCount());
        // the header ("Book a table") is posted after the rows
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(java.util.List.of("Book a table", "7:30 PM", "8:00 PM"))));

        // The cart must carry the SDK's tag "DiningSdk" under KeyCommonsTag, and the booking
        // screen must stay open beneath it.
        activity.findViewById(R.id.bottom_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zomato.cartkit.genericcartV2.GenericCartActivity", next.getComponent().getClassName());
        assertEquals("DiningSdk", next.getStringExtra("KeyCommonsTag"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        // A 500 with an empty JSON body, and an init model with no params, drive the error path.
        StandInServer.answer("/gw/dining/tr/slots", 500, "{}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TrBookingActivity.class)
                .putExtra("init_model", new TrBookingInitModel(new HashMap<>()));
        TrBookingActivity activity = Robolectric.buildActivity(TrBookingActivity.class, intent).setup().get();

        View overlay = activity.findViewById(R.id.nitroOverlay);
        // The test waits until the overlay shows any text, then checks that the text is the
        // generic error message and that the screen is still open.
        StandInServer.await(() -> !StandInServer.texts(overlay).isEmpty());
        assertTrue(StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }
}
