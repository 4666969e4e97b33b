/*
 * A Robolectric test resolves an "open_app_settings" action item whose data is a ResultActionData
 * wrapping an "open_play_store" positive action. It checks that the resolver starts two activities
 * in order: first this app's details page in the system settings, then the store page for the
 * package. No further activity may be started.
 */
package com.zomato.android.zcommons.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.zomato.android.zcommons.clickAction.FLOW_TYPE;
import com.zomato.ui.atomiclib.data.action.ActionItemData;
import com.zomato.ui.lib.data.action.PlayStoreActionData;
import com.zomato.ui.lib.data.action.ResultActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsActionTest {

    @Test
    public void resultActionOpensTheAppSettingsOnceThenRunsItsPositiveAction() {
        // The same activity fills two of the resolver's parameter slots, as context and as the
        // host for the started intents.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // A click whose action sends the user to this app's settings, then to its store page.
        ActionItemData positive = new ActionItemData("open_play_store", new PlayStoreActionData("market://details"), 0, null, null, 1);
        ResultActionData data = new ResultActionData(positive, null);
        // The looper is never idled, so the assertions rely on both intents being started before
        // this call returns.
        ActionItemsResolverKt.resolveActionItemOnClick("commons", new ActionItemData("open_app_settings", data, 0, null, null, 1),
                activity, null, null, activity, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER);

        // Robolectric hands back the latest started activity first.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the PlayStoreActionData url with "?id=" and this app's package name
        // appended.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", activity.getPackageName(), null), settings.getData());
        // A third null shows the settings page was started exactly once and nothing else followed.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
