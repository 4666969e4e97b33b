package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui;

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
public class PurchaseGiftCardActivityTest {

    @Test
    public void theHistoryLinkListsTheGiftCardOrders() {
        StandInServer.answer("/gw/gift-cards/order/history", 500, "{}");
        PurchaseGiftCardActivity activity = Robolectric.buildActivity(PurchaseGiftCardActivity.class,
                PurchaseGiftCardActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), new HashMap<>(),
                        GiftCardPageType.HISTORY, "home")).setup().get();
        View root = activity.getWindow().getDecorView();
        View retry = ShownText.await(root, "Retry");
        assertNotNull(ShownText.find(root, "Something went wrong"));
        StandInServer.answer("/gw/gift-cards/order/history", """
                {"status": "success", "header": {"title": {"text": "Your gift cards"}},
                 "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Sent to Asha"},
                      "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://gift_card/details?order_id=7"}}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Sent to Ravi"}}}]}""");
        retry.performClick();
        GiftCardOrderHistoryFragment page = (GiftCardOrderHistoryFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("GiftCardOrderHistoryFragment");
        assertTrue(StandInServer.await(() -> page.getAdapter().getItemCount() >= 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Your gift cards"));
        assertNotNull(ShownText.find(root, "Sent to Ravi"));
        assertEquals("{\"fresh_call\":1,\"postback_data\":\"\",\"source\":\"home\"}",
                StandInServer.request("/gw/gift-cards/order/history").getBody().readUtf8());

        ((View) ShownText.find(root, "Sent to Asha").getParent().getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zomato://gift_card/details?order_id=7", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theCustomisationPageShowsItsDesignsAfterARetryAndProceedsToTheCart() {
        StandInServer.answer("/gw/gift-cards/order/customization-page", 500, "{}");
        PurchaseGiftCardActivity activity = Robolectric.buildActivity(PurchaseGiftCardActivity.class,
                PurchaseGiftCardActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), new HashMap<>(),
                        GiftCardPageType.CUSTOMISATION, "home")).setup().get();
        View root = activity.getWindow().getDecorView();
        View retry = ShownText.await(root, "Retry");
        StandInServer.answer("/gw/gift-cards/order/customization-page", """
                {"status": "success", "header": {"title": {"text": "Customise your gift card"}},
                 "bottom_button": {"text": "Proceed to pay"},
                 "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Birthday design"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Thank you design"}}}]}""");
        retry.performClick();
        assertNotNull(ShownText.await(root, "Thank you design"));
        assertNotNull(ShownText.find(root, "Birthday design"));
        assertNotNull(ShownText.find(root, "Customise your gift card"));
        assertNotNull(ShownText.find(root, "Proceed to pay"));

        // The bottom button hands the page's cart request to the cart page, which asks the server for the cart.
        StandInServer.answer("/gw/gift-cards/order/cart", """
                {"status": "success", "header": {"title": {"text": "Gift card cart"}},
                 "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Birthday card for 500"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "To Asha"}}}]}""");
        ShownText.find(root, "Proceed to pay").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftCartFragment cart = (GiftCartFragment) activity.getSupportFragmentManager().findFragmentByTag("GiftCartFragment");
        assertNotNull(cart);
        assertNotNull(ShownText.await(cart.requireView(), "To Asha"));
        assertNotNull(ShownText.find(cart.requireView(), "Gift card cart"));
        assertTrue(StandInServer.request("/gw/gift-cards/order/cart").getBody().readUtf8().startsWith("{\"voucher_code\":\"\""));
    }
}
