package com.application.zomato.user.bookmarks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.application.zomato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NitroBookmarksActivityTest {

    @Test
    public void bookmarksOpenAndTheBackIconClosesThem() {
        // As DeepLinkRouter.openBookmarks opens it for a plain bookmarks link.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NitroBookmarksActivity.class);
        NitroBookmarksActivity activity = Robolectric.buildActivity(NitroBookmarksActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.back_icon).performClick();
        assertTrue(activity.isFinishing());
    }
}
