package com.daldelia.quickdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.application.zomato.app.StandInServer;
import com.calvizo.calvizoCommonsKit.init.interfaces.ApplicationInitListener;
import com.daldelia.quickdelivery.ui.screens.cart.views.CartActivity;
import com.daldelia.quickdelivery.ui.screens.cart.views.CartModel;
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedActivity;
import com.daldelia.quickdelivery.ui.screens.orderdetails.OrderDetailsActivity;
import com.daldelia.quickdelivery.ui.screens.orderhistory.CalvizoOrderHistoryActivity;
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductListingActivity;
import com.daldelia.quickdelivery.ui.screens.searchListing.views.SearchListingActivity;
import com.daldelia.quickdelivery.ui.screens.widgetizedlayout.views.WidgetizedLayoutActivity;

import java.io.Serializable;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void cartSetsTheKitUpAndCallsTheAppsServer() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CartActivity.class)
                .putExtra("model", new CartModel(null, null));

        Robolectric.buildActivity(CartActivity.class, intent).setup();

        assertTrue(QuickDeliveryLib.INSTANCE.isSdkInitialized());
        RecordedRequest request = StandInServer.request("/v1/payments/init_sdk");
        assertNotNull(StandInServer.requests().toString(), request);
    }

    @Test
    public void feedAsksForItsLayout() {
        // Home sets the kit up before it opens the feed.
        ((ApplicationInitListener) ApplicationProvider.getApplicationContext()).onInitComplete();
        open(FeedActivity.class, new FeedActivity.QuicklinkFeedModel("home"));

        RecordedRequest request = StandInServer.request("/v1/feed");
        assertNotNull(StandInServer.requests().toString(), request);
        assertEquals("home", request.getRequestUrl().queryParameter("layout_id"));
    }

    @Test
    public void listingAsksForItsCategoryAndRetriesAfterAnError() {
        Activity activity = open(ProductListingActivity.class,
                new ProductListingActivity.ProductListingModel("1", "2", "3", null, "9"));

        RecordedRequest request = StandInServer.request("/v1/listing/categories");
        assertEquals("3", request.getRequestUrl().queryParameter("cat"));
        assertEquals("9", request.getRequestUrl().queryParameter("merchant_id"));
        retryAfterError(activity, "/v1/listing/categories");
    }

    @Test
    public void searchShowsTheProductsFound() {
        StandInServer.answer("/v1/search", """
                {"objects": [{"type": 21, "data": {"product_card_type": "SMALL", "products": [
                  {"product_id": 11, "name": "Toned Milk", "unit": "500 ml", "mrp": 30, "price": 28, "inventory": 5},
                  {"product_id": 12, "name": "Cow Milk", "unit": "1 l", "mrp": 64, "price": 60, "inventory": 5}]}}]}""");
        Activity activity = open(SearchListingActivity.class, new SearchListingActivity.SearchListingModel("milk"));

        assertEquals("milk", StandInServer.request("/v1/search").getRequestUrl().queryParameter("q"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("Toned Milk", "500 ml", "Cow Milk"))));
    }

    @Test
    public void searchAsksForTheQueryAndRetriesAfterAnError() {
        Activity activity = open(SearchListingActivity.class, new SearchListingActivity.SearchListingModel("milk"));

        RecordedRequest request = StandInServer.request("/v1/search");
        assertEquals("milk", request.getRequestUrl().queryParameter("q"));
        assertTrue(StandInServer.texts(activity.getWindow().getDecorView()).contains("milk"));
        retryAfterError(activity, "/v1/search");
    }

    @Test
    public void orderDetailsRetryAfterAnError() {
        Activity activity = open(OrderDetailsActivity.class,
                new OrderDetailsActivity.OrderDetailModel("c1", "o1", null));

        retryAfterError(activity, "/v1/order/o1");
    }

    @Test
    public void orderHistoryShowsThePastOrders() {
        StandInServer.answer("/v3/history/orders", """
                {"start": 0, "has_more_orders": false, "widgets": [
                  {"type": 87, "data": {"hash_id": "QD-1001", "order_amount": "240", "item_text": "2 x Milk",
                    "checkout_time": "Today", "status": {"code": 8, "text": "Delivered"},
                    "order_detail_deeplink": "daldelia://track-order?order_id=1001&cart_id=c1"}},
                  {"type": 87, "data": {"hash_id": "QD-1002", "order_amount": "99", "item_text": "1 x Bread",
                    "checkout_time": "Yesterday", "status": {"code": 2, "text": "On the way"}}}]}""");
        Activity activity = open(CalvizoOrderHistoryActivity.class, CalvizoOrderHistoryActivity.Companion.getModel());

        RecordedRequest request = StandInServer.request("/v3/history/orders");
        assertEquals("0", request.getRequestUrl().queryParameter("start"));
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).containsAll(
                List.of("QD-1001", "Total Amount - 240", "2 x Milk", "Delivered", "Today"))));
        RecyclerView list = activity.findViewById(com.application.zomato.R.id.order_history_rv);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void widgetizedLayoutAsksForItsLayoutAndRetriesAfterAnError() {
        Activity activity = open(WidgetizedLayoutActivity.class, new WidgetizedLayoutActivity.WidgetizedLayoutModel("w1"));

        assertNotNull(StandInServer.request("/v1/layout/w1"));
        retryAfterError(activity, "/v1/layout/w1");
    }

    /** Starts a screen as the SDK's deep link handler does: its page model under "model". */
    private static <A extends Activity> A open(Class<A> screen, Serializable model) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("model", model);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The stand-in's error answer (unanswered: 404) shows the kit's error state; its retry asks again. */
    private static void retryAfterError(Activity activity, String path) {
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Something went wrong")));
        int before = count(path);
        View retry = find(root, "Try again");
        assertNotNull(StandInServer.texts(root).toString(), retry);
        retry.performClick();
        assertTrue(StandInServer.await(() -> count(path) > before));
    }

    private static int count(String path) {
        int n = 0;
        for (RecordedRequest r : StandInServer.requests()) {
            if (r.getRequestUrl() != null && r.getRequestUrl().encodedPath().equals(path)) n++;
        }
        return n;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View v = view;
            while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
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
}
