/*
 * Exercises the quick delivery kit's screens inside the app under Robolectric. Each test registers
 * StandInServer answers by path, then opens a screen with open(), which puts the page model under
 * the model extra and sets the activity up. It then checks the recorded requests and the shown
 * texts, using StandInServer.await because loads finish asynchronously. Tests that touch the cart
 * first call freshCart() to rebuild the kit's database and cart manager, then wait for a seeded
 * product to arrive. The shared helpers are retryAfterError, count, find, editTexts and cartHolds.
 * An answer has to be registered before the step that asks for it, whether that step is setup, a
 * retry or a click.
 */
package com.daldelia.quickdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.application.zomato.app.StandInServer;
import com.application.zomato.location.search.ConsumerLocationSearchActivity;
import com.application.zomato.activities.Splash;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.routers.DeepLinkRouter;
import com.application.zomato.tabbed.home.HomeActivity;
import com.calvizo.calvizoCommonsKit.base.data.OpenAppRatingAction;
import com.calvizo.calvizoCommonsKit.init.interfaces.ApplicationInitListener;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.ApiRequestType;
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.constants.LoadingErrorState;
import com.calvizo.commonWidgetizedUiKit.ui.view.CommonWidgetizedActivity;
import com.daldelia.quickdelivery.base.action.ActionManager;
import com.daldelia.quickdelivery.base.action.blinkitaction.PdpGalleryData;
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalActivityV2;
import com.daldelia.quickdelivery.service.database.AppDatabase;
import com.daldelia.quickdelivery.service.database.cart.CartDBManager;
import com.daldelia.quickdelivery.service.database.cart.CartItem;
import com.daldelia.quickdelivery.ui.screens.cart.views.CartActivity;
import com.daldelia.quickdelivery.ui.screens.cart.views.CartModel;
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity;
import com.daldelia.quickdelivery.ui.screens.feed.views.LocationOptionsActivity;
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingActivity;
import com.daldelia.quickdelivery.ui.screens.gifting.models.ContactData;
import com.daldelia.quickdelivery.ui.screens.gifting.models.GiftingData;
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsActivity;
import com.daldelia.quickdelivery.ui.screens.orderhistory.CalvizoOrderHistoryActivity;
import com.daldelia.quickdelivery.ui.screens.pdpGallery.PdpGalleryActivity;
import com.daldelia.quickdelivery.ui.screens.print.CalvizoPrintActivity;
import com.daldelia.quickdelivery.ui.screens.productListing.viewmodels.ProductListingViewModel;
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity;
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity;
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.WidgetizedLayoutActivity;
import com.daldelia.quickdelivery.ui.utils.CartStats;

