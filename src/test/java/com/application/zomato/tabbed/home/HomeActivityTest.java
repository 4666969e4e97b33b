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
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void signedInUserIsRoutedFromSplashToHome() {
        BasePreferencesManager.putInt(42, "uid");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP,
                next.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        assertTrue(splash.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp") // a screen tall enough for both cards
    public void homeShowsTheRestaurantsOfTheStoredLocationAndOneOpens() {
        HomeActivity home = startHome();

        // The stored location goes with the home call; its first tab is the home tab.
        RecordedRequest homeCall = StandInServer.request("/gw/tabbed-home");
        assertEquals("7", homeCall.getRequestUrl().queryParameter("entity_id"));
        assertTrue(StandInServer.await(() -> home.getPagerAdapter().getFragmentAt(0) instanceof TabsFragment));
        // The home tab's order page asks the search service for its list and shows its restaurants.
        assertNotNull(StandInServer.request("/gateway/search/v1/get_search_results"));
        List<V2ResCardType8View> cards = new ArrayList<>();
        assertTrue(StandInServer.await(() -> {
            cards.clear();
            collect(home.getWindow().getDecorView(), cards);
            return cards.size() == 2 && cards.get(1).getCurrentData() != null;
        }));
        assertEquals("Pizza Place", cards.get(0).getCurrentData().getTitle().getText());
        assertEquals("Burger Barn", cards.get(1).getCurrentData().getTitle().getText());

        // A restaurant opens through its link.
        cards.get(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent restaurant = shadowOf(home).getNextStartedActivity();
        assertEquals("zomato://restaurant/102", restaurant.getDataString());
    }

    @Test
    @Config(qualifiers = "w400dp-h1600dp")
    public void theSecondBottomBarTabShowsTheRestaurantsOfItsOwnSearch() {
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35},\"tabs\":["
                + "{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]},"
                + "{\"id\":\"TAB_TYPE_DINEOUT\",\"track_id\":\"dineout\",\"subtabs\":[{\"page_type\":\"PAGE_DINE_OUT\","
                + "\"search_post_body_params\":\"{\\\"context\\\":\\\"dineout\\\"}\"}]}]}");
        HomeActivity home = startHome(false);
        ViewGroup bar = home.findViewById(com.application.zomato.R.id.bottom_navigation_bar);
        assertTrue(StandInServer.await(() -> bar.getChildCount() == 2));

        bar.getChildAt(1).performClick();
        assertTrue(StandInServer.await(() -> home.getTabIndex() == 1));
        // The dining tab's page asks for its own search (its sub tab's post body) and shows that answer's restaurants.
        assertTrue(StandInServer.requests().stream().anyMatch(r -> r.getPath().startsWith("/gateway/search/v1/get_search_results")
                && r.getBody().clone().readUtf8().contains("\"context\":\"dineout\"")));
        List<V2ResCardType8View> cards = new ArrayList<>();
        assertTrue(StandInServer.await(() -> {
            cards.clear();
            View page = home.getPagerAdapter().getFragmentAt(1) == null ? null : home.getPagerAdapter().getFragmentAt(1).getView();
            if (page != null) collect(page, cards);
            return cards.size() == 2 && cards.get(1).getCurrentData() != null;
        }));
        assertEquals("Pizza Place", cards.get(0).getCurrentData().getTitle().getText());
        assertEquals("Burger Barn", cards.get(1).getCurrentData().getTitle().getText());
    }

    private static void collect(View view, List<V2ResCardType8View> cards) {
        if (view instanceof V2ResCardType8View && view.isShown()) {
            cards.add((V2ResCardType8View) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cards);
            }
        }
    }

    private static String resCard(int id, String name) {
        return "{\"layout_config\":{\"snippet_type\":\"v2_res_snippet_type_8\"},\"v2_res_snippet_type_8\":{"
                + "\"title\":{\"text\":\"" + name + "\"},\"click_action\":{\"type\":\"deeplink\","
                + "\"deeplink\":{\"url\":\"zomato://restaurant/" + id + "\"}}}}";
    }

    @Test
    public void logoutClearsTheUserAndTheHomeCacheAndShowsLogin() throws Exception {
        HomeActivity home = startHome();
        SupportSQLiteDatabase db = HomeDataDb.getInstance(home).getOpenHelper().getWritableDatabase();
        db.execSQL("INSERT INTO home_data (timestamp, cellId, homeData) VALUES (?, ?, ?)", new Object[]{1L, 7L, "{}"});
        StandInServer.answer("/logout.json", "{\"response\":{\"status\":\"success\",\"message\":\"Logged out\"}}");

        seedFirebaseToken(home);

        LogoutHelper.logout(new WeakReference<>(home), new SignOutCompletion(home));

        assertTrue(StandInServer.request("/logout.json").getBody().readUtf8().contains("client_id="));
        assertEquals(0, BasePreferencesManager.getInt("uid", 0));
        assertEquals("", BasePreferencesManager.getString("access_token", "x"));
        try (Cursor rows = db.query("SELECT COUNT(*) FROM home_data")) {
            rows.moveToFirst();
            assertEquals(0, rows.getInt(0));
        }
        // Once Firebase's token is re-registered, the completion opens login and home finishes.
        assertTrue(StandInServer.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(ZomatoActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("fromSplash", false));
        assertTrue(home.isFinishing());
    }

    /** The token that Firebase's own service handed the device earlier, in Firebase's token store. */
    private static void seedFirebaseToken(Context app) throws Exception {
        FirebaseOptions options = FirebaseApp.getInstance().getOptions();
        String sender = options.getGcmSenderId() != null ? options.getGcmSenderId() : options.getApplicationId().split(":")[1];
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        Method getStore = FirebaseMessaging.class.getDeclaredMethod("getStore", Context.class);
        getStore.setAccessible(true);
        Object store = getStore.invoke(null, app);
        Method saveToken = store.getClass().getDeclaredMethod("saveToken", String.class, String.class, String.class, String.class);
        saveToken.setAccessible(true);
        saveToken.invoke(store, "", sender, "fcm-1", version);
    }

    /** A signed-in user with a stored location, from Splash to home, the start's calls answered. */
    private static HomeActivity startHome() {
        return startHome(true);
    }

    private static HomeActivity startHome(boolean oneTab) {
        // The home repository and the current location are held for the process; a test starts the app afresh.
        HomeRepoProvider.Companion.setRepo(null);
        com.library.zomato.ordering.location.LocationManager2.INSTANCE.currentLocation = null;
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35,\"city_id\":2}");
        StandInServer.answer("/geto2appconfig.json", "{\"status\":\"success\"}");
        StandInServer.answer("/menu/search_config", "{\"status\":\"success\"}");
        StandInServer.answer("/gw/user/info", "{\"status\":\"success\"}");
        if (oneTab) StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35},"
                + "\"tabs\":[{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        StandInServer.answer("/gateway/search/v1/get_search_results",
                "{\"results\":[" + resCard(101, "Pizza Place") + "," + resCard(102, "Burger Barn") + "]}");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Home's start asks for the search config in the background: let it reach the server while this test's answer stands.
        StandInServer.request("/menu/search_config");
        StandInServer.await(() -> StandInServer.requests().size() > 0 && home.getPagerAdapter().getCount() > 0);
        return home;
    }
}
