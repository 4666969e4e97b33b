/*
 * Opens the in-app update dialog activity for a flexible update from the source "home", waits
 * until its positive button text is on screen, then taps the outer container and expects the
 * activity to be finishing.
 */
package com.zomato.appupdate.activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.application.zomato.app.ShownText;
import com.zomato.appupdate.network.data.InAppUpdateType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateDialogActivityTest {

    @Test
    public void flexibleUpdatePromptShowsItsButtonsAndClosesOnOutsideTap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppUpdateDialogActivity.class)
                .putExtra("in_app_update_data", new AppUpdateDialogActivity.InitModel(InAppUpdateType.FLEXIBLE, null, "home"));
        AppUpdateDialogActivity activity = Robolectric.buildActivity(AppUpdateDialogActivity.class, intent).setup().get();
        assertNotNull(ShownText.await(activity.getWindow().getDecorView(), activity.getString(com.application.zomato.R.string.update_positive_button_text)));
        // A click on R.id.container is the tap outside the dialog; isFinishing must hold right
        // after the click, with no wait.
        activity.findViewById(com.application.zomato.R.id.container).performClick();
        assertTrue(activity.isFinishing());
    }
}
