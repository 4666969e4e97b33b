/*
 * Exercises the notifications screen for a user signed in through stored preferences. In the first
 * test a 500 comes first, so the error overlay must show its two texts. The answer is then swapped
 * for a two-item page, and the retry must fill the list and hide the overlay. A tap on the first
 * row must open its target link, and the toolbar back icon must go home. The second test serves a
 * templated summary and checks that the rendered text keeps a name span and one rating icon span.
 */
package com.application.zomato.user.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.tabbed.home.HomeActivity;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.ui.android.overlay.NitroOverlay;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void notificationsListThePageAndARowOpensItsLink() {
        // Signed in as login leaves the user, with a stored location.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        BasePreferencesManager.putString("cached_zomato_location_v2",
                "{\"city_id\":5,\"entity_id\":10,\"entity_type\":\"subzone\",\"lat\":22.55,\"lon\":88.35}");
        // The first answer is an error: the page's error view shows, and its retry asks for the page again.
        StandInServer.answer("/notifications.json", 500, "{}");
        // As DeepLinkRouter.openNotifications opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("source", "DeepLinkRouter");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The page is requested during setup, so its recorded URL is readable right away; uid 42
        // must appear as the user_id parameter.
        assertEquals("42", StandInServer.request("/notifications.json").getRequestUrl().queryParameter("user_id"));
        NitroOverlay<?> error = activity.findViewById(R.id.overlay);
        // Polls until the overlay is shown and holds exactly these two texts, in this order; the
        // failure message lists every text under the root.
        assertTrue(StandInServer.texts(root).toString(), StandInServer.await(() -> error.isShown()
                && StandInServer.texts(error).equals(List.of("Something went wrong", "Try again"))));
        // Swapping the answer before the retry makes the second request for the same path get the
        // two-item page.
        StandInServer.answer("/notifications.json", """
                {"more": 0, "notifications": [
                 {"notification": {"summary": "Ravi followed you", "time": "2 hours ago", "unread": 1,
                  "target": "zomato://user/42"}},
                 {"notification": {"summary": "Your review got 5 likes", "time": "1 day ago"}}]}""");
        // The label holding the retry text may have no listener itself, so the loop climbs its
        // parents to the first view that has one, and clicks that.
        View retry = ShownText.find(error, "Try again");
        while (!retry.hasOnClickListeners()) retry = (View) retry.getParent();
        retry.performClick();
        assertNotNull(ShownText.await(root, "Ravi followed you"));
        // A successful load must hide the overlay again, not leave it over the list.
        assertFalse(error.isShown());
        assertNotNull(ShownText.find(root, "Your review got 5 likes"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        // Child 0 is the first notification, the only one with a target, so its click must start
        // an intent whose data is that target.
        list.getChildAt(0).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("zomato://user/42", link.getDataString());

        // The toolbar's back icon, from a deep link, goes home.
        activity.getCurrentToolbar().leftIconView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSummaryKeepsTheNameAndRatingStyles() {
        // This test stores only uid and token, with no cached location.
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("access_token", "tok-42");
        // The summary holds three '|'-separated parts; the test expects the name token to render
        // as the first object's name and the rating token as an icon, giving text that begins with
        // the name followed by " rated your review".
        StandInServer.answer("/notifications.json", """
                {"more": 0, "notifications": [
                 {"notification": {"summary": "0#$name| rated your review|0#$rating", "time": "1 hour ago",
                  "objects": [{"object": {"name": "Ravi", "rating": 4.5}}]}}]}""");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        CharSequence shown = ShownText.await(activity.getWindow().getDecorView(), "Ravi rated your review").getText();
        assertTrue(shown instanceof Spanned);
        // getSpans returns an empty array when no span is found, so indexing [0] fails the test
        // unless a NotificationTextSpan exists; its range must cover exactly the object's name.
        NotificationTextSpan name = ((Spanned) shown).getSpans(0, shown.length(), NotificationTextSpan.class)[0];
        assertEquals("Ravi", shown.subSequence(((Spanned) shown).getSpanStart(name), ((Spanned) shown).getSpanEnd(name)).toString());
        // Exactly one RatingIconSpan must stand for the rating token.
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), RatingIconSpan.class).length);
    }
}
