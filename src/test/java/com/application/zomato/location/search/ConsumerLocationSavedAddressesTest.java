/*
 * Runs the location search screen under Robolectric for a user signed in through stored
 * preferences, with StandInServer answering the address, saved-location and home endpoints. The
 * first two tests open ConsumerLocationSearchActivity through createIntent; the third starts the
 * app through Splash and home, taps home's location header and picks saved addresses, feeding each
 * result back to home. texts and row walk a view tree depth first to read or find TextViews,
 * header re-reads home's current location title, and backToHome delivers home's own restarts as
 * new intents. Each answer is set before the step that asks for it, and the home answer is
 * replaced before each pick so each pick resolves to its own place.
 */
package com.application.zomato.location.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.activities.Splash;
import com.application.zomato.app.StandInServer;
import com.application.zomato.tabbed.fragment.TabsFragment;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.tabbed.home.HomeRepoProvider;
import com.library.zomato.ordering.location.LocationManager2;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.zcommons.tabbed.location.LocationSnippet;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import okhttp3.HttpUrl;

/** The location search as OrderingNavigatorImpl opens it, for a signed-in user with saved addresses. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerLocationSavedAddressesTest {

    /**
     * Builds one JSON address entry with the given id, title and subtitle plus fixed coordinates
     * and city id 2, for joining with commas inside an addresses array; title and subtitle are
     * inserted as they are, so they must hold no quote or backslash. For example, address(301,
     * "Home", s) yields {"address":{"id":301,"display_title":"Home",...}}.
     */
    private static String address(int id, String title, String subtitle) {
        return "{\"address\":{\"id\":" + id + ",\"display_title\":\"" + title + "\",\"display_subtitle\":\"" + subtitle
                + "\",\"address_latitude\":22.55,\"address_longitude\":88.35,\"city_id\":2}}";
    }

    /**
     * Concatenates, depth first in child order, the text of each non-empty TextView under v, each
     * followed by "|"; other leaf views add nothing. A row holding TextViews "Home" and "" and a
     * nested group with "Work" gives "Home|Work|", which is how the tests match a title with the
     * subtitle drawn right after it.
     */
    private static String texts(View v) {
        // An empty TextView adds "" rather than "|", so a blank label between a title and its
        // subtitle leaves the expected "title|subtitle|" run unbroken.
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void searchSheetListsTheSavedAddressesTheServerGives() {
        // A stored access token and user id give the signed-in state this class covers; the same
        // two lines open each test.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // Two saved addresses, ids 301 and 302; the list is expected to show both title and
        // subtitle pairs.
        StandInServer.answer("/order/address/get_user_addresses_with_subzones", "{\"response\":{\"user\":{\"addresses\":["
                + address(301, "Home", "12 Park Street") + "," + address(302, "Work", "5 Camac Street") + "]}}}");
        LocationSearchActivityStarterConfig config = new LocationSearchActivityStarterConfig();
        config.setSource(LocationSearchSource.APP_HOME);
        Intent intent = ConsumerLocationSearchActivity.createIntent(RuntimeEnvironment.getApplication(), config);
        ConsumerLocationSearchActivity activity = Robolectric.buildActivity(ConsumerLocationSearchActivity.class, intent).setup().get();

        // The address request must carry source=home, the value the APP_HOME source leads to; the
        // path is matched with contains because it holds the query string too.
        assertTrue(StandInServer.request("/order/address/get_user_addresses_with_subzones").getPath().contains("source=home"));
        // await's boolean is asserted, so the test fails if the rows never appear; the list can
        // still be null before the screen is laid out, hence the null check.
        assertTrue(StandInServer.await(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            return list != null && texts(list).contains("Home|12 Park Street|") && texts(list).contains("Work|5 Camac Street|");
        }));
    }

    @Test
    public void aSavedLocationsMenuIsNamedAndAsksAsALocationAndAnAddressAsAnAddress() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/order/address/get_user_addresses_with_subzones", "{\"response\":{\"user\":{\"addresses\":["
                + address(301, "Home", "12 Park Street") + "]}}}");
        // A second endpoint, the user's saved locations, supplies a subzone entry titled Gym, so
        // the list holds one saved location and one saved address whose menus differ.
        StandInServer.answer("/tabbed/user_locations/fetch_user_locations", "{\"locations\":[{\"entity_id\":7,"
                + "\"entity_type\":\"subzone\",\"display_title\":\"Gym\",\"display_subtitle\":\"3 Lee Road\"}]}");
        LocationSearchActivityStarterConfig config = new LocationSearchActivityStarterConfig();
        config.setSource(LocationSearchSource.APP_HOME);
        Intent intent = ConsumerLocationSearchActivity.createIntent(RuntimeEnvironment.getApplication(), config);
        ConsumerLocationSearchActivity activity = Robolectric.buildActivity(ConsumerLocationSearchActivity.class, intent).setup().get();
        // Both rows must be present before the walk below, since each comes from its own request.
        assertTrue(StandInServer.await(() -> row(activity.findViewById(R.id.recycler_view), "Gym") != null
                && row(activity.findViewById(R.id.recycler_view), "Home") != null));

        // row finds the title TextView; climbing parents until findViewById sees an edit_icon
        // stops at the smallest ancestor holding one, that row's own container, so each icon
        // checked belongs to its own row and not a sibling.
        View gym = row(activity.findViewById(R.id.recycler_view), "Gym");
        while (gym.findViewById(R.id.edit_icon) == null) gym = (View) gym.getParent();
        View home = row(activity.findViewById(R.id.recycler_view), "Home");
        while (home.findViewById(R.id.edit_icon) == null) home = (View) home.getParent();
        // A saved location's menu button and a saved address's carry different content
        // descriptions: the saved action and the address action.
        assertEquals(activity.getString(R.string.accessibility_location_saved_action), gym.findViewById(R.id.edit_icon).getContentDescription());
        assertEquals(activity.getString(R.string.accessibility_location_address_action), home.findViewById(R.id.edit_icon).getContentDescription());
        // Deleting the saved location from its menu asks about a location.
        gym.findViewById(R.id.edit_icon).performClick();
        // The click shows a PopupMenu; choosing its delete item is done by calling the listener
        // ShadowPopupMenu recorded, with the item looked up by R.id.action_delete.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_delete));
        // The dialog that follows is read through its decor view's text, which must contain the
        // location wording, location_delete_ask.
        assertTrue(StandInServer.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.location_delete_ask)));
    }

    /**
     * Depth-first search returning the first TextView whose whole text equals text, or null when
     * none does; contentEquals compares characters, so styled text matches, while a title inside a
     * longer label does not.
     */
    private static View row(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = row(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Home's location header as home shows it now (its tab's page is laid out again when home's data changes). */
    private static TextView header(HomeActivity home) {
        // Each step can be null while home is still building its page, so the method returns null
        // instead of throwing and await conditions can call it repeatedly; the view is looked up
        // on each call because the page may have been laid out again.
        View page = home.getPagerAdapter().getFragmentAt(0) == null ? null : home.getPagerAdapter().getFragmentAt(0).getView();
        return page == null ? null : page.findViewById(R.id.location_title);
    }

    /** Home's own start (CLEAR_TOP, SINGLE_TOP) that a page made reaches the home beneath it as its new intent. */
    private static void backToHome(org.robolectric.android.controller.ActivityController<HomeActivity> home) {
        // Takes each activity start home has recorded, in order, until none remain; those aimed at
        // HomeActivity go to the controller's newIntent, as they would reach the running home, and
        // the rest are dropped.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(home.get()).getNextStartedActivityForResult()) != null; ) {
            if (HomeActivity.class.getName().equals(i.intent.getComponent().getClassName())) home.newIntent(i.intent);
        }
    }

    @Test
    public void pickingASavedAddressFromHomesHeaderMovesHomeToIt() {
        // The app's location and home data are held for the process; this test starts them afresh.
        HomeRepoProvider.Companion.setRepo(null);
        LocationManager2.INSTANCE.currentLocation = null;
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        // The cached current location, subzone 7, is where home starts, and the header shows its
        // entity name below.
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_name\":\"Park Street\",\"entity_title\":\"Park Street\",\"entity_latitude\":22.55,\"entity_longitude\":88.35}");
        for (String path : new String[]{"/geto2appconfig.json", "/menu/search_config", "/gw/user/info"}) {
            StandInServer.answer(path, "{\"status\":\"success\"}");
        }
        // Home's answer keeps subzone 7 and lists one home tab with an order page, so the pager's
        // first fragment is the TabsFragment awaited below.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_name\":\"Park Street\",\"entity_title\":\"Park Street\"},\"tabs\":[{\"id\":\"TAB_TYPE_HOME\","
                + "\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        // Splash's next started activity is the intent home is built from, so home starts as the
        // app would start it.
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        org.robolectric.android.controller.ActivityController<HomeActivity> homeController =
                Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        HomeActivity home = homeController.get();
        // Home's start asks for the search config in the background: let it reach the server while this test's answer stands.
        StandInServer.request("/menu/search_config");
        // Waits until the first page is a TabsFragment whose view holds the location title, the
        // header tapped later.
        assertTrue(StandInServer.await(() -> home.getPagerAdapter().getFragmentAt(0) instanceof TabsFragment
                && home.getPagerAdapter().getFragmentAt(0).getView() != null
                && home.getPagerAdapter().getFragmentAt(0).getView().findViewById(R.id.location_title) != null));
        View tab = home.getPagerAdapter().getFragmentAt(0).getView();
        // This reference serves only until the first pick; once home lays its page out again the
        // test reads the header through header(home).
        TextView header = tab.findViewById(R.id.location_title);
        assertTrue(StandInServer.await(() -> "Park Street".contentEquals(header.getText())));

        // The user allows the location (a picked address is then resolved through home's answer) and taps home's
        // location header, which opens the location search for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The addresses answer is set now, before the search screen that requests it opens.
        StandInServer.answer("/order/address/get_user_addresses_with_subzones", "{\"response\":{\"user\":{\"addresses\":["
                + address(301, "Home", "12 Park Street") + "," + address(302, "Work", "5 Camac Street") + "]}}}");
        // Climbs from the title to the enclosing LocationSnippet, whose location_container is the
        // tap target.
        View snippet = header;
        while (!(snippet instanceof LocationSnippet)) snippet = (View) snippet.getParent();
        snippet.findViewById(R.id.location_container).performClick();
        // The tap starts the search for a result; building the activity from that recorded intent
        // gives it exactly what home put in, and opened.intent later ties the result to home's
        // request.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ConsumerLocationSearchActivity.class.getName(), opened.intent.getComponent().getClassName());
        ConsumerLocationSearchActivity activity = Robolectric.buildActivity(ConsumerLocationSearchActivity.class, opened.intent).setup().get();
        activity.onEnterAnimationComplete(); // the platform's call once the slide-in ends: the map and confirm sheets come in
        assertTrue(StandInServer.await(() -> row(activity.findViewById(R.id.recycler_view), "Work") != null));

        // The next home answer is what picking Work resolves to: subzone 9 with address_id 302.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":9,\"entity_type\":\"subzone\","
                + "\"entity_name\":\"Camac Street\",\"entity_latitude\":22.54,\"entity_longitude\":88.35,\"address_id\":302},"
                + "\"tabs\":[{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        // Counting requests here lets the search below skip home's startup calls: with, say, 6
        // requests recorded, skip(6) starts at the first one the pick caused.
        int before = StandInServer.requests().size();
        View work = row(activity.findViewById(R.id.recycler_view), "Work");
        while (!work.hasOnClickListeners()) work = (View) work.getParent();
        work.performClick();

        // Home is asked for the picked address; its answer becomes the app's location and the page ends with it.
        assertTrue(StandInServer.await(activity::isFinishing));
        HttpUrl asked = StandInServer.requests().stream().skip(before).filter(r -> r.getPath().startsWith("/gw/tabbed-home"))
                .findFirst().get().getRequestUrl();
        // 302 is Work's id from address(), and lat is that address's 22.55 rather than the
        // answer's 22.54, so home is asked with the picked address's coordinates.
        assertEquals("302", asked.queryParameter("address_id"));
        assertEquals("22.55", asked.queryParameter("lat"));
        // The answer's name becomes the app's current location, and the same location goes back to
        // home in extra_zomato_location.
        assertEquals("Camac Street", LocationHelper.Companion.getCurrentLocation().getEntityName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Camac Street", ((ZomatoLocation) result.getSerializableExtra("extra_zomato_location")).getEntityName());

        // Back on home (the page's pick brings home back to the top: its new intent), its header shows the picked place.
        shadowOf(home).receiveResult(opened.intent, Activity.RESULT_OK, result);
        backToHome(homeController);
        assertTrue(StandInServer.await(() -> header(home) != null && header(home).isShown() && "Camac Street".contentEquals(header(home).getText())));

        // The header again (as home shows it now), the other address: home moves there too.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1));
        // The header is looked up afresh, since home's page has been laid out again.
        View current = header(home);
        while (!(current instanceof LocationSnippet)) current = (View) current.getParent();
        current.findViewById(R.id.location_container).performClick();
        ShadowActivity.IntentForResult again = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ConsumerLocationSearchActivity.class.getName(), again.intent.getComponent().getClassName());
        ConsumerLocationSearchActivity second = Robolectric.buildActivity(ConsumerLocationSearchActivity.class, again.intent).setup().get();
        second.onEnterAnimationComplete();
        assertTrue(StandInServer.await(() -> row(second.findViewById(R.id.recycler_view), "Home") != null));
        // The next home answer is what picking Home resolves to: subzone 8 with address_id 301.
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":8,\"entity_type\":\"subzone\","
                + "\"entity_name\":\"Ballygunge\",\"entity_latitude\":22.52,\"entity_longitude\":88.36,\"address_id\":301},"
                + "\"tabs\":[{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[{\"page_type\":\"PAGE_ORDER\"}]}]}");
        // As before, only requests after this count are searched, so the first pick's home request
        // is not matched.
        int beforeSecond = StandInServer.requests().size();
        View homeRow = row(second.findViewById(R.id.recycler_view), "Home");
        while (!homeRow.hasOnClickListeners()) homeRow = (View) homeRow.getParent();
        homeRow.performClick();
        assertTrue(StandInServer.await(second::isFinishing));
        assertEquals("301", StandInServer.requests().stream().skip(beforeSecond).filter(r -> r.getPath().startsWith("/gw/tabbed-home"))
                .findFirst().get().getRequestUrl().queryParameter("address_id"));
        assertEquals(Activity.RESULT_OK, shadowOf(second).getResultCode());
        shadowOf(home).receiveResult(again.intent, Activity.RESULT_OK, shadowOf(second).getResultIntent());
        backToHome(homeController);
        // The header ends on the second pick's name, so a later pick replaces the earlier one.
        assertTrue(StandInServer.await(() -> header(home) != null && header(home).isShown() && "Ballygunge".contentEquals(header(home).getText())));
    }
}
