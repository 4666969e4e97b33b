/*
 * Tests the promo page opened from the cart with a PromoActivityIntentModel under "init_model".
 * The first test answers the payment-info call with two offers and waits until both subtitles are
 * rendered. It checks that the request carried the restaurant id, then types a code and taps the
 * field's action, expecting RESULT_OK with the code and the chosen offer. Two more tests check
 * that recreating the page leaves one promo fragment and that a launch without the model finishes
 * instead of crashing.
 */
package com.library.zomato.ordering.offerwall.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.menucart.models.PromoActivityIntentModel;
import com.zomato.ui.android.nitro.editText.PromoEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PromoActivityV2Test {

    /**
     * Collects the text of every TextView under view into out, depth-first; String.valueOf turns a
     * null text into the string "null" rather than failing.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void showsTheServersOffersAndApplyingOneReturnsItToTheCart() {
        // Each offer's subtitle is unique text that the wait below looks for on screen.
        StandInServer.answer("/v2/promo/payment_info", """
                {"status": "success", "results": [
                  {"type": "promo_snippet_type_2", "promo_snippet_type_2": {"more_details": {"voucher_code": "FLAT50"},
                     "top_container": {"title": {"text": "FLAT50"}, "subtitle": {"text": "Flat 50 off"}}}},
                  {"type": "promo_snippet_type_2", "promo_snippet_type_2": {"more_details": {"voucher_code": "WELCOME"},
                     "top_container": {"title": {"text": "WELCOME"}, "subtitle": {"text": "20% off your first order"}}}}]}""");
        // As MenuCartNavigatorImpl.openPromoActivity opens it from the cart (request 601).
        PromoActivityIntentModel model = new PromoActivityIntentModel(42, "p1", "card", "pb", "card", "300", "card", null, null, null);
        // The 42 passed first to the model is the value expected back in the request body as
        // res_id=42.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoActivityV2.class).putExtra("init_model", model);
        PromoActivityV2 activity = Robolectric.buildActivity(PromoActivityV2.class, intent).setup().get();
        View root = activity.findViewById(android.R.id.content);
        List<String> shown = new ArrayList<>();
        // Each poll measures and lays out the content at 1080 by 2000 so that rows bound after the
        // answer arrives exist as views; the list is cleared first so texts from an earlier poll
        // cannot satisfy the check.
        assertTrue(StandInServer.await(() -> {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2000);
            shown.clear();
            texts(root, shown);
            return shown.contains("Flat 50 off") && shown.contains("20% off your first order");
        }));
        // Read after the wait, when the request has surely been made; the body is checked as plain
        // text for res_id=42.
        String body = StandInServer.request("/v2/promo/payment_info").getBody().readUtf8();
        assertTrue(body, body.contains("res_id=42"));

        PromoEditText code = activity.findViewById(R.id.edit_text);
        // Typing the code and tapping the field's right-hand action applies it; the page then
        // finishes after a round trip, hence the wait.
        code.setText("WELCOME");
        code.getBinding().getRightActionView().performClick();
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("WELCOME", shadowOf(activity).getResultIntent().getStringExtra("promocode"));
        assertTrue(shadowOf(activity).getResultIntent().hasExtra("selected_offer_model"));
    }

    @Test
    public void aRecreatedPageHoldsOnePromoFragment() {
        PromoActivityIntentModel model = new PromoActivityIntentModel(42, "p1", "card", "pb", "card", "300", "card", null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoActivityV2.class).putExtra("init_model", model);
        ActivityController<PromoActivityV2> controller = Robolectric.buildActivity(PromoActivityV2.class, intent).setup();
        // recreate destroys the activity and builds a new one from saved state, so a fragment
        // added again on create would show up as a second PromoFragmentV2.
        controller.recreate();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // The fragment list is the failure message, so a mismatch shows which fragments were
        // present.
        assertEquals(fragments.toString(), 1, fragments.stream().filter(f -> f instanceof PromoFragmentV2).count());
    }

    @Test
    public void openedWithoutItsModelThePageClosesInsteadOfCrashing() {
        // No init_model extra: the activity must finish during setup rather than throw.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromoActivityV2.class);
        PromoActivityV2 activity = Robolectric.buildActivity(PromoActivityV2.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }
}
