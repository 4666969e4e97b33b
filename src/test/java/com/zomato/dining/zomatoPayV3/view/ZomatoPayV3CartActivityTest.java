package com.zomato.dining.zomatoPayV3.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.zomatoPayV3.ZomatoPayClient;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dining pay cart as the pay deep link builds it (zomato://zpay/restaurant?res_id=...): header and rows from the stand-in; pay with the kit's default card. */
@RunWith(RobolectricTestRunner.class)
public class ZomatoPayV3CartActivityTest {

    private static ZomatoPayV3CartActivity open() {
        Intent intent = ZomatoPayClient.Companion.buildIntent(ApplicationProvider.getApplicationContext(),
                Uri.parse("zomato://zpay/restaurant?res_id=42&source=res_page"));
        return Robolectric.buildActivity(ZomatoPayV3CartActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheCartAndItsPayButtonPlacesTheOrder() {
        StandInServer.answer("/cashless/restaurant", """
                {"header": {"title": {"text": "Pay bill"}, "subtitle": {"text": "Pasta Place"},
                   "right_icons": [{"code": "e900", "click_action": {"type": "deeplink", "deeplink": {"url": "zomato://zpay/history"}}}]},
                 "items": [
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "a", "title": {"text": "Bill total"}}},
                   {"type": "v2_image_text_snippet_type_79", "data": {"id": "b", "title": {"text": "Offers"}}}],
                 "payment_sdk_data": {"amount": "400", "country_id": 1,
                   "cart_button_data": {"right_button": {"title": {"text": "₹400"}, "subtitle2": {"text": "Pay ₹400"}}},
                   "user_details": {"phone": "9876543210", "is_phone_verified": 1}}}""");
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        ZomatoPayV3CartActivity activity = open();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StandInServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.getVisibility() == View.VISIBLE);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(StandInServer.request("/cashless/restaurant").getPath().contains("res_id=42"));
        assertEquals(View.VISIBLE, list.getVisibility());
        List<String> texts = StandInServer.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Pay bill", "Pasta Place", "Bill total", "Offers")));

        ((ViewGroup) activity.findViewById(R.id.ll_icons)).getChildAt(0).performClick();
        StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("zomato://zpay/history", shadowOf(activity).getNextStartedActivity().getDataString());

        // Pay: the kit's default card, the confirmation countdown, then the order the code builds.
        StandInServer.answer("/cashless/make_payment", """
                {"status": "failed", "message": "The bill changed, please pay again"}""");
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("Pay ₹400"));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).containsAll(List.of("ICICI Master 2222", "Pay ₹400")));
        activity.findViewById(R.id.cv_checkout_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        StandInServer.await(() -> StandInServer.texts(root).contains("The bill changed, please pay again"));
        String body = URLDecoder.decode(StandInServer.request("/cashless/make_payment").getBody().readUtf8(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"payment_method_id\":\"12\"") && body.contains("res_id=42") && body.contains("source=res_page"));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).contains("The bill changed, please pay again"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        StandInServer.answer("/cashless/restaurant", 500, "{}");
        ZomatoPayV3CartActivity activity = open();

        View overlay = activity.findViewById(R.id.nitroOverlay);
        StandInServer.await(() -> StandInServer.texts(overlay).contains("Something went wrong"));
        assertTrue(StandInServer.texts(overlay).toString(), StandInServer.texts(overlay).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }
}
