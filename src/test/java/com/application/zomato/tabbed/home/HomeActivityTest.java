/*
 * Robolectric tests that run the app from Splash into HomeActivity and check four things: routing,
 * the restaurant cards built from search results, switching bottom-bar tabs, and logout.
 * StandInServer answers the network calls and preferences are seeded first. startHome seeds the
 * user's id and token, then calls answerHomesStart, which resets process-wide home state and
 * registers the start-up answers. Only after that does it build Splash, because home reads those
 * answers as it starts. openHome then builds home from the intent Splash started and waits for its
 * first page. collect finds the shown cards in the view tree, and openedRestaurant follows a
 * card's deep link through DeepLinkRouter.
 */
package com.application.zomato.tabbed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.application.zomato.activities.Splash;
import com.application.zomato.app.StandInServer;
import com.application.zomato.db.HomeDataDb;
import com.application.zomato.app.uikit.SignOutCompletion;
import com.application.zomato.login.ZomatoActivity;
import com.application.zomato.newRestaurant.view.ResMenuCartActivity;
import com.application.zomato.routers.DeepLinkRouter;
import com.library.zomato.ordering.menucart.models.ResMenuInitModel;
import com.zomato.android.zcommons.aerobar.database.ActiveOrderCache;
import com.zomato.android.zcommons.aerobar.database.ActiveOrderTable;
import com.application.zomato.main.LogoutHelper;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.application.zomato.tabbed.fragment.TabsFragment;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.lang.reflect.Method;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void signedInUserIsRoutedFromSplashToHome() {
        // The id and token are stored before Splash is built because Splash reads them during
        // setup to decide where a signed-in user goes.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        // getNextStartedActivity removes the intent from the shadow's queue, so a later call in
        // this test would not see it again.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The mask keeps only the two flags under test, so any other flags Splash adds do not
        // matter, and the check fails unless both flags are set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // a screen tall enough for both cards
    public void aUserWhoSignsInSeesTheRestaurantsOfTheStoredLocationAndATappedOneOpensItsPage() {
        // A new install with a stored location: Splash opens login, whose phone OTP leaves the user's id and token.
        StandInServer.answer("/user_login/initiate", "{\"status\":\"success\",\"message_uuid\":\"m-1\"}");
        // The verify answer carries the token that the assertion after login expects to find in
        // preferences.
        StandInServer.answer("/user_login/verify_otp",
                "{\"status\":true,\"access_token\":\"tok-42\",\"user_id\":42,\"name\":\"Asha\"}");
        answerHomesStart(true);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Login is built from the intent Splash actually started, so it gets whatever extras
        // Splash attached.
        ZomatoActivity login = Robolectric.buildActivity(ZomatoActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        login.phoneBinding.mobileEditText.setText("9876543210");
        login.phoneBinding.sendOtpButton.performClick();
        // The OTP page appears only after the initiate answer has been handled off the main
        // thread, so this polls until otpPage is set.
        assertTrue(StandInServer.await(() -> login.otpPage != null));
        login.otpPage.otpInput.hiddenEditText.setText("123456");
        login.otpPage.verifyButton.performClick();
        assertTrue(StandInServer.await(login::isFinishing));
        assertEquals("tok-42", BasePreferencesManager.getString("access_token", ""));
        // This is the intent login started after a successful verify, which is expected to open
        // home.
        HomeActivity home = openHome(shadowOf(login).getNextStartedActivity());

        // The stored location goes with the home call; its first tab is the home tab.
        RecordedRequest homeCall = StandInServer.request("/gw/tabbed-home");
        // entity_id 7 comes from the cached location that answerHomesStart stores in preferences,
        // so it proves the stored location reached the home request.
        assertEquals("7", homeCall.getRequestUrl().queryParameter("entity_id"));
        assertTrue(StandInServer.await(() -> home.getPagerAdapter().getFragmentAt(0) instanceof TabsFragment));
        // The home tab's order page asks the search service for its list and shows its restaurants.
        assertNotNull(StandInServer.request("/gateway/search/v1/get_search_results"));
        // The list is refilled on every poll and cleared first, so cards found by earlier polls
        // never pile up.
        List<V2ResCardType8View> cards = new ArrayList<>();
        assertTrue(StandInServer.await(() -> {
            cards.clear();
            collect(home.getWindow().getDecorView(), cards);
            // The wait ends only when both cards are shown and the second is bound; the order
            // follows the results order in the search answer, 101 and then 102.
            return cards.size() == 2 && cards.get(1).getCurrentData() != null;
        }));
        assertEquals("Pizza Place", cards.get(0).getCurrentData().getTitle().getText());
        assertEquals("Burger Barn", cards.get(1).getCurrentData().getTitle().getText());

        // A tapped restaurant's link goes through the deep-link router to its page; then the other one.
        assertEquals(102, openedRestaurant(home, cards.get(1)));
        assertEquals(101, openedRestaurant(home, cards.get(0)));
    }

    /** Taps a card and starts the router with the link it opens: the restaurant id of the page the router opens. */
    private static int openedRestaurant(HomeActivity home, V2ResCardType8View card) {
        card.performClick();
        // Idling the main looper for 500 ms lets the click's posted or delayed work run before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent link = shadowOf(home).getNextStartedActivity();
        // Only create is run, because the router starts its target while creating. The loop below
        // then reads every intent started across the application.
        Robolectric.buildActivity(DeepLinkRouter.class, link).create();
        Intent page = null;
        // The queue is drained completely and the last ResMenuCartActivity intent is kept, so no
        // leftover intent reaches the next tap's check.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (ResMenuCartActivity.class.getName().equals(i.getComponent().getClassName())) page = i;
        }
        // The failure message is the link's data string, which shows which link did not lead to a
        // restaurant page.
        assertNotNull(link.getDataString(), page);
        // For a card built by resCard(102, ...), the link ends in 102, and the init model's res id
        // is expected to be 102.
        return ((ResMenuInitModel) page.getSerializableExtra(ResMenuCartActivity.INIT_MODEL_KEY)).getResId();
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theSecondBottomBarTabShowsTheRestaurantsOfItsOwnSearch() {
        // The second tab's sub tab carries search_post_body_params as an escaped JSON string.
        // startHome(false) leaves this answer in place instead of registering the one-tab one.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35},\"tabs\":["
                + "{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]},"
                + "{\"id\":\"TAB_TYPE_DINEOUT\",\"track_id\":\"dineout\",\"subtabs\":[{\"page_type\":\"PAGE_DINE_OUT\","
                + "\"search_post_body_params\":\"{\\\"context\\\":\\\"dineout\\\"}\"}]}]}");
        HomeActivity home = startHome(false);
        ViewGroup bar = home.findViewById(com.application.zomato.R.id.bottom_navigation_bar);
        // The bar gets one child per tab in the answer, so two children means both tabs were laid
        // out.
        assertTrue(StandInServer.await(() -> bar.getChildCount() == 2));

        bar.getChildAt(1).performClick();
        assertTrue(StandInServer.await(() -> home.getTabIndex() == 1));
        // The dining tab's page asks for its own search (its sub tab's post body) and shows that answer's restaurants.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream().anyMatch(r -> r.getPath().startsWith("/gateway/search/v1/get_search_results")
                && r.getBody().clone().readUtf8().contains("\"context\":\"dineout\""))));
        List<V2ResCardType8View> cards = new ArrayList<>();
        assertTrue(StandInServer.await(() -> {
            cards.clear();
            // The adapter may not have created page 1 yet, or its view may be missing, so both
            // cases count as no cards for this poll.
            View page = home.getPagerAdapter().getFragmentAt(1) == null ? null : home.getPagerAdapter().getFragmentAt(1).getView();
            if (page != null) collect(page, cards);
            return cards.size() == 2 && cards.get(1).getCurrentData() != null;
        }));
        assertEquals("Pizza Place", cards.get(0).getCurrentData().getTitle().getText());
        assertEquals("Burger Barn", cards.get(1).getCurrentData().getTitle().getText());
    }

    /**
     * Walks the tree depth-first and collects only cards that isShown reports visible. It does not
     * descend into a card, so nested views are never counted twice.
     */
    private static void collect(View view, List<V2ResCardType8View> cards) {
        if (view instanceof V2ResCardType8View && view.isShown()) {
            cards.add((V2ResCardType8View) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    /**
     * Builds one search result of snippet type v2_res_snippet_type_8 whose click action is a
     * restaurant deep link ending in the id. resCard(101, ...) therefore opens restaurant 101.
     */
    private static String resCard(int id, String name) {
        return "{\"id\":\"res-" + id + "\",\"layout_config\":{\"snippet_type\":\"v2_res_snippet_type_8\"},\"v2_res_snippet_type_8\":{"
                + "\"title\":{\"text\":\"" + name + "\"},\"click_action\":{\"type\":\"deeplink\","
                + "\"deeplink\":{\"url\":\"zomato://restaurant/" + id + "\"}}}}";
    }

    @Test
    public void logoutClearsTheUserAndTheHomeCacheAndShowsLogin() throws Exception {
        HomeActivity home = startHome();
        SupportSQLiteDatabase db = HomeDataDb.getInstance(home).getOpenHelper().getWritableDatabase();
        // A row is inserted first, so the zero count after logout proves the table was emptied
        // rather than never filled.
        db.execSQL("INSERT INTO home_data (timestamp, cellId, homeData) VALUES (?, ?, ?)", new Object[]{1L, 7L, "{}"});
        // The user's ongoing order, as the error pages last read it.
        ActiveOrderCache.orders = List.of(new ActiveOrderTable("Pizza Place", null, "order-1", 1L, null));
        StandInServer.answer("/logout.json", "{\"response\":{\"status\":\"success\",\"message\":\"Logged out\"}}");

        // Seeding a Firebase token lets logout's re-registration step succeed, which this test
        // relies on before the completion opens login.
        seedFirebaseToken(home);

        // Home is passed through a WeakReference, and the SignOutCompletion is built on home so it
        // can start login from it.
        LogoutHelper.logout(new WeakReference<>(home), new SignOutCompletion(home));

        // The logout request body is expected to be form data that includes client_id.
        assertTrue(StandInServer.request("/logout.json").getBody().readUtf8().contains("client_id="));
        assertEquals(0, BasePreferencesManager.getInt("uid", 0));
        // The default "x" makes this pass only if the token was set to an empty string, not
        // removed.
        assertEquals("", BasePreferencesManager.getString("access_token", "x"));
        // try-with-resources closes the cursor even when the assertion fails.
        try (Cursor rows = db.query("SELECT COUNT(*) FROM home_data")) {
            rows.moveToFirst();
            assertEquals(0, rows.getInt(0));
        }
        // The active-order cache is cleared off the main thread, so this polls instead of checking
        // once.
        assertTrue(StandInServer.await(() -> ActiveOrderCache.orders == null));
        // Once Firebase's token is re-registered, the completion opens login and home finishes.
        assertTrue(StandInServer.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(ZomatoActivity.class.getName(), login.getComponent().getClassName());
        // Login is started with fromSplash set to true.
        assertTrue(login.getBooleanExtra("fromSplash", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutShowsLoginEvenWhenFirebaseHasNoToken() throws Exception {
        HomeActivity home = startHome();
        StandInServer.answer("/logout.json", "{\"response\":{\"status\":\"success\",\"message\":\"Logged out\"}}");

        // Firebase's token store (kept for the process) holds no token, so the token fetch fails.
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        Object store = getStore.invoke(null, home);
        Method deleteAll = store.getClass().getDeclaredMethod("deleteAll");
        deleteAll.setAccessible(true);
        deleteAll.invoke(store);
        LogoutHelper.logout(new WeakReference<>(home), new SignOutCompletion(home));

        assertNotNull(StandInServer.request("/logout.json"));
        assertTrue(StandInServer.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals(ZomatoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    /** The token that Firebase's own service handed the device earlier, in Firebase's token store. */
    private static void seedFirebaseToken(Context app) throws Exception {
        // The sender comes from the GCM sender id, or from the second colon-separated field of the
        // application id when that is null.
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        String sender = options.getGcmSenderId() != null ? options.getGcmSenderId() : options.getApplicationId().split(":")[1];
        // The app's versionCode is read from the package manager instead of being fixed, so the
        // saved entry matches the running app.
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        Object store = getStore.invoke(null, app);
        Method saveToken = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        saveToken.setAccessible(true);
        // The saved token is "fcm-1" for this sender and version; saveToken is also reached by
        // reflection.
        saveToken.invoke(store, "", sender, "fcm-1", version);
    }

    /** A user signed in as login leaves them (id and access token), from Splash to home, the start's calls answered. */
    private static HomeActivity startHome() {
        return startHome(true);
    }

    /**
     * With oneTab false, the caller must register its own /gw/tabbed-home answer before calling,
     * since answerHomesStart then skips it.
     */
    private static HomeActivity startHome(boolean oneTab) {
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        answerHomesStart(oneTab);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        return openHome(shadowOf(splash).getNextStartedActivity());
    }

    /** A stored location and the answers to home's start. */
    private static void answerHomesStart(boolean oneTab) {
        // The home repository and the current location are held for the process; a test starts the app afresh.
        HomeRepoProvider.Companion.setRepo(null);
        // The current location is cleared so a location left by an earlier test in the same
        // process is not reused.
        com.library.zomato.ordering.location.LocationManager2.INSTANCE.currentLocation = null;
        // The cached location has entity id 7, which is what the home request is expected to send.
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        StandInServer.answer("/geto2appconfig.json", "{\"status\":\"success\"}");
        StandInServer.answer("/menu/search_config", "{\"status\":\"success\"}");
        StandInServer.answer("/gw/user/info", "{\"status\":\"success\"}");
        if (oneTab) StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35},"
                + "\"tabs\":[{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        // Both cards come in a single search answer, in the order 101 then 102.
        StandInServer.answer("/gateway/search/v1/get_search_results",
                "{\"results\":[" + resCard(101, "Pizza Place") + "," + resCard(102, "Burger Barn") + "]}");
    }

    private static HomeActivity openHome(Intent next) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Home's start asks for the search config in the background: let it reach the server while this test's answer stands.
        StandInServer.request("/menu/search_config");
        // Waits until the server has seen at least one request and the pager holds at least one
        // page, then returns home.
        StandInServer.await(() -> StandInServer.requests().size() > 0 && home.getPagerAdapter().getCount() > 0);
        return home;
    }
}
