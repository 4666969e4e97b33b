/*
 * Checks that the menu-and-cart screen reads its init model from the INIT_MODEL extra and starts
 * in CartMode.BACKGROUND. It also checks that work handed to runWhenForeground is held while the
 * activity is only created and started, then runs once the activity is resumed.
 */
package com.library.zomato.ordering.menucart.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import com.library.zomato.ordering.home.data.SingleServeCartDataModel;
import com.library.zomato.ordering.menucart.repo.CartMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MenuCartActivityTest {

    @Test
    public void opensWithTheRestaurantsInitModelAndRunsHeldWorkOnResume() {
        // The init model a single-serve snippet opens the menu with, under INIT_MODEL.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuCartActivity.class)
                .putExtra(MenuCartActivity.INIT_MODEL, new SingleServeCartDataModel(42).getMenuCartModel());
        // Stopping after start, before resume, leaves the activity outside the foreground, which
        // the held-work check below depends on.
        ActivityController<MenuCartActivity> controller = Robolectric.buildActivity(MenuCartActivity.class, intent).create().start();
        MenuCartActivity activity = controller.get();

        assertEquals(42, activity.getInitModel().getResId());
        assertEquals(CartMode.BACKGROUND, activity.getCartMode());

        // A one-element array lets the anonymous listener set a flag the test can read, since a
        // captured local must be effectively final.
        final boolean[] ran = {false};
        activity.runWhenForeground(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ran[0] = true;
            }
        });
        // Not resumed yet, so the listener must not have run.
        assertEquals(false, ran[0]);
        // Resuming brings the activity to the foreground, and the held listener must have fired by
        // the time resume returns.
        controller.resume();
        assertTrue(ran[0]);
    }
}
