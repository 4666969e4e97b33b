package com.application.zomato.zfe;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZFEActivityTest {

    @Test
    public void onboardingLinkShowsTheLandingPageTheServerGives() {
        StandInServer.answer("/gw/corporate/get_landing_page",
                "{\"status\":\"success\",\"navigation_header\":{\"title\":{\"text\":\"Zomato for Enterprise\"}},\"results\":[]}");
        HashMap<String, String> params = new HashMap<>();
        params.put("company_id", "77");
        // As DeepLinkRouter.routeZfe opens zomato://zfe/onboarding?company_id=77.
        Intent intent = ZFEActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), params, ZFEPageType.ONBOARDING);
        ZFEActivity activity = Robolectric.buildActivity(ZFEActivity.class, intent).setup().get();

        assertTrue(StandInServer.request("/gw/corporate/get_landing_page").getBody().readUtf8().contains("\"company_id\":\"77\""));
        TextView title = activity.findViewById(R.id.header_title);
        assertTrue(StandInServer.await(() -> "Zomato for Enterprise".contentEquals(title.getText())));
    }
}
