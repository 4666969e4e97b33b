package com.application.zomato.user.profile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.application.zomato.R;
import com.zomato.ui.android.overlay.NitroOverlay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void profileOpensForTheUserIdAndShowsTheLoaderWhileFetching() {
        // As the drawer and UserTabFragment open it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class);
        intent.putExtra("USERID", 123);
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(123, activity.userId);
        assertFalse(activity.isFinishing());
        View root = activity.profileFragment.getView();
        NitroOverlay overlay = findOverlay(root);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.progress_bar).getVisibility());
    }

    private static NitroOverlay findOverlay(View v) {
        if (v instanceof NitroOverlay) return (NitroOverlay) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                NitroOverlay o = findOverlay(g.getChildAt(i));
                if (o != null) return o;
            }
        }
        return null;
    }
}
