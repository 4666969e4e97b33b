/*
 * Drives the gift card purchase activity under Robolectric through two of its page types, with
 * StandInServer scripting each gateway call. The history page recovers from a failed load by
 * retry, lists the orders, and opens an order's deep link. On the customisation page a design and
 * an amount are picked, then the order goes to the cart and through checkout to the payment
 * status. The picks must show up in the cart and order bodies. A last test checks that a
 * customisation page with no amount preselected still renders.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseGiftCardActivityTest {

    @Test
    public void theHistoryLinkListsTheGiftCardOrders() {
        // A 500 answer on the first load brings up the error view; this page's retry text is
        // "Retry", not "Try again".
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
        // At least 2 rather than exactly 2, so adapter rows added beyond the two items do not fail
        // the check.
        assertTrue(StandInServer.await(() -> page.getAdapter().getItemCount() >= 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotNull(ShownText.find(root, "Your gift cards"));
        assertNotNull(ShownText.find(root, "Sent to Ravi"));
        // The first page request carries fresh_call 1 and an empty postback_data alongside the
        // source.
        assertEquals("{\"fresh_call\":1,\"postback_data\":\"\",\"source\":\"home\"}",
                StandInServer.request("/gw/gift-cards/order/history").getBody().readUtf8());

        ((View) ShownText.find(root, "Sent to Asha").getParent().getParent()).performClick();
        // The row's click listener sits two levels above its title text; idling records the
        // started deep link.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zomato://gift_card/details?order_id=7", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /**
     * A signed-in user with a stored location picks the second design (a swipe of the carousel) and the second amount,
     * proceeds to the cart and pays: the order carries the picked card and amount and goes on to the payment.
     */
    @Test
    public void aPickedDesignAndAmountGoThroughTheCartToThePayment() {
        // Sign-in and a stored location are set before the activity is built, as the cart and
        // payment steps need them.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        // The customisation page fails first, so it is loaded through its retry.
        StandInServer.answer("/gw/gift-cards/order/customization-page", 500, "{}");
        PurchaseGiftCardActivity activity = Robolectric.buildActivity(PurchaseGiftCardActivity.class,
                PurchaseGiftCardActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), new HashMap<>(),
                        GiftCardPageType.CUSTOMISATION, "home")).setup().get();
        View root = activity.getWindow().getDecorView();
        View retry = ShownText.await(root, "Retry");
        // The first carousel pages its designs, with the first one selected; the amounts preselect
        // 500; the last carousel does not page.
        StandInServer.answer("/gw/gift-cards/order/customization-page", """
                {"status": "success", "header": {"title": {"text": "Customise your gift card"}}, "currency": "₹",
                 "bottom_button": {"text": "Proceed to pay"},
                 "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_8", "layout_type": "carousel",
                      "paging_config": {"indicator_type": "dot"}},
                    "image_text_snippet_type_8": {"id": "designs", "items": [
                      {"identifier": "birthday", "title": {"text": "Birthday design"}, "post_body": "card-7", "is_selected": true},
                      {"identifier": "thanks", "title": {"text": "Thank you design"}, "post_body": "card-8"}]}},
                   {"layout_config": {"snippet_type": "tips_snippet_type_2"},
                    "tips_snippet_type_2": {"title": {"text": "Pick an amount"}, "tip_buttons": [
                      {"amount": 500, "text": "₹500", "is_selected": true}, {"amount": 1000, "text": "₹1000"}]}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_8", "layout_type": "carousel"},
                    "image_text_snippet_type_8": {"id": "more", "items": [
                      {"identifier": "diwali", "title": {"text": "Diwali design"}, "post_body": "card-9"},
                      {"identifier": "wedding", "title": {"text": "Wedding design"}, "post_body": "card-10"}]}}]}""");
        retry.performClick();
        assertNotNull(ShownText.await(root, "Thank you design"));
        // a carousel that does not page shows its cards too
        assertNotNull(ShownText.await(root, "Wedding design"));
        for (String text : List.of("Birthday design", "Pick an amount", "₹500", "₹1000", "Diwali design", "Customise your gift card", "Proceed to pay")) {
            assertNotNull(text, ShownText.find(root, text));
        }
        // the second design is swiped to, the second amount tapped
        View list = ShownText.find(root, "Thank you design");
        while (!(list instanceof RecyclerView)) list = (View) list.getParent();
        RecyclerView designs = (RecyclerView) list;
        // The two scrolls move the designs carousel onto its second card, whose post_body card-8
        // the cart body must then carry.
        designs.scrollBy(1, 0);
        designs.scrollBy(1080, 0);
        shadowOf(Looper.getMainLooper()).idle();
        View pill = ShownText.find(root, "₹1000");
        while (pill.getId() != com.application.zomato.R.id.z_tip_pill_view_card) pill = (View) pill.getParent();
        pill.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The cart answer includes payment_sdk_data, which the later payment step uses.
        StandInServer.answer("/gw/gift-cards/order/cart", """
                {"status": "success", "header": {"title": {"text": "Gift card cart"}},
                 "items": [
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "Thank you card for 1000"}}},
                   {"layout_config": {"snippet_type": "image_text_snippet_type_12"},
                    "image_text_snippet_type_12": {"title": {"text": "To Asha"}}}],
                 "checkout_button": {"right_button": {"title": {"text": "₹1000"}, "subtitle2": {"text": "Pay ₹1000"}}},
                 "payment_sdk_data": {"service_type": "GIFT_CARD", "country_id": 1, "amount": "1000", "amount_plus_zcredits": "1000"}}""");
        // The default payment answer gives the cart a saved card to pay with.
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        ShownText.find(root, "Proceed to pay").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Proceeding adds the cart fragment under this tag.
        GiftCartFragment cart = (GiftCartFragment) activity.getSupportFragmentManager().findFragmentByTag("GiftCartFragment");
        assertNotNull(cart);
        // The button and the rows are filled apart: wait for each.
        assertNotNull(ShownText.await(cart.requireView(), "Pay ₹1000"));
        assertNotNull(ShownText.await(cart.requireView(), "To Asha"));
        String cartBody = StandInServer.request("/gw/gift-cards/order/cart").getBody().readUtf8();
        // card-8 and 1000 differ from the defaults card-7 and 500, so the body proves the swipe
        // and the tap changed the picks.
        assertTrue(cartBody, cartBody.contains("\"card_id\":\"card-8\"") && cartBody.contains("\"amount\":1000"));

        // Pay: the order with the picked card and amount (the payment info's city as a number), then the kit's payment and the status poll
        StandInServer.answer("/gw/gift-cards/order/place", "{\"status\": \"success\", \"order_id\": \"gc-9\", \"payments_hash\": \"h-9\"}");
        StandInServer.answer("/make_payment", "{\"response\": {\"status\": \"success\", \"transaction\": {\"track_id\": \"trk-9\"}}}");
        StandInServer.answer("/gw/gift-cards/order/payment-status", """
                {"response": {"status": "success", "order_id": "gc-9", "payment_success_data": {"title": "Gift card sent to Asha"},
                  "success_action": {"type": "deeplink", "deeplink": {"url": "zomato://gift_card/details?order_id=gc-9"}}}}""");
        cart.requireView().findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        // Four seconds of fake time let the place, payment and status calls run in turn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String order = StandInServer.request("/gw/gift-cards/order/place").getBody().readUtf8();
        assertTrue(order, order.contains("\"card_id\":\"card-8\"") && order.contains("\"amount\":1000")
                && order.replace("\\", "").matches(".*\"payment_info_data\".*\"city_id\":\"\\d+\".*"));
        assertNotNull(StandInServer.requests().toString(), StandInServer.request("/make_payment"));
        // the paid order's success shows, then its action opens the order
        StandInServer.request("/gw/gift-cards/order/payment-status");
        assertNotNull(ShownText.await(cart.requireView(), "Gift card sent to Asha"));
        // Three more seconds let the success action fire; the started intent carries the deep link
        // in its "uri" extra, not as data.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("zomato://gift_card/details?order_id=gc-9", shadowOf(activity).getNextStartedActivity().getStringExtra("uri"));
    }

    /** A customisation page whose amounts have none picked yet still shows. */
    @Test
    public void theCustomisationPageShowsWhenNoAmountIsPicked() {
        // No location is stored here, and the page is expected to show without one.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // Neither tip button has is_selected, which is the case under test.
        StandInServer.answer("/gw/gift-cards/order/customization-page", """
                {"status": "success", "header": {"title": {"text": "Customise your gift card"}}, "currency": "₹",
                 "items": [
                   {"layout_config": {"snippet_type": "tips_snippet_type_2"},
                    "tips_snippet_type_2": {"title": {"text": "Pick an amount"}, "tip_buttons": [
                      {"amount": 500, "text": "₹500"}, {"amount": 1000, "text": "₹1000"}]}}]}""");
        PurchaseGiftCardActivity activity = Robolectric.buildActivity(PurchaseGiftCardActivity.class,
                PurchaseGiftCardActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), new HashMap<>(),
                        GiftCardPageType.CUSTOMISATION, "home")).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Pick an amount"));
        assertNotNull(ShownText.find(root, "₹1000"));
    }
}
