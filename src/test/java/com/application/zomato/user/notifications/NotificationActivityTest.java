package com.application.zomato.user.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.ShownText;
import com.application.zomato.app.StandInServer;
import com.application.zomato.tabbed.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @Test
    public void notificationsListThePageAndARowOpensItsLink() {
        StandInServer.answer("/notifications.json", """
                {"more": 0, "notifications": [
                 {"notification": {"summary": "Ravi followed you", "time": "2 hours ago", "unread": 1,
                  "target": "zomato://user/42"}},
                 {"notification": {"summary": "Your review got 5 likes", "time": "1 day ago"}}]}""");
        // As DeepLinkRouter.openNotifications opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class);
        intent.putExtra("source", "DeepLinkRouter");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        assertNotNull(ShownText.await(root, "Ravi followed you"));
        assertNotNull(ShownText.find(root, "Your review got 5 likes"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals("zomato://user/42", link.getDataString());

        // The toolbar's back icon, from a deep link, goes home.
        activity.getCurrentToolbar().leftIconView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
