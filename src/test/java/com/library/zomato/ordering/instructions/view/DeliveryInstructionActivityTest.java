/*
 * Opens the delivery instruction activity with the extras address_id 55, source cart and tab_id
 * ORD-3. The first test answers the fetch with a choose-one snippet and a save button, and checks
 * the fetch body. It then taps "Ring the bell" and Save, and checks the save URL's query. The
 * other tests answer the fetch with a 500 and check two things: the retry overlay becomes visible,
 * and after recreation exactly one InstructionsFragment exists.
 */
package com.library.zomato.ordering.instructions.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeliveryInstructionActivityTest {

    /**
     * Appends the text of every TextView under view, depth-first, into out.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Both open() and the recreation test use the same three extras, so a change here must be
     * copied there.
     */
    private static DeliveryInstructionActivity open() {
        // As DeepLinkRouter.handleDeliveryInstructionLink opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryInstructionActivity.class)
                .putExtra("address_id", "55").putExtra("source", "cart").putExtra("tab_id", "ORD-3");
        return Robolectric.buildActivity(DeliveryInstructionActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheServersChoicesAndSavesThePickedOne() {
        StandInServer.answer("/order/get_delivery_instructions", """
                {"response": {"items": [
                  {"type": "choose_one_snippet_type_1", "snippet_config": {"identifier": "main_instruction"},
                   "choose_one_snippet_type_1": {"items": [
                     {"id": "bell", "title": {"text": "Ring the bell"}},
                     {"id": "door", "title": {"text": "Leave at the door"}, "is_checked": true}]}}],
                  "bottom_button": {"text": "Save instructions", "click_action": {"type": "api",
                    "api": {"url": "order/save_delivery_instructions", "post_params": "{\\"address_id\\": \\"55\\"}"}}}}}""");
        // The save endpoint is answered up front, because the save only happens after the taps.
        StandInServer.answer("/order/save_delivery_instructions", "{\"status\": \"success\"}");
        View root = open().findViewById(android.R.id.content);
        List<String> shown = new ArrayList<>();
        // Each poll measures and lays out the content at 1080×2000 so views added since the last
        // poll get laid out before texts are read. It clears shown first, so each check sees only
        // the current texts.
        assertTrue(StandInServer.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2000);
            shown.clear();
            texts(root, shown);
            return shown.contains("Ring the bell") && shown.contains("Leave at the door") && shown.contains("Save instructions");
        }));
        // The fetch body maps the extras onto other names: tab_id ORD-3 is sent as quote_id=ORD-3
        // and address_id 55 as message=55.
        String body = StandInServer.request("/order/get_delivery_instructions").getBody().readUtf8();
        assertTrue(body, body.contains("quote_id=ORD-3") && body.contains("message=55"));
        // Picking "Ring the bell" over the server's "Leave at the door", then Save: the button's api
        // action goes to its url with the chosen instruction and the action's params.
        tap(find(root, "Ring the bell"));
        tap(find(root, "Save instructions"));
        okhttp3.HttpUrl save = StandInServer.request("/order/save_delivery_instructions").getRequestUrl();
        // main_instruction is the snippet's identifier and bell is the id of the tapped item, so
        // the tap overrode the server's is_checked door.
        assertEquals("bell", save.queryParameter("main_instruction"));
        // address_id comes from the button action's post_params.
        assertEquals("55", save.queryParameter("address_id"));
        // With no other instruction snippets, the extra instructions go as an empty list, "[]".
        assertEquals("[]", save.queryParameter("additional_instructions"));
    }

    /** A tap where a finger lands: the nearest view (the text's own or an ancestor) that listens for clicks. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /**
     * Same depth-first exact-text search as elsewhere. The instanceof check in the loop condition
     * stops the loop on non-group views and returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void anErrorAnswerShowsTheRetryOverlay() {
        StandInServer.answer("/order/get_delivery_instructions", 500, "{}");
        DeliveryInstructionActivity activity = open();
        View overlay = activity.findViewById(R.id.overlay);
        // Only the overlay's visibility is awaited; its text is not checked.
        assertTrue(StandInServer.await(() -> overlay.getVisibility() == View.VISIBLE));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenHoldsOneInstructionsFragment() {
        // The fetch fails here, because only the fragment count matters, not the content.
        StandInServer.answer("/order/get_delivery_instructions", 500, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeliveryInstructionActivity.class)
                .putExtra("address_id", "55").putExtra("source", "cart").putExtra("tab_id", "ORD-3");
        // A rotation: the fragment manager brings the instructions back, the activity adds none.
        DeliveryInstructionActivity activity = Robolectric.buildActivity(DeliveryInstructionActivity.class, intent)
                .setup().recreate().get();
        // Exactly one InstructionsFragment must remain. A count of 2 would mean the rebuilt
        // activity added its own beside the restored one.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InstructionsFragment).count());
    }
}
