/*
 * Robolectric tests that start the two train pages with a PNR in their init model. They check that
 * the PNR goes to the server as a query parameter and that the answer's snippets show as cards.
 * page builds an answer with two card snippets, and titles gathers the bound cards' titles in
 * view-tree order so both the count and the order can be asserted.
 */
package com.application.zomato.trainOrdering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.application.zomato.app.StandInServer;
import com.application.zomato.trainOrdering.chooseStationPage.ChooseStationActivity;
import com.application.zomato.trainOrdering.chooseStationPage.ChooseStationFragment;
import com.zomato.ui.lib.organisms.snippets.rescards.v2type8.V2ResCardType8View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The train pages as DeepLinkRouter opens them (zomato://train/landing_page, zomato://train/journey). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TrainOrderingActivityTest {

    private static String page(String a, String b) {
        // Builds a successful answer with a page id and two v2_res_snippet_type_8 results, in the
        // order the names are given.
        return "{\"status\":\"success\",\"page_id\":\"p1\",\"results\":[" + card(a) + "," + card(b) + "]}";
    }

    private static String card(String name) {
        // Each card holds only a title, which is all the assertions read.
        return "{\"layout_config\":{\"snippet_type\":\"v2_res_snippet_type_8\"},\"v2_res_snippet_type_8\":{\"title\":{\"text\":\"" + name + "\"}}}";
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), titles);
        return titles;
    }

    private static void collect(View view, List<String> titles) {
        // Only cards that already have data are counted, so titles stays short of two until
        // binding finishes. Unlike home's collect, this does not check visibility.
        if (view instanceof V2ResCardType8View && ((V2ResCardType8View) view).getCurrentData() != null) {
            titles.add(String.valueOf(((V2ResCardType8View) view).getCurrentData().getTitle().getText()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    @Test
    public void landingPageShowsTheServersSnippets() {
        StandInServer.answer("/gw/train/landing-page", page("Howrah Rajdhani", "Duronto Express"));
        HashMap<String, String> params = new HashMap<>();
        params.put("pnr", "1234567890");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrainOrderingActivity.class)
                .putExtra("init_model", new TrainOrderingFragment.TrainOrderingInitModel(params));
        TrainOrderingActivity activity = Robolectric.buildActivity(TrainOrderingActivity.class, intent).setup().get();

        assertEquals("1234567890", StandInServer.request("/gw/train/landing-page").getRequestUrl().queryParameter("pnr"));
        // Polls until both cards are bound, then checks their titles in order.
        assertTrue(StandInServer.await(() -> titles(activity).size() == 2));
        assertEquals(List.of("Howrah Rajdhani", "Duronto Express"), titles(activity));
    }

    @Test
    public void chooseStationShowsTheJourneysStations() {
        StandInServer.answer("/gw/train/journey-details", page("Asansol Jn", "Dhanbad Jn"));
        HashMap<String, String> params = new HashMap<>();
        params.put("pnr", "1234567890");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseStationActivity.class)
                .putExtra("init_model", new ChooseStationFragment.ChooseStationInitModel(null, params));
        ChooseStationActivity activity = Robolectric.buildActivity(ChooseStationActivity.class, intent).setup().get();

        // The journey request must carry the same pnr that the init model held.
        assertEquals("1234567890", StandInServer.request("/gw/train/journey-details").getRequestUrl().queryParameter("pnr"));
        assertTrue(StandInServer.await(() -> titles(activity).size() == 2));
        assertEquals(List.of("Asansol Jn", "Dhanbad Jn"), titles(activity));
    }
}
