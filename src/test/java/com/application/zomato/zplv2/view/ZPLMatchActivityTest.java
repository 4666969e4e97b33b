/*
 * Tests the match page reached through a zpl_home deep link. open() stores a signed-in user and a
 * cached location in preferences, creates the deep-link router, and drains the application's
 * started intents until one targets ZPLMatchActivity. It then builds and returns that activity.
 * Each test registers the home path's answer before calling open(), because the page asks for it
 * while it is set up. The tests cover rows from a success answer, the error view on an HTTP 500,
 * and a recreated activity that holds one match fragment.
 */
package com.application.zomato.zplv2.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.routers.DeepLinkRouter;
import com.zomato.commons.helpers.BasePreferencesManager;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The h900dp qualifier gives a tall screen, so more rows fit and can be laid out at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ZPLMatchActivityTest {

    /**
     * Builds one row's JSON with the given title. The title is placed between quotes unescaped, so
     * it must not hold a quote or backslash.
     */
    private static String row(String title) {
        return "{\"layout_config\":{\"snippet_type\":\"image_text_snippet_type_12\"},"
                + "\"image_text_snippet_type_12\":{\"title\":{\"text\":\"" + title + "\"}}}";
    }

    private static ZPLMatchActivity open() {
        // Stores an access token, user id 42 and a cached location, so the link is opened as a
        // signed-in user's link with a place.
        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":1,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":28.6,\"lon\":77.2}");
        Robolectric.buildActivity(DeepLinkRouter.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zomato://zpl_home?match_id=7"))).create();
        // A one-element array lets the lambda below record the intent it finds, because a lambda
        // can only capture effectively final locals.
        Intent[] next = new Intent[1];
        StandInServer.await(() -> {
            // Each poll drains every started intent and keeps the last one whose component is the
            // match activity. Any other intents started along the way are dropped.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(ZPLMatchActivity.class.getName())) next[0] = i;
            }
            return next[0] != null;
        });
        // On failure, the message lists the requests StandInServer saw, which shows how far the
        // link got.
        assertNotNull("not opened; requests: " + StandInServer.requests(), next[0]);
        return Robolectric.buildActivity(ZPLMatchActivity.class, next[0]).setup().get();
    }

    /** The zpl_home link of a signed-in user: the match page asks with the link's query and shows its rows. */
    @Test
    public void zplHomeLinkShowsTheMatchRows() {
        StandInServer.answer("/gw/gamification/zpl/home", "{\"status\":\"success\",\"response\":{\"items\":[" + row("Mumbai vs Chennai") + "," + row("Predict the winner") + "]}}");
        View root = open().getWindow().getDecorView();
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Mumbai vs Chennai", "Predict the winner")));
        assertTrue(StandInServer.texts(root) + " " + StandInServer.requests(), shown);
        // The link's match_id=7 query travels into the page's request path.
        assertTrue(StandInServer.request("/gw/gamification/zpl/home").getPath().contains("match_id=7"));
    }

    @Test
    public void aFailedPageShowsTheRetryView() {
        // A 500 status makes the request fail at the HTTP level, so the page shows its error
        // state.
        StandInServer.answer("/gw/gamification/zpl/home", 500, "{}");
        View root = open().getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Something went wrong"));
    }

    /** A rotated match page keeps the one restored match screen; no second one is added over it. */
    @Test
    public void aRecreatedPageHoldsOneMatchScreen() {
        StandInServer.answer("/gw/gamification/zpl/home", "{\"status\":\"success\",\"response\":{\"items\":[" + row("Mumbai vs Chennai") + "]}}");
        // open() already built one match activity. This second controller, started from the same
        // intent, is the one recreated, and only its fragments are counted.
        ActivityController<ZPLMatchActivity> page = Robolectric.buildActivity(ZPLMatchActivity.class, open().getIntent()).setup();
        // recreate() destroys the activity and rebuilds it from its saved state. That is when a
        // restored match fragment and a newly added one could both end up in the manager; the
        // count of 1 rules that out.
        page.recreate();
        int screens = 0;
        for (Fragment f : page.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof ZPLMatchFragment) screens++;
        }
        assertEquals(1, screens);
    }
}
