/*
 * Tests MenuActivity opened with a bundle holding restaurant id 77, a name and a phone number. The
 * id goes into the menus path /restaurant_v2/77/menus. One test checks the sections shown on
 * success; the other checks the generic error label on a 500 answer with the page kept open. In
 * both, a click on the right action starts an ACTION_CALL to the bundle's phone once CALL_PHONE is
 * granted.
 */
package com.application.zomato.newRestaurant.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.app.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** Nothing in the app opens the page: the extras its own code reads (MenuSeeAllFragment, MenuSeeMoreActivity). */
    private static MenuActivity open() {
        // The restaurant values travel in a bundle nested under BUNDLE_FOR_MENU_GALLERY, not as
        // top-level extras.
        Bundle gallery = new Bundle();
        gallery.putInt("RESTAURANT_ID", 77);
        gallery.putString("RESTAURANT_NAME", "Asha's Kitchen");
        gallery.putString("RESTAURANT_PHONE", "9876543210");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra("BUNDLE_FOR_MENU_GALLERY", gallery);
        return Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRestaurantsMenuSectionsAndItsCallButtonDials() {
        // Two sections, the second without a subtitle; the test expects two list items and three
        // texts.
        StandInServer.answer("/restaurant_v2/77/menus", """
                {"sections": [
                  {"section_type": "RES_MENU", "header": {"title": {"text": "Food menu"}, "subtitle": {"text": "2 pages"}}},
                  {"section_type": "RES_BAR_MENU", "header": {"title": {"text": "Bar menu"}}}]}""");
        MenuActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.menu_recyclerview);
        assertTrue(StandInServer.await(() -> list.getAdapter().getItemCount() == 2
                && StandInServer.texts(list).containsAll(java.util.List.of("Food menu", "2 pages", "Bar menu"))));
        // The subtitle shows the name from the bundle, which the server answer does not carry.
        assertEquals("Asha's Kitchen", ((TextView) activity.findViewById(R.id.pageSubTitle)).getText().toString());

        // The permission is granted before the tap, after which the test expects the call intent
        // to be started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.right_action_container).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:9876543210", call.getDataString());
    }

    @Test
    public void anErrorAnswerShowsTheCodesMessageAndTheCallButtonStillWorks() {
        // A 500 status with an empty JSON body.
        StandInServer.answer("/restaurant_v2/77/menus", 500, "{}");
        MenuActivity activity = open();
        TextView label = activity.findViewById(R.id.menus_error_label);
        // The wait ends when the error label holds error_generic.
        assertTrue(StandInServer.await(() -> activity.getString(R.string.error_generic).contentEquals(label.getText())));
        assertFalse(activity.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        activity.findViewById(R.id.right_action_container).performClick();
        // The call button keeps the bundle's phone even though the menus failed.
        assertEquals("tel:9876543210", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
