package com.library.zomato.ordering.zomatoGiftCards.balancePage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;

import java.time.Duration;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftCardBalanceActivityTest {

    @Test
    public void theBalanceLinkShowsTheCardsAfterARetry() {
        StandInServer.answer("/gw/gift-cards/landing-page", 500, "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("source", "home");
        GiftCardBalanceActivity activity = Robolectric.buildActivity(GiftCardBalanceActivity.class,
                GiftCardBalanceActivity.createIntent(RuntimeEnvironment.getApplication(), params, "gift_card_balance")).setup().get();
        View root = activity.getWindow().getDecorView();
        View retry = ShownText.await(root, "Try again");
        assertNotNull(ShownText.find(root, "Something went wrong"));

        StandInServer.answer("/gw/gift-cards/landing-page", """
                {"status": "success", "response": {"header_data": {"title": {"text": "Gift card balance"}},
                 "results": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Balance 500"},
                      "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://gift_card/claim_page"}}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Card from Asha"}}}]}}""");
        retry.performClick();
        GiftCardBalanceFragment page = (GiftCardBalanceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(StandInServer.await(() -> page.getAdapter().getItemCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Gift card balance"));
        assertNotNull(ShownText.find(root, "Balance 500"));
        assertNotNull(ShownText.find(root, "Card from Asha"));
        ((View) ShownText.find(root, "Balance 500").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zomato://gift_card/claim_page", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("{\"source\":\"home\"}", StandInServer.request("/gw/gift-cards/landing-page").getBody().readUtf8());
    }
}
