/*
 * Tests the gift card balance activity under Robolectric, with StandInServer scripting each
 * gateway response. Before each test, signIn stores a uid, an access token and a cached location
 * in BasePreferencesManager, so each activity starts signed in. Three flows are checked. In the
 * first, a failed landing-page load is recovered by retry, and tapping a row starts the claim deep
 * link. In the second, the claim sheet opens directly and its typed code and PIN are sent. In the
 * third, recreating the activity must not add a second balance fragment.
 */
package com.library.zomato.ordering.zomatoGiftCards.balancePage.view;

import static org.junit.Assert.assertEquals;
import com.zomato.commons.helpers.BasePreferencesManager;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GiftCardBalanceActivityTest {

    /** Signed in as login leaves the user (uid and access token), with a stored location. */
    @Before
    public void signIn() {
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        // The location is stored as a JSON string holding city, entity and coordinates.
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"city\":{\"id\":5,\"name\":\"Kolkata\"},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
    }

    @Test
    public void theBalanceLinkShowsTheCardsAfterARetry() {
        // A 500 answer makes the first landing-page load fail, which brings up the error view and
        // its retry.
        StandInServer.answer("/gw/gift-cards/landing-page", 500, "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "home");
        GiftCardBalanceActivity activity = Robolectric.buildActivity(GiftCardBalanceActivity.class,
                GiftCardBalanceActivity.createIntent(RuntimeEnvironment.getApplication(), params, "gift_card_balance")).setup().get();
        View root = activity.getWindow().getDecorView();
        // The retry view is kept so it can be clicked once the success answer is registered.
        View retry = ShownText.await(root, "Try again");
        assertNotNull(ShownText.find(root, "Something went wrong"));

        // Both rows use the same snippet type, but only the first has a click action, so only it
        // can start the deep link.
        StandInServer.answer("/gw/gift-cards/landing-page", """
                {"status": "success", "response": {"header_data": {"title": {"text": "Gift card balance"}},
                 "results": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Balance 500"},
                      "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://gift_card/claim_page"}}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Card from Asha"}}}]}}""");
        retry.performClick();
        // get(0) relies on the balance fragment being the first fragment the activity added.
        GiftCardBalanceFragment page = (GiftCardBalanceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The adapter count of 2 matches the two results in the answer.
        assertTrue(StandInServer.await(() -> page.getAdapter().getItemCount() == 2));
        // Advancing the main looper 100 ms of fake time runs delayed tasks, so the rows' views
        // exist before the texts are looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Gift card balance"));
        assertNotNull(ShownText.find(root, "Balance 500"));
        assertNotNull(ShownText.find(root, "Card from Asha"));
        ((View) ShownText.find(root, "Balance 500").getParent().getParent()).performClick();
        // The row's click listener sits two levels above its title text; idling runs the click's
        // work so the started intent is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zomato://gift_card/claim_page", shadowOf(activity).getNextStartedActivity().getDataString());
        // The source entry passed to createIntent goes out as a JSON body.
        assertEquals("{\"source\":\"home\"}", StandInServer.request("/gw/gift-cards/landing-page").getBody().readUtf8());
    }

    /** The claim sheet as zomato://gift_card/claim_page opens it: the typed code and PIN go to the claim button's call. */
    @Test
    public void theClaimSheetSendsTheTypedCodeAndPinAndShowsARefusal() {
        // The code format has eight X characters and the PIN format four, which give the eight and
        // four input boxes filled below.
        StandInServer.answer("/gw/gift-cards/claim-page", """
                {"status": "success", "response": {"expanded_title": {"text": "Add a gift card"},
                 "text_field": {"title": {"text": "Gift card code"}, "format": "XXXX-XXXX"},
                 "pin_field": {"title": {"text": "PIN"}, "format": "XXXX"},
                 "expanded_button": {"text": "Claim", "click_action": {"type": "api_call_on_tap",
                   "api_call_on_tap": {"url": "gw/gift-cards/claim"}}}}}""");
        // The claim call answers failure with a message, and the sheet must show it.
        StandInServer.answer("/gw/gift-cards/claim", "{\"status\": \"failure\", \"message\": \"This gift card has already been claimed\"}");
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "money");
        GiftCardBalanceActivity activity = Robolectric.buildActivity(GiftCardBalanceActivity.class,
                GiftCardBalanceActivity.createIntent(RuntimeEnvironment.getApplication(), params, "claim_page")).setup().get();
        GiftCardClaimFragment sheet = (GiftCardClaimFragment) activity.getSupportFragmentManager().findFragmentByTag("GiftCardClaimBottomSheet");
        // The four PIN boxes exist only once the claim-page response is applied, so waiting on
        // them shows the sheet is built.
        assertTrue(StandInServer.await(() -> sheet.getSecondInputFields().size() == 4));
        assertNotNull(ShownText.find(sheet.requireView(), "Add a gift card"));
        String code = "12345678";
        // Each code box gets one character, "1" through "8".
        for (int i = 0; i < 8; i++) sheet.getFirstInputFields().get(i).getInputEditText().setText(code.substring(i, i + 1));
        // The PIN boxes get 4, 3, 2, 1 in order, so the PIN reads "4321".
        for (int i = 0; i < 4; i++) sheet.getSecondInputFields().get(i).getInputEditText().setText(String.valueOf(4 - i));
        sheet.getClaimButton().performClick();

        assertNotNull(ShownText.await(sheet.requireView(), "This gift card has already been claimed"));
        String body = StandInServer.request("/gw/gift-cards/claim").getBody().readUtf8();
        // The body must hold the code and the PIN each joined into one string.
        assertTrue(body, body.contains("12345678") && body.contains("4321"));
        // startsWith counts claim-page requests that carry a query; exactly one proves the claim
        // tap did not reload the sheet.
        assertEquals(1, StandInServer.requests().stream().filter(r -> r.getPath().startsWith("/gw/gift-cards/claim-page")).count());
    }

    @Test
    public void aRecreatedBalancePageHoldsOneBalanceFragment() {
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "home");
        ActivityController<GiftCardBalanceActivity> controller = Robolectric.buildActivity(GiftCardBalanceActivity.class,
                GiftCardBalanceActivity.createIntent(RuntimeEnvironment.getApplication(), params, "gift_card_balance")).setup();
        // recreate destroys and rebuilds the activity, so restored fragments meet a fresh
        // onCreate, and exactly one balance fragment must remain.
        controller.recreate();
        List<Fragment> fragments = controller.get().getSupportFragmentManager().getFragments();
        // The fragment list is the failure message, so a failed run shows which fragments were
        // present.
        assertEquals(fragments.toString(), 1, fragments.stream().filter(f -> f instanceof GiftCardBalanceFragment).count());
    }
}
