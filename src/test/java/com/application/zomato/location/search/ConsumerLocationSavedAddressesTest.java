package com.application.zomato.location.search;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig;
import com.zomato.android.locationkit.utils.LocationSearchSource;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The location search as OrderingNavigatorImpl opens it, for a signed-in user with saved addresses. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerLocationSavedAddressesTest {

    private static String address(int id, String title, String subtitle) {
        return "{\"address\":{\"id\":" + id + ",\"display_title\":\"" + title + "\",\"display_subtitle\":\"" + subtitle
                + "\",\"address_latitude\":22.55,\"address_longitude\":88.35,\"city_id\":2}}";
    }

    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().length() == 0 ? "" : ((TextView) v).getText() + "|";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void searchSheetListsTheSavedAddressesTheServerGives() {
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        StandInServer.answer("/order/address/get_user_addresses_with_subzones", "{\"response\":{\"user\":{\"addresses\":["
                + address(301, "Home", "12 Park Street") + "," + address(302, "Work", "5 Camac Street") + "]}}}");
        LocationSearchActivityStarterConfig config = new LocationSearchActivityStarterConfig();
        config.setSource(LocationSearchSource.APP_HOME);
        Intent intent = ConsumerLocationSearchActivity.createIntent(RuntimeEnvironment.getApplication(), config);
        ConsumerLocationSearchActivity activity = Robolectric.buildActivity(ConsumerLocationSearchActivity.class, intent).setup().get();

        assertTrue(StandInServer.request("/order/address/get_user_addresses_with_subzones").getPath().contains("source=home"));
        assertTrue(StandInServer.await(() -> {
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            return list != null && texts(list).contains("Home|12 Park Street|") && texts(list).contains("Work|5 Camac Street|");
        }));
    }
}
