package com.application.zomato.feedingindia.cartPage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class FeedingIndiaCartActivityTest {

    /** Three donation options, each under its own post key, the first picked. */
    private static String cart() {
        String[] people = {"Feed 2 people", "Feed 10 people", "Feed 20 people"};
        int[] amounts = {100, 500, 1000};
        StringBuilder options = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            options.append(i == 0 ? "" : ",").append("{\"post_key\":\"donation_").append(amounts[i]).append("\",\"amount\":").append(amounts[i])
                    .append(",\"checkbox\":{\"title\":{\"text\":\"").append(people[i]).append("\"},\"is_checked\":").append(i == 0).append("}}");
        }
        return "{\"response\":{\"sections\":[\"donation_options\",\"donation_details\"],\"donation_options\":{\"items\":[" + options + "]},"
                + "\"donation_details\":{\"title\":{\"text\":\"Your details\"},\"empty_fields_error_text\":\"Fill in your name\","
                + "\"items\":[{\"post_key\":\"name\",\"text_field\":{\"placeholder\":{\"text\":\"Name\"}}}]},"
                + "\"payment_sdk_data\":{\"service_type\":\"FEEDING_INDIA\",\"country_id\":1,\"amount\":\"100\",\"cart\":\"fi\","
                + "\"cart_button_data\":{\"right_button\":{\"title\":{\"text\":\"₹100\"},\"subtitle\":{\"text\":\"TOTAL\"},\"subtitle2\":{\"text\":\"Donate\"}}}}}}";
    }

    private static FeedingIndiaCartFragment fragment(FeedingIndiaCartActivity activity) {
        return (FeedingIndiaCartFragment) activity.getSupportFragmentManager().findFragmentByTag("FeedingIndiaCartFragment");
    }

    /** As the feeding-india link opens the cart for a signed-in user. */
    private static FeedingIndiaCartActivity open() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");

        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://feeding_india/cart?source=home"))).create();
        Intent[] next = new Intent[1];
        StandInServer.await(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(FeedingIndiaCartActivity.class.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        assertNotNull("not opened; requests: " + StandInServer.requests(), next[0]);

        FeedingIndiaCartActivity activity = Robolectric.buildActivity(FeedingIndiaCartActivity.class, next[0]).setup().get();
        StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FeedingIndiaCartFragment") != null);
        return activity;
    }

    /**
     * As the feeding-india link opens it for a signed-in user: a failed load's retry shows the donation options and the pay
     * button with the page's message (the error's overlay hid it), a row selects its option, and an empty name is refused.
     */
    @Test
    public void cartLinkShowsTheDonationOptionsAndAnEmptyNameIsRefused() {
        StandInServer.answer("/feedingindia/get_cart", 500, "{}");
        FeedingIndiaCartActivity activity = open();
        View root = fragment(activity).requireView();
        View retry = ShownText.await(root, "Try again");
        assertNotNull(StandInServer.texts(root).toString(), retry);
        StandInServer.answer("/feedingindia/get_cart", cart());
        retry.performClick();
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Feed 2 people", "Feed 10 people")));
        assertTrue(StandInServer.texts(root) + " " + StandInServer.requests(), shown);
        assertTrue(StandInServer.texts(fragment(activity).genericCartButton).toString(), StandInServer.await(() -> fragment(activity).cartButtonContainer.getVisibility() == View.VISIBLE
                && StandInServer.texts(fragment(activity).genericCartButton).contains("Fill in your name")));

        // a tap on an option's row selects it, written through to the server's option
        ZDonationOptionsData second = (ZDonationOptionsData) fragment(activity).getAdapter().getItemOrNull(1);
        assertFalse(second.isSelected());
        ((View) ShownText.find(root, "Feed 10 people").getParent()).performClick();
        assertTrue(second.isSelected());

        // the name is still empty: the disabled button toasts the page's own text
        fragment(activity).getViewModel().onDisabledStateClicked();
        assertTrue(StandInServer.await(() -> "Fill in your name".equals(ShadowToast.getTextOfLatestToast())));
    }
    /**
     * The cart's pay button shows with the kit's default card and the page's amount; another card picked on the kit's options
     * page asks for the cart again and takes the button; a named donation of the third option, paid by a tap on it, goes to
     * the cart's place-order call under that option's post key, with the card picked.
     */
    @Test
    public void aNamedDonationPlacesItsOrderWithTheDefaultCard() {
        StandInServer.answer("/feedingindia/get_cart", cart());
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        FeedingIndiaCartActivity activity = open();
        View root = fragment(activity).requireView();
        StandInServer.await(() -> StandInServer.texts(root).contains("Feed 20 people"));
        View button = fragment(activity).genericCartButton;
        assertTrue(fragment(activity).cartButtonContainer.getVisibility() + " " + button.getVisibility() + " " + StandInServer.requests(), StandInServer.await(() -> fragment(activity).cartButtonContainer.getVisibility() == View.VISIBLE
                && StandInServer.texts(button).containsAll(Arrays.asList("ICICI Master 2222", "₹100", "Donate"))));
        // no name yet: a tap on the disabled button toasts the page's own text, one on its payment part opens the kit's payment options
        assertTrue(StandInServer.await(() -> button.findViewById(com.application.zomato.R.id.disabled_checkout_container).getVisibility() == View.VISIBLE));
        button.findViewById(com.application.zomato.R.id.disabled_checkout_container).performClick();
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), StandInServer.await(() -> "Fill in your name".equals(ShadowToast.getTextOfLatestToast())));
        button.findViewById(com.application.zomato.R.id.cl_cart_payment).performClick();
        assertTrue(StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent options = shadowOf(activity).getNextStartedActivity();
        assertEquals("payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity", options.getComponent().getClassName());
        // another saved card picked there comes back to the cart: the kit's default method is asked again with it, and the button pays with it
        StandInServer.answer("/get_payment_methods_v3", """
                {"response": {"header": {"title": "Select a payment method"}, "sections": [{"section_title": "Saved cards", "data": [
                  {"card": {"card_id": 12, "card_name": "ICICI Master 2222", "status": 1}, "action": "select"},
                  {"card": {"card_id": 5821, "card_name": "Kotak 7310", "status": 1}, "action": "select"}]}]}}""");
        payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity picker = Robolectric.buildActivity(
                payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity.class, options).setup().get();
        View row = ShownText.await(picker.getWindow().getDecorView(), "Kotak 7310");
        while (row.getParent() != picker.binding.recyclerView) row = (View) row.getParent();
        row.findViewById(com.application.zomato.R.id.container).performClick();
        StandInServer.await(picker::isFinishing);
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 5821, "payment_method_type": "card",
                  "display_text": "Kotak 7310", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 5821, "card_name": "Kotak 7310", "last_four_digits": "7310"}}}}}""");
        shadowOf(activity).receiveResult(options, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the cart is asked again, and the kit's default method with the card picked, which it answers
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> StandInServer.requests().stream().filter(r -> r.getPath().equals("/feedingindia/get_cart")).count() == 2
                && StandInServer.requests().stream().filter(r -> r.getPath().equals("/get_user_default_payment")).count() == 2));
        String again = StandInServer.requests().stream().filter(r -> r.getPath().equals("/get_user_default_payment")).skip(1).findFirst().get().getBody().clone().readUtf8();
        assertTrue(again, again.contains("payment_method_id=5821"));
        assertTrue(StandInServer.texts(button).toString(), StandInServer.await(() -> !activity.isFinishing()
                && fragment(activity).cartButtonContainer.getVisibility() == View.VISIBLE && StandInServer.texts(button).containsAll(Arrays.asList("Kotak 7310", "₹100", "Donate"))));
        // the name is typed, then the third option is picked: the first is no longer picked, and the button takes the tap
        android.widget.EditText name = findEdit(root);
        name.setText("Asha");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ZDonationOptionsData first = (ZDonationOptionsData) fragment(activity).getAdapter().getItemOrNull(0);
        ((View) ShownText.find(root, "Feed 20 people").getParent()).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(first.isSelected());
        assertTrue(StandInServer.await(() -> button.findViewById(com.application.zomato.R.id.disabled_checkout_container).getVisibility() == View.GONE));
        button.findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        // the card picked goes with the typed name and the page's cart
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream().anyMatch(r -> r.getPath().equals("/feedingindia/make_order"))));
        String body = java.net.URLDecoder.decode(StandInServer.request("/feedingindia/make_order").getBody().readUtf8(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(body, body.contains("name=Asha") && body.contains("\"payment_method_id\":\"5821\"") && body.contains("cart=fi")
                && body.contains("donation_1000=true") && !body.contains("donation_100="));
    }

    private static android.widget.EditText findEdit(View v) {
        if (v instanceof android.widget.EditText) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.widget.EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }
}
