/*
 * Checks the enterprise onboarding page opened from a deep link with a company id. The landing
 * page answer has a header title, a center title and a bottom button whose click action is an API
 * call. The test checks that the landing-page request body carries the company id and waits for
 * both titles to bind. It then clicks the bottom button and expects a POST to the action's path.
 */
package com.application.zomato.zfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
    public void onboardingLinkShowsTheLandingPageAndItsButtonCallsTheServer() {
        StandInServer.answer("/gw/corporate/get_landing_page",
                """
                {"status":"success","navigation_header":{"title":{"text":"Zomato for Enterprise"}},"results":[],
                 "meal_plan_info_view":{"center_view":{"title":{"text":"Meals on your company"}},
                   "bottom_view":{"button":{"text":"Activate","click_action":{"type":"api_call_on_tap",
                     "api_call_on_tap":{"url":"gw/corporate/activate"}}}}}}""");
        HashMap<String, String> params = new HashMap<>();
        // These params are sent in the landing-page request body, where the id appears as the JSON
        // string value "77".
        params.put("company_id", "77");
        // As DeepLinkRouter.routeZfe opens zomato://zfe/onboarding?company_id=77.
        Intent intent = ZFEActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), params, ZFEPageType.ONBOARDING);
        ZFEActivity activity = Robolectric.buildActivity(ZFEActivity.class, intent).setup().get();

        // The landing page is requested during setup, so the request is already recorded here.
        assertTrue(StandInServer.request("/gw/corporate/get_landing_page").getBody().readUtf8().contains("\"company_id\":\"77\""));
        TextView title = activity.findViewById(R.id.header_title);
        // contentEquals compares the shown CharSequence without turning it into a String; the wait
        // covers the title binding after the response arrives.
        assertTrue(StandInServer.await(() -> "Zomato for Enterprise".contentEquals(title.getText())));
        TextView center = activity.findViewById(R.id.center_title);
        assertTrue(StandInServer.await(() -> "Meals on your company".contentEquals(center.getText())));

        // The bottom button's API action is posted (its body holds the page's form values: none here).
        com.zomato.ui.atomiclib.atom.ZButtonWithLoader button = activity.findViewById(R.id.bottom_button);
        // ZButtonWithLoader wraps the real button, so its text and its click go through getButton.
        assertTrue("Activate".contentEquals(button.getButton().getText()));
        button.getButton().performClick();
        // The action url has no leading slash, yet the test expects the call under the path
        // /gw/corporate/activate.
        okhttp3.mockwebserver.RecordedRequest call = StandInServer.request("/gw/corporate/activate");
        assertNotNull(call);
        assertEquals("POST", call.getMethod());
    }
}
