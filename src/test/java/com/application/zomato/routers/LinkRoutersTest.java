/*
 * Drives the deep-link, short-link and web-link routers with ACTION_VIEW intents and checks which
 * screens they start, with which extras, and which server requests they make. Every test runs on
 * the signed-in state and cached location set in the @Before method. The table-driven tests open
 * each link, treat the newest started intent as the destination and drain the rest, so every row
 * starts from an empty queue. Tests that depend on a server answer register it before opening the
 * link, then poll for the started screen through await.
 */
package com.application.zomato.routers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.application.zomato.activities.Splash;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.tabbed.fragment.TabsFragment;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.application.zomato.tabbed.home.HomeActivity;
import com.zomato.commons.helpers.BasePreferencesManager;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * The three link routers, each started as the system starts it: ACTION_VIEW with the link as data (the
 * short-link router has no filter in the manifest, so it gets the same intent by name).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRoutersTest {

    @Before
    public void signedInWithALocation() {
        // The location singleton is shared process state; clearing it keeps a location from an
        // earlier test from carrying into this one.
        com.library.zomato.ordering.location.LocationManager2.INSTANCE.currentLocation = null;
        // A non-empty token and uid 42 mark the user as signed in; the stats row expects USERID 42
        // from this value.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // city_id 3 in this cached location is what the credits row expects as its city_id extra.
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":3,\"city\":{\"id\":3},\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
    }

    /** link, screen it opens, extra, text the extra holds (through a getter of the extra where one is named). */
    private static final String[][] DEEP_LINKS = {
            {"zomato://restaurant/123", "com.application.zomato.newRestaurant.view.ResMenuCartActivity", "Init", "res_id=123"},
            {"zomato://u/7", "com.application.zomato.user.profile.views.UserProfileActivity", "USERID", "7"},
            {"zomato://notifications", "com.application.zomato.user.notifications.NotificationActivity", "source", "DeepLinkRouter"},
            {"zomato://bookmarks/mycollection?collection_id=5", "com.application.zomato.user.bookmarks.NitroBookmarksActivity", "mycollection", "collection_id=5"},
            {"zomato://history?type=favorites", "com.library.zomato.ordering.order.history.OrderHistoryActivity", "order_history_type", "FAVORITES"},
            {"zomato://search?q=pizza", "com.library.zomato.ordering.searchv14.SearchV14Activity", "KEY_CONFIG", "q=pizza", "getDeeplinkQueryParams"},
            {"zomato://home?entity_id=5&entity_type=city", "com.application.zomato.tabbed.home.HomeActivity", "entity_id", "5"},
            {"zomato://gold_home?plan=1", "com.application.zomato.pro.homepage.view.ProHomePageActivity", "init_model", "plan=1"},
            {"zomato://share_address?hash=ab12", "com.application.zomato.location.share.SaveSharedAddressActivity", null, "ab12"},
            {"zomato://money/landing?source=promo", "com.application.zomato.zomatoMoney.ZomatoMoneyLandingPageActivity", "source", "promo"},
            {"zomato://stats", "com.application.zomato.user.stats.UserStatsPage", "USERID", "42"},
            {"zomato://webview?url=https://www.zomato.com/offers&header_title=Offers", "com.zomato.android.zcommons.webview.ui.WebViewActivity", "url", "https://www.zomato.com/offers"},
            {"zomato://t/ORDER1?source=push", "com.zomato.crystal.view.CrystalActivityV2", null, "ORDER1"},
            {"zomato://order_summary/ORDER2", "com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity", "tabId", "ORDER2"},
            {"zomato://report/1234", "com.zomato.restaurantkit.newRestaurant.v14respage.respage.views.ReportError", "res_id", "1234"},
            {"zomato://credits", "payments.zomato.paymentkit.wallets.activity.WalletActivity", "city_id", "3"},
            // A user link without a numeric id routes nowhere: the user lands on home.
            {"zomato://u/someone", "com.application.zomato.tabbed.home.HomeActivity", null, ""},
    };

    /**
     * Same row layout as the deep-link table: link, class started, extra name, text the extra must
     * contain. A null extra name checks the whole bundle's text, so the reviews row only needs 123
     * to appear somewhere in the extras.
     */
    private static final String[][] SHORT_LINKS = {
            {"https://link.example/r/123", "com.application.zomato.newRestaurant.view.ResMenuCartActivity", "Init", "res_id=123"},
            {"https://link.example/u/7", "com.application.zomato.user.profile.views.UserProfileActivity", "USERID", "7"},
            {"https://link.example/zomarks/5", "com.application.zomato.user.bookmarks.NitroBookmarksActivity", "mycollection", "collection_id=5"},
            {"https://link.example/t/ORDER1", "com.zomato.crystal.view.CrystalActivityV2", "tabId", "ORDER1"},
            {"https://link.example/pv/99", "com.application.zomato.gallery.ZGallery", "photo_id", "99"},
            {"https://link.example/gold?plan=1", "com.application.zomato.pro.homepage.view.ProHomePageActivity", "init_model", "plan=1"},
            {"https://link.example/restaurant/123/reviews", "com.zomato.reviewsFeed.review.display.view.ReviewDisplayActivity", null, "123"},
            {"https://link.example/home/city/3", "com.application.zomato.tabbed.home.HomeActivity", "city", "3"},
    };

    @Test
    public void deepLinksOpenTheirScreensWithTheLinksExtras() throws Exception {
        // The search row uses the optional fifth column, so its KEY_CONFIG extra is read through
        // getDeeplinkQueryParams before it is searched for q=pizza.
        assertRoutes(DeepLinkRouter.class, DEEP_LINKS);
    }

    @Test
    public void linksForAUserOpenTheLoginScreenWhenSignedOut() {
        // An empty access token counts as signed out; each of these links then starts the login
        // screen instead of its own screen.
        BasePreferencesManager.putString("access_token", "");
        for (String link : new String[]{"zomato://goldVisitRating?visit_id=70431", "zomato://report/1234", "zomato://credits"}) {
            open(DeepLinkRouter.class, link);
            // Passing the link as the assertion message makes a failure name the link that did not
            // route to login.
            assertEquals(link, ZomatoActivity.class.getName(), app().getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shortLinksOpenTheirScreensWithTheLinksExtras() throws Exception {
        // ShortlinkRouter is opened by class with the same ACTION_VIEW intent shape, since no
        // manifest filter reaches it.
        assertRoutes(ShortlinkRouter.class, SHORT_LINKS);
    }

    @Test
    public void goldFaqLinkOpensTheFaqPageWithoutHomeOverIt() {
        // Both city_id and tag_id ride along in the query; only the screen choice and the absence
        // of home are asserted here.
        open(DeepLinkRouter.class, "zomato://gold_faq?city_id=3&tag_id=7");

        // Robolectric hands the newest first: the FAQ page is the last screen started, and home is not started at all.
        Intent last = app().getNextStartedActivity();
        // The newest start is checked first; the loop below then drains every older start and
        // fails if any of them is home.
        assertEquals("com.application.zomato.red.screens.faq.GoldFAQActivity", last.getComponent().getClassName());
        for (Intent i; (i = app().getNextStartedActivity()) != null; ) {
            assertNotEquals(HomeActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void linksWhoseHandlerStartsTheirScreenShowItLastWithNoHomeOverIt() {
        // The expected value is a class name, or for the email link the ACTION_CHOOSER action,
        // because a chooser intent carries no component.
        String[][] links = {
                {"zomato://chat?id=conv-3141&openedSource=order_page&service_type=ORDER", "com.zomato.chatsdk.activities.ChatSDKDeepLinkRouter"},
                {"zomato://gold_thankyou?order_id=5120&plan_id=4", "com.application.zomato.red.thankyoupage.GoldThankYouActivity"},
                {"zomato://train_ordering/landing_page?pnr=4455667788", "com.application.zomato.trainOrdering.TrainOrderingActivity"},
                {"zomato://email?id=help@example.org&subject=Refund%20for%20order%2088", Intent.ACTION_CHOOSER},
        };
        for (String[] link : links) {
            open(DeepLinkRouter.class, link[0]);
            Intent last = app().getNextStartedActivity();
            // Drains the older starts so they cannot be mistaken for the next link's destination.
            while (app().getNextStartedActivity() != null) { }
            assertNotNull(link[0], last);
            // Falls back to the action when the started intent has no component, which is how the
            // chooser row is matched.
            assertEquals(link[0], link[1], last.getComponent() != null ? last.getComponent().getClassName() : last.getAction());
        }
    }

    @Test
    public void airportLinkRoutesToTheDeepLinkTheServerPicks() {
        // The answer is registered before the link is opened so the router's request finds it at
        // once.
        StandInServer.answer("/redirect_deeplink", "{\"deeplink\":\"zomato://u/7\"}");
        open(DeepLinkRouter.class, "zomato://airport?terminal=T3");

        RecordedRequest request = StandInServer.request("/redirect_deeplink");
        assertNotNull(request);
        // The airport link's query is forwarded as redirect_params, so terminal=T3 appears in the
        // body as {"terminal":"T3"}.
        assertTrue(request.getBody().readUtf8().contains("\"redirect_params\":{\"terminal\":\"T3\"}"));
        // The server's deep link comes back into DeepLinkRouter itself, carried in the uri extra
        // rather than opened directly.
        Intent next = await(DeepLinkRouter.class);
        assertEquals("zomato://u/7", next.getStringExtra("uri"));
    }

    @Test
    public void weblinkAsksTheServerForItsDeepLinkAndRoutesIt() {
        StandInServer.answer("/app_deeplinks", "{\"valid_url\":true,\"deeplink_url\":\"zomato://restaurant/123\"}");
        open(WeblinkRouter.class, "https://weblink.example/delhi/some-cafe");

        RecordedRequest request = StandInServer.request("/app_deeplinks");
        // Only the path of the web link is sent as web_url; the host is dropped.
        assertEquals("/delhi/some-cafe", request.getRequestUrl().queryParameter("web_url"));
        // The resolved deep link is handed back to DeepLinkRouter in its uri extra.
        assertEquals("zomato://restaurant/123", await(DeepLinkRouter.class).getStringExtra("uri"));
    }

    @Test
    public void emailVerificationWeblinkSendsItsTokenAndOpensHome() {
        StandInServer.answer("/user_login/verify_email", "{\"status\":\"success\"}");
        open(WeblinkRouter.class, "https://weblink.example/verify_email_mobile_login?token=tk-1");

        // The token from the link's query is posted as the form body token=tk-1, and home opens
        // once the success answer arrives.
        assertEquals("token=tk-1", StandInServer.request("/user_login/verify_email").getBody().readUtf8());
        assertNotNull(await(HomeActivity.class));
    }

    @Test
    public void weblinkTheServerCannotResolveRestartsFromTheSplash() {
        // A 500 answer leaves the link unresolved, and the router restarts the app from the splash
        // screen.
        StandInServer.answer("/app_deeplinks", 500, "{}");
        open(WeblinkRouter.class, "https://weblink.example/delhi/some-cafe");

        assertNotNull(await(Splash.class));
    }

    @Test
    public void aLinkOpenedWhileTheAppIsNotRunningShowsItsScreenWithHomeBeneath() {
        // The process has just started for the link: the Application's onCreate ran, no Splash.
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        // Each of these start-up paths gets a plain success answer, so home and the profile can
        // load without a failed request.
        for (String path : new String[]{"/geto2appconfig.json", "/menu/search_config", "/gw/user/info"}) {
            StandInServer.answer(path, "{\"status\":\"success\"}");
        }
        // The tabbed-home answer names the same subzone 7 and title as the cached location, with
        // one home tab holding an order page.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_name\":\"Park Street\",\"entity_title\":\"Park Street\"},\"tabs\":[{\"id\":\"TAB_TYPE_HOME\","
                + "\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        // The profile answer is for user 123, the id in the link, and its name is what the profile
        // screen must show.
        StandInServer.answer("/userdetails.json/123", "{\"id\":123,\"name\":\"Asha Rao\",\"no_of_followers\":12,\"no_of_follows\":5}");
        open(DeepLinkRouter.class, "zomato://u/123");

        // The router starts home with the profile on top of it, in that order.
        java.util.List<Intent> started = new java.util.ArrayList<>();
        // add(0, ...) reverses the newest-first queue into start order, so home is at index 0 and
        // the profile at index 1.
        for (Intent i; (i = app().getNextStartedActivity()) != null; ) started.add(0, i);
        assertEquals(2, started.size());
        assertEquals(HomeActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(UserProfileActivity.class.getName(), started.get(1).getComponent().getClassName());
        // Each started intent is built into its real activity to check that it actually renders,
        // not just that it was started.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started.get(0)).setup().get();
        StandInServer.request("/menu/search_config");
        // The first page must be a TabsFragment with its view created before the location header
        // inside it can be looked up.
        assertTrue(StandInServer.await(() -> home.getPagerAdapter().getFragmentAt(0) instanceof TabsFragment
                && home.getPagerAdapter().getFragmentAt(0).getView() != null));
        TextView header = home.getPagerAdapter().getFragmentAt(0).getView().findViewById(com.application.zomato.R.id.location_title);
        // The header fills in asynchronously, so it is polled until it shows the cached location's
        // title.
        assertTrue(StandInServer.await(() -> header != null && "Park Street".contentEquals(header.getText())));
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, started.get(1)).setup().get();
        assertNotNull(ShownText.await(profile.getWindow().getDecorView(), "Asha Rao"));
    }

    /**
     * For each row, opens the link, keeps the newest start and drains the rest, then checks the
     * class and that the extra's text contains the fourth column. A fifth column names a
     * no-argument getter that is called on the extra by reflection first. For example, the search
     * row reads KEY_CONFIG through getDeeplinkQueryParams and then looks for q=pizza.
     */
    private static void assertRoutes(Class<? extends Activity> router, String[][] table) throws Exception {
        for (String[] row : table) {
            open(router, row[0]);
            // The screen the link leads to is the last one started (Robolectric hands the newest first).
            Intent last = app().getNextStartedActivity();
            while (app().getNextStartedActivity() != null) { }
            assertNotNull(row[0], last);
            assertEquals(row[0], row[1], last.getComponent().getClassName());
            // A null extra name compares against the whole bundle's string form instead of one
            // key.
            Object extra = row[2] == null ? String.valueOf(last.getExtras()) : last.getExtras().get(row[2]);
            if (row.length > 4) {
                extra = extra.getClass().getMethod(row[4]).invoke(extra);
            }
            // The message pairs the link with the extra actually found, so a failure shows what
            // was there.
            assertTrue(row[0] + " -> " + extra, String.valueOf(extra).contains(row[3]));
        }
    }

    private static void open(Class<? extends Activity> router, String link) {
        // Only create() runs: the routers act in onCreate, and each start they make is recorded on
        // the application shadow.
        Robolectric.buildActivity(router, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).create();
    }

    /** The next started screen of this class, waiting for the server's answer to arrive. */
    private static Intent await(Class<? extends Activity> screen) {
        // A one-element array lets the lambda store the match, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        StandInServer.await(() -> {
            // Each poll drains the whole queue and keeps the last matching intent; starts of other
            // screens are dropped.
            for (Intent i; (i = app().getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        // On failure the message lists the recorded requests, showing how far the flow got before
        // it stopped.
        assertNotNull(screen.getSimpleName() + " not started; requests: " + StandInServer.requests(), found[0]);
        return found[0];
    }

    private static ShadowApplication app() {
        // The application shadow records starts from any context, including those the routers make
        // on the application rather than on themselves.
        return shadowOf(RuntimeEnvironment.getApplication());
    }
}
