/*
 * Checks the show_login_button row of ZomatoDataContentProvider. The provider answers "false"
 * while no one is signed in, and "true" once a token, a user id and a phone number are stored.
 */
package com.application.zomato.contentProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;

import com.library.zomato.ordering.utils.GlobalStateHandler;
import com.zomato.commons.helpers.BasePreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZomatoDataContentProviderTest {

    private static final Uri SHOW_LOGIN_BUTTON = Uri.parse("content://com.application.zomato.ZomatoDataContentProvider/show_login_button");

    @Test
    public void showLoginButtonIsTrueOnlyForASignedInUserWithAPhone() {
        // As the system creates the manifest's provider at the start.
        Robolectric.setupContentProvider(ZomatoDataContentProvider.class, "com.application.zomato.ZomatoDataContentProvider");
        // Creating the provider is expected to have recorded a positive app start time.
        assertTrue(GlobalStateHandler.INSTANCE.getAppStartTime() > 0);
        assertEquals("false", query());

        BasePreferencesManager.putString("access_token", "token");
        BasePreferencesManager.putInt(42, "uid");
        BasePreferencesManager.putString("phone_number", "9999999999");
        assertEquals("true", query());
    }

    private static String query() {
        // The cursor is closed by try-with-resources; only the first column of the first row is
        // read.
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(SHOW_LOGIN_BUTTON, null, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
