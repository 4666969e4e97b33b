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
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.android.locationkit.utils.MapConfig;
import com.zomato.chatsdk.StandInMapView;
import com.zomato.commons.ZLatLng;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The location search opened on a map location, as home's change-location action opens it: confirm saves the pin. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StandInMapView.class)
public class ConsumerLocationMapConfirmTest {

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
    public void confirmingTheMovedPinSavesItAndHandsItBackAfterARefusal() {
        String park = "{\"entity_id\":9,\"entity_type\":\"subzone\",\"entity_name\":\"Park Street\","
                + "\"entity_latitude\":22.55,\"entity_longitude\":88.35}";
        ZomatoLocation start = new Gson().fromJson(park, ZomatoLocation.class);
        start.setLatLng(new ZLatLng(22.55, 88.35));
        // As HandleClickActionLambda builds it for a ChangeAppLocationData action (then OrderingNavigatorImpl.openLocationSearch).
        LocationSearchActivityStarterConfig config = new LocationSearchActivityStarterConfig();
        config.setSource(LocationSearchSource.APP_HOME);
        config.setMapConfig(new MapConfig(null, start, false, false));
        Intent intent = ConsumerLocationSearchActivity.createIntent(RuntimeEnvironment.getApplication(), config);
        ConsumerLocationSearchActivity activity = Robolectric.buildActivity(ConsumerLocationSearchActivity.class, intent).setup().get();
        activity.onEnterAnimationComplete();
        View root = activity.getWindow().getDecorView();
        assertTrue(StandInServer.await(() -> StandInServer.texts(root).contains("Confirm location")));

        // The user drags the map: its camera stops on a new centre, which the map reports as the app does.
        StandInMapView.centre = new LatLng(22.56, 88.36);
        ((LocationMapFragment) activity.getSupportFragmentManager().findFragmentByTag("LocationMapFragment"))
                .getCameraIdleListener().onCameraIdle();
        View confirm = find(root, "Confirm location");
        while (!confirm.hasOnClickListeners()) confirm = (View) confirm.getParent();

        // A refused save toasts the code's message and the sheet stays.
        StandInServer.answer("/tabbed/user_locations/save_user_location", "{\"status\":\"failed\"}");
        confirm.performClick();
        assertTrue(StandInServer.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals(activity.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        RecordedRequest save = StandInServer.request("/tabbed/user_locations/save_user_location");
        assertTrue(save.getBody().readUtf8().startsWith(
                "lat=22.56&lon=88.36&entity_id=9&entity_type=subzone&entity_name=Park%20Street&alias=&location_id=0"));

        StandInServer.answer("/tabbed/user_locations/save_user_location", "{\"status\":\"success\",\"location_data\":" + park + "}");
        confirm.performClick();
        assertTrue(StandInServer.await(activity::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ZomatoLocation saved = (ZomatoLocation) shadowOf(activity).getResultIntent().getSerializableExtra("extra_zomato_location");
        assertEquals("Park Street", saved.getEntityName());
    }
}
