/*
 * Starts the app from Splash into HomeActivity with a stored location, then opens
 * ConsumerLocationSearchActivity on a map location, with StandInMapView registered as a
 * Robolectric shadow. The sheet loads the starting pin's address. A camera-idle at a new centre
 * asks again with the new coordinates. A refused save toasts and keeps the sheet open, while an
 * accepted save finishes with the saved location. That location then drives a new home request and
 * becomes the current location. Server answers are replaced between steps, so each step gets the
 * answer set just before it.
 */
package com.application.zomato.location.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.activities.Splash;
import com.application.zomato.tabbed.home.HomeActivity;
import com.application.zomato.tabbed.home.HomeRepoProvider;
import com.library.zomato.ordering.init.OrderingActions;
import com.library.zomato.ordering.location.LocationManager2;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.commons.network.Resource;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.MapConfig;
import com.zomato.chatsdk.StandInMapView;
import com.zomato.commons.ZLatLng;

import java.lang.reflect.Proxy;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The location search opened from home on a map location, as home's change-location action opens it: the pin's address
 * shows, confirm saves the pin and home follows it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInMapView.class)
public class ConsumerLocationMapConfirmTest {

    /**
     * Depth-first search for the first TextView with exactly this text, with no visibility check,
     * so a hidden copy can also match.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void confirmingTheMovedPinSavesItAndHomeFollowsItAfterARefusal() {
        // One JSON location is reused for the start pin, for both /tabbed/location answers and,
        // with id and name changed, for the saved location.
        String park = "{\"entity_id\":9,\"entity_type\":\"subzone\",\"entity_name\":\"Park Street\","
                + "\"entity_latitude\":22.55,\"entity_longitude\":88.35}";
        ZomatoLocation start = new Gson().fromJson(park, ZomatoLocation.class);
        // setLatLng gives the location a ZLatLng equal to its JSON coordinates, 22.55 and 88.35,
        // which the first address request is checked against.
        start.setLatLng(new ZLatLng(22.55, 88.35));
        HomeActivity home = startHome();
        // As HandleClickActionLambda opens it for a ChangeAppLocationData action, from home.
        LocationSearchActivityStarterConfig config = new LocationSearchActivityStarterConfig();
        config.setSource(LocationSearchSource.APP_HOME);
        config.setMapConfig(new MapConfig(null, start, false, false));
        OrderingActions.getInstance().openLocationSearch(home, config);
        // Read with getNextStartedActivityForResult because the search is started from home for a
        // result; the same intent then builds the activity.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        // Set before the activity is built, so the first address request gets this answer with its
        // header text.
        StandInServer.answer("/tabbed/location", "{\"status\":\"success\",\"title\":\"Park Street\","
                + "\"address_form_header\":{\"text\":\"Park Street, Kolkata\"},\"location\":" + park + "}");
        // The map engine's camera moves (Play services' factory, which its engine would set up) are taken as done.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ICameraUpdateFactoryDelegate.class}, (p, m, a) -> ObjectWrapper.wrap(m.getName())));
        ConsumerLocationSearchActivity activity = Robolectric.buildActivity(ConsumerLocationSearchActivity.class, intent).setup().get();
        // Invoked directly, so whatever the activity does once its enter animation ends runs here.
        activity.onEnterAnimationComplete();
        View root = activity.getWindow().getDecorView();

        // The sheet asks for the pin's address and shows it.
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Park Street, Kolkata")));
        assertTrue(StandInServer.texts(root).contains("Confirm location"));
        HttpUrl pin = StandInServer.request("/tabbed/location").getRequestUrl();
        // queryParameter returns lat as text: 22.55, taken from the start location.
        assertEquals("22.55", pin.queryParameter("lat"));

        // The user drags the map: its camera stops on a new centre, which the map reports as the app does, and is asked again
        // (an answer without a header for the sheet).
        StandInServer.answer("/tabbed/location", "{\"status\":\"success\",\"title\":\"Park Street\",\"location\":" + park + "}");
        // centre is a static field and must be set before onCameraIdle, so that the fragment
        // reports 22.56, 88.36 as the new pin.
        StandInMapView.centre = new LatLng(22.56, 88.36);
        ((LocationMapFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationMapFragment"))
                .getCameraIdleListener().onCameraIdle();
        // The path includes the query, so the match requires lat=22.56 followed by lon=88.36, in
        // that order, at the start of the query.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream()
                .anyMatch(r -> r.getPath().startsWith("/tabbed/location?lat=22.56&lon=88.36"))));
        View confirm = find(root, "Confirm location");
        while (!confirm.hasOnClickListeners()) confirm = (View) confirm.getParent();

        // A refused save toasts the code's message and the sheet stays.
        StandInServer.answer("/tabbed/user_locations/save_user_location", "{\"status\":\"failed\"}");
        confirm.performClick();
        assertTrue(StandInServer.await(() -> activity.getString(R.string.error_try_again).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.isFinishing());
        RecordedRequest save = StandInServer.request("/tabbed/user_locations/save_user_location");
        // The form body shows that the save uses the moved centre, 22.56 and 88.36, with the start
        // entity's id, type and name, an empty alias and location_id 0. The space in Park Street
        // is sent as %20.
        assertTrue(save.getBody().readUtf8().startsWith(
                "lat=22.56&lon=88.36&entity_id=9&entity_type=subzone&entity_name=Park%20Street&alias=&location_id=0"));

        // Saved: the location search hands it back, and home is asked for its page at the saved location, which becomes the app's.
        String saved = park.replace("9,", "12,").replace("Park Street", "Park Circus");
        StandInServer.answer("/tabbed/user_locations/save_user_location", "{\"status\":\"success\",\"location_data\":" + saved + "}");
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":" + saved + ",\"tabs\":[{\"id\":\"TAB_TYPE_HOME\"}]}");
        // The count is taken before the tap, so the home check below skips the earlier tabbed-home
        // calls and looks only at requests made after the save.
        int before = StandInServer.requests().size();
        confirm.performClick();
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the saved location as a Serializable under extra_zomato_location,
        // with the name the server returned rather than the pin's name.
        assertEquals("Park Circus", ((ZomatoLocation) shadowOf(activity).getResultIntent()
                .getSerializableExtra("extra_zomato_location")).getEntityName());
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream().skip(before).anyMatch(r -> r.getPath().startsWith("/gw/tabbed-home")
                && "12".equals(r.getRequestUrl().queryParameter("entity_id")) && "Park Circus".equals(r.getRequestUrl().queryParameter("entity_name")))));
        assertTrue(StandInServer.await(() -> LocationHelper.Companion.getCurrentLocation() != null
                && "Park Circus".equals(LocationHelper.Companion.getCurrentLocation().getEntityName())));
        // Read without waiting, so by now the home repository must already hold a successful load.
        assertEquals(Resource.Status.SUCCESS, HomeRepoProvider.Companion.getRepo().getHomeLiveData().getValue().status);
    }

    /** A signed-in user's home with a stored location, its start's calls answered. */
    private static HomeActivity startHome() {
        // Both are static, so they are reset here to keep a repository or location set by an
        // earlier test in the same JVM from carrying over.
        HomeRepoProvider.Companion.setRepo(null);
        LocationManager2.INSTANCE.currentLocation = null;
        BasePreferencesManager.putInt(42, "uid");
        // Stored as JSON under cached_zomato_location_v2, so home starts at Camac Street, entity
        // 7, the same entity as home's first answer below.
        BasePreferencesManager.putString("cached_zomato_location_v2", "{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Camac Street\",\"entity_latitude\":22.54,\"entity_longitude\":88.35,\"city_id\":2}");
        for (String path : new String[]{"/geto2appconfig.json", "/menu/search_config", "/gw/user/info"}) {
            StandInServer.answer(path, "{\"status\":\"success\"}");
        }
        StandInServer.answer("/gw/tabbed-home", "{\"status\":\"success\",\"location\":{\"entity_id\":7,\"entity_type\":\"subzone\","
                + "\"entity_title\":\"Camac Street\"},\"tabs\":[{\"id\":\"TAB_TYPE_HOME\",\"track_id\":\"home\",\"subtabs\":[]}]}");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // HomeActivity is built from the intent that Splash starts, so it gets the extras Splash
        // passes.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // Home's start asks for the search config in the background: let it reach the server while this test's answer stands.
        StandInServer.request("/menu/search_config");
        // Waits for home's first page request, so the later steps begin only after home has
        // started loading.
        assertTrue(StandInServer.await(() -> StandInServer.requests().stream().anyMatch(r -> r.getPath().startsWith("/gw/tabbed-home"))));
        return home;
    }
}
