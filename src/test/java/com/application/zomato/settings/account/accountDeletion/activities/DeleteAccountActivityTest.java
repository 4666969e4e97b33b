package com.application.zomato.settings.account.accountDeletion.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Test
    public void opensOnTheReasonsAndADifferentAccountLeadsToTheFinalPage() {
        // As SettingsNavigatorImpl opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeleteAccountActivity.class);
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        View root = activity.getWindow().getDecorView();
        assertNotNull(findText(root, activity.getString(R.string.delete_account)));
        assertNotNull(findText(root, activity.getString(R.string.dont_want_to_use_zomato_anymore)));
        assertNotNull(findText(root, activity.getString(R.string.i_am_using_different_account)));
        assertNotNull(findText(root, activity.getString(R.string.other)));

        // A tap on the row.
        View row = findText(root, activity.getString(R.string.i_am_using_different_account));
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.i_am_using_different_account_en), activity.reason);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("FinalDelete"));
        assertNotNull(findText(activity.getWindow().getDecorView(), activity.getString(R.string.delete_my_account_now)));
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
