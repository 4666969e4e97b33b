/*
 * Opens GoldManageMembershipActivity directly with a GoldNotesData extra. It waits until the title
 * and both notes are on screen and checks that the list holds three items. It then taps the back
 * arrow and expects the activity to finish.
 */
package com.application.zomato.gold.membership;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoldManageMembershipActivityTest {

    /** Nothing in the app opens it: started as its own code reads it, with notes under "init_model". */
    @Test
    public void showsTheNotesAndTheHeadersBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoldManageMembershipActivity.class);
        // The adapter count of three asserted below is checked against these two notes and this
        // title.
        intent.putExtra("init_model", new GoldNotesData(new ArrayList<>(Arrays.asList("Valid at 500 places", "Renews every year")), "Gold notes", 0));
        GoldManageMembershipActivity activity = Robolectric.buildActivity(GoldManageMembershipActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        boolean shown = StandInServer.await(() -> StandInServer.texts(root).containsAll(Arrays.asList("Gold notes", "Valid at 500 places", "Renews every year")));
        assertTrue(shown);
        assertTrue(activity.membershipRecyclerView.getAdapter().getItemCount() == 3);

        // withText returns only a visible TextView whose text is exactly the arrow; the loop then
        // climbs to the nearest ancestor that has a click listener, since the label itself may not
        // hold it.
        View back = com.application.zomato.gold.newgold.history.GoldHistoryActivityTest.withText(root, "\u2190");
        while (!back.hasOnClickListeners()) back = (View) back.getParent();
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}
