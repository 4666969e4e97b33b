/*
 * Opens the dine-in checkout cart with a DineCheckoutCartInitModel holding res_id 42 and checks
 * what DineCheckoutCartFragment renders from the /dine/checkout_cart answer. One test reads the
 * bill texts and the cart request path, then taps checkout and reads the form posted to
 * make_order. Another checks a suborder header's background colour, and the last checks that a 500
 * answer shows the error text while the activity stays open. The shared helpers open and fragment
 * find the fragment by its tag once setup has run.
 */
package com.library.zomato.ordering.dine.checkoutCart.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.library.zomato.ordering.dine.checkoutCart.data.DineCheckoutCartInitModel;
import com.library.zomato.ordering.dine.commons.snippets.suborderHeader.ZDineMenuSubOrderHeaderView;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dine-in checkout cart as the zomato://dine/cart link opens it (init_model of the link's query): the table's bill from the stand-in; checkout with the kit's default card places the order. */
@RunWith(RobolectricTestRunner.class)
public class DineCheckoutCartActivityTest {

    @Test
    public void showsTheBillAndCheckoutPlacesTheOrder() {
        // payment_sdk_data supplies the amount, cart and dining_order_id that make_order must
        // echo, and the purchase text shown on the checkout button.
        StandInServer.answer("/dine/checkout_cart", """
                {"status":"success","header":{"type":"gradient_banner","title":{"text":"Table 4 bill"},"subtitle":{"text":"Pasta Place"}},
                 "items":[{"type":"user_suborders","id":"u1","title":{"text":"Asha"},"is_expanded":1,
                   "bill_items":[{"title":{"text":"Item total"},"subtitle":{"text":"₹400"}}]},
                  {"type":"user_suborders","id":"u2","title":{"text":"Ravi"},"is_expanded":1}],
                 "payment_sdk_data":{"amount":"400","country_id":1,"cart":"c1","dining_order_id":"d9","price_text":"₹400","price_subtext":"TOTAL","purchase_text":"Pay bill",
                   "user_details":{"phone_number":"9876543210","is_phone_verified":1}}}""");
        // The default-payment answer picks method 12, whose display_text is expected among the
        // shown texts.
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        DineCheckoutCartActivity activity = open();
        View root = activity.getWindow().getDecorView();
        DineCheckoutCartFragment fragment = fragment(activity);
        // The await result is not asserted here; the assertions below fail instead if the list or
        // Pay bill never appears.
        StandInServer.await(() -> fragment.getAdapter().getItemCount() > 0 && StandInServer.texts(root).contains("Pay bill"));
        // The list is measured and laid out by hand at 1080 by 1920 so its rows are bound and
        // their texts can be read.
        fragment.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.getRecyclerView().layout(0, 0, 1080, 1920);
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).containsAll(List.of("Table 4 bill", "Pasta Place", "Asha", "Ravi", "Item total", "₹400", "ICICI Master 2222", "Pay bill")));
        // The path carries res_id from the init model's map, so the link's query becomes the
        // request's parameters.
        assertEquals("/dine/checkout_cart?res_id=42", StandInServer.request("/dine/checkout_cart").getPath());

        root.findViewById(R.id.cv_checkout_container).performClick();
        // The make_order body is read straight after the tap, with no await.
        String body = URLDecoder.decode(StandInServer.request("/dine/checkout_cart/make_order").getBody().readUtf8(), StandardCharsets.UTF_8);
        // Method 12 and amount 400 appear as quoted JSON fields, while dining_order_id and cart
        // are plain form fields.
        assertTrue(body, body.contains("\"payment_method_id\":\"12\"") && body.contains("\"amount\":\"400\"")
                && body.contains("dining_order_id=d9") && body.contains("cart=c1"));
    }

    @Test
    public void aSuborderHeaderShowsItsBackgroundColor() {
        // Only one suborder is answered, so adapter position 0 is its header.
        StandInServer.answer("/dine/checkout_cart", """
                {"status":"success","items":[{"type":"user_suborders","id":"u1","title":{"text":"Asha"},"bg_color":{"type":"#FEF2D5"}}],
                 "payment_sdk_data":{"amount":"400","price_text":"₹400","purchase_text":"Pay bill"}}""");
        DineCheckoutCartActivity activity = open();
        DineCheckoutCartFragment fragment = fragment(activity);
        StandInServer.await(() -> fragment.getAdapter().getItemCount() > 0);
        fragment.getRecyclerView().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        fragment.getRecyclerView().layout(0, 0, 1080, 1920);
        // findViewHolderForAdapterPosition relies on the layout pass above to have created the
        // holder.
        View header = fragment.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        assertTrue(StandInServer.texts(header).toString(), header instanceof ZDineMenuSubOrderHeaderView && StandInServer.texts(header).contains("Asha"));
        // The colour string #FEF2D5 is expected as the opaque ARGB int 0xFFFEF2D5, with full alpha
        // added.
        assertEquals(0xFFFEF2D5, ((ColorDrawable) header.getBackground()).getColor());
    }

    @Test
    public void anErrorAnswerShowsTheErrorOverlay() {
        // A 500 status with an empty JSON object as the body is the failure case.
        StandInServer.answer("/dine/checkout_cart", 500, "{}");
        DineCheckoutCartActivity activity = open();
        View root = activity.getWindow().getDecorView();
        StandInServer.await(() -> StandInServer.texts(root).contains("Something went wrong"));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).contains("Something went wrong"));
        assertFalse(activity.isFinishing());
    }

    private static DineCheckoutCartActivity open() {
        // The init model wraps the link's query as a map, here only res_id 42.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DineCheckoutCartActivity.class)
                .putExtra("init_model", new DineCheckoutCartInitModel(Map.of("res_id", "42")));
        return Robolectric.buildActivity(DineCheckoutCartActivity.class, intent).setup().get();
    }

    private static DineCheckoutCartFragment fragment(DineCheckoutCartActivity activity) {
        // Returns null if no fragment is added under this tag, so callers use it only after setup.
        return (DineCheckoutCartFragment) activity.getSupportFragmentManager().findFragmentByTag("DineCheckoutCartFragment");
    }
}