import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.atomiclib.data.action.ActionItemData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The quick delivery SDK as the app sets it up: its cart, opened from the SDK's cart deep link, has
 * the app set the kit up (host callbacks, commons-kit callback, database) and makes its first call on
 * the kit's network tag, on the app's server. Its other screens, opened as the SDK's deep link handler
 * opens them (the page model under "model"), ask the app's server for their page, show the widgets it
 * answers (each widget's data read as its type's class and turned into snippets by its type's
 * transformer) and, on an error answer, show the kit's own error state, whose retry asks again.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickDeliveryStartTest {

    /**
     * With no answers registered, this test checks only that opening the cart initializes the SDK
     * and makes the payments init request. It does not check what the cart shows.
     */
    @Test
    public void cartSetsTheKitUpAndCallsTheAppsServer() {
        // A CartModel with both fields null is the plain cart model. Every cart test in this file
        // opens the cart with it.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CartActivity.class)
                .putExtra("model", new CartModel(null, null));

        Robolectric.buildActivity(CartActivity.class, intent).setup();

        // Nothing in the test sets the SDK up. Opening the cart must leave it initialized through
        // the app's own setup.
        assertTrue(QuickDeliveryLib.INSTANCE.isSdkInitialized());
        // The init_sdk request shows that the first network call reached StandInServer. If it did
        // not, the message lists every request that was seen.
        RecordedRequest request = StandInServer.request("/v1/payments/init_sdk");
        assertNotNull(StandInServer.requests().toString(), request);
    }

    /**
     * Opens the same cart with FLAG_DEBUGGABLE cleared in the application info, so the
     * release-build path is taken while the activity is set up.
     */
    @Test
    public void cartOfAReleaseBuildSetsThePaymentsClientUpAsItOpens() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CartActivity.class)
                .putExtra("model", new CartModel(null, null));
        ApplicationInfo app = ApplicationProvider.getApplicationContext().getApplicationInfo();
        // Clearing the bit with &= ~ leaves every other flag untouched. The finally block sets the
        // bit back even if setup throws, so later code sees the debug flag again.
        app.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            Robolectric.buildActivity(CartActivity.class, intent).setup();
        } finally {
            app.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }

        // The payments init request is still made on the release path.
        assertNotNull(StandInServer.requests().toString(), StandInServer.request("/v1/payments/init_sdk"));
    }

    /**
     * Runs the signed-out cart: no access token is stored, so checkout ends at the login screen.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void cartWithItemsShowsItsBillAndSendsASignedOutUserToLogin() {
        // freshCart() rebuilds the kit's database and cart manager before anything is added, so
        // only product 31 is in the cart.
        CartDBManager cart = freshCart();
        // Product 31 is added the way a deep link adds products. The live data fills
        // asynchronously, so the test waits until it holds a non-empty list.
        cart.addItemsToCartUsingProductIdsFromDeeplink(new ArrayList<>(List.of(31)));
        assertTrue(StandInServer.await(() -> cart.getCartItemsLiveData().getValue() != null
                && !cart.getCartItemsLiveData().getValue().isEmpty()));
        // Both answers are registered before the cart opens, because the cart asks for /v1/cart
        // and init_sdk while it is set up.
        StandInServer.answer("/v1/cart", """
                {"cart_id": "c1", "objects": [
                  {"type": 145, "data": {"title": "Bill details", "subtitle": "Item total 240"}},
                  {"type": 145, "data": {"title": "To pay", "subtitle": "250"}}],
                 "cart_data": {"bill_details": {"total_cost": 240, "payable_amount": 250}}}""");
        StandInServer.answer("/v1/payments/init_sdk", """
                {"access_token": "pt1", "token_type": "Bearer", "status_code": 200,
                 "payments_info": {"service_type": "calvizo", "country_id": "1"}}""");
        Activity activity = open(CartActivity.class, new CartModel(null, null));

        // The cart's items go to the server; its bill comes back and shows.
        String body = StandInServer.request("/v1/cart").getBody().readUtf8();
        // The cart body lists each item as a product_id string followed by its quantity. The match
        // stops before the quantity value.
        assertTrue(body, body.contains("{\"product_id\":\"31\",\"quantity\":"));
        View root = activity.getWindow().getDecorView();
        // Login appears among the texts as the signed-out checkout label, next to the bill rows
        // from the cart answer.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Bill details", "Item total 240", "To pay", "250", "Login"))));
        // With the payments client the app's server set up, the kit is asked for the default method for the amount to pay.
        String asked = StandInServer.request("/get_user_default_payment").getBody().readUtf8();
        // The amount sent is 250, the payable_amount from the cart answer, not the 240 total_cost.
        assertTrue(asked, asked.contains("amount=250"));
        // Signed out, the checkout button asks to log in first.
        activity.findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The checkout click starts the app's login activity instead of any payment step.
        assertEquals(ZomatoActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Runs a signed-in order placement from the cart's default payment method through to the order
     * tracking screen. Each step's answer is registered before the step that asks for it.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void cartPlacesTheOrderWithTheKitsDefaultMethod() {
        // Signed in.
        BasePreferencesManager.putString("access_token", "token");
        // User id 42, together with the token stored above, marks the user as signed in, so
        // checkout places the order instead of asking for login.
        BasePreferencesManager.putInt(42, "uid");
        CartDBManager cart = freshCart();
        cart.addItemsToCartUsingProductIdsFromDeeplink(new ArrayList<>(List.of(31)));
        assertTrue(StandInServer.await(() -> cart.getCartItemsLiveData().getValue() != null
                && !cart.getCartItemsLiveData().getValue().isEmpty()));
        // The cart id 77 names the validate path used below and must be echoed in the hash
        // request's body.
        StandInServer.answer("/v1/cart", """
                {"cart_id": "77", "cart_state": "valid", "objects": [
                  {"type": 145, "data": {"title": "Bill details", "subtitle": "Item total 240"}}],
                 "cart_data": {"bill_details": {"total_cost": 240, "payable_amount": 250},
                  "address": {"id": 5, "label": "Home", "line1": "12 Lake Road"}, "shipments": [{}]}}""");
        StandInServer.answer("/v1/payments/init_sdk", """
                {"access_token": "pt1", "token_type": "Bearer", "status_code": 200,
                 "payments_info": {"service_type": "calvizo", "country_id": "1"}}""");
        // The default method is pay on delivery with id 9. Its type string, pay_on_delivery, is
        // what the hash body is checked for.
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 9,
                  "payment_method_type": "pay_on_delivery", "display_text": "Cash on delivery",
                  "default_payment_object": {"pay_on_delivery": {"id": 9, "display_name": "Cash on delivery"}}}}}""");
        Activity activity = open(CartActivity.class, new CartModel(null, null));

        View root = activity.getWindow().getDecorView();
        // Place order, Pay using and the method's display text all show only after both the cart
        // and the default method have loaded.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Place order", "Pay using", "Cash on delivery"))));

        // Place order: the cart is validated, the payment hash asked for with the default method,
        // the order's status polled until it is created, and its tracking page opened.
        StandInServer.answer("/v1/cart/77/validate", """
                {"cart_id": "77", "cart_state": "valid", "cart_data": {"bill_details": {"payable_amount": 250},
                  "address": {"id": 5}, "shipments": [{}]}}""");
        // Order id 501 in the hash answer ties it to the status path below and to the model
        // checked on the tracking intent.
        StandInServer.answer("/v1/payments/hash", """
                {"zomato_payment_hash_meta": {"status": "success", "cart_id": 77, "payment_hash": "h1", "order_id": "501",
                  "payments_info": {"service_type": "calvizo", "country_id": "1"}, "skip_payment_client_request": true}}""");
        // The status deeplink carries order_id 501 and cart_id 77, which become the tracking
        // screen's model.
        StandInServer.answer("/v1/order/501/status", """
                {"status": "ORDER_CREATED", "deeplink": "daldelia://track-order?order_id=501&cart_id=77"}""");
        activity.findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        RecordedRequest hash = StandInServer.request("/v1/payments/hash");
        assertNotNull(StandInServer.requests().toString(), hash);
        String body = hash.getBody().readUtf8();
        // The hash body names the cart as the string "77" and the method by its type
        // pay_on_delivery.
        assertTrue(body, body.contains("\"cart_id\":\"77\"") && body.contains("pay_on_delivery"));
        // peekNextStartedActivity leaves the intent in the queue, so the next line can take it
        // with getNextStartedActivity.
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrystalActivityV2.class.getName(), next.getComponent().getClassName());
        // The tracking model's order id is 501, the id from the hash and status answers.
        assertEquals("501", ((CrystalActivityV2.TrackOrderModel) next.getSerializableExtra("model")).getOrderId());
    }

    /**
     * Sets up the same signed-in cart as the order test, but the payment hash request fails.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void cartSaysSoWhenThePaymentHashRequestFails() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        CartDBManager cart = freshCart();
        cart.addItemsToCartUsingProductIdsFromDeeplink(new ArrayList<>(List.of(31)));
        assertTrue(StandInServer.await(() -> cart.getCartItemsLiveData().getValue() != null
                && !cart.getCartItemsLiveData().getValue().isEmpty()));
        StandInServer.answer("/v1/cart", """
                {"cart_id": "77", "cart_state": "valid", "objects": [
                  {"type": 145, "data": {"title": "Bill details", "subtitle": "Item total 240"}}],
                 "cart_data": {"bill_details": {"total_cost": 240, "payable_amount": 250},
                  "address": {"id": 5, "label": "Home", "line1": "12 Lake Road"}, "shipments": [{}]}}""");
        StandInServer.answer("/v1/payments/init_sdk", """
                {"access_token": "pt1", "token_type": "Bearer", "status_code": 200,
                 "payments_info": {"service_type": "calvizo", "country_id": "1"}}""");
        StandInServer.answer("/get_user_default_payment", """
                {"response": {"user_preferred_payment": {"status": 1, "payment_method_id": 9,
                  "payment_method_type": "pay_on_delivery", "display_text": "Cash on delivery",
                  "default_payment_object": {"pay_on_delivery": {"id": 9, "display_name": "Cash on delivery"}}}}}""");
        Activity activity = open(CartActivity.class, new CartModel(null, null));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).contains("Place order")));

        // The payment hash request fails: the user is told, not left with the loader.
        StandInServer.answer("/v1/cart/77/validate", """
                {"cart_id": "77", "cart_state": "valid", "cart_data": {"bill_details": {"payable_amount": 250},
                  "address": {"id": 5}, "shipments": [{}]}}""");
        // Only the hash path fails, with a 500 status. Validate still answers a valid cart, so the
        // failure happens at the hash step.
        StandInServer.answer("/v1/payments/hash", 500, "{}");
        activity.findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        assertNotNull(StandInServer.requests().toString(), StandInServer.request("/v1/payments/hash"));
        // The latest toast is read through ShadowToast. If the wait times out, the message shows
        // whatever toast text was last shown.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), StandInServer.await(() ->
                "Failed to generate order. Please try again after some time".equals(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Opens the cart into its error state with a 500 answer for /v1/cart. It then checks that Try
     * again resends the cart's items and that the valid answer replaces both the error and the
     * loader.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void cartAsksForTheCartAgainAfterAnError() {
        // Signed in as login leaves the user, with a stored location; a mango in the cart.
        BasePreferencesManager.putInt(42, "uid");
        // The token, together with user id 42, marks the user as signed in. The location JSON that
        // follows is the same one the order details and grocery link tests store.
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        CartDBManager cart = freshCart();
        // Product 64 is the item whose id must appear in the retried cart body.
        cart.addItemsToCartUsingProductIdsFromDeeplink(new ArrayList<>(List.of(64)));
        assertTrue(StandInServer.await(() -> cart.getCartItemsLiveData().getValue() != null
                && !cart.getCartItemsLiveData().getValue().isEmpty()));
        StandInServer.answer("/v1/payments/init_sdk", """
                {"access_token": "pt1", "token_type": "Bearer", "status_code": 200,
                 "payments_info": {"service_type": "calvizo", "country_id": "1"}}""");
        // The first /v1/cart answer is a 500, so the cart opens into its error state.
        StandInServer.answer("/v1/cart", 500, "{}");
        Activity activity = open(CartActivity.class, new CartModel(null, null));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).contains("Something went wrong")));

        // Try again asks for the cart with its items again, and the valid cart's bill shows in place of the error and the loader.
        StandInServer.answer("/v1/cart", """
                {"cart_id": "c9", "cart_state": "valid", "objects": [
                  {"type": 145, "data": {"title": "Mango Alphonso", "subtitle": "1 kg"}},
                  {"type": 145, "data": {"title": "To pay", "subtitle": "180"}}],
                 "cart_data": {"bill_details": {"total_cost": 180, "payable_amount": 180}}}""");
        // The success answer is registered before retryAfterError. That helper clicks Try again
        // and waits for a second /v1/cart request, which then gets this answer.
        retryAfterError(activity, "/v1/cart");
        // skip(1) selects the second /v1/cart request, the retry's, so its body is checked rather
        // than the failed first one.
        String body = StandInServer.requests().stream().filter(r -> r.getPath().equals("/v1/cart")).skip(1).findFirst().get().getBody().readUtf8();
        assertTrue(body, body.contains("{\"product_id\":\"64\",\"quantity\":"));
        // Both checks run in a single await, so the bill texts must be present and the error text
        // gone at the same moment.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Mango Alphonso", "1 kg", "To pay", "180")) && !StandInServer.texts(root).contains("Something went wrong")));
        View loader = activity.findViewById(com.application.zomato.R.id.loading_error_overlay);
        // The loading and error overlay must end up GONE, not just be drawn over by the list.
        assertTrue(StandInServer.await(() -> loader.getVisibility() == View.GONE));
    }

    /**
     * Loads the home feed, checks its header and product rail, adds the first product and follows
     * the cart strip to the cart.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void feedShowsItsWidgets() {
        // The feed answer holds a header row and a rail of two products, 41 and 42. Only 41 is
        // added below.
        StandInServer.answer("/v1/feed", """
                {"layout_name": "home", "objects": [
                  {"type": 145, "data": {"title": "Fresh today", "subtitle": "See all"}},
                  {"type": 21, "data": {"product_card_type": "SMALL", "products": [
                    {"product_id": 41, "name": "Brown Bread", "unit": "400 g", "mrp": 50, "price": 45, "inventory": 5},
                    {"product_id": 42, "name": "Eggs", "unit": "6 pcs", "mrp": 60, "price": 54, "inventory": 5}]}}]}""");
        // Home sets the kit up before it opens the feed.
        CartDBManager cart = freshCart();
        // freshCart() has just run the app's setup of the kit on a new database, so the feed opens
        // with an empty cart.
        Activity activity = open(FeedActivity.class, new FeedActivity.QuicklinkFeedModel("home"));

        RecordedRequest request = StandInServer.request("/v1/feed");
        assertNotNull(StandInServer.requests().toString(), request);
        // The model's layout id, home, is sent as the layout_id query parameter.
        assertEquals("home", request.getRequestUrl().queryParameter("layout_id"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Fresh today", "See all", "Brown Bread", "400 g", "Eggs"))));

        // Adding a product shows the cart strip, which opens the cart.
        activity.findViewById(com.application.zomato.R.id.button_add).performClick();
        // findViewById returns the first add button in the tree, the one on product 41's card, so
        // the cart must now hold 41 with quantity 1.
        assertTrue(cartHolds(41, 1));
        // View cart is the cart strip's text. It appears once the cart holds an item.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).contains("View cart")));
        activity.findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The strip's checkout container starts the kit's CartActivity.
        assertEquals(CartActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Checks that the strip totals exact prices rather than whole units per item.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void cartStripShowsTheCartsTotalWithoutCuttingUnitPrices() {
        StandInServer.answer("/v1/feed", """
                {"layout_name": "home", "objects": [
                  {"type": 21, "data": {"product_card_type": "SMALL", "products": [
                    {"product_id": 43, "name": "Butter", "unit": "100 g", "mrp": 55, "price": 49.5, "inventory": 5}]}}]}""");
        // Only freshCart()'s reset is needed here, so its result is not kept.
        freshCart();
        Activity activity = open(FeedActivity.class, new FeedActivity.QuicklinkFeedModel("home"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).contains("Butter")));

        // Two at 49.50 make a cart of ₹99 on the strip, not 2 × 49 = ₹98.
        activity.findViewById(com.application.zomato.R.id.button_add).performClick();
        // With one Butter in the cart, its card shows a + control. find() returns its clickable
        // view.
        assertTrue(cartHolds(43, 1));
        find(root, "+").performClick();
        // The quantity of product 43 is now 2 at a price of 49.5.
        assertTrue(cartHolds(43, 2));
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).contains("₹99")));
    }

    /**
     * Loads a listing with two categories, checks which category's products are shown, then
     * switches to the other category.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void listingShowsItsCategoriesAndProductsAndSwitchesCategory() {
        // Milk (cat 3) is the active category and Curd (cat 4) is not. Each row's action URL
        // carries its own cat.
        StandInServer.answer("/v1/listing/categories", """
                {"page": {"top_section": {"title": "Dairy"}, "left_section": {"objects": [
                  {"type": 166, "data": {"id": "3", "text": "Milk", "active": true, "action": {"url": "daldelia://plp?l0_cat=1&cat=3"}}},
                  {"type": 166, "data": {"id": "4", "text": "Curd", "active": false, "action": {"url": "daldelia://plp?l0_cat=1&cat=4"}}}]}}}""");
        StandInServer.answer("/v1/listing/widgets", """
                {"objects": [{"type": 21, "data": {"product_card_type": "SMALL", "products": [
                  {"product_id": 11, "name": "Toned Milk", "unit": "500 ml", "mrp": 30, "price": 28, "inventory": 5},
                  {"product_id": 12, "name": "Cow Milk", "unit": "1 l", "mrp": 64, "price": 60, "inventory": 5}]}}]}""");
        // The model's third value, 3, is sent as cat and its fifth, 9, as merchant_id, as
        // listingAsksForItsCategoryAndRetriesAfterAnError checks.
        Activity activity = open(ProductListingActivity.class,
                new ProductListingActivity.ProductListingModel("1", "2", "3", null, "9"));

        // The active category's products are asked for and shown beside the categories.
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Dairy", "Milk", "Curd", "Toned Milk", "500 ml", "Cow Milk"))));
        // The widgets request uses the active category, 3.
        assertEquals("3", StandInServer.request("/v1/listing/widgets").getRequestUrl().queryParameter("cat"));

        // Another category asks for its own products.
        find(root, "Curd").performClick();
        // Clicking Curd must make a second widgets request. count() matches the encoded path only,
        // so the two requests count together even though their queries differ.
        assertTrue(StandInServer.await(() -> count("/v1/listing/widgets") == 2));
        // skip(1) takes the second widgets request, the one made after the switch. Its cat must be
        // 4, taken from Curd's action URL.
        RecordedRequest second = StandInServer.requests().stream()
                .filter(r -> r.getRequestUrl().encodedPath().equals("/v1/listing/widgets")).skip(1).findFirst().get();
        assertEquals("4", second.getRequestUrl().queryParameter("cat"));
    }

    /**
     * Calls onInitComplete on the application, cast to ApplicationInitListener, so the kit is set
     * up without freshCart's database reset. It then follows the feed's location header through
     * the options screen to the app's location search.
     */
    @Test
    public void feedsLocationHeaderHandsOverToTheAppsAddressSearch() {
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        Activity feed = open(FeedActivity.class, new FeedActivity.QuicklinkFeedModel("home"));
        feed.findViewById(com.application.zomato.R.id.location_header).performClick();
        Intent options = shadowOf(feed).getNextStartedActivity();
        assertEquals(LocationOptionsActivity.class.getName(), options.getComponent().getClassName());

        // The options screen is built from the intent the header started. During setup it starts
        // the app's location search and finishes itself.
        Activity activity = Robolectric.buildActivity(LocationOptionsActivity.class, options).setup().get();
        assertEquals(ConsumerLocationSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isFinishing shows the options screen closed itself after handing over to the location
        // search.
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens the gallery through an action, the way the product page's carousel does, then checks
     * where it starts and that a thumbnail tap moves the pager.
     */
    @Test
    public void productImageOpensTheGalleryOnItAndAThumbnailTurnsThePage() {
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        Application app = ApplicationProvider.getApplicationContext();
        // As the product page's image carousel builds its click action.
        PdpGalleryData gallery = new PdpGalleryData(List.of(StandInServer.url() + "p/1.png", StandInServer.url() + "p/2.png"), 1);
        // The gallery data holds two image URLs on StandInServer and index 1, the image the
        // gallery opens on. It goes into the action as ActionItemData's second argument.
        ActionManager.INSTANCE.performAction(app, new ActionItemData(null, gallery, 0, null, null, 1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(PdpGalleryActivity.class.getName(), opened.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(PdpGalleryActivity.class, opened).setup().get();

        RecyclerView thumbnails = activity.findViewById(com.application.zomato.R.id.recycler_view);
        ViewPager2 pager = activity.findViewById(com.application.zomato.R.id.view_pager);
        // One thumbnail per image URL, so there are 2.
        assertEquals(2, thumbnails.getAdapter().getItemCount());
        // The pager starts on index 1, the second image.
        assertEquals(1, pager.getCurrentItem());
        // The image loader requested the second image from StandInServer while the activity was
        // set up.
        assertNotNull(StandInServer.request("/p/2.png"));
        thumbnails.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking thumbnail 0 must move the pager back to the first image. The move may be
        // posted, hence the wait.
        assertTrue(StandInServer.await(() -> pager.getCurrentItem() == 0));
    }

    /**
     * The app-rating action, run with null fields, must open a view intent on the store page.
     */
    @Test
    public void appRatingActionOpensTheStorePage() {
        Application app = ApplicationProvider.getApplicationContext();
        ActionManager.INSTANCE.performAction(app, new ActionItemData(null, new OpenAppRatingAction(null, null), 0, null, null, 1));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), opened.getDataString());
    }

    /**
     * No answers are registered, so the first categories load fails, as retryAfterError expects.
     */
    @Test
    public void listingAsksForItsCategoryAndRetriesAfterAnError() {
        Activity activity = open(ProductListingActivity.class,
                new ProductListingActivity.ProductListingModel("1", "2", "3", null, "9"));

        RecordedRequest request = StandInServer.request("/v1/listing/categories");
        // The model's category 3 and merchant 9 are both sent as query parameters.
        assertEquals("3", request.getRequestUrl().queryParameter("cat"));
        assertEquals("9", request.getRequestUrl().queryParameter("merchant_id"));
        retryAfterError(activity, "/v1/listing/categories");
    }

    /**
     * Gives the listing a first page with a next_url, fails that next page, and then drives the
     * overlay's retry through the activity's ViewModel.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void listingRetriesAFailedNextPageFromThatPage() {
        StandInServer.answer("/v1/listing/categories", """
                {"page": {"left_section": {"objects": [
                  {"type": 166, "data": {"id": "3", "text": "Milk", "active": true, "action": {"url": "daldelia://plp?l0_cat=1&cat=3"}}}]}}}""");
        // next_url is the relative v1/listing/widgets/next, which is requested on its own path.
        StandInServer.answer("/v1/listing/widgets", """
                {"objects": [{"type": 21, "data": {"product_card_type": "SMALL", "products": [
                  {"product_id": 11, "name": "Toned Milk", "unit": "500 ml", "mrp": 30, "price": 28, "inventory": 5}]}}],
                 "pagination": {"next_url": "v1/listing/widgets/next"}}""");
        // Only the next page fails. The first page has already been answered successfully.
        StandInServer.answer("/v1/listing/widgets/next", 500, "{}");
        FragmentActivity activity = open(ProductListingActivity.class,
                new ProductListingActivity.ProductListingModel("1", "2", "3", null, "9"));

        // The end of the list asks for the next page, which fails; its retry asks for that page again, not the first.
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> count("/v1/listing/widgets/next") == 1));
        // ViewModelProvider on the activity returns the instance the screen already holds, so its
        // overlay state is the one the screen shows.
        ProductListingViewModel model = new ViewModelProvider(activity).get(ProductListingViewModel.class);
        // The overlay must report a PAGINATED request in the ERROR state, which marks the failure
        // as the next page's and not the whole list's.
        assertTrue(StandInServer.await(() -> model.getLoadingErrorOverlayDataType().getValue().getApiRequestType() == ApiRequestType.PAGINATED
                && model.getLoadingErrorOverlayDataType().getValue().getState() == LoadingErrorState.ERROR));
        // Calls the overlay's refresh listener directly with a null view, as the overlay's retry
        // would call it.
        model.getLoadingErrorOverlayDataType().getValue().getRefreshClickListener().onClick(null);
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> count("/v1/listing/widgets/next") == 2));
        // The first page was still requested only once, so the retry went to the next page's URL.
        assertEquals(1, count("/v1/listing/widgets"));
    }

    /**
     * Searches for milk, checks the results and adds the first product to the kit's cart.
     */
    @Test
    public void searchShowsTheProductsFoundAndAddsOneToTheCart() {
        StandInServer.answer("/v1/search", """
                {"objects": [{"type": 21, "data": {"product_card_type": "SMALL", "products": [
                  {"product_id": 11, "name": "Toned Milk", "unit": "500 ml", "mrp": 30, "price": 28, "inventory": 5},
                  {"product_id": 12, "name": "Cow Milk", "unit": "1 l", "mrp": 64, "price": 60, "inventory": 5}]}}]}""");
        Activity activity = open(SearchListingActivity.class, new SearchListingActivity.SearchListingModel("milk"));

        // The model's query, milk, is sent as q.
        assertEquals("milk", StandInServer.request("/v1/search").getRequestUrl().queryParameter("q"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Toned Milk", "500 ml", "Cow Milk"))));

        // The first card's add button writes the product to the kit's cart.
        int before = QuickDeliveryLib.INSTANCE.getCartDBManager().getProductQuantityFromCart(11);
        // No freshCart() runs here, so the cart may already hold product 11. The quantity is
        // therefore read first, and the click must raise it by exactly one.
        activity.findViewById(com.application.zomato.R.id.button_add).performClick();
        assertTrue(cartHolds(11, before + 1));
    }

    /**
     * With no answer registered, the search request fails, so retryAfterError can run.
     */
    @Test
    public void searchAsksForTheQueryAndRetriesAfterAnError() {
        Activity activity = open(SearchListingActivity.class, new SearchListingActivity.SearchListingModel("milk"));

        RecordedRequest request = StandInServer.request("/v1/search");
        assertEquals("milk", request.getRequestUrl().queryParameter("q"));
        // The query text itself is shown on the search page.
        assertTrue(StandInServer.texts(activity.getWindow().getDecorView()).contains("milk"));
        retryAfterError(activity, "/v1/search");
    }

    /**
     * Loads a signed-in user's order details and checks the rows, the header button text, and that
     * no loader phrase remains.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void orderDetailsShowTheOrdersLines() {
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        StandInServer.answer("/v1/order/o1", """
                {"layout_name": "Order summary", "layout_header_button_text": "Get help", "objects": [
                  {"type": 145, "data": {"title": "Order id", "subtitle": "QD-1001"}},
                  {"type": 145, "data": {"title": "2 x Besan", "subtitle": "Rs 198"}},
                  {"type": 145, "data": {"title": "Delivered to", "subtitle": "Home"}}]}""");
        // The model's first value, c1, is sent as cart_id. Its second, o1, names the path
        // /v1/order/o1.
        Activity activity = open(OrderDetailsActivity.class, new OrderDetailsActivity.OrderDetailModel("c1", "o1", null));

        assertEquals("c1", StandInServer.request("/v1/order/o1").getRequestUrl().queryParameter("cart_id"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Order id", "QD-1001", "2 x Besan", "Rs 198", "Delivered to", "Home", "Get help"))));
        // No loader line beside the rows' data.
        List<String> loaderLines = List.of(activity.getResources().getStringArray(com.application.zomato.R.array.shimmer_phrases));
        // None of the shimmer phrases from resources may still be shown once the rows are in.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.texts(root).stream().noneMatch(loaderLines::contains));
    }

    /**
     * With no answer for /v1/order/o1, the details open in the error state and the retry must ask
     * again.
     */
    @Test
    public void orderDetailsRetryAfterAnError() {
        Activity activity = open(OrderDetailsActivity.class,
                new OrderDetailsActivity.OrderDetailModel("c1", "o1", null));

        retryAfterError(activity, "/v1/order/o1");
    }

    /**
     * Loads the order history, checks its two cards and taps the first one, which has a
     * track-order deeplink.
     */
    @Test
    public void orderHistoryShowsThePastOrdersAndOpensOne() {
        StandInServer.answer("/v3/history/orders", """
                {"start": 0, "has_more_orders": false, "widgets": [
                  {"type": 87, "data": {"hash_id": "QD-1001", "order_amount": "240", "item_text": "2 x Milk",
                    "checkout_time": "Today", "status": {"code": 8, "text": "Delivered"},
                    "order_detail_deeplink": "daldelia://track-order?order_id=1001&cart_id=c1"}},
                  {"type": 87, "data": {"hash_id": "QD-1002", "order_amount": "99", "item_text": "1 x Bread",
                    "checkout_time": "Yesterday", "status": {"code": 2, "text": "On the way"}}}]}""");
        // The model comes from the activity's companion getModel(). The first request asks from
        // start 0.
        Activity activity = open(CalvizoOrderHistoryActivity.class, CalvizoOrderHistoryActivity.Companion.getModel());

        RecordedRequest request = StandInServer.request("/v3/history/orders");
        assertEquals("0", request.getRequestUrl().queryParameter("start"));
        View root = activity.getWindow().getDecorView();
        // The card shows order_amount 240 with its Total Amount - prefix.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("QD-1001", "Total Amount - 240", "2 x Milk", "Delivered", "Today"))));
        RecyclerView list = activity.findViewById(com.application.zomato.R.id.order_history_rv);
        // Both widgets become rows, including the second, which has no detail deeplink.
        assertEquals(2, list.getAdapter().getItemCount());

        // A tap on the first order opens its tracking page.
        find(root, "QD-1001").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CrystalActivityV2.class.getName(), next.getComponent().getClassName());
        CrystalActivityV2.TrackOrderModel model = (CrystalActivityV2.TrackOrderModel) next.getSerializableExtra("model");
        // The first order's track-order deeplink is parsed into the tracking model: order_id 1001
        // and cart_id c1.
        assertEquals("1001", model.getOrderId());
        assertEquals("c1", model.getCartId());
    }

    /**
     * Sends two app deep links through the router and home into the kit. One reaches search, the
     * other the order history, whose card then opens an order's details.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theAppsGroceryLinksLeadThroughHomeToTheKitsSearchHistoryAndAnOrdersDetails() {
        // Signed in as login leaves the user, with a stored location; home's tabs hold the grocery tab.
        BasePreferencesManager.putInt(42, "uid");
        // The token and user id 42 sign the user in. The location below is the cached place home
        // loads with.
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        // These answers let the app's config, search config and user info requests succeed while
        // home loads.
        StandInServer.answer("/geto2appconfig.json", "{\"status\":\"success\"}");
        StandInServer.answer("/menu/search_config", "{\"status\":\"success\"}");
        StandInServer.answer("/gw/user/info", "{\"status\":\"success\"}");
        // Home's tab list has two tabs, the second with page type PAGE_CALVIZO.
        StandInServer.answer("/gw/tabbed-home", """
                {"status": "success", "location": {"entity_id": 7, "entity_type": "subzone", "entity_title": "Park Street"},
                 "tabs": [{"id": "TAB_TYPE_HOME", "track_id": "home", "subtabs": [{"page_type": "PAGE_ORDER"}]},
                          {"id": "TAB_TYPE_CALVIZO", "track_id": "grocery", "subtabs": [{"page_type": "PAGE_CALVIZO"}]}]}""");

        // The user is in the app (its start sets the ordering kit up) when a grocery link reaches the kit's search with its query.
        Robolectric.buildActivity(Splash.class).setup();
        // Splash has already run the app's start. This link's q=milk must reach the search model
        // unchanged.
        Intent search = throughHome("zomato://grocery/search-products?q=milk");
        assertEquals(SearchListingActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("milk", ((SearchListingActivity.SearchListingModel) search.getSerializableExtra("model")).getQuery());

        // Another grocery link reaches the order history, whose card opens the order's details.
        Intent historyIntent = throughHome("zomato://grocery/order-history");
        assertEquals(CalvizoOrderHistoryActivity.class.getName(), historyIntent.getComponent().getClassName());
        // This history answer's deeplinks are order-details links, not track-order links, so a tap
        // opens OrderDetailsActivity.
        StandInServer.answer("/v3/history/orders", """
                {"start": 0, "has_more_orders": false, "widgets": [
                  {"type": 87, "data": {"hash_id": "QD-1001", "order_amount": "240", "item_text": "2 x Milk",
                    "checkout_time": "Today", "status": {"code": 8, "text": "Delivered"},
                    "order_detail_deeplink": "daldelia://order-details?order_id=1001&cart_id=c1"}},
                  {"type": 87, "data": {"hash_id": "QD-1002", "order_amount": "99", "item_text": "1 x Bread",
                    "checkout_time": "Yesterday", "status": {"code": 8, "text": "Delivered"},
                    "order_detail_deeplink": "daldelia://order-details?order_id=1002&cart_id=c2"}}]}""");
        StandInServer.answer("/v1/order/1001", """
                {"layout_name": "Order summary", "objects": [
                  {"type": 145, "data": {"title": "Order id", "subtitle": "QD-1001"}},
                  {"type": 145, "data": {"title": "Items", "subtitle": "2 x Milk"}}]}""");
        // The history activity is built from the intent throughHome returned, since that helper
        // only returns the intent and does not build the screen.
        Activity history = Robolectric.buildActivity(CalvizoOrderHistoryActivity.class, historyIntent).setup().get();
        View historyRoot = history.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(historyRoot).containsAll(List.of("QD-1001", "QD-1002"))));
        find(historyRoot, "QD-1001").performClick();
        Intent detailsIntent = shadowOf(history).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), detailsIntent.getComponent().getClassName());
        Activity details = Robolectric.buildActivity(OrderDetailsActivity.class, detailsIntent).setup().get();
        // The order-details link's cart_id, c1, is sent with the request for order 1001.
        assertEquals("c1", StandInServer.request("/v1/order/1001").getRequestUrl().queryParameter("cart_id"));
        View detailsRoot = details.getWindow().getDecorView();
        assertTrue(StandInServer.texts(detailsRoot).toString(), StandInServer.await(() -> StandInServer.texts(detailsRoot).containsAll(
                List.of("Order id", "QD-1001", "Items", "2 x Milk"))));
    }

    /**
     * Opens a link as the system starts the deep-link router; the router opens home with it, and home's
     * loaded tab list starts the kit, which opens the link's page: the page's intent.
     */
    private static Intent throughHome(String link) {
        // The router is only created. Its create step is where the loop below expects it to have
        // started home.
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create();
        Intent homeIntent = null;
        // Drains every started intent and keeps the last one with the calvizo_deeplink extra. If
        // none has it, homeIntent stays null and the next line fails.
        for (Intent i; (i = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity()) != null; ) {
            if (i.hasExtra("calvizo_deeplink")) homeIntent = i;
        }
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // peekNextStartedActivity leaves the intent queued for the return below. The wait covers
        // home's tab request and the kit starting the page.
        assertTrue(StandInServer.requests().toString(), StandInServer.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Opens tracking as the history card would, then checks the request's ids and the progress
     * rows.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void trackOrderShowsTheOrdersProgress() {
        StandInServer.answer("/v1/track_order", """
                {"objects": [{"type": 145, "data": {"title": "Order picked up", "subtitle": "Arriving in 8 minutes"}},
                  {"type": 145, "data": {"title": "Items", "subtitle": "2 x Milk"}}]}""");
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        // As the order history's card opens it (daldelia://track-order?order_id=1001&cart_id=c1).
        Activity activity = open(CrystalActivityV2.class, new CrystalActivityV2.TrackOrderModel("c1", "1001", null, null));

        // TrackOrderModel takes the cart id c1 first and the order id 1001 second. Both are sent
        // as query parameters.
        RecordedRequest request = StandInServer.request("/v1/track_order");
        assertEquals("1001", request.getRequestUrl().queryParameter("order_id"));
        assertEquals("c1", request.getRequestUrl().queryParameter("cart_id"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Order picked up", "Arriving in 8 minutes", "Items", "2 x Milk"))));
    }

    /**
     * Checks that a failed refresh does not stop the polling: a later refresh still arrives and
     * its progress replaces the old text.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void trackOrderKeepsRefreshingAfterAFailedRefresh() {
        // The refresh_interval of 1000 goes with this answer. advance() moves the clock so the
        // delayed refreshes come due.
        StandInServer.answer("/v1/track_order", """
                {"refresh_interval": 1000, "objects": [{"type": 145, "data": {"title": "Order picked up", "subtitle": "Arriving in 8 minutes"}}]}""");
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        Activity activity = open(CrystalActivityV2.class, new CrystalActivityV2.TrackOrderModel("c1", "1001", null, null));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).contains("Order picked up")));

        // One refresh fails; the next one still comes and its progress shows.
        StandInServer.answer("/v1/track_order", 500, "{}");
        // before counts the track_order requests made so far. The wait needs at least one more
        // after the 500 answer, which shows the failure did not stop the polling.
        int before = count("/v1/track_order");
        // advance() runs inside the await condition, so each poll moves the looper clock 200 ms.
        // It always returns true, so the request count decides the result.
        assertTrue(StandInServer.await(() -> advance() && count("/v1/track_order") > before));
        // A success answer registered after the failure must still come through on a later
        // refresh.
        StandInServer.answer("/v1/track_order", """
                {"refresh_interval": 1000, "objects": [{"type": 145, "data": {"title": "Order delivered", "subtitle": "Enjoy"}}]}""");
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> advance() && StandInServer.texts(root).contains("Order delivered")));
    }

    /** Lets the main looper's clock run on a little, so delayed refreshes come due. */
    private static boolean advance() {
        // 200 ms per call, so five calls cover one 1000 ms refresh interval.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // Returns true so the call can lead an && inside an await condition.
        return true;
    }

    /**
     * Loads widgetized layout w1, checks its header row and products, and adds the first product.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void widgetizedLayoutShowsItsWidgetsAndAddsAProductToTheCart() {
        StandInServer.answer("/v1/layout/w1", """
                {"layout_name": "Breakfast", "objects": [
                  {"type": 145, "data": {"title": "Breakfast picks", "subtitle": "Under 60"}},
                  {"type": 21, "data": {"product_card_type": "SMALL", "products": [
                    {"product_id": 51, "name": "Oats", "unit": "500 g", "mrp": 60, "price": 55, "inventory": 5},
                    {"product_id": 52, "name": "Honey", "unit": "250 g", "mrp": 90, "price": 80, "inventory": 5}]}}]}""");
        // freshCart() gives an empty cart, so cartHolds(51, 1) can expect exactly one.
        CartDBManager cart = freshCart();
        Activity activity = open(WidgetizedLayoutActivity.class, new WidgetizedLayoutActivity.WidgetizedLayoutModel("w1"));

        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Breakfast picks", "Under 60", "Oats", "500 g", "Honey"))));
        // The first add button in the tree belongs to Oats, product 51.
        activity.findViewById(com.application.zomato.R.id.button_add).performClick();
        assertTrue(cartHolds(51, 1));
    }

    /**
     * The second widget carries a bg_color in its layout_config. Its top gap is checked against
     * the kit's spacing resource.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void widgetizedLayoutSetsAWidgetWithABackgroundApartAtItsTop() {
        StandInServer.answer("/v1/layout/w2", """
                {"layout_name": "Breakfast", "objects": [
                  {"type": 145, "data": {"title": "Breakfast picks", "subtitle": "Under 60"}},
                  {"type": 21, "layout_config": {"bg_color": "yellow-100"}, "data": {"product_card_type": "SMALL", "products": [
                    {"product_id": 51, "name": "Oats", "unit": "500 g", "mrp": 60, "price": 55, "inventory": 5}]}}]}""");
        Activity activity = open(WidgetizedLayoutActivity.class, new WidgetizedLayoutActivity.WidgetizedLayoutModel("w2"));

        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).contains("Oats")));
        // The kit's spacing gives a widget with its own background the extra gap above it.
        RecyclerView list = activity.findViewById(com.application.zomato.R.id.rv_widgetized_layout);
        // findViewByPosition(1) is the product widget, the one with a background. Its top
        // decoration height must equal sushi_spacing_extra in pixels.
        assertEquals(activity.getResources().getDimensionPixelSize(com.application.zomato.R.dimen.sushi_spacing_extra),
                list.getLayoutManager().getTopDecorationHeight(list.getLayoutManager().findViewByPosition(1)));
    }

    /**
     * Layout w1 has no answer here, so its first load fails and the retry must ask again.
     */
    @Test
    public void widgetizedLayoutAsksForItsLayoutAndRetriesAfterAnError() {
        Activity activity = open(WidgetizedLayoutActivity.class, new WidgetizedLayoutActivity.WidgetizedLayoutModel("w1"));

        assertNotNull(StandInServer.request("/v1/layout/w1"));
        retryAfterError(activity, "/v1/layout/w1");
    }

    /**
     * Loads a common widgetized page from a layout deep link, checks the toolbar and snippets, and
     * follows a snippet's click action.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void commonWidgetizedPageShowsItsSnippetsAndToolbar() {
        StandInServer.answer("/v1/layout/offers", """
                {"response": {"snippets": [
                  {"type": "image_text_snippet_type_12", "data": {"title": {"text": "Weekend offers"}, "subtitle1": {"text": "Milk and bread"},
                    "click_action": {"type": "deeplink", "deeplink": {"url": "daldelia://search-products?q=milk"}}}},
                  {"type": "image_text_snippet_type_12", "data": {"title": {"text": "Free delivery over 199"}}}],
                 "page_level_components": {"toolbar_config": {"title": {"text": "Offers"}}}}}""");
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        // As a widgetized deep link is mapped onto the layout API.
        Activity activity = open(CommonWidgetizedActivity.class, new CommonWidgetizedActivity.CommonWidgetizedModel("exampleapp://widgetized/offers", null));

        View root = activity.getWindow().getDecorView();
        // The toolbar title Offers comes from page_level_components.toolbar_config. The other two
        // texts come from the snippets.
        assertTrue(StandInServer.requests().toString() + StandInServer.texts(root), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Offers", "Weekend offers", "Free delivery over 199"))));
        // A snippet's click action goes through the kit's interaction provider to its page.
        find(root, "Weekend offers").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchListingActivity.class.getName(), next.getComponent().getClassName());
        // The snippet's search-products link with q=milk opens the kit's search with that query.
        assertEquals("milk", ((SearchListingActivity.SearchListingModel) next.getSerializableExtra("model")).getQuery());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void commonWidgetizedPageWithNoRightIconsShowsItsToolbar() {
        // An empty right_icon array must not stop the toolbar or the snippets from showing.
        StandInServer.answer("/v1/layout/offers", """
                {"response": {"snippets": [{"type": "image_text_snippet_type_12", "data": {"title": {"text": "Weekend offers"}}}],
                 "page_level_components": {"toolbar_config": {"title": {"text": "Offers"}, "right_icon": []}}}}""");
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        Activity activity = open(CommonWidgetizedActivity.class, new CommonWidgetizedActivity.CommonWidgetizedModel("exampleapp://widgetized/offers", null));

        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Offers", "Weekend offers"))));
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void aWebLinkOnAKitPageIsHandedOnAsGiven() {
        // The remote config defaults put the link's domain in web_whitelisted_domains. The await
        // polls the Task's isComplete until the defaults are set.
        assertTrue(StandInServer.await(com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(java.util.Map.of("web_whitelisted_domains", "zomato.com"))::isComplete));
        // The web_url is encoded once more than its target URL, so the target's own escaped
        // ampersand appears here as %2526.
        StandInServer.answer("/v1/layout/offers", """
                {"response": {"snippets": [{"type": "image_text_snippet_type_12", "data": {"title": {"text": "Read the offer terms"},
                  "click_action": {"type": "deeplink", "deeplink": {"url": "web-external?web_url=https%3A%2F%2Fwww.zomato.com%2Fterms%3Fa%3D1%2526b%3D2"}}}}]}}""");
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        Activity activity = open(CommonWidgetizedActivity.class, new CommonWidgetizedActivity.CommonWidgetizedModel("exampleapp://widgetized/offers", null));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Read the offer terms")));

        // The allowed link opens the app's web view as given, its escapes kept.
        find(root, "Read the offer terms").performClick();
        Intent[] next = new Intent[1];
        // The array keeps the intent the lambda pulled. getNextStartedActivity removes it from the
        // queue, so it could not be fetched again after the wait.
        assertTrue(StandInServer.await(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null));
        assertEquals(com.zomato.android.zcommons.webview.ui.WebViewActivity.class.getName(), next[0].getComponent().getClassName());
        // After one round of decoding, %26 stays in the query, so a=1%26b=2 is one parameter, not
        // two.
        assertEquals("https://www.zomato.com/terms?a=1%26b=2", next[0].getStringExtra("url"));
    }

    /**
     * The offers layout has no answer, so the first load fails and the page must ask again after
     * Try again.
     */
    @Test
    public void commonWidgetizedPageRetriesAfterAnError() {
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        Activity activity = open(CommonWidgetizedActivity.class, new CommonWidgetizedActivity.CommonWidgetizedModel("exampleapp://widgetized/offers", null));

        retryAfterError(activity, "/v1/layout/offers");
    }

    /**
     * Follows a gift cart through the gifting page twice, with the cart's answers for /v1/cart and
     * /v1/cart/77 registered up front. The first pass adds a message and sender. The second
     * removes the gift. Each time the page's result is handed back to the cart with receiveResult,
     * and the cart's next call is checked.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void giftingOpensFromTheCartItsMessageAndItsRemovalReachTheCart() {
        // Signed in, with a gift cart that has no address yet.
        BasePreferencesManager.putString("access_token", "token");
        // The token and user id 42 sign the user in, so the cart proceeds to the gift step.
        BasePreferencesManager.putInt(42, "uid");
        CartDBManager cart = freshCart();
        cart.addItemsToCartUsingProductIdsFromDeeplink(new ArrayList<>(List.of(31)));
        assertTrue(StandInServer.await(() -> cart.getCartItemsLiveData().getValue() != null
                && !cart.getCartItemsLiveData().getValue().isEmpty()));
        // The first cart answer has gift details with only a recipient number and no sender or
        // message, so the strip asks to complete gifting.
        StandInServer.answer("/v1/cart", """
                {"cart_id": "77", "cart_data": {"bill_details": {"payable_amount": 250},
                  "gift_details": {"page_url": "exampleapp://widgetized/gift", "recipient_mobile_number": "9999900000"}}}""");
        // /v1/cart/77 is the path of the cart's later calls. Its answer includes the sender and
        // the message, which the reopened page receives.
        StandInServer.answer("/v1/cart/77", """
                {"cart_id": "77", "cart_data": {"bill_details": {"payable_amount": 250},
                  "gift_details": {"page_url": "exampleapp://widgetized/gift", "recipient_mobile_number": "9999900000",
                    "sender_name": "Asha", "message": "Happy birthday"}}}""");
        // The gift page has contact and message rows, identified as type_contact and type_message.
        // Its click actions open the message sheet and remove the gift.
        StandInServer.answer("/v1/layout/gift", """
                {"response": {"snippets": [
                  {"type": "image_text_snippet_type_12", "data": {"title": {"text": "Sending a gift"}, "subtitle1": {"text": "To 9999900000"}}},
                  {"type": "crystal_snippet_type_1", "data": {"title": {"text": "Recipient's contact"}, "subtitle1": {"text": "Pick who receives it"},
                    "identification_data": {"id": "type_contact"}}},
                  {"type": "crystal_snippet_type_1", "data": {"title": {"text": "Add a message"}, "subtitle1": {"text": "A note with the gift"},
                    "identification_data": {"id": "type_message"}, "click_action": {"type": "open_gift_message_bottom_sheet"}}},
                  {"type": "image_text_snippet_type_12", "data": {"title": {"text": "Remove gift"}, "click_action": {"type": "remove_gift"}}}]}}""");
        Activity cartScreen = open(CartActivity.class, new CartModel(null, null));
        View cartRoot = cartScreen.getWindow().getDecorView();
        assertTrue(StandInServer.texts(cartRoot).toString(), StandInServer.await(() -> StandInServer.texts(cartRoot).contains("Complete gifting details")));

        // The cart's strip opens the gift page with the cart's gift details.
        cartScreen.findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        Intent intent = shadowOf(cartScreen).getNextStartedActivity();
        assertEquals(GiftingActivity.class.getName(), intent.getComponent().getClassName());
        // The gifting data carries the recipient number from the cart's gift_details.
        assertEquals("9999900000", ((GiftingData) intent.getSerializableExtra("gifting_data_key")).getContactData().getPhoneNumber());
        Activity activity = Robolectric.buildActivity(GiftingActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.requests().toString() + StandInServer.texts(root), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Sending a gift", "To 9999900000", "Recipient's contact", "Pick who receives it", "Add a message", "A note with the gift", "Remove gift"))));

        // The message row opens the message sheet; its Done puts the message on the page, and the page closes with
        // the gift (1020), which the cart sends with its next call.
        find(root, "Add a message").performClick();
        // The sheet counts as open once the latest dialog is showing with two edit texts in its
        // tree.
        assertTrue(StandInServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && editTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).size() == 2));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // In tree order, the first edit text takes the message and the second takes the sender
        // name.
        editTexts(sheet).get(0).setText("Happy birthday");
        editTexts(sheet).get(1).setText("Asha");
        assertTrue(StandInServer.texts(sheet).toString(), StandInServer.await(() -> find(sheet, "Done") != null));
        find(sheet, "Done").performClick();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Your message", "Happy birthday", "by Asha"))));
        // Back finishes the page, which leaves result code 1020 and a result intent on its shadow.
        activity.onBackPressed();
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(1020, shadowOf(activity).getResultCode());
        // The two activities were built separately, so receiveResult hands the page's result to
        // the cart by hand.
        shadowOf(cartScreen).receiveResult(intent, 1020, shadowOf(activity).getResultIntent());
        assertTrue(StandInServer.await(() -> count("/v1/cart/77") > 0));
        String body = StandInServer.request("/v1/cart/77").getBody().readUtf8();
        // The body must carry the gift flag true and each text input's data: the recipient number,
        // the message and the sender.
        assertTrue(body, body.contains("\"gift_widget_v2\":{\"data\":true}") && body.contains("\"recipient_number_text_input\":{\"data\":\"9999900000\"}")
                && body.contains("\"message_text_input\":{\"data\":\"Happy birthday\"}") && body.contains("\"sender_name_text_input\":{\"data\":\"Asha\"}"));

        // Removing the gift (the strip opens the page again) closes the page with the removal's result, which the
        // cart sends with its next call.
        assertTrue(StandInServer.await(() -> StandInServer.texts(cartRoot).contains("Complete gifting details")));
        cartScreen.findViewById(com.application.zomato.R.id.cv_checkout_container).performClick();
        Intent reopened = shadowOf(cartScreen).getNextStartedActivity();
        // The reopened page receives the message sent earlier, which the cart got back in the
        // /v1/cart/77 answer.
        assertEquals("Happy birthday", ((GiftingData) reopened.getSerializableExtra("gifting_data_key")).getMessagaData().getMessage());
        Activity again = Robolectric.buildActivity(GiftingActivity.class, reopened).setup().get();
        View page = again.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> find(page, "Remove gift") != null));
        find(page, "Remove gift").performClick();
        assertTrue(StandInServer.await(again::isFinishing));
        assertEquals(1030, shadowOf(again).getResultCode());
        // before is counted after the removal has finished, so the wait needs a /v1/cart/77 call
        // made after the result is delivered.
        int before = count("/v1/cart/77");
        shadowOf(cartScreen).receiveResult(reopened, 1030, null);
        assertTrue(StandInServer.await(() -> count("/v1/cart/77") > before));
        // reduce((a, b) -> b) keeps the last matching request, the one sent after the removal.
        body = StandInServer.requests().stream().filter(r -> r.getRequestUrl().encodedPath().equals("/v1/cart/77"))
                .reduce((a, b) -> b).get().getBody().readUtf8();
        assertTrue(body, body.contains("\"gift_widget_v2\":{\"data\":false}"));
    }

    /**
     * Shares a PDF with the print screen through ACTION_SEND, then checks the upload, the preview
     * request, the preview rows and the cart entry that add to cart creates.
     */
    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void printUploadsASharedFileAndShowsItsPreview() {
        StandInServer.answer("/v1/print/landing", """
                {"layout_name": "Print store", "objects": [
                  {"type": 145, "data": {"title": "Print documents", "subtitle": "Delivered in minutes"}}]}""");
        StandInServer.answer("/v1/print/upload", """
                {"id": 88, "secret_key": "s1", "status": "uploaded"}""");
        StandInServer.answer("/v1/print/preview", """
                {"objects": [{"type": 145, "data": {"title": "notes.pdf", "subtitle": "2 pages"}}],
                 "product_config": {"product_id": 700, "number_of_pages": 2, "number_of_copies": 1, "price_per_page": "3"}}""");
        CartDBManager cart = freshCart();
        // Another app shares a PDF with the print store (ACTION_SEND with the file's content URI).
        Uri shared = Uri.parse("content://test.shared.files/notes.pdf");
        // Registers SharedFiles on the shared URI's authority, so the resolver finds a provider
        // for it.
        Robolectric.setupContentProvider(SharedFiles.class, shared.getAuthority());
        // After this, openInputStream on the shared URI returns these exact bytes, which are what
        // the upload body must equal.
        shadowOf(ApplicationProvider.getApplicationContext().getContentResolver()).registerInputStreamSupplier(
                shared, () -> new ByteArrayInputStream("%PDF-1.4 notes".getBytes()));
        // Robolectric's MimeTypeMap has no mappings until they are added, so pdf is mapped for the
        // screen's type lookup.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CalvizoPrintActivity.class)
                .setAction(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, shared);
        Activity activity = Robolectric.buildActivity(CalvizoPrintActivity.class, intent).setup().get();

        RecordedRequest upload = StandInServer.request("/v1/print/upload");
        assertNotNull(StandInServer.requests().toString(), upload);
        // The file_format pdf comes from the shared file, and the upload body is the file's raw
        // bytes.
        assertEquals("pdf", upload.getRequestUrl().queryParameter("file_format"));
        assertEquals("%PDF-1.4 notes", upload.getBody().readUtf8());
        RecordedRequest preview = StandInServer.request("/v1/print/preview");
        assertNotNull(StandInServer.requests().toString(), preview);
        String body = preview.getBody().readUtf8();
        // The upload answer's id 88 and secret_key s1 are sent on to the preview as print_id and
        // secret_key.
        assertTrue(body, body.contains("\"print_id\":88") && body.contains("\"secret_key\":\"s1\""));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("notes.pdf", "2 pages"))));

        // Add to cart puts the print (2 pages x 1 copy at 3 a page) in the kit's cart and opens the cart.
        activity.findViewById(com.application.zomato.R.id.add_to_cart_btn).performClick();
        // The quantity is pages times copies, 2 × 1 = 2, for product 700.
        assertTrue(cartHolds(700, 2));
        // The cart value is 2 pages × 1 copy × 3 per page = 6.0.
        assertEquals(6.0, CartStats.INSTANCE.getCartValue(), 0.001);
        assertTrue(StandInServer.await(activity::isFinishing));
        // Add to cart closes the print screen and starts the kit's cart.
        assertEquals(CartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Shares a text file, which the print screen rejects with its upload dialog and no upload
     * request.
     */
    @Test
    public void printTellsAboutAFileTypeItCannotPrint() {
        StandInServer.answer("/v1/print/landing", """
                {"objects": [{"type": 145, "data": {"title": "Print documents"}}]}""");
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        Uri shared = Uri.parse("content://test.shared.files/notes.txt");
        Robolectric.setupContentProvider(SharedFiles.class, shared.getAuthority());
        // Mapping txt to text/plain makes the shared file's type text/plain, a type the screen
        // reports as invalid.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CalvizoPrintActivity.class)
                .setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared);
        FragmentActivity activity = Robolectric.buildActivity(CalvizoPrintActivity.class, intent).setup().get();

        // The dialog fragment tagged upload_dialog is awaited first, then the Invalid file text in
        // its dialog's window.
        assertTrue(StandInServer.await(() -> activity.getSupportFragmentManager().findFragmentByTag("upload_dialog") != null));
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upload_dialog");
        assertTrue(StandInServer.texts(dialog.getDialog().getWindow().getDecorView()).toString(), StandInServer.await(() ->
                StandInServer.texts(dialog.getDialog().getWindow().getDecorView()).contains("Invalid file")));
        // No upload request was made, so an invalid file is never sent.
        assertEquals(0, count("/v1/print/upload"));
    }

    /** Stands for the sharing app's file provider: its file's type and size (its bytes are registered with the resolver). */
    public static class SharedFiles extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * The type follows the path's ending: .pdf gives application/pdf, and anything else gives
         * text/plain.
         */
        @Override public String getType(Uri uri) { return uri.getPath().endsWith(".pdf") ? "application/pdf" : "text/plain"; }
        /**
         * For any URI, this writes a new temp file with the same PDF header text and opens it
         * read-only. An IOException is rethrown as the FileNotFoundException the signature allows.
         */
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                File file = File.createTempFile("notes", ".pdf");
                Files.writeString(file.toPath(), "%PDF-1.4 notes");
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (IOException e) {
                throw new FileNotFoundException(e.getMessage());
            }
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Starts a screen as the SDK's deep link handler does: its page model under "model". */
    private static <A extends Activity> A open(Class<A> screen, Serializable model) {
        // setup() takes the activity through create, start and resume before it is returned, so a
        // load started at creation is already under way.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("model", model);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The stand-in's error answer (unanswered: 404) shows the kit's error state; its retry asks again. */
    private static void retryAfterError(Activity activity, String path) {
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Something went wrong")));
        // The count is taken before the click, so earlier requests for the path are not mistaken
        // for the retry's request.
        int before = count(path);
        View retry = find(root, "Try again");
        assertNotNull(StandInServer.texts(root).toString(), retry);
        retry.performClick();
        assertTrue(StandInServer.await(() -> count(path) > before));
    }

    /**
     * Counts recorded requests whose encoded path equals path exactly, skipping requests without a
     * URL and ignoring the query. For example, /v1/listing/widgets does not count a request to
     * /v1/listing/widgets/next.
     */
    private static int count(String path) {
        int n = 0;
        for (RecordedRequest r : StandInServer.requests()) {
            if (r.getRequestUrl() != null && r.getRequestUrl().encodedPath().equals(path)) n++;
        }
        return n;
    }

    /**
     * Collects every EditText in the tree, depth first in child order, including hidden ones.
     */
    private static List<EditText> editTexts(View view) {
        List<EditText> found = new ArrayList<>();
        if (view instanceof EditText) found.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(editTexts(((ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /**
     * Depth-first search for the first visible TextView whose text equals text. A view that is not
     * VISIBLE hides its whole subtree. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            // On a match, the climb stops at the nearest ancestor with a click listener. If it
            // reaches the root without finding one, the TextView itself is returned so
            // performClick still has a target.
            return v != null && v.hasOnClickListeners() ? v : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The kit's database and cart manager are singletons of the process; each test has its own app and
     * files, so a test that watches the cart sets both up again for its app.
     */
    /** Waits until the kit's cart, as its screens observe it, holds the product in that quantity. */
    private static boolean cartHolds(int productId, int quantity) {
        // StandInServer.await polls this condition. A null live-data value counts as not yet.
        return StandInServer.await(() -> {
            List<CartItem> items = QuickDeliveryLib.INSTANCE.getCartDBManager().getCartItemsLiveData().getValue();
            // The quantity is compared with Integer.equals, so a null quantity never matches.
            return items != null && items.stream().anyMatch(i -> i.getProductId() == productId && Integer.valueOf(quantity).equals(i.getQuantity()));
        });
    }

    /**
     * Rebuilds the kit's cart for this test's app and returns a manager whose live data already
     * has a value.
     */
    private static CartDBManager freshCart() {
        // Clearing the database singleton makes the kit open a new database for this test's app on
        // its next access.
        AppDatabase.instance = null;
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        // A new cart manager over the new database's cart DAO.
        CartDBManager cart = new CartDBManager(QuickDeliveryLib.INSTANCE.getDatabase().cartDao());
        try {
            // The Kotlin lazy property keeps its holder in the static field
            // cartDBManager$delegate. Setting that holder's _value swaps in this manager, so
            // getCartDBManager() returns it from then on.
            Field delegate = QuickDeliveryLib.class.getDeclaredField("cartDBManager$delegate");
            delegate.setAccessible(true);
            Object lazy = delegate.get(null);
            Field value = lazy.getClass().getDeclaredField("_value");
            value.setAccessible(true);
            value.set(lazy, cart);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an AssertionError instead of a checked exception.
            throw new AssertionError(e);
        }
        // Waits until the new manager's live data holds a value, even an empty list, so callers
        // can read it right away.
        assertTrue(StandInServer.await(() -> cart.getCartItemsLiveData().getValue() != null));
        return cart;
    }
}
