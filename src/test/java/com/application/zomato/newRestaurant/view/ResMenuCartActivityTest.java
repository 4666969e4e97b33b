package com.application.zomato.newRestaurant.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.newRestaurant.viewmodel.ResMenuViewModelImpl;
import com.application.zomato.routers.DeepLinkRouter;
import com.library.zomato.ordering.data.MasterApiResponseData;
import com.library.zomato.ordering.data.ZMenuTab;
import com.library.zomato.ordering.menucart.models.ResMenuInitModel;
import com.library.zomato.ordering.menucart.views.MenuFragment;
import com.library.zomato.ordering.menucart.views.MenuTabFragment;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.commons.network.Resource;
import com.zomato.commons.helpers.BasePreferencesManager;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResMenuCartActivityTest {

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** A tap where a finger lands: the nearest view (the text's own or an ancestor) that listens for clicks. */
    private static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Dosa Corner's menu: Masala Dosa 120 and Onion Dosa 110. */
    private static final String MENU = """
                {"meta_data": {"name": "Dosa Corner", "header_subtitle": "South Indian"},
                 "tabs_meta_data": {"tabs": [
                   {"id": "menu", "type": "menu", "title": {"text": "Order Online"}, "is_selected": true,
                    "menu": {"restaurant": {"id": 42, "name": "Dosa Corner", "is_delivering_now": 1},
                      "menus": [{"menu": {"id": "m1", "name": "Dosas", "categories": [{"category": {"id": "c1", "name": "Dosas", "items": [
                        {"item": {"id": "i1", "name": "Masala Dosa", "price": 120, "max_quantity": 10}},
                        {"item": {"id": "i2", "name": "Onion Dosa", "price": 110, "max_quantity": 10}}]}}]}}],
                      "menu_tabs": [{"menu_tab": {"id": "t1", "name": "Menu", "menus": [{"menu": {"id": "m1",
                        "categories": [{"category": {"id": "c1", "items": [{"item": {"id": "i1"}}, {"item": {"id": "i2"}}]}}]}}]}}]}}]}}""";

    /** The server's cart for two Masala Dosas and an Onion Dosa (240 + 110 + 30 delivery = 380), its button's payment part shown. */
    private static final String CART = """
                {"response": {"status": "success", "cart_sections": ["cartItem", "billSummary"],
                  "order": {"dishes": [{"item_id": "i1", "item_name": "Masala Dosa", "quantity": 2, "unit_cost": 120, "total_cost": 240, "display_cost": "₹240", "type": "dish"},
                      {"item_id": "i2", "item_name": "Onion Dosa", "quantity": 1, "unit_cost": 110, "total_cost": 110, "display_cost": "₹110", "type": "dish"}],
                    "subtotal2": [{"item_name": "Item total", "total_cost": 350, "display_cost": "₹350", "type": "subtotal2"}],
                    "charges": [{"item_name": "Delivery fee", "total_cost": 30, "display_cost": "₹30", "type": "charge"}],
                    "total": [{"item_name": "Grand total", "total_cost": 380, "display_cost": "₹380", "type": "total_user"}]},
                  "payments_data": {"amount": 380, "online_payment_flag": 1, "city_id": 1, "phone": "9876543210"},
                  "checkout_data": {"should_hide_left_view": false, "right_button": {"title": {"text": "Place order"}, "click_action": {"type": "place_order"}}}}}""";

    @Before
    public void startAsSplashDoes() {
        // Splash hands the ordering kit its context at the app's start; the user has picked a location.
        ZomatoApp.getInstance().initOrderSdk();
        ZomatoLocation location = new ZomatoLocation();
        location.setEntityName("Camac Street");
        LocationHelper.Companion.getInstance().getLocationManager().currentLocation = location;
    }

    @After
    public void forgetTheLocation() {
        LocationHelper.Companion.getInstance().getLocationManager().currentLocation = null;
    }

    private static ResMenuCartActivity open() {
        // As MenuRouter.openMenu does: the init bundle with the res id, the MENU flow.
        Bundle init = new Bundle();
        init.putString("Source", "Router");
        init.putInt("res_id", 42);
        Intent intent = ResMenuCartActivity.Companion.buildIntent(
                RuntimeEnvironment.getApplication(), init, 42, ResMenuInitModel.Flow.MENU, null);
        return Robolectric.buildActivity(ResMenuCartActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRestaurantAndTheMenuItsMenuRepositoryGets() {
        StandInServer.answer("/gw/menu/42", MENU);
        ResMenuCartActivity activity = open();
        assertTrue(StandInServer.await(() -> "Dosa Corner".contentEquals(activity.getBinding().titleText.getText())));
        assertEquals("South Indian", activity.getBinding().subtitleText.getText().toString());
        assertTrue(StandInServer.texts(activity.getBinding().tabLayout).contains("Order Online"));
        // The menu repository made the request for the menu tab and got that tab's menu back.
        String body = StandInServer.request("/gw/menu/42").getBody().readUtf8();
        assertTrue(body, body.contains("tabId=menu"));
        assertTrue(StandInServer.await(() -> activity.getMenuRepo().getMenuInfo() != null
                && activity.getMenuRepo().getMenuInfo().getMenuTabs().size() == 1));
        ZMenuTab tab = activity.getMenuRepo().getMenuInfo().getMenuTabs().get(0);
        assertEquals(2, tab.getMenus().get(0).getItemCount());
        // The menu fragment lays out a page per menu tab with the menu's view model.
        assertTrue(StandInServer.await(() -> activity.menuFragmentValue() != null
                && activity.menuFragmentValue().getChildFragmentManager().getFragments().size() == 1));
        MenuTabFragment page = (MenuTabFragment) activity.menuFragmentValue().getChildFragmentManager().getFragments().get(0);
        // Its page shows the menu's category and both dishes with their prices.
        assertTrue(StandInServer.await(() -> page.getView() != null
                && StandInServer.texts(page.getView()).containsAll(List.of("Dosas", "Masala Dosa", "120", "Onion Dosa", "110"))));
        // Tapping the first dish's + puts it in the cart; its stepper counts 1.
        find(page.getView(), "+").performClick();
        assertTrue(StandInServer.await(() -> activity.getMenuRepo().getSelectedItems().containsKey("i1")));
        assertTrue(StandInServer.await(() -> StandInServer.texts(page.getView()).containsAll(List.of("−", "1", "Masala Dosa"))));
        // The menu's view-cart button shows the cart's one dish and its price, ready to tap.
        com.library.zomato.ordering.menucart.views.MenuFragment menu = activity.menuFragmentValue();
        assertTrue(StandInServer.await(() -> menu.isCheckoutVisible()
                && StandInServer.texts(menu.getMenuButton()).containsAll(List.of("1 item in cart", "120"))));
        assertTrue(menu.getViewModel().getMenuCheckoutButtonLiveData().getValue().getEnabled());
    }

    /** Taps each dish's "+" on the menu's page in turn, each once the last tap's count shows in the cart; the menu. */
    private static MenuFragment add(ResMenuCartActivity activity, String... dishes) {
        assertTrue(StandInServer.await(() -> activity.menuFragmentValue() != null
                && activity.menuFragmentValue().getChildFragmentManager().getFragments().size() == 1));
        for (String dish : dishes) step(activity, dish, "+");
        MenuFragment menu = activity.menuFragmentValue();
        assertTrue(StandInServer.await(menu::isCheckoutVisible));
        return menu;
    }

    /** Taps a dish's "+" or "−" on the menu's page (the first under the nearest ancestor of its name that holds one) and waits for the cart's count. */
    private static void step(ResMenuCartActivity activity, String dish, String sign) {
        MenuTabFragment page = (MenuTabFragment) activity.menuFragmentValue().getChildFragmentManager().getFragments().get(0);
        assertTrue(StandInServer.await(() -> page.getView() != null && StandInServer.texts(page.getView()).contains(dish)));
        java.util.function.IntSupplier count = () -> activity.getMenuRepo().getSelectedItems().values().stream()
                .flatMap(List::stream).mapToInt(item -> item.getQuantity()).sum();
        int expected = count.getAsInt() + ("+".equals(sign) ? 1 : -1);
        View row = find(page.getView(), dish);
        while (find(row, sign) == null) row = (View) row.getParent();
        find(row, sign).performClick();
        assertTrue(StandInServer.await(() -> count.getAsInt() == expected));
    }

    /** The view-cart button opens the cart over the menu; it asks the server for the bill of the dishes picked. The cart's view. */
    private static View openCart(ResMenuCartActivity activity) {
        activity.menuFragmentValue().getMenuButton().findViewById(com.application.zomato.R.id.checkout_button_bg).performClick();
        assertTrue(StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("CartFullPageFragment") != null));
        return activity.getSupportFragmentManager().findFragmentByTag("CartFullPageFragment").getView();
    }

    private static View openCartWithMasalaDosa(ResMenuCartActivity activity) {
        add(activity, "Masala Dosa");
        return openCart(activity);
    }

    private static String body(okhttp3.mockwebserver.RecordedRequest request) {
        return java.net.URLDecoder.decode(request.getBody().clone().readUtf8(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The JSON object of one dish in a request's order. */
    private static String dish(String body, String id) {
        java.util.regex.Matcher dish = java.util.regex.Pattern.compile("\\{[^{}]*\"item_id\":\"" + id + "\"[^{}]*}").matcher(body);
        return dish.find() ? dish.group() : "";
    }

    /** The request to a path that follows as many earlier ones to it, waiting for it; null if none came. */
    private static okhttp3.mockwebserver.RecordedRequest request(String path, int earlier) {
        List<okhttp3.mockwebserver.RecordedRequest>[] found = new List[1];
        StandInServer.await(() -> (found[0] = StandInServer.requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().equals(path)).toList()).size() > earlier);
        return found[0].size() > earlier ? found[0].get(earlier) : null;
    }

    @Test
    public void aDishTakenTwiceGoesToTheCartAtTwiceItsPriceAndPlaceOrderAfterADeclinedPaymentPaysThroughTheKitToTheTrackingPage() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/gw/menu/42", MENU);
        StandInServer.answer("/order/new_cart.json", CART);
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 12, "payment_method_type": "card",
                  "display_text": "ICICI Master 2222", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 12, "card_name": "ICICI Master", "last_four_digits": "2222"}}}}}""");
        StandInServer.answer("/order/make.json", """
                {"response": {"status": "success", "tab_id": "9001", "tab": {"hash_id": "9001"}, "payments_hash": "ph1", "payments_config_params": "{}"}}""");
        StandInServer.answer("/make_payment", """
                {"response": {"status": "success"}}""");
        StandInServer.answer("/order/get_payments_status", """
                {"response": {"status": "failed", "message": "Declined by your bank"}}""");
        ResMenuCartActivity activity = open();
        // Masala Dosa twice and Onion Dosa once: the view-cart button counts 2 × 120 + 110.
        MenuFragment menu = add(activity, "Masala Dosa", "Masala Dosa", "Onion Dosa");
        assertTrue(StandInServer.await(() -> StandInServer.texts(menu.getMenuButton()).containsAll(List.of("3 items in cart", "350"))));
        // One Masala Dosa taken off and put back: 230, then 350 again.
        step(activity, "Masala Dosa", "−");
        assertTrue(StandInServer.await(() -> StandInServer.texts(menu.getMenuButton()).containsAll(List.of("2 items in cart", "230"))));
        step(activity, "Masala Dosa", "+");
        assertTrue(StandInServer.await(() -> StandInServer.texts(menu.getMenuButton()).containsAll(List.of("3 items in cart", "350"))));
        // The cart's rows: each dish's unit price, its total and its count; the server's bill below them.
        View cart = openCart(activity);
        assertTrue(StandInServer.await(() -> StandInServer.texts(cart).containsAll(List.of(
                "Masala Dosa", "120", "240", "2", "Onion Dosa", "110", "1", "Item total", "₹350"))));
        String body = body(StandInServer.request("/order/new_cart.json"));
        assertTrue(body, body.contains("res_id=42") && dish(body, "i1").contains("\"total_cost\":240.0") && dish(body, "i1").contains("\"quantity\":2.0")
                && dish(body, "i2").contains("\"total_cost\":110.0") && dish(body, "i2").contains("\"quantity\":1.0"));
        // The button's payment part shows the kit's default card; a tap on it opens the kit's payment options.
        View button = cart.findViewById(com.application.zomato.R.id.cart_button);
        assertTrue(StandInServer.await(() -> StandInServer.texts(button).containsAll(List.of("Pay using", "ICICI Master 2222", "Place order"))));
        button.findViewById(com.application.zomato.R.id.payment_container).performClick();
        assertTrue(StandInServer.await(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null));
        Intent options = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals("payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity", options.getComponent().getClassName());
        // Another saved card picked there comes back to the cart: its button pays with that card.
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
        // the cart is asked again with the card picked, which the server's payment data then names; the kit's
        // default method, asked with that card and the cart's amount, answers that card
        StandInServer.answer("/order/new_cart.json", CART.replace("\"payments_data\": {", "\"payments_data\": {\"payment_method_id\": \"5821\", \"payment_method_type\": \"card\", "));
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 5821, "payment_method_type": "card",
                  "display_text": "Kotak 7310", "payment_category": "card",
                  "default_payment_object": {"card": {"card_id": 5821, "card_name": "Kotak 7310", "last_four_digits": "7310"}}}}}""");
        org.robolectric.Shadows.shadowOf(activity).receiveResult(options, org.robolectric.Shadows.shadowOf(picker).getResultCode(),
                org.robolectric.Shadows.shadowOf(picker).getResultIntent());
        okhttp3.mockwebserver.RecordedRequest again = request("/order/new_cart.json", 1);
        assertNotNull("the cart was not asked again", again);
        String recalculated = body(again);
        assertTrue(recalculated, recalculated.contains("payment_method_id=5821"));
        String asked = body(request("/get_user_default_payment", 1));
        assertTrue(asked, asked.contains("payment_method_id=5821") && asked.contains("payment_method_type=card") && asked.contains("amount=380"));
        assertTrue(StandInServer.texts(button).toString(), StandInServer.await(() -> StandInServer.texts(button).containsAll(List.of("Pay using", "Kotak 7310", "Place order"))));
        // Place order (the server's checkout button): the order is made with the card picked, paid through
        // the kit, its payment status asked: declined, the cart shows the bank's message and stays.
        button.findViewById(com.application.zomato.R.id.checkout_button_bg).performClick();
        assertNotNull(ShownText.await(cart, "Declined by your bank"));
        assertTrue(StandInServer.texts(cart).contains("Order payment failed"));
        String order = body(StandInServer.request("/order/make.json"));
        assertTrue(order, order.contains("res_id=42") && order.contains("payment_method_id=5821")
                && dish(order, "i1").contains("\"total_cost\":240.0") && dish(order, "i1").contains("\"quantity\":2.0"));
        String pay = StandInServer.request("/make_payment").getBody().clone().readUtf8();
        assertTrue(pay, pay.contains("order_id=9001") && pay.contains("payments_hash=ph1") && pay.contains("payment_method_id=5821"));
        assertTrue(StandInServer.request("/order/get_payments_status").getBody().clone().readUtf8().contains("order_id=9001"));
        assertNull(org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity());
        // Place order again, the payment confirmed: the order's tracking page opens.
        StandInServer.answer("/order/get_payments_status", """
                {"response": {"status": "success"}}""");
        button.findViewById(com.application.zomato.R.id.checkout_button_bg).performClick();
        assertNotNull(request("/order/get_payments_status", 1));
        Intent[] next = new Intent[1];
        assertTrue(StandInServer.await(() -> (next[0] = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity()) != null));
        Intent tracking = next[0];
        assertEquals("com.zomato.crystal.view.CrystalActivityV2", tracking.getComponent().getClassName());
        assertEquals("9001", tracking.getStringExtra("tabId"));
    }

    @Test
    public void aCartTheServerFailsToCalculateShowsItsErrorAndTryAgainBringsTheBill() {
        StandInServer.answer("/gw/menu/42", MENU);
        StandInServer.answer("/order/new_cart.json", 500, "{}");
        View cart = openCartWithMasalaDosa(open());
        // The cart's overlay shows its error with a retry; the bill is not shown.
        assertTrue(StandInServer.await(() -> StandInServer.texts(cart).containsAll(List.of("Something went wrong", "Try again"))));
        assertFalse(StandInServer.texts(cart).contains("Grand total"));
        StandInServer.answer("/order/new_cart.json", CART);
        tap(find(cart, "Try again"));
        assertTrue(StandInServer.await(() -> StandInServer.texts(cart).containsAll(List.of("Masala Dosa", "Grand total", "₹380"))
                && !StandInServer.texts(cart).contains("Something went wrong")));
    }

    @Test
    public void aSavingsRowWithNoBorderOrGradientShowsInTheCartsBill() {
        // The bill's plain savings row (no border colour, no gradient, not sticky) is drawn as a card in its own colour.
        StandInServer.answer("/gw/menu/42", MENU);
        StandInServer.answer("/order/new_cart.json", CART.replace("\"type\": \"subtotal2\"}",
                "\"type\": \"subtotal2\"}, {\"item_name\": \"Your savings\", \"total_cost\": 50, \"display_cost\": \"₹50\", \"type\": \"savings\"}"));
        View cart = openCartWithMasalaDosa(open());
        assertTrue(StandInServer.await(() -> StandInServer.texts(cart).containsAll(List.of("Item total", "₹350", "Your savings", "₹50"))));
    }

    @Test
    public void aDishTheServerHasNoneLeftOfLeavesTheCartWhichStaysUp() {
        StandInServer.answer("/gw/menu/42", MENU);
        StandInServer.answer("/order/new_cart.json", CART.replace("\"payments_data\":",
                "\"items_available_quantity\": [{\"item_id\": \"i1\", \"quantity\": 0, \"available_quantity\": 0}], \"payments_data\":"));
        ResMenuCartActivity activity = open();
        View cart = openCartWithMasalaDosa(activity);
        // The server has no Masala Dosa left: the dish leaves the cart, whose page stays up with the bill.
        assertTrue(StandInServer.await(() -> !activity.getMenuRepo().getSelectedItems().containsKey("i1")));
        assertTrue(StandInServer.await(() -> StandInServer.texts(cart).contains("Grand total")));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRestaurantWithAFooterButtonAndNoFooterTextShowsItsDishes() {
        StandInServer.answer("/gw/menu/42", MENU.replace("\"is_delivering_now\": 1}",
                "\"is_delivering_now\": 1, \"footer_button\": {\"text\": \"FSSAI Lic. 10012345\"}}"));
        ResMenuCartActivity activity = open();
        // The menu's footer row is built from the button alone; the dishes above it show.
        assertNotNull(shown(activity.getWindow().getDecorView(), "Masala Dosa"));
    }

    @Test
    public void theCartPageShowsTheMenuAndItsCartAndBackOpensTheRestaurantsMenu() {
        StandInServer.answer("/gw/menu/42", MENU);
        StandInServer.answer("/order/new_cart.json", CART);
        // Nothing in the app opens CartActivity: an explicit intent with the init model its own code reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)
                .putExtra(ResMenuCartActivity.INIT_MODEL_KEY, new ResMenuInitModel(42, ResMenuInitModel.Flow.MENU, ""));
        CartActivity activity = Robolectric.buildActivity(CartActivity.class, intent).setup().get();
        View cart = openCartWithMasalaDosa(activity);
        assertTrue(StandInServer.await(() -> StandInServer.texts(cart).containsAll(List.of("Masala Dosa", "Grand total", "₹380"))));
        // Back leaves the cart for the restaurant's menu (should_open_menu defaults to true).
        activity.onBackPressed();
        Intent menu = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ResMenuCartActivity.class.getName(), menu.getComponent().getClassName());
        ResMenuInitModel model = (ResMenuInitModel) menu.getSerializableExtra(ResMenuCartActivity.INIT_MODEL_KEY);
        assertEquals(42, model.getResId());
        assertEquals(ResMenuInitModel.Flow.MENU, model.getFlow());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDishWithChoicesIsAddedWithTheToppingsPickedInItsCustomisationSheet() {
        StandInServer.answer("/gw/menu/42", """
                {"meta_data": {"name": "Dosa Corner"},
                 "tabs_meta_data": {"tabs": [
                   {"id": "menu", "type": "menu", "title": {"text": "Order Online"}, "is_selected": true,
                    "menu": {"restaurant": {"id": 42, "name": "Dosa Corner", "is_delivering_now": 1},
                      "menus": [{"menu": {"id": "m1", "name": "Dosas", "categories": [{"category": {"id": "c1", "name": "Dosas", "items": [
                        {"item": {"id": "i3", "name": "Butter Dosa", "price": 100, "max_quantity": 10, "currency": "₹", "is_customisable": true,
                          "groups": [{"group": {"id": "g1", "name": "Toppings", "label": "Pick two toppings", "min": 2, "max": 3, "items": [
                            {"item": {"id": "e1", "name": "Cheese", "price": 20}}, {"item": {"id": "e2", "name": "Ghee", "price": 15}},
                            {"item": {"id": "e3", "name": "Onion", "price": 10}}]}}]}},
                        {"item": {"id": "i2", "name": "Onion Dosa", "price": 110, "max_quantity": 10}}]}}]}}],
                      "menu_tabs": [{"menu_tab": {"id": "t1", "name": "Menu", "menus": [{"menu": {"id": "m1",
                        "categories": [{"category": {"id": "c1", "items": [{"item": {"id": "i3"}}, {"item": {"id": "i2"}}]}}]}}]}}]}}]}}""");
        ResMenuCartActivity menu = open();
        assertTrue(StandInServer.await(() -> menu.menuFragmentValue() != null
                && menu.menuFragmentValue().getChildFragmentManager().getFragments().size() == 1));
        MenuTabFragment page = (MenuTabFragment) menu.menuFragmentValue().getChildFragmentManager().getFragments().get(0);
        assertTrue(StandInServer.await(() -> page.getView() != null && StandInServer.texts(page.getView()).contains("Butter Dosa")));
        // "+" on the customisable dish opens its customisation sheet: the group, its rule and the
        // first two toppings picked for its minimum.
        find(page.getView(), "+").performClick();
        assertTrue(StandInServer.await(() -> menu.getSupportFragmentManager().findFragmentByTag("MenuCustomizationFragment") != null
                && menu.getSupportFragmentManager().findFragmentByTag("MenuCustomizationFragment").getView() != null));
        View sheet = menu.getSupportFragmentManager().findFragmentByTag("MenuCustomizationFragment").getView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(sheet).containsAll(
                List.of("Butter Dosa", "Pick two toppings", "Select at least 2 out of 3 options", "₹20", "₹15", "₹10", "Add item ₹135"))));
        // Onion for Ghee, then Add: the dish goes in the cart at 100 + 20 + 10.
        tap(find(sheet, "Ghee"));
        tap(find(sheet, "Onion"));
        assertTrue(StandInServer.await(() -> StandInServer.texts(sheet).contains("Add item ₹130")));
        tap(find(sheet, "Add item ₹130"));
        assertTrue(StandInServer.await(() -> menu.getMenuRepo().getSelectedItems().containsKey("i3")));
        assertEquals(130.0, menu.getMenuRepo().getSelectedItems().get("i3").get(0).getTotal_cost(), 0.001);
        assertTrue(StandInServer.await(() -> StandInServer.texts(menu.menuFragmentValue().getMenuButton())
                .containsAll(List.of("1 item in cart", "130"))));
    }

    @Test
    public void aDishsGroupsSplitInTwoGroupingsAreNumberedOnAcrossThemInItsCustomisationSheet() {
        StandInServer.answer("/gw/menu/42", """
                {"meta_data": {"name": "Dosa Corner"},
                 "tabs_meta_data": {"tabs": [
                   {"id": "menu", "type": "menu", "title": {"text": "Order Online"}, "is_selected": true,
                    "menu": {"restaurant": {"id": 42, "name": "Dosa Corner", "is_delivering_now": 1},
                      "menus": [{"menu": {"id": "m1", "name": "Dosas", "categories": [{"category": {"id": "c1", "name": "Dosas", "items": [
                        {"item": {"id": "i3", "name": "Butter Dosa", "price": 100, "max_quantity": 10, "currency": "₹", "is_customisable": true,
                          "modifier_groups_metadata": {"group_categories": [{"modifier_group_ids": ["g1"]}, {"modifier_group_ids": ["g2"]}]},
                          "groups": [{"group": {"id": "g1", "name": "Toppings", "label": "Pick toppings", "min": 0, "max": 2, "items": [
                            {"item": {"id": "e1", "name": "Cheese", "price": 20}}, {"item": {"id": "e2", "name": "Ghee", "price": 15}}]}},
                            {"group": {"id": "g2", "name": "Chutneys", "label": "Pick chutneys", "min": 0, "max": 2, "items": [
                            {"item": {"id": "e4", "name": "Coconut", "price": 5}}, {"item": {"id": "e5", "name": "Tomato", "price": 5}}]}}]}}]}}]}}],
                      "menu_tabs": [{"menu_tab": {"id": "t1", "name": "Menu", "menus": [{"menu": {"id": "m1",
                        "categories": [{"category": {"id": "c1", "items": [{"item": {"id": "i3"}}]}}]}}]}}]}}]}}""");
        ResMenuCartActivity menu = open();
        assertNotNull(shown(menu.getWindow().getDecorView(), "Butter Dosa"));
        tap(find(menu.getWindow().getDecorView(), "+"));
        assertTrue(StandInServer.await(() -> menu.getSupportFragmentManager().findFragmentByTag("MenuCustomizationFragment") != null
                && menu.getSupportFragmentManager().findFragmentByTag("MenuCustomizationFragment").getView() != null));
        com.library.zomato.ordering.menucart.views.MenuCustomizationFragment sheet = (com.library.zomato.ordering.menucart.views.MenuCustomizationFragment)
                menu.getSupportFragmentManager().findFragmentByTag("MenuCustomizationFragment");
        // Each group's rows carry its place among the dish's groups (what its impressions report): Chutneys, in the
        // second grouping, is the second group.
        java.util.Map<String, Integer> index = new java.util.HashMap<>();
        assertTrue(StandInServer.await(() -> {
            for (Object row : sheet.getAdapter().items) {
                if (row instanceof com.library.zomato.ordering.menucart.rv.data.customisation.ChooseManyCustomisationData group) {
                    index.put(group.getZMenuGroup().getName(), group.getGroupIndex());
                }
            }
            return index.size() == 2;
        }));
        assertEquals(java.util.Map.of("Toppings", 0, "Chutneys", 1), index);
    }

    /** Waits for a text to show, the main looper's clock moving on as the page's delayed steps need (a tab hears its answer 100 ms on). */
    private static TextView shown(View root, String text) {
        TextView[] found = new TextView[1];
        StandInServer.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            return (found[0] = ShownText.find(root, text)) != null;
        });
        return found[0];
    }

    /** Dosa Corner's page as its link opens it: the info tab (selected) with its sections, and the menu tab. */
    private static final String INFO = """
                {"meta_data": {"name": "Dosa Corner", "header_subtitle": "South Indian"},
                 "tabs_meta_data": {"tabs": [
                   {"id": "info", "type": "restaurant", "title": {"text": "Overview"}, "is_selected": true,
                    "restaurant": {"meta_data": {"name": "Dosa Corner", "status": "ACTIVE"}, "sections": [{"section_type": "RES_INFO", "section_items": [
                      {"type": "image_text_snippet_type_42", "data": {"title": {"text": "Open now"}, "subtitle1": {"text": "11am to 11pm"}}},
                      {"type": "image_text_snippet_type_42", "data": [{"title": {"text": "12 Park Street"}}]}]}]}},
                   {"id": "menu", "type": "menu", "title": {"text": "Order Online"}}]}}""";

    @Test
    public void theRestaurantsLinkOpensItsPageOnTheInfoTabWithItsSections() {
        // Signed in as login leaves the user; the page's first answer fails.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/restaurant_orp/42", 500, "{}");
        // Home's card and every restaurant link reach the page through the router, in the dining flow.
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://restaurant/42"))).create();
        Intent page = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ResMenuCartActivity.class.getName().equals(i.getComponent().getClassName())) page = i;
        }
        ResMenuCartActivity activity = Robolectric.buildActivity(ResMenuCartActivity.class, page).setup().get();
        View root = activity.getWindow().getDecorView();
        // The page's error view shows in place of its loader; its retry asks again.
        View error = root.findViewById(com.application.zomato.R.id.noContentView);
        assertTrue(StandInServer.await(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, root.findViewById(com.application.zomato.R.id.res_shimmer_layout).getVisibility());
        StandInServer.answer("/restaurant_orp/42", INFO);
        tap(find(error, "Try again"));
        // The info tab's page lists its section's items down the page, and its loader and error view end.
        TextView open = shown(root, "Open now");
        assertNotNull(ShownText.await(root, "11am to 11pm"));
        TextView street = ShownText.await(root, "12 Park Street");
        int[] first = new int[2], second = new int[2];
        open.getLocationOnScreen(first);
        street.getLocationOnScreen(second);
        assertTrue(first[1] + " " + second[1], second[1] > first[1]);
        assertEquals(View.GONE, root.findViewById(com.application.zomato.R.id.res_shimmer_layout).getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        String body = body(StandInServer.request("/restaurant_orp/42"));
        assertTrue(body, body.contains("tabId=info"));
        // Order Online asks the page's API for the menu tab; its dishes show and one goes in the cart.
        StandInServer.answer("/restaurant_orp/42", MENU);
        View tab = find(activity.getBinding().tabLayout, "Order Online");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream().anyMatch(r ->
                r.getRequestUrl().encodedPath().equals("/restaurant_orp/42") && body(r).contains("tabId=menu"))));
        assertNotNull(shown(root, "Masala Dosa"));
        MenuFragment menu = add(activity, "Masala Dosa");
        assertTrue(StandInServer.await(() -> StandInServer.texts(menu.getMenuButton()).containsAll(List.of("1 item in cart", "120"))));
    }

    @Test
    public void anErrorAnswerLeavesThePageOpen() {
        StandInServer.answer("/gw/menu/42", 500, "{}");
        ResMenuCartActivity activity = open();
        assertEquals("42", activity.getResId());
        LiveData<Resource<MasterApiResponseData>> master =
                ((ResMenuViewModelImpl) activity.getResMenuViewModel()).getRepo().getMasterLiveData();
        assertTrue(StandInServer.await(() -> master.getValue() != null && master.getValue().status == Resource.Status.ERROR));
        // The menu tab's repository hears of the failure too; the page stays open.
        assertTrue(StandInServer.await(() -> activity.getMenuRepo().getMenuResourceLiveData().getValue() != null
                && activity.getMenuRepo().getMenuResourceLiveData().getValue().status == Resource.Status.ERROR));
        assertFalse(activity.isFinishing());
        // The page shows its error view; its retry asks the menu again and the dishes show.
        View error = activity.findViewById(com.application.zomato.R.id.noContentView);
        assertEquals(View.VISIBLE, error.getVisibility());
        StandInServer.answer("/gw/menu/42", MENU);
        tap(find(error, "Try again"));
        assertNotNull(shown(activity.getWindow().getDecorView(), "Masala Dosa"));
        assertEquals(View.GONE, error.getVisibility());
    }
}
