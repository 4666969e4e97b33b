package com.application.zomato.tabbed.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.application.zomato.R;

import com.application.zomato.activities.Splash;
import com.application.zomato.app.ZomatoApp;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void homeWithoutLocationShowsTheLocationPrompt() {
        BasePreferencesManager.putInt(42, "uid");
        // Splash.routeToHome hands the ordering SDK its context before it starts home.
        ZomatoApp.getInstance().initOrderSdk();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(home.isFinishing());
        // No location is stored, so refreshLocation puts the location prompt over the tabs.
        Fragment prompt = home.getSupportFragmentManager().findFragmentByTag("home_location_fragment");
        assertTrue(prompt instanceof HomeLocationFragment);
        TextView useLocation = prompt.requireView().findViewById(R.id.use_location_button);
        assertEquals(home.getString(R.string.enable_device_locations), useLocation.getText().toString());
    }
}
