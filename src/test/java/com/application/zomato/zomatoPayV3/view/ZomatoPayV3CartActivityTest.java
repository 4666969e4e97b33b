/*
 * Runs the pay cart screen from its explicit intent against StandInServer. The cart path answers a
 * header and two rows. The default-payment path answers a saved card. The make-payment path is
 * answered only after the cart has loaded, with a failed status and a message. After checkout is
 * clicked, the test checks what was sent to each path, that the failure view and message are
 * shown, and that the activity is not finishing. Each answer must be registered before the request
 * that needs it is made: the first two before setup, the payment one before the click.
 */
package com.application.zomato.zomatoPayV3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.dining.zomatoPayV3.data.ZomatoPayV3InitModel;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's pay cart; nothing opens it, so an explicit intent with the init_model extra it reads. Rows and header from the
 * stand-in; pay with the kit's default card; the failed payment's message shows and the screen stays open. */
@RunWith(RobolectricTestRunner.class)
public class ZomatoPayV3CartActivityTest {

    @Test
    public void showsTheCartAndPays() {
        // The header's title and subtitle, and each row's title, are the texts asserted further
        // down. The payment_sdk_data block carries the amount and the button texts the checkout
        // bar uses.
        StandInServer.answer("/cashless/restaurant", """
                {"header": {"title": {"text": "Pay bill"}, "subtitle": {"text": "Pasta Place"}},
                 "items": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "Bill total"}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Offers"}}}],
                 "payment_sdk_data": {"amount": "400", "country_id": 1,
                   "cart_button_data": {"right_button": {"title": {"text": "₹400"}, "subtitle2": {"text": "Pay ₹400"}}},
                   "user_details": {"phone": "9876543210", "is_phone_verified": 1}}}""");
        // The default method has payment_method_id 12. That id must reappear in the payment body
        // as the string "12".
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        // res_id and source go into the init model through this map. Both are checked again later
        // in the request bodies.
        HashMap<String, String> map = new HashMap<>();
        map.put("res_id", "42");
        map.put("source", "res_page");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ZomatoPayV3CartActivity.class)
                .putExtra("init_model", new ZomatoPayV3InitModel(map));
        ZomatoPayV3CartActivity activity = Robolectric.buildActivity(ZomatoPayV3CartActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View root = activity.getWindow().getDecorView();
        // Waits until an adapter is attached and holds both rows. Measuring before that would lay
        // out an empty list.
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Robolectric views have no size until they are measured and laid out. Giving the list an
        // exact 1080 by 1920 box makes it create the row views whose texts are collected next.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The cart request body carries the model's res_id as the pair res_id=42.
        assertTrue(StandInServer.request("/cashless/restaurant").getBody().readUtf8().contains("res_id=42"));
        List<String> texts = StandInServer.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("Pay bill", "Pasta Place", "Bill total", "Offers")));

        StandInServer.answer("/cashless/make_payment", """
                {"status": "failed", "message": "The bill changed, please pay again"}""");
        // Waiting for the saved card's display text and the Pay label ensures the default-payment
        // answer has reached the checkout bar before it is clicked.
        StandInServer.await(() -> StandInServer.texts(root).containsAll(List.of("ICICI Master 2222", "Pay ₹400")));
        activity.findViewById(R.id.cv_checkout_container).performClick();
        // Advances the main looper's clock by four seconds, so posted or delayed work from the
        // checkout click comes due before the failure message is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StandInServer.await(() -> StandInServer.texts(root).contains("The bill changed, please pay again"));
        // The payment body is URL-encoded and has JSON inside it. Decoding it lets the JSON key
        // payment_method_id be matched as plain text, along with res_id and source from the init
        // model.
        String body = URLDecoder.decode(StandInServer.request("/cashless/make_payment").getBody().readUtf8(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"payment_method_id\":\"12\"") && body.contains("res_id=42") && body.contains("source=res_page"));
        // A failed payment must leave the failure view visible and the cart open, not finishing,
        // so the user can pay again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.payment_failure_view).getVisibility());
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).contains("The bill changed, please pay again"));
        assertFalse(activity.isFinishing());
    }
}
