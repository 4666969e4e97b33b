/*
 * Drives ZomatoPayV3CartActivity under Robolectric as DeepLinkRouter starts it. open() stores a
 * signed-in user and a cached location in BasePreferencesManager and creates the router with the
 * pay link. It then drains the application's started intents for the one aimed at the cart class
 * and builds the cart from that intent. openPayable() also answers the cart and default payment
 * paths and waits for the card text and the Pay text. The tests cover the header icon link, a
 * refused order, a payment the status call confirms, and a 500 whose Try again reloads the cart.
 * Answers for payment paths are always registered before the click that sends them.
 */
package com.zomato.dining.zomatoPayV3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.dining.zomatoPayV3.ZomatoPayV3CartViewModelImpl;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import payments.zomato.paymentkit.basePaymentHelper.CartPaymentStatusInfo;

/** The dining pay cart as DeepLinkRouter opens the pay deep link (zomato://pay/restaurant?res_id=...) for a signed-in user: header and rows
 * from the stand-in; pay with the kit's default card: a refused order shows its message, a payment the status poll confirms shows no failure. */
@RunWith(RobolectricTestRunner.class)
public class ZomatoPayV3CartActivityTest {

    /**
     * The preferences are written before the router is created, so an access token, uid 42 and a
     * cached location are in place when it handles the link.
     */
    private static ZomatoPayV3CartActivity open() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        // Only create() runs on the router. The cart intent is then picked from what the
        // application recorded as started.
        Robolectric.buildActivity(DeepLinkRouter.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://pay/restaurant?res_id=42&source=res_page"))).create();
        // A one-element array is used because the lambda can only write through an effectively
        // final local.
        Intent[] cart = new Intent[1];
        assertTrue(StandInServer.await(() -> {
            // Drains every started intent recorded on the application and keeps the last one whose
            // component class is the cart. Any other intents the router started are skipped.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (ZomatoPayV3CartActivity.class.getName().equals(next.getComponent().getClassName())) cart[0] = next;
            }
            return cart[0] != null;
        }));
        // The cart is built from the router's own intent, so its extras are the ones the router
        // put there.
        return Robolectric.buildActivity(ZomatoPayV3CartActivity.class, cart[0]).setup().get();
    }

    /** The cart, answered with its rows and the kit's default card, open with its Pay button shown. */
    private static ZomatoPayV3CartActivity openPayable() {
        // The cart answer carries a header icon with a deeplink, two rows, a processing title and
        // payment data with amount 400. The "Pay ₹400" text waited on below comes from
        // cart_button_data's subtitle2.
        StandInServer.answer("/cashless/restaurant", """
                {"header": {"title": {"text": "Pay bill"}, "subtitle": {"text": "Pasta Place"},
                   "right_icons": [{"code": "e900", "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://pay/history"}}}]},
                 "items": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "Bill total"}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Offers"}}}],
                 "extra_data": {"processing_payment_title": {"text": "Paying your bill"}},
                 "payment_sdk_data": {"amount": "400", "country_id": 1,
                   "cart_button_data": {"right_button": {"title": {"text": "₹400"}, "subtitle2": {"text": "Pay ₹400"}}},
                   "user_details": {"phone": "9876543210", "is_phone_verified": 1}}}""");
        // The default payment is card 12, whose display_text is the card text waited on below. The
        // make_payment body is later checked for that payment_method_id.
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        ZomatoPayV3CartActivity activity = open();
        View root = activity.getWindow().getDecorView();
        // Waiting for both texts means both answers have been applied before any test clicks Pay.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(List.of("ICICI Master 2222", "Pay ₹400"))));
        return activity;
    }

    @Test
    public void showsTheCartAndItsPayButtonPlacesTheOrder() {
        ZomatoPayV3CartActivity activity = openPayable();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The list must hold two items and also be VISIBLE before it is laid out and read.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.getVisibility() == View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // res_id 42 from the pay link must reach the cart request's path.
        assertTrue(StandInServer.request("/cashless/restaurant").getPath().contains("res_id=42"));
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Pay bill", "Pasta Place", "Bill total", "Offers")));

        ((ViewGroup) activity.findViewById(R.id.ll_icons)).getChildAt(0).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://pay/history", shadowOf(activity).getNextStartedActivity().getDataString());

        // Pay: the kit's default card, the confirmation countdown, then the order the code builds.
        StandInServer.answer("/cashless/make_payment", """
                {"status": "failed", "message": "The bill changed, please pay again"}""");
        View root = activity.getWindow().getDecorView();
        // cv_checkout_container is clicked as the Pay button with the default card already shown.
        activity.findViewById(R.id.cv_checkout_container).performClick();
        // Advances the main looper by 4 seconds so the countdown runs out and the order request
        // goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StandInServer.await(() -> StandInServer.texts(root).contains("The bill changed, please pay again"));
        // The body is URL-decoded first, because the checks look for plain quotes and key=value
        // pairs.
        String body = URLDecoder.decode(StandInServer.request("/cashless/make_payment").getBody().readUtf8(), StandardCharsets.UTF_8);
        // payment_method_id must be the string "12" from the default card, and res_id and source
        // must match the link's query.
        assertTrue(body, body.contains("\"payment_method_id\":\"12\"") && body.contains("res_id=42") && body.contains("source=res_page"));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).contains("The bill changed, please pay again"));
        // A refused order shows its message and leaves the cart open.
        assertFalse(activity.isFinishing());
    }

    /** The order is placed, the kit pays and the status poll answers success with the order id: the kit reports the success
     * to the cart, which shows no failure and stays open. */
    @Test
    public void aPaymentTheStatusConfirmsShowsNoFailure() {
        ZomatoPayV3CartActivity activity = openPayable();
        // Takes the first fragment in the manager as the cart fragment. If another fragment comes
        // first, the cast fails.
        ZomatoPayV3CartFragment cart = (ZomatoPayV3CartFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // A one-element array again, so the observer lambda can store what it receives.
        CartPaymentStatusInfo[] paid = new CartPaymentStatusInfo[1];
        ((ZomatoPayV3CartViewModelImpl) cart.getViewModel()).getPaymentHelper().getPaymentSuccessfulLD().observeForever(info -> paid[0] = info);
        // All three payment paths are answered before the click: the order zp-9 with payments hash
        // h-9, the payment with track id trk-9, and a status of success for zp-9.
        StandInServer.answer("/cashless/make_payment", "{\"status\": \"success\", \"order_id\": \"zp-9\", \"payments_hash\": \"h-9\"}");
        StandInServer.answer("/make_payment", "{\"response\": {\"status\": \"success\", \"transaction\": {\"track_id\": \"trk-9\"}}}");
        StandInServer.answer("/cashless/transaction_status", "{\"response\": {\"status\": \"success\", \"order_id\": \"zp-9\"}}");
        activity.findViewById(R.id.cv_checkout_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The wait stops on either outcome, a success being observed or the fail view showing, and
        // the asserts below decide which one happened.
        StandInServer.await(() -> paid[0] != null || cart.binding.failView.getVisibility() == View.VISIBLE);
        // The status request must carry the order id zp-9 returned by the make_payment answer.
        String status = URLDecoder.decode(StandInServer.request("/cashless/transaction_status").getBody().readUtf8(), StandardCharsets.UTF_8);
        assertTrue(status, status.contains("order_id=zp-9"));
        // These texts serve only as the failure message for the fail view check.
        List<String> shown = StandInServer.texts(activity.getWindow().getDecorView());
        assertEquals(shown.toString(), View.GONE, cart.binding.failView.getVisibility());
        // The observed success must carry order id zp-9. If no success was posted, paid[0] is null
        // and this line throws.
        assertEquals("zp-9", paid[0].getOrderID());
        // The overlay container must be hidden again once the payment is done.
        assertEquals(View.GONE, cart.binding.overlayContainer.getVisibility());
        assertFalse(activity.isFinishing());
    }

    /** A 500 shows the error overlay; its Try again asks for the cart again, whose rows then show with the overlay gone. */
    @Test
    public void anErrorAnswerShowsTheErrorOverlayAndItsRetryShowsTheCart() {
        StandInServer.answer("/cashless/restaurant", 500, "{}");
        ZomatoPayV3CartActivity activity = open();

        View overlay = activity.findViewById(R.id.nitroOverlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());

        // This second answer, registered before the retry, carries no payment data. Only the
        // header and the rows are checked after it.
        StandInServer.answer("/cashless/restaurant", """
                {"header": {"title": {"text": "Pay bill"}, "subtitle": {"text": "Pasta Place"}},
                 "items": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "Bill total"}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Offers"}}}]}""");
        // ShownText.find returns the view that shows "Try again", which may be a child without a
        // listener. The loop below climbs parents until one has a click listener.
        View retry = ShownText.find(overlay, "Try again");
        while (!retry.hasOnClickListeners()) retry = (View) retry.getParent();
        retry.performClick();
        View root = activity.getWindow().getDecorView();
        // Each text is awaited on its own, and a non-null result means that text was found.
        assertNotNull(ShownText.await(root, "Bill total"));
        assertNotNull(ShownText.await(root, "Offers"));
        assertNotNull(ShownText.await(root, "Pasta Place"));
        // isShown is false when the overlay or any of its ancestors is not visible, so this checks
        // that the overlay is really gone.
        assertFalse(StandInServer.texts(overlay).toString(), overlay.isShown());
    }
}
