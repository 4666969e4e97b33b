/*
 * Drives the profile screen's Compose list under Robolectric and checks where two of its entries
 * lead. awaitNode retries node() through StandInServer.await until a node with the given text
 * exists. node() walks the view tree depth-first, reading the semantics nodes of each Compose root
 * it meets, and click() fires a node's OnClick semantics action directly instead of sending touch
 * events. One entry must start NotificationPrefActivity and another must move the NavHostFragment
 * to the account settings destination.
 */
package com.zomato.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.navigation.fragment.NavHostFragment;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;
import com.application.zomato.notification.NotificationPrefActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h900dp")
public class ComposeProfileActivityTest {

    @Test
    public void settingsListOpensAccountSettingsAndTheNotificationSettings() {
        ComposeProfileActivity activity = Robolectric.buildActivity(ComposeProfileActivity.class).setup().get();
        assertNotNull(awaitNode(activity, "Notification settings"));
        assertNotNull(awaitNode(activity, "Edit profile"));

        click(awaitNode(activity, "Notification settings"));
        // getNextStartedActivity hands back the intent that the click's startActivity recorded; if
        // nothing was started it is null and the chained call throws before the comparison.
        assertEquals(NotificationPrefActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(awaitNode(activity, "Account settings"));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Navigation can settle after the click returns, so the destination id is polled instead
        // of read once.
        assertTrue(StandInServer.await(() -> host.getNavController().getCurrentDestination().getId() == R.id.accountSettingsPage));
    }

    /**
     * Matches on a substring of the node's text, so a longer label containing the string matches
     * too; returns null if no such node ever appears.
     */
    private static SemanticsNode awaitNode(ComposeProfileActivity activity, String text) {
        // The one-element array lets the lambda store its match, as a lambda can only capture
        // effectively final locals.
        SemanticsNode[] found = new SemanticsNode[1];
        StandInServer.await(() -> (found[0] = node(activity.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static SemanticsNode node(View view, String text) {
        if (view instanceof ViewRootForTest) {
            for (SemanticsNode n : SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) view).getSemanticsOwner(), true, true)) {
                // The Text property holds a list of strings, and contains is applied to that
                // list's toString.
                if (n.getConfig().contains(SemanticsProperties.INSTANCE.getText())
                        && n.getConfig().get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
                    return n;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode n = node(((ViewGroup) view).getChildAt(i), text);
                if (n != null) return n;
            }
        }
        return null;
    }

    private static void click(SemanticsNode node) {
        // A node without an OnClick action makes get throw, so the test fails at this call.
        node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }
}
