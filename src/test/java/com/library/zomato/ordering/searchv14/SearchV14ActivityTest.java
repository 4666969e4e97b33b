package com.library.zomato.ordering.searchv14;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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
public class SearchV14ActivityTest {

    private static final String RESULTS = "/gateway/search/v1/get_search_results";

    private static long resultRequests() {
        return StandInServer.requests().stream().filter(r -> r.getPath().equals(RESULTS)).count();
    }

    @Test
    public void searchLinkAsksForItsQueryAndAnErrorShowsRetryThatAsksAgain() {
        StandInServer.answer(RESULTS, 500, "{}");
        // DeepLinkRouter.openSearchWithParams: zomato://search?q=pizza
        HashMap<String, String> params = new HashMap<>();
        params.put("q", "pizza");
        Intent intent = SearchV14Activity.Launcher.createIntentFromMap(RuntimeEnvironment.getApplication(), params);
        SearchV14Activity activity = Robolectric.buildActivity(SearchV14Activity.class, intent).setup().get();

        String body = StandInServer.request(RESULTS).getBody().readUtf8();
        assertTrue(body, body.contains("\"q\":\"pizza\"") && body.contains("\"request_type\":\"initial\""));
        assertTrue(StandInServer.await(() -> activity.findViewById(R.id.ncv_message) != null
                && activity.findViewById(R.id.ncv_message).isShown()));
        assertEquals("Something went wrong", ((TextView) activity.findViewById(R.id.ncv_message)).getText().toString());

        activity.findViewById(R.id.ncv_refresh_button).performClick();
        assertTrue(StandInServer.await(() -> resultRequests() == 2));
    }
}
