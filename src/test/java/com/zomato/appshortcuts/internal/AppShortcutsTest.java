/*
 * Checks that running SetShortcutsAction with one shortcut model publishes it to the platform's
 * ShortcutManager as a dynamic shortcut and also stores it, so ShortcutImpl.loadShortcuts reads it
 * back.
 */
package com.zomato.appshortcuts.internal;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.application.zomato.R;
import com.zomato.appshortcuts.core.ShortcutModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's shortcuts as the set action stores and publishes them.
 */
@RunWith(RobolectricTestRunner.class)
public class AppShortcutsTest {

    @Test
    public void aShortcutWithNoDependenciesIsStoredAndPublished() {
        Context context = RuntimeEnvironment.getApplication();
        ShortcutModel search = new ShortcutModel("search", "", R.mipmap.ic_launcher, "Search", "Search restaurants",
                "zomato://search", "shortcut_search", 0, null);
        ShortcutImpl shortcuts = new ShortcutImpl(context);

        // List.of gives an immutable list, so it is copied into an ArrayList before being handed
        // to the action.
        new SetShortcutsAction(shortcuts, new ArrayList<>(List.of(search))).invoke();

        List<ShortcutInfo> published = context.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(1, published.size());
        assertEquals("search", published.get(0).getId());
        // Reading back through the same ShortcutImpl checks the stored copy, apart from what the
        // system published.
        assertEquals("search", shortcuts.loadShortcuts().get(0).getId());
    }
}
